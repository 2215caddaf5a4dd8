/*
 * Gives typed access to the views of the item_goal_layout resource: a LinearLayout root plus six
 * required children, namely a nested LinearLayout, an image and four text views. The inflate
 * overloads build the tree and delegate to bind. bind finds the children one by one and either
 * throws naming the first one absent or returns an instance holding all of them.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ItemGoalLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout goalsStatus;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final PoppinsRegularTextView tvDescription;

  @NonNull
  public final PoppinsRegularTextView tvGoalDate;

  @NonNull
  public final PoppinsRegularTextView tvGoalStatus;

  @NonNull
  public final PoppinsRegularTextView tvGoalTitle;

  /**
   * Private, so every instance comes from bind after each lookup has been checked for null.
   */
  private ItemGoalLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout goalsStatus, @NonNull ImageView ivMore,
      @NonNull PoppinsRegularTextView tvDescription,
      @NonNull PoppinsRegularTextView tvGoalDate,
      @NonNull PoppinsRegularTextView tvGoalStatus,
      @NonNull PoppinsRegularTextView tvGoalTitle) {
    this.rootView = rootView;
    this.goalsStatus = goalsStatus;
    this.ivMore = ivMore;
    this.tvDescription = tvDescription;
    this.tvGoalDate = tvGoalDate;
    this.tvGoalStatus = tvGoalStatus;
    this.tvGoalTitle = tvGoalTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the view detached, so the optional addView below does the
    // attaching. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_goal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoalLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id.
    int id;
    // The lookup order decides which id is reported when several views are absent. If
    // tv_description and tv_goal_title were both missing, id would be R.id.tv_description at the
    // break.
    missingId: {
      id = R.id.goals_status;
      LinearLayout goalsStatus = ViewBindings.findChildViewById(rootView, id);
      if (goalsStatus == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_description;
      PoppinsRegularTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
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

      id = R.id.tv_goal_title;
      PoppinsRegularTextView tvGoalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups returned views. The cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new ItemGoalLayoutBinding((LinearLayout) rootView, goalsStatus, ivMore,
          tvDescription, tvGoalDate, tvGoalStatus, tvGoalTitle);
    }
    // The int id becomes its package:id/name text for the message. getResourceName throws
    // Resources.NotFoundException if these resources lack that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
