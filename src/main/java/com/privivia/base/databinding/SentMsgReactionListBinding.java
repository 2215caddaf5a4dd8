/*
 * Binds a reaction bar for a sent message: five reactions, each a LinearLayout paired with a
 * PoppinsRegularTextView count, plus an add-reaction LinearLayout, all under a LinearLayout root.
 * Both inflate methods build the view from sent_msg_reaction_list and pass it to bind. bind looks
 * up all eleven child views by id and builds the binding only if every one is present. The root
 * stays private behind getRoot, and the children are public final fields set once.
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

public final class SentMsgReactionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child here without a count view; every reaction below has a layout and count pair.
   */
  @NonNull
  public final LinearLayout addReactionLayout;

  /**
   * Paired with clapLayout; bind finds each by its own id, so neither is derived from the other.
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
   * Takes the eleven children in the order bind resolves them, which is alphabetical by field
   * name; any reordering here must match the call in bind.
   */
  private SentMsgReactionListBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  public static SentMsgReactionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SentMsgReactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params from it; because addView is a
    // separate step, a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.sent_msg_reaction_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SentMsgReactionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before each lookup, so on a break it holds exactly the id that returned
      // null, and the lookups after it are skipped.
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

      // For example, if heart_count is missing, id is R.id.heart_count when the block is left, the
      // last two lookups never run, and the message names heart_count.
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

      // Reached only once all eleven lookups returned non-null, matching the non-null annotations
      // on the fields.
      return new SentMsgReactionListBinding((LinearLayout) rootView, addReactionLayout, clapCount,
          clapLayout, confusedCount, confusedLayout, happyCount, happyLayout, heartCount,
          heartLayout, likeCount, likeLayout);
    }
    // Converts the int id to its resource name so the exception text identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
