/*
 * Holds typed references to the seven text views of the bottom_sheet_attendance_list layout.
 * Either inflate overload creates the view tree from that resource and then delegates to bind.
 * bind checks the children in a fixed order and builds the binding through the private
 * constructor, or throws a NullPointerException naming the first child it could not find. The
 * one-argument inflate leaves the tree detached, while the three-argument form can first add it to
 * a supplied parent.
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

public final class BottomSheetAttendanceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsMediumTextView tvAttendanceTitle;

  @NonNull
  public final PoppinsRegularTextView tvCancelAttendanceBtn;

  @NonNull
  public final PoppinsRegularTextView tvDeleteBtn;

  @NonNull
  public final PoppinsRegularTextView tvDetailBtn;

  @NonNull
  public final PoppinsRegularTextView tvLockAttendanceBtn;

  @NonNull
  public final PoppinsRegularTextView tvUnlockAttendanceBtn;

  @NonNull
  public final PoppinsRegularTextView tvViewAttendanceBtn;

  /**
   * Argument order must match the call at the end of bind; swapping two parameters of the same
   * type here would still compile but would assign views to the wrong fields.
   */
  private BottomSheetAttendanceListBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsMediumTextView tvAttendanceTitle,
      @NonNull PoppinsRegularTextView tvCancelAttendanceBtn,
      @NonNull PoppinsRegularTextView tvDeleteBtn, @NonNull PoppinsRegularTextView tvDetailBtn,
      @NonNull PoppinsRegularTextView tvLockAttendanceBtn,
      @NonNull PoppinsRegularTextView tvUnlockAttendanceBtn,
      @NonNull PoppinsRegularTextView tvViewAttendanceBtn) {
    this.rootView = rootView;
    this.tvAttendanceTitle = tvAttendanceTitle;
    this.tvCancelAttendanceBtn = tvCancelAttendanceBtn;
    this.tvDeleteBtn = tvDeleteBtn;
    this.tvDetailBtn = tvDetailBtn;
    this.tvLockAttendanceBtn = tvLockAttendanceBtn;
    this.tvUnlockAttendanceBtn = tvUnlockAttendanceBtn;
    this.tvViewAttendanceBtn = tvViewAttendanceBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAttendanceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so addView is not called.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAttendanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_attendance_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAttendanceListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.tv_attendance_title;
      // findChildViewById is generic, so the declared type of this local adds an implicit cast: a
      // view with this id but of another class throws ClassCastException instead of reaching the
      // null check.
      PoppinsMediumTextView tvAttendanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel_attendance_btn;
      PoppinsRegularTextView tvCancelAttendanceBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAttendanceBtn == null) {
        break missingId;
      }

      id = R.id.tv_delete_btn;
      PoppinsRegularTextView tvDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteBtn == null) {
        break missingId;
      }

      id = R.id.tv_detail_btn;
      PoppinsRegularTextView tvDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailBtn == null) {
        break missingId;
      }

      id = R.id.tv_lock_attendance_btn;
      PoppinsRegularTextView tvLockAttendanceBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLockAttendanceBtn == null) {
        break missingId;
      }

      id = R.id.tv_unlock_attendance_btn;
      PoppinsRegularTextView tvUnlockAttendanceBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockAttendanceBtn == null) {
        break missingId;
      }

      // Seventh and last check; reaching the return below means all seven views were found.
      id = R.id.tv_view_attendance_btn;
      PoppinsRegularTextView tvViewAttendanceBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAttendanceBtn == null) {
        break missingId;
      }

      return new BottomSheetAttendanceListBinding((LinearLayout) rootView, tvAttendanceTitle,
          tvCancelAttendanceBtn, tvDeleteBtn, tvDetailBtn, tvLockAttendanceBtn,
          tvUnlockAttendanceBtn, tvViewAttendanceBtn);
    }
    // Only the first missing id in lookup order is reported: if tv_delete_btn is absent, the
    // message names it even when later ids are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
