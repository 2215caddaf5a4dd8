/*
 * Binds one attendance row from the item_student_attendance layout. inflate builds the tree, and
 * bind finds the two containers, the detail icon, the included avatar and five text views below
 * the root. The avatar is an included layout, so bind first finds its root view and then hands it
 * to PersonAvatarBinding.bind. The result is exposed as a nested binding, not as a plain view. The
 * root LinearLayout is stored twice: as rootView for getRoot and as the public listItemRoot. Both
 * refer to the same object. Lookups stop at the first absent view, so only a complete row yields
 * an instance.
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
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ItemStudentAttendanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout attendanceMissedContainer;

  @NonNull
  public final LinearLayout checkinCheckoutContainer;

  @NonNull
  public final AppCompatImageView ivMoreDetail;

  /**
   * Same object as rootView. bind takes it by casting the root, not by a child lookup.
   */
  @NonNull
  public final LinearLayout listItemRoot;

  /**
   * Child binding for the included avatar layout. The avatar's own views are reached through its
   * fields.
   */
  @NonNull
  public final PersonAvatarBinding personAvatar;

  @NonNull
  public final PoppinsRegularTextView tvAttendanceType;

  @NonNull
  public final PoppinsMediumTextView tvCheckInMissing;

  @NonNull
  public final PoppinsRegularTextView tvCheckInTime;

  @NonNull
  public final PoppinsRegularTextView tvCheckOutTime;

  @NonNull
  public final PoppinsRegularTextView tvStudentName;

  private ItemStudentAttendanceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout attendanceMissedContainer,
      @NonNull LinearLayout checkinCheckoutContainer, @NonNull AppCompatImageView ivMoreDetail,
      @NonNull LinearLayout listItemRoot, @NonNull PersonAvatarBinding personAvatar,
      @NonNull PoppinsRegularTextView tvAttendanceType,
      @NonNull PoppinsMediumTextView tvCheckInMissing, @NonNull PoppinsRegularTextView tvCheckInTime,
      @NonNull PoppinsRegularTextView tvCheckOutTime,
      @NonNull PoppinsRegularTextView tvStudentName) {
    this.rootView = rootView;
    this.attendanceMissedContainer = attendanceMissedContainer;
    this.checkinCheckoutContainer = checkinCheckoutContainer;
    this.ivMoreDetail = ivMoreDetail;
    this.listItemRoot = listItemRoot;
    this.personAvatar = personAvatar;
    this.tvAttendanceType = tvAttendanceType;
    this.tvCheckInMissing = tvCheckInMissing;
    this.tvCheckInTime = tvCheckInTime;
    this.tvCheckOutTime = tvCheckOutTime;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudentAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudentAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_student_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudentAttendanceBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.attendance_missed_container;
      LinearLayout attendanceMissedContainer = ViewBindings.findChildViewById(rootView, id);
      if (attendanceMissedContainer == null) {
        break missingId;
      }

      id = R.id.checkin_checkout_container;
      LinearLayout checkinCheckoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkinCheckoutContainer == null) {
        break missingId;
      }

      id = R.id.iv_more_detail;
      AppCompatImageView ivMoreDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreDetail == null) {
        break missingId;
      }

      // The root itself is this view, and the child lookups only search below the root, so it is
      // taken by cast. There is no lookup and no break here, so id keeps R.id.iv_more until the
      // avatar lookup.
      LinearLayout listItemRoot = (LinearLayout) rootView;

      id = R.id.person_avatar;
      View personAvatar = ViewBindings.findChildViewById(rootView, id);
      if (personAvatar == null) {
        break missingId;
      }
      // The found view is the root of the included layout. The nested binding is built from it
      // before the remaining lookups, so any exception it raises stops bind before they run.
      PersonAvatarBinding binding_personAvatar = PersonAvatarBinding.bind(personAvatar);

      id = R.id.tv_attendance_type;
      PoppinsRegularTextView tvAttendanceType = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceType == null) {
        break missingId;
      }

      id = R.id.tv_check_in_missing;
      PoppinsMediumTextView tvCheckInMissing = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInMissing == null) {
        break missingId;
      }

      id = R.id.tv_check_in_time;
      PoppinsRegularTextView tvCheckInTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInTime == null) {
        break missingId;
      }

      id = R.id.tv_check_out_time;
      PoppinsRegularTextView tvCheckOutTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckOutTime == null) {
        break missingId;
      }

      id = R.id.tv_student_name;
      PoppinsRegularTextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The second cast of rootView gives the same
      // object already held in listItemRoot.
      return new ItemStudentAttendanceBinding((LinearLayout) rootView, attendanceMissedContainer,
          checkinCheckoutContainer, ivMoreDetail, listItemRoot, binding_personAvatar, tvAttendanceType,
          tvCheckInMissing, tvCheckInTime, tvCheckOutTime, tvStudentName);
    }
    // If only tv_check_out_time is absent, the earlier lookups pass and id equals
    // R.id.tv_check_out_time when the block is left. tv_student_name is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
