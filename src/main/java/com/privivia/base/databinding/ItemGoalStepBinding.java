/*
 * Binds the item_goal_step layout to typed fields: two image views, a status container, three text
 * views, and listItemRoot, which is the root view itself rather than a view found by id. An
 * instance comes either from inflate, which inflates the layout and delegates to bind, or from
 * calling bind on an existing view. bind checks each id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class ItemGoalStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView actionBtn;

  @NonNull
  public final AppCompatImageView expandableBtn;

  @NonNull
  public final LinearLayout goalStatus;

  /**
   * The same object as rootView and as the result of getRoot; bind sets it from the root directly
   * because findChildViewById only searches beneath the root and would not match the root itself.
   */
  @NonNull
  public final LinearLayout listItemRoot;

  @NonNull
  public final PoppinsRegularTextView stepDeadlineTv;

  @NonNull
  public final PoppinsRegularTextView stepTitleTv;

  @NonNull
  public final PoppinsRegularTextView tvGoalStatus;

  private ItemGoalStepBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView actionBtn, @NonNull AppCompatImageView expandableBtn,
      @NonNull LinearLayout goalStatus, @NonNull LinearLayout listItemRoot,
      @NonNull PoppinsRegularTextView stepDeadlineTv,
      @NonNull PoppinsRegularTextView stepTitleTv, @NonNull PoppinsRegularTextView tvGoalStatus) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.expandableBtn = expandableBtn;
    this.goalStatus = goalStatus;
    this.listItemRoot = listItemRoot;
    this.stepDeadlineTv = stepDeadlineTv;
    this.stepTitleTv = stepTitleTv;
    this.tvGoalStatus = tvGoalStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoalStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoalStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the inflated root; a true attachToParent with
    // a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_goal_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoalStepBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.action_btn;
      AppCompatImageView actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.expandable_btn;
      AppCompatImageView expandableBtn = ViewBindings.findChildViewById(rootView, id);
      if (expandableBtn == null) {
        break missingId;
      }

      id = R.id.goal_status;
      LinearLayout goalStatus = ViewBindings.findChildViewById(rootView, id);
      if (goalStatus == null) {
        break missingId;
      }

      // This cast runs before the last three lookups, so a root that is not a LinearLayout throws
      // ClassCastException here even when step_deadline_tv, step_title_tv or tv_goal_status is
      // also absent.
      LinearLayout listItemRoot = (LinearLayout) rootView;

      id = R.id.step_deadline_tv;
      PoppinsRegularTextView stepDeadlineTv = ViewBindings.findChildViewById(rootView, id);
      if (stepDeadlineTv == null) {
        break missingId;
      }

      id = R.id.step_title_tv;
      PoppinsRegularTextView stepTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (stepTitleTv == null) {
        break missingId;
      }

      id = R.id.tv_goal_status;
      PoppinsRegularTextView tvGoalStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalStatus == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as listItemRoot, so both fields refer
      // to one LinearLayout.
      return new ItemGoalStepBinding((LinearLayout) rootView, actionBtn, expandableBtn, goalStatus,
          listItemRoot, stepDeadlineTv, stepTitleTv, tvGoalStatus);
    }
    // id still holds the lookup that failed; for example, if expandable_btn is absent, the loop
    // over lookups stops there and the message names expandable_btn, never reaching goal_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
