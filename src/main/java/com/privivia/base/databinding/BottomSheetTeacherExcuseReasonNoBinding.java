/*
 * Binds the bottom sheet offered after a "no" excuse answer: a LinearLayout root with a title, a
 * cancel text, and two option texts. inflate creates the tree from the layout and passes its root
 * to bind. bind resolves the four children in a fixed order and stops at the first one not found.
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

public final class BottomSheetTeacherExcuseReasonNoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsMediumTextView tvAttendanceTitle;

  /**
   * The cancel field is the regular-weight text class, while the title and both options are
   * medium-weight; bind checks each against its own type.
   */
  @NonNull
  public final PoppinsRegularTextView tvCancelExcuseNo;

  @NonNull
  public final PoppinsMediumTextView tvNoCallNoShow;

  @NonNull
  public final PoppinsMediumTextView tvOtherNo;

  private BottomSheetTeacherExcuseReasonNoBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsMediumTextView tvAttendanceTitle,
      @NonNull PoppinsRegularTextView tvCancelExcuseNo,
      @NonNull PoppinsMediumTextView tvNoCallNoShow, @NonNull PoppinsMediumTextView tvOtherNo) {
    this.rootView = rootView;
    this.tvAttendanceTitle = tvAttendanceTitle;
    this.tvCancelExcuseNo = tvCancelExcuseNo;
    this.tvNoCallNoShow = tvNoCallNoShow;
    this.tvOtherNo = tvOtherNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTeacherExcuseReasonNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTeacherExcuseReasonNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but attaching false keeps the returned view as the layout's root. When
    // the caller asks for attaching, the root is added afterwards, so a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_teacher_excuse_reason_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTeacherExcuseReasonNoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The lookups match the constructor's argument order. An absent title is reported before any
      // absent option, even if several views are absent at once.
      id = R.id.tv_attendance_title;
      PoppinsMediumTextView tvAttendanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel_excuse_no;
      PoppinsRegularTextView tvCancelExcuseNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelExcuseNo == null) {
        break missingId;
      }

      id = R.id.tv_no_call_no_show;
      PoppinsMediumTextView tvNoCallNoShow = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCallNoShow == null) {
        break missingId;
      }

      id = R.id.tv_other_no;
      PoppinsMediumTextView tvOtherNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherNo == null) {
        break missingId;
      }

      // The construction is reached only when all four lookups returned non-null, which is what
      // backs the non-null annotations on the public fields. The cast to LinearLayout throws if
      // the root is another type.
      return new BottomSheetTeacherExcuseReasonNoBinding((LinearLayout) rootView, tvAttendanceTitle,
          tvCancelExcuseNo, tvNoCallNoShow, tvOtherNo);
    }
    // The message holds the resource name of the last id tried. For example, a layout lacking only
    // the other-option text reports that id, not the title's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
