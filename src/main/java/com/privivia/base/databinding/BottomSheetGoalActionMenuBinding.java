/*
 * Holds typed references to a LinearLayout root, four PoppinsRegularTextView children and one
 * PoppinsMediumTextView under it. The inflate overloads build the tree from
 * R.layout.bottom_sheet_goal_action_menu, attach it if asked, and pass the root to bind; bind can
 * also wrap a tree inflated elsewhere. bind resolves all five ids in field order before calling
 * the private constructor, and throws naming the first missing id otherwise, so a returned binding
 * has every field set.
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
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class BottomSheetGoalActionMenuBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView tvCancel;

  @NonNull
  public final PoppinsRegularTextView tvDeleteGoal;

  @NonNull
  public final PoppinsRegularTextView tvEditGoal;

  @NonNull
  public final PoppinsMediumTextView tvGoalTitle;

  @NonNull
  public final PoppinsRegularTextView tvViewGoal;

  /**
   * Only bind calls this, after each of the five lookups returned a view, so none of the fields
   * can be null.
   */
  private BottomSheetGoalActionMenuBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView tvCancel, @NonNull PoppinsRegularTextView tvDeleteGoal,
      @NonNull PoppinsRegularTextView tvEditGoal, @NonNull PoppinsMediumTextView tvGoalTitle,
      @NonNull PoppinsRegularTextView tvViewGoal) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvDeleteGoal = tvDeleteGoal;
    this.tvEditGoal = tvEditGoal;
    this.tvGoalTitle = tvGoalTitle;
    this.tvViewGoal = tvViewGoal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetGoalActionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root carries no parent layout params and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetGoalActionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the inflated root itself; with true the inflater would
    // return the parent, which bind could not use.
    View root = inflater.inflate(R.layout.bottom_sheet_goal_action_menu, parent, false);
    // A true flag requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetGoalActionMenuBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // tv_cancel is checked first; if it and tv_view_goal are both missing, only tv_cancel is
      // named in the exception.
      id = R.id.tv_cancel;
      PoppinsRegularTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete_goal;
      PoppinsRegularTextView tvDeleteGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteGoal == null) {
        break missingId;
      }

      id = R.id.tv_edit_goal;
      PoppinsRegularTextView tvEditGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvEditGoal == null) {
        break missingId;
      }

      id = R.id.tv_goal_title;
      // findChildViewById is generic, so a view with this id of another type passes the null check
      // and throws ClassCastException at this assignment.
      PoppinsMediumTextView tvGoalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_goal;
      PoppinsRegularTextView tvViewGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvViewGoal == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast after all five lookups
      // succeeded.
      return new BottomSheetGoalActionMenuBinding((LinearLayout) rootView, tvCancel, tvDeleteGoal,
          tvEditGoal, tvGoalTitle, tvViewGoal);
    }
    // id still holds the failing id; getResourceName gives it as package:type/entry, e.g. a
    // missing tv_edit_goal yields a message ending in id/tv_edit_goal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
