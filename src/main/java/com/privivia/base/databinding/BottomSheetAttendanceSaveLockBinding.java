/*
 * Wraps the attendance save-lock bottom sheet layout: a LinearLayout holding a medium-weight title
 * text view and three regular text views for cancel, save and save-lock. Both inflate overloads
 * end in bind, and a caller can also call bind directly on a view it already has. bind finds each
 * child by id once and passes them to the private constructor, so every public field is set before
 * a caller sees the holder.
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

public final class BottomSheetAttendanceSaveLockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsMediumTextView tvAttendanceTitle;

  @NonNull
  public final PoppinsRegularTextView tvCancelAttendance;

  @NonNull
  public final PoppinsRegularTextView tvSaveAttendance;

  @NonNull
  public final PoppinsRegularTextView tvSaveLockAttendance;

  /**
   * Only reachable from bind, which has already checked that every argument is non-null.
   */
  private BottomSheetAttendanceSaveLockBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsMediumTextView tvAttendanceTitle,
      @NonNull PoppinsRegularTextView tvCancelAttendance,
      @NonNull PoppinsRegularTextView tvSaveAttendance,
      @NonNull PoppinsRegularTextView tvSaveLockAttendance) {
    this.rootView = rootView;
    this.tvAttendanceTitle = tvAttendanceTitle;
    this.tvCancelAttendance = tvCancelAttendance;
    this.tvSaveAttendance = tvSaveAttendance;
    this.tvSaveLockAttendance = tvSaveLockAttendance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that was passed to bind, already cast to LinearLayout there.
    return rootView;
  }

  @NonNull
  public static BottomSheetAttendanceSaveLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the inflater has no container to take layout parameters
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAttendanceSaveLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root rather than the parent, and bind
    // needs that root. A non-null parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.bottom_sheet_attendance_save_lock, parent, false);
    if (attachToParent) {
      // Attaching happens here instead; when attachToParent is true the caller must pass a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAttendanceSaveLockBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skips the return and falls through to the
    // throw, with id still naming the view not found. Lookups run in a fixed order, so only the
    // first missing id is reported.
    missingId: {
      id = R.id.tv_attendance_title;
      PoppinsMediumTextView tvAttendanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel_attendance;
      PoppinsRegularTextView tvCancelAttendance = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAttendance == null) {
        break missingId;
      }

      id = R.id.tv_save_attendance;
      PoppinsRegularTextView tvSaveAttendance = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAttendance == null) {
        break missingId;
      }

      id = R.id.tv_save_lock_attendance;
      PoppinsRegularTextView tvSaveLockAttendance = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveLockAttendance == null) {
        break missingId;
      }

      // The cast assumes the view given to bind is the layout's LinearLayout root; any other root
      // type throws ClassCastException here.
      return new BottomSheetAttendanceSaveLockBinding((LinearLayout) rootView, tvAttendanceTitle,
          tvCancelAttendance, tvSaveAttendance, tvSaveLockAttendance);
    }
    // Turns the numeric id into its package:id/entry name, for example one ending in
    // id/tv_save_attendance if that were the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
