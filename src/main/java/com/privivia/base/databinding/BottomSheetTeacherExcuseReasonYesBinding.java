/*
 * Binds the bottom sheet offered after a "yes" excuse answer: a LinearLayout root holding a title,
 * a cancel text and four reason texts. Both inflate overloads lead to bind, which resolves the six
 * children by id in constructor order. It returns a binding only when every child is found.
 * Otherwise it throws NullPointerException naming the first absent id, so any binding a caller
 * holds has all six fields set.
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

public final class BottomSheetTeacherExcuseReasonYesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsMediumTextView tvAttendanceTitle;

  @NonNull
  public final PoppinsMediumTextView tvBereavement;

  @NonNull
  public final PoppinsRegularTextView tvCancelExcuseYes;

  @NonNull
  public final PoppinsMediumTextView tvFamilyEmergency;

  @NonNull
  public final PoppinsMediumTextView tvIllness;

  @NonNull
  public final PoppinsMediumTextView tvOtherYes;

  private BottomSheetTeacherExcuseReasonYesBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsMediumTextView tvAttendanceTitle,
      @NonNull PoppinsMediumTextView tvBereavement,
      @NonNull PoppinsRegularTextView tvCancelExcuseYes,
      @NonNull PoppinsMediumTextView tvFamilyEmergency, @NonNull PoppinsMediumTextView tvIllness,
      @NonNull PoppinsMediumTextView tvOtherYes) {
    this.rootView = rootView;
    this.tvAttendanceTitle = tvAttendanceTitle;
    this.tvBereavement = tvBereavement;
    this.tvCancelExcuseYes = tvCancelExcuseYes;
    this.tvFamilyEmergency = tvFamilyEmergency;
    this.tvIllness = tvIllness;
    this.tvOtherYes = tvOtherYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTeacherExcuseReasonYesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTeacherExcuseReasonYesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout parameters but not attached. It is added to
    // the parent only when attachToParent is true, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_teacher_excuse_reason_yes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTeacherExcuseReasonYesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Each check below sets id before the lookup. After any break, id therefore holds exactly
      // the id whose view came back null.
      id = R.id.tv_attendance_title;
      PoppinsMediumTextView tvAttendanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_bereavement;
      PoppinsMediumTextView tvBereavement = ViewBindings.findChildViewById(rootView, id);
      if (tvBereavement == null) {
        break missingId;
      }

      // The cancel view sits between the reason texts in lookup order and is the regular-weight
      // text class. If it is missing, the two reasons after it are never searched for.
      id = R.id.tv_cancel_excuse_yes;
      PoppinsRegularTextView tvCancelExcuseYes = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelExcuseYes == null) {
        break missingId;
      }

      id = R.id.tv_family_emergency;
      PoppinsMediumTextView tvFamilyEmergency = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyEmergency == null) {
        break missingId;
      }

      // A view found under an id but of a different class than declared throws ClassCastException
      // at the assignment, not the missing-view exception below.
      id = R.id.tv_illness;
      PoppinsMediumTextView tvIllness = ViewBindings.findChildViewById(rootView, id);
      if (tvIllness == null) {
        break missingId;
      }

      id = R.id.tv_other_yes;
      PoppinsMediumTextView tvOtherYes = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherYes == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after all six lookups succeed, so a root of
      // another type still pays for the full search before failing.
      return new BottomSheetTeacherExcuseReasonYesBinding((LinearLayout) rootView,
          tvAttendanceTitle, tvBereavement, tvCancelExcuseYes, tvFamilyEmergency, tvIllness,
          tvOtherYes);
    }
    // Example: with the title, bereavement and cancel views present but the family-emergency text
    // absent, id holds the family-emergency id. The message names it, and illness and the other
    // reason are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
