/*
 * Gives typed access to the item_goal_question_check_item layout: a LinearLayout root with an icon
 * image and a text view. bind looks up the two children and exposes the root twice, as the private
 * rootView and as the public listItemRoot, which are the same object. A missing child makes it
 * throw with that child's resource name.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ItemGoalQuestionCheckItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView checkIcon;

  @NonNull
  public final LinearLayout listItemRoot;

  @NonNull
  public final PoppinsRegularTextView questionTv;

  private ItemGoalQuestionCheckItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView checkIcon, @NonNull LinearLayout listItemRoot,
      @NonNull PoppinsRegularTextView questionTv) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.listItemRoot = listItemRoot;
    this.questionTv = questionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoalQuestionCheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoalQuestionCheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. The addView afterward attaches the view only when asked, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_goal_question_check_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoalQuestionCheckItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id.
    int id;
    missingId: {
      id = R.id.check_icon;
      AppCompatImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      // The root itself serves as listItemRoot, so no lookup or null check is needed. id still
      // holds R.id.check_icon here, which is harmless because nothing before the next assignment
      // can break out.
      LinearLayout listItemRoot = (LinearLayout) rootView;

      id = R.id.question_tv;
      PoppinsRegularTextView questionTv = ViewBindings.findChildViewById(rootView, id);
      if (questionTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout already fails with ClassCastException at the
      // listItemRoot cast, before this second cast is reached.
      return new ItemGoalQuestionCheckItemBinding((LinearLayout) rootView, checkIcon,
          listItemRoot, questionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
