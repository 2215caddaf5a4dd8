/*
 * Gives typed access to the item_goal_question_goal_name_header layout: a LinearLayout root
 * holding a custom edit-text view and a custom text view. inflate builds the tree and calls bind,
 * which fetches et_goal_name and then tv_goal_name_title. It throws with the first missing id or
 * returns an instance that keeps both views.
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
import com.privivia.base.customViews.PoppinsMediumEditText;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ItemGoalQuestionGoalNameHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsMediumEditText etGoalName;

  @NonNull
  public final PoppinsSemiBoldTextView tvGoalNameTitle;

  private ItemGoalQuestionGoalNameHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsMediumEditText etGoalName,
      @NonNull PoppinsSemiBoldTextView tvGoalNameTitle) {
    this.rootView = rootView;
    this.etGoalName = etGoalName;
    this.tvGoalNameTitle = tvGoalNameTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoalQuestionGoalNameHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoalQuestionGoalNameHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which runs only on request and requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_goal_question_goal_name_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoalQuestionGoalNameHeaderBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id.
    int id;
    // If et_goal_name is present but tv_goal_name_title is not, id is R.id.tv_goal_name_title at
    // the break and that name is reported.
    missingId: {
      id = R.id.et_goal_name;
      PoppinsMediumEditText etGoalName = ViewBindings.findChildViewById(rootView, id);
      if (etGoalName == null) {
        break missingId;
      }

      id = R.id.tv_goal_name_title;
      PoppinsSemiBoldTextView tvGoalNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalNameTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemGoalQuestionGoalNameHeaderBinding((LinearLayout) rootView, etGoalName,
          tvGoalNameTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
