/*
 * Binds the received_msg_reaction_list layout. Each of five reaction kinds has a LinearLayout
 * container and a PoppinsRegularTextView counter, and there is also an add-reaction container and
 * the LinearLayout root. inflate builds the layout and passes its root to bind, which resolves all
 * eleven child IDs and returns a complete instance or throws. Every field is final and non-null,
 * so code holding an instance can use any view without checking it.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ReceivedMsgReactionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The add-reaction container, looked up first in bind.
   */
  @NonNull
  public final LinearLayout addReactionLayout;

  /**
   * Counter views and their container layouts come in pairs, one pair per reaction kind; bind
   * checks each count before its layout.
   */
  @NonNull
  public final PoppinsRegularTextView clapCount;

  @NonNull
  public final LinearLayout clapLayout;

  @NonNull
  public final PoppinsRegularTextView confusedCount;

  @NonNull
  public final LinearLayout confusedLayout;

  @NonNull
  public final PoppinsRegularTextView happyCount;

  @NonNull
  public final LinearLayout happyLayout;

  @NonNull
  public final PoppinsRegularTextView heartCount;

  @NonNull
  public final LinearLayout heartLayout;

  @NonNull
  public final PoppinsRegularTextView likeCount;

  @NonNull
  public final LinearLayout likeLayout;

  /**
   * Private, so instances exist only after bind has confirmed all eleven views.
   */
  private ReceivedMsgReactionListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addReactionLayout, @NonNull PoppinsRegularTextView clapCount,
      @NonNull LinearLayout clapLayout, @NonNull PoppinsRegularTextView confusedCount,
      @NonNull LinearLayout confusedLayout, @NonNull PoppinsRegularTextView happyCount,
      @NonNull LinearLayout happyLayout, @NonNull PoppinsRegularTextView heartCount,
      @NonNull LinearLayout heartLayout, @NonNull PoppinsRegularTextView likeCount,
      @NonNull LinearLayout likeLayout) {
    this.rootView = rootView;
    this.addReactionLayout = addReactionLayout;
    this.clapCount = clapCount;
    this.clapLayout = clapLayout;
    this.confusedCount = confusedCount;
    this.confusedLayout = confusedLayout;
    this.happyCount = happyCount;
    this.happyLayout = happyLayout;
    this.heartCount = heartCount;
    this.heartLayout = heartLayout;
    this.likeCount = likeCount;
    this.likeLayout = likeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root gets no parent layout parameters and stays detached.
   */
  @NonNull
  public static ReceivedMsgReactionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly. When attachToParent is true, the root is added with addView
   * afterwards, which needs parent to be non-null.
   */
  @NonNull
  public static ReceivedMsgReactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.received_msg_reaction_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceivedMsgReactionListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set just before each lookup and left in place on break, so the code after the block
    // knows which ID failed. The order is add-reaction, then count and layout for clap, confused,
    // happy, heart and like. For example, if clap_layout and like_count are both missing, only
    // clap_layout is reported.
    missingId: {
      id = R.id.add_reaction_layout;
      LinearLayout addReactionLayout = ViewBindings.findChildViewById(rootView, id);
      if (addReactionLayout == null) {
        break missingId;
      }

      id = R.id.clap_count;
      PoppinsRegularTextView clapCount = ViewBindings.findChildViewById(rootView, id);
      if (clapCount == null) {
        break missingId;
      }

      id = R.id.clap_layout;
      LinearLayout clapLayout = ViewBindings.findChildViewById(rootView, id);
      if (clapLayout == null) {
        break missingId;
      }

      id = R.id.confused_count;
      PoppinsRegularTextView confusedCount = ViewBindings.findChildViewById(rootView, id);
      if (confusedCount == null) {
        break missingId;
      }

      id = R.id.confused_layout;
      LinearLayout confusedLayout = ViewBindings.findChildViewById(rootView, id);
      if (confusedLayout == null) {
        break missingId;
      }

      id = R.id.happy_count;
      PoppinsRegularTextView happyCount = ViewBindings.findChildViewById(rootView, id);
      if (happyCount == null) {
        break missingId;
      }

      id = R.id.happy_layout;
      LinearLayout happyLayout = ViewBindings.findChildViewById(rootView, id);
      if (happyLayout == null) {
        break missingId;
      }

      id = R.id.heart_count;
      PoppinsRegularTextView heartCount = ViewBindings.findChildViewById(rootView, id);
      if (heartCount == null) {
        break missingId;
      }

      id = R.id.heart_layout;
      LinearLayout heartLayout = ViewBindings.findChildViewById(rootView, id);
      if (heartLayout == null) {
        break missingId;
      }

      id = R.id.like_count;
      PoppinsRegularTextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.like_layout;
      LinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top element is
      // another type, even after every child lookup has passed.
      return new ReceivedMsgReactionListBinding((LinearLayout) rootView, addReactionLayout,
          clapCount, clapLayout, confusedCount, confusedLayout, happyCount, happyLayout, heartCount,
          heartLayout, likeCount, likeLayout);
    }
    // getResourceName gives the full package:type/name of the failed ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
