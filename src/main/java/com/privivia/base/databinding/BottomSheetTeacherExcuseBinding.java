/*
 * Binds the excuse bottom sheet, whose root is a LinearLayout holding a title, a cancel text and
 * three choice texts. Either inflate overload builds the tree and delegates to bind. bind looks up
 * each child by id and either returns a binding with all five views set or throws, naming the
 * first missing one. Callers get every view as a non-null public final field and reach the root
 * through getRoot.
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

public final class BottomSheetTeacherExcuseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsMediumTextView tvAttendanceTitle;

  @NonNull
  public final PoppinsRegularTextView tvCancelExcuse;

  @NonNull
  public final PoppinsMediumTextView tvHybrid;

  @NonNull
  public final PoppinsMediumTextView tvNo;

  @NonNull
  public final PoppinsMediumTextView tvYes;

  private BottomSheetTeacherExcuseBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsMediumTextView tvAttendanceTitle,
      @NonNull PoppinsRegularTextView tvCancelExcuse, @NonNull PoppinsMediumTextView tvHybrid,
      @NonNull PoppinsMediumTextView tvNo, @NonNull PoppinsMediumTextView tvYes) {
    this.rootView = rootView;
    this.tvAttendanceTitle = tvAttendanceTitle;
    this.tvCancelExcuse = tvCancelExcuse;
    this.tvHybrid = tvHybrid;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTeacherExcuseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTeacherExcuseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take the parent's layout
    // parameters while bind still receives the inflated root itself. Attaching happens afterwards
    // only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_teacher_excuse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTeacherExcuseBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Each result keeps its declared widget type. A view that exists under this id but is
      // another class fails with ClassCastException at the assignment, rather than arriving here
      // as null.
      id = R.id.tv_attendance_title;
      PoppinsMediumTextView tvAttendanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceTitle == null) {
        break missingId;
      }

      // The cancel view is the regular-weight text type, unlike the four medium-weight texts
      // around it, so its field type differs too.
      id = R.id.tv_cancel_excuse;
      PoppinsRegularTextView tvCancelExcuse = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelExcuse == null) {
        break missingId;
      }

      id = R.id.tv_hybrid;
      PoppinsMediumTextView tvHybrid = ViewBindings.findChildViewById(rootView, id);
      if (tvHybrid == null) {
        break missingId;
      }

      id = R.id.tv_no;
      PoppinsMediumTextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      PoppinsMediumTextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast after all five
      // lookups have passed.
      return new BottomSheetTeacherExcuseBinding((LinearLayout) rootView, tvAttendanceTitle,
          tvCancelExcuse, tvHybrid, tvNo, tvYes);
    }
    // getResourceName turns the stored integer id into a readable resource name for the exception
    // message. Because id was last set just before the failed check, it always matches the view
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
