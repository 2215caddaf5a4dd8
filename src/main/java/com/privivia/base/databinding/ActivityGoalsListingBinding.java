/*
 * Collects the eight required children of the activity_goals_listing layout into public final
 * fields, one of them an included toolbar wrapped in ToolbarBinding. The inflate overloads inflate
 * the layout and delegate to bind, and bind can also be used on a view tree inflated elsewhere.
 * bind checks the children one at a time in a fixed order. It stops at the first one that is
 * absent and throws with that child's resource name, so no looked-up child in a constructed
 * instance is null. The root must be a ConstraintLayout, since bind casts it.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityGoalsListingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnAddGoal;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Holds the binding of the included toolbar layout found under R.id.mToolbar, not the raw view.
   */
  @NonNull
  public final ToolbarBinding mToolbar;

  @NonNull
  public final RecyclerView rvGoals;

  @NonNull
  public final PoppinsRegularTextView tvGoalDescription;

  @NonNull
  public final PoppinsRegularTextView tvGoalName;

  @NonNull
  public final PoppinsSemiBoldTextView tvListingHeader;

  private ActivityGoalsListingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnAddGoal, @NonNull LinearLayout headerContainer,
      @NonNull ImageView ivIcon, @NonNull ToolbarBinding mToolbar, @NonNull RecyclerView rvGoals,
      @NonNull PoppinsRegularTextView tvGoalDescription,
      @NonNull PoppinsRegularTextView tvGoalName,
      @NonNull PoppinsSemiBoldTextView tvListingHeader) {
    this.rootView = rootView;
    this.btnAddGoal = btnAddGoal;
    this.headerContainer = headerContainer;
    this.ivIcon = ivIcon;
    this.mToolbar = mToolbar;
    this.rvGoals = rvGoals;
    this.tvGoalDescription = tvGoalDescription;
    this.tvGoalName = tvGoalName;
    this.tvListingHeader = tvListingHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoalsListingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoalsListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true, the root is added afterwards
    // by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_goals_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoalsListingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so after a break id still holds the ID that
      // failed; lookups follow the ID names in alphabetical order.
      id = R.id.btn_add_goal;
      FloatingActionButton btnAddGoal = ViewBindings.findChildViewById(rootView, id);
      if (btnAddGoal == null) {
        break missingId;
      }

      id = R.id.header_container;
      // findChildViewById searches only below rootView, so rootView itself is never matched by ID.
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      View mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }
      // The toolbar binding is built before the remaining lookups, so ToolbarBinding.bind runs
      // even if a later child turns out to be missing.
      ToolbarBinding binding_mToolbar = ToolbarBinding.bind(mToolbar);

      id = R.id.rv_goals;
      RecyclerView rvGoals = ViewBindings.findChildViewById(rootView, id);
      if (rvGoals == null) {
        break missingId;
      }

      id = R.id.tv_goal_description;
      PoppinsRegularTextView tvGoalDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalDescription == null) {
        break missingId;
      }

      id = R.id.tv_goal_name;
      PoppinsRegularTextView tvGoalName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalName == null) {
        break missingId;
      }

      id = R.id.tv_listing_header;
      PoppinsSemiBoldTextView tvListingHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvListingHeader == null) {
        break missingId;
      }

      // tvGoalDescription and tvGoalName share a type, so swapping these two arguments would still
      // compile but would bind each field to the other's view.
      return new ActivityGoalsListingBinding((ConstraintLayout) rootView, btnAddGoal,
          headerContainer, ivIcon, binding_mToolbar, rvGoals, tvGoalDescription, tvGoalName,
          tvListingHeader);
    }
    // For example, if only tv_goal_name is absent, bind passes the six earlier checks, breaks
    // there, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
