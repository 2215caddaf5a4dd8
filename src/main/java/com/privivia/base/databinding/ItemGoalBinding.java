/*
 * Binds item_goal to typed fields under a LinearLayout root: action and open image views, a goal
 * image, title, description, date and status text, a status container and two count text views.
 * inflate builds the tree and calls bind. bind looks up every child by ID in a fixed order and
 * throws with the name of the first one missing; otherwise it passes them all to the private
 * constructor. listItemRoot and getRoot give the same root object.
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

public final class ItemGoalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView actionBtn;

  @NonNull
  public final PoppinsRegularTextView goalDescTv;

  /**
   * A LinearLayout container, separate from tvGoalStatus, which is the text view with ID
   * tv_goal_status.
   */
  @NonNull
  public final LinearLayout goalStatus;

  @NonNull
  public final PoppinsRegularTextView goalTitleTv;

  @NonNull
  public final AppCompatImageView ivGoal;

  /**
   * Not a child: bind sets it by casting rootView, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout listItemRoot;

  @NonNull
  public final AppCompatImageView openBtn;

  @NonNull
  public final PoppinsRegularTextView tvCompletedGoalsCount;

  @NonNull
  public final PoppinsRegularTextView tvGoalDate;

  @NonNull
  public final PoppinsRegularTextView tvGoalStatus;

  @NonNull
  public final PoppinsRegularTextView tvGoalsCount;

  /**
   * bind passes the arguments in the order of this parameter list. Swapping two arguments of the
   * same type, such as two of the PoppinsRegularTextView ones, still compiles but stores the wrong
   * view in a field.
   */
  private ItemGoalBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView actionBtn,
      @NonNull PoppinsRegularTextView goalDescTv, @NonNull LinearLayout goalStatus,
      @NonNull PoppinsRegularTextView goalTitleTv, @NonNull AppCompatImageView ivGoal,
      @NonNull LinearLayout listItemRoot, @NonNull AppCompatImageView openBtn,
      @NonNull PoppinsRegularTextView tvCompletedGoalsCount,
      @NonNull PoppinsRegularTextView tvGoalDate,
      @NonNull PoppinsRegularTextView tvGoalStatus,
      @NonNull PoppinsRegularTextView tvGoalsCount) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.goalDescTv = goalDescTv;
    this.goalStatus = goalStatus;
    this.goalTitleTv = goalTitleTv;
    this.ivGoal = ivGoal;
    this.listItemRoot = listItemRoot;
    this.openBtn = openBtn;
    this.tvCompletedGoalsCount = tvCompletedGoalsCount;
    this.tvGoalDate = tvGoalDate;
    this.tvGoalStatus = tvGoalStatus;
    this.tvGoalsCount = tvGoalsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes have no container to produce layout
    // params from, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; attaching is done separately, so inflate returns the inflated
    // root itself rather than parent, and bind gets that root.
    View root = inflater.inflate(R.layout.item_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoalBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Ten children are looked up, and each step sets id first, so a break names the ID that
    // failed. For example, when open_btn is absent, id is R.id.open_btn and the four lookups after
    // it, for the counts, date and status, are skipped.
    missingId: {
      id = R.id.action_btn;
      AppCompatImageView actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.goal_desc_tv;
      PoppinsRegularTextView goalDescTv = ViewBindings.findChildViewById(rootView, id);
      if (goalDescTv == null) {
        break missingId;
      }

      id = R.id.goal_status;
      LinearLayout goalStatus = ViewBindings.findChildViewById(rootView, id);
      if (goalStatus == null) {
        break missingId;
      }

      id = R.id.goal_title_tv;
      PoppinsRegularTextView goalTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (goalTitleTv == null) {
        break missingId;
      }

      id = R.id.iv_goal;
      AppCompatImageView ivGoal = ViewBindings.findChildViewById(rootView, id);
      if (ivGoal == null) {
        break missingId;
      }

      // This cast sits between lookups but needs no ID, so id still holds R.id.iv_goal until the
      // next assignment; the only exception it can raise is ClassCastException.
      LinearLayout listItemRoot = (LinearLayout) rootView;

      id = R.id.open_btn;
      AppCompatImageView openBtn = ViewBindings.findChildViewById(rootView, id);
      if (openBtn == null) {
        break missingId;
      }

      id = R.id.tv_completed_goals_count;
      PoppinsRegularTextView tvCompletedGoalsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedGoalsCount == null) {
        break missingId;
      }

      id = R.id.tv_goal_date;
      PoppinsRegularTextView tvGoalDate = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalDate == null) {
        break missingId;
      }

      id = R.id.tv_goal_status;
      PoppinsRegularTextView tvGoalStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalStatus == null) {
        break missingId;
      }

      id = R.id.tv_goals_count;
      PoppinsRegularTextView tvGoalsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalsCount == null) {
        break missingId;
      }

      return new ItemGoalBinding((LinearLayout) rootView, actionBtn, goalDescTv, goalStatus,
          goalTitleTv, ivGoal, listItemRoot, openBtn, tvCompletedGoalsCount, tvGoalDate,
          tvGoalStatus, tvGoalsCount);
    }
    // Reached only through a break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
