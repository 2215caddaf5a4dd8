/*
 * Wraps the item_add_goal layout so that callers reach its two image views and three text views
 * through typed fields instead of repeated lookups. The inflate overloads build the view tree and
 * pass its root to bind. bind looks up each required child and throws if any is absent. Only after
 * every lookup succeeds does it run the private constructor, so every field of a returned instance
 * refers to a view under the root. getRoot hands back the outer LinearLayout so it can be added to
 * a list or a parent.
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

public final class ItemAddGoalBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete LinearLayout
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView addGoalTv;

  @NonNull
  public final PoppinsRegularTextView goalDescTv;

  @NonNull
  public final AppCompatImageView ivGoalIcon;

  @NonNull
  public final AppCompatImageView ivGoalIconView;

  @NonNull
  public final PoppinsRegularTextView statusGoalTv;

  private ItemAddGoalBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView addGoalTv, @NonNull PoppinsRegularTextView goalDescTv,
      @NonNull AppCompatImageView ivGoalIcon, @NonNull AppCompatImageView ivGoalIconView,
      @NonNull PoppinsRegularTextView statusGoalTv) {
    this.rootView = rootView;
    this.addGoalTv = addGoalTv;
    this.goalDescTv = goalDescTv;
    this.ivGoalIcon = ivGoalIcon;
    this.ivGoalIconView = ivGoalIconView;
    this.statusGoalTv = statusGoalTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddGoalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater take layout params from the
    // parent. Adding the view is left to the explicit addView step below, so the value handed to
    // bind is the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.item_add_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddGoalBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being looked up at each step, and breaking out of this labeled block leaves
    // it on the first missing view, which the code after the block turns into the error message.
    // Lookups run in a fixed order, so when two views are absent only the earlier one is reported.
    missingId: {
      id = R.id.add_goal_tv;
      PoppinsRegularTextView addGoalTv = ViewBindings.findChildViewById(rootView, id);
      if (addGoalTv == null) {
        break missingId;
      }

      id = R.id.goal_desc_tv;
      PoppinsRegularTextView goalDescTv = ViewBindings.findChildViewById(rootView, id);
      if (goalDescTv == null) {
        break missingId;
      }

      id = R.id.iv_goal_icon;
      AppCompatImageView ivGoalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGoalIcon == null) {
        break missingId;
      }

      id = R.id.iv_goal_icon_view;
      AppCompatImageView ivGoalIconView = ViewBindings.findChildViewById(rootView, id);
      if (ivGoalIconView == null) {
        break missingId;
      }

      id = R.id.status_goal_tv;
      PoppinsRegularTextView statusGoalTv = ViewBindings.findChildViewById(rootView, id);
      if (statusGoalTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new ItemAddGoalBinding((LinearLayout) rootView, addGoalTv, goalDescTv, ivGoalIcon,
          ivGoalIconView, statusGoalTv);
    }
    // getResourceName yields a name in the form package:type/entry, so a missing description view
    // is reported with a name ending in id/goal_desc_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
