/*
 * Binds the attendance list row layout to typed fields, so a caller reaches its date labels,
 * icons, check-in and check-out containers and text views without repeating lookups. A caller
 * either inflates the layout through one of the two inflate methods, which both end in bind, or
 * passes an already inflated root straight to bind. bind resolves every child by ID in a fixed
 * order and calls the private constructor only when all are found, so every public field of a
 * returned instance is non-null. Instances hold nothing but these final view references.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

/**
 * Implements ViewBinding so code that only knows that interface can still get the row's root
 * through getRoot.
 */
public final class ItemAttendanceListBinding implements ViewBinding {
  /**
   * Always the view handed to bind, cast to ConstraintLayout; a root of any other type makes bind
   * fail with ClassCastException rather than the missing-view message.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PoppinsSemiBoldTextView attendanceDateDayTv;

  @NonNull
  public final PoppinsSemiBoldTextView attendanceDateMonthTv;

  @NonNull
  public final AppCompatImageView attendanceIconIv;

  /**
   * Not found by a child lookup: bind assigns the root view itself here, so this field and getRoot
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout attendanceViewRoot;

  @NonNull
  public final LinearLayout checkinCheckoutContainer;

  @NonNull
  public final LinearLayout checkinContainer;

  @NonNull
  public final LinearLayout checkoutContainer;

  @NonNull
  public final FrameLayout dateIconNew;

  @NonNull
  public final ImageView ivCheckin;

  @NonNull
  public final ImageView ivCheckout;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final AppCompatImageView ivMoreDetail;

  @NonNull
  public final LinearLayout middleContainer;

  @NonNull
  public final PoppinsRegularTextView tvAttendanceStartTime;

  @NonNull
  public final PoppinsRegularTextView tvAttendanceTitle;

  @NonNull
  public final PoppinsRegularTextView tvAttendanceType;

  @NonNull
  public final PoppinsRegularTextView tvCheckInTime;

  @NonNull
  public final PoppinsRegularTextView tvCheckOutTime;

  @NonNull
  public final PoppinsRegularTextView tvStudentCount;

  /**
   * A separate view from tvStudentCount, found under its own ID; the layout must contain both for
   * bind to succeed.
   */
  @NonNull
  public final PoppinsRegularTextView tvStudentCount0;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null; it only stores references and does no lookups of its own.
   */
  private ItemAttendanceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull PoppinsSemiBoldTextView attendanceDateDayTv,
      @NonNull PoppinsSemiBoldTextView attendanceDateMonthTv,
      @NonNull AppCompatImageView attendanceIconIv, @NonNull ConstraintLayout attendanceViewRoot,
      @NonNull LinearLayout checkinCheckoutContainer, @NonNull LinearLayout checkinContainer,
      @NonNull LinearLayout checkoutContainer, @NonNull FrameLayout dateIconNew,
      @NonNull ImageView ivCheckin, @NonNull ImageView ivCheckout, @NonNull AppCompatImageView ivLock,
      @NonNull AppCompatImageView ivMoreDetail, @NonNull LinearLayout middleContainer,
      @NonNull PoppinsRegularTextView tvAttendanceStartTime,
      @NonNull PoppinsRegularTextView tvAttendanceTitle,
      @NonNull PoppinsRegularTextView tvAttendanceType,
      @NonNull PoppinsRegularTextView tvCheckInTime,
      @NonNull PoppinsRegularTextView tvCheckOutTime,
      @NonNull PoppinsRegularTextView tvStudentCount,
      @NonNull PoppinsRegularTextView tvStudentCount0) {
    this.rootView = rootView;
    this.attendanceDateDayTv = attendanceDateDayTv;
    this.attendanceDateMonthTv = attendanceDateMonthTv;
    this.attendanceIconIv = attendanceIconIv;
    this.attendanceViewRoot = attendanceViewRoot;
    this.checkinCheckoutContainer = checkinCheckoutContainer;
    this.checkinContainer = checkinContainer;
    this.checkoutContainer = checkoutContainer;
    this.dateIconNew = dateIconNew;
    this.ivCheckin = ivCheckin;
    this.ivCheckout = ivCheckout;
    this.ivLock = ivLock;
    this.ivMoreDetail = ivMoreDetail;
    this.middleContainer = middleContainer;
    this.tvAttendanceStartTime = tvAttendanceStartTime;
    this.tvAttendanceTitle = tvAttendanceTitle;
    this.tvAttendanceType = tvAttendanceType;
    this.tvCheckInTime = tvCheckInTime;
    this.tvCheckOutTime = tvCheckOutTime;
    this.tvStudentCount = tvStudentCount;
    this.tvStudentCount0 = tvStudentCount0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root gets no LayoutParams from any container;
   * use the three-argument form when the row will sit inside a known ViewGroup.
   */
  @NonNull
  public static ItemAttendanceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttendanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true; the parent is still
    // passed so the inflater can build matching LayoutParams, and attaching is done by hand below
    // so root stays the inflated row rather than the parent.
    View root = inflater.inflate(R.layout.item_attendance_list, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run against the row itself whether or not it was just attached.
    return bind(root);
  }

  @NonNull
  public static ItemAttendanceListBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labelled block; the block ends in a return, so
    // reaching the code after it always means a required view was missing.
    missingId: {
      id = R.id.attendance_date_day_tv;
      // findChildViewById returns null when no view under rootView has this ID; a view of the
      // wrong class instead fails with ClassCastException at this assignment and never reaches the
      // missing-view path.
      PoppinsSemiBoldTextView attendanceDateDayTv = ViewBindings.findChildViewById(rootView, id);
      if (attendanceDateDayTv == null) {
        break missingId;
      }

      id = R.id.attendance_date_month_tv;
      PoppinsSemiBoldTextView attendanceDateMonthTv = ViewBindings.findChildViewById(rootView, id);
      if (attendanceDateMonthTv == null) {
        break missingId;
      }

      id = R.id.attendance_icon_iv;
      AppCompatImageView attendanceIconIv = ViewBindings.findChildViewById(rootView, id);
      if (attendanceIconIv == null) {
        break missingId;
      }

      // Uses the root itself and sets no ID, so a wrong root type shows up as a ClassCastException
      // here, not as a missing-view message.
      ConstraintLayout attendanceViewRoot = (ConstraintLayout) rootView;

      id = R.id.checkin_checkout_container;
      LinearLayout checkinCheckoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkinCheckoutContainer == null) {
        break missingId;
      }

      id = R.id.checkin_container;
      LinearLayout checkinContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkinContainer == null) {
        break missingId;
      }

      id = R.id.checkout_container;
      LinearLayout checkoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkoutContainer == null) {
        break missingId;
      }

      id = R.id.date_icon_new;
      FrameLayout dateIconNew = ViewBindings.findChildViewById(rootView, id);
      if (dateIconNew == null) {
        break missingId;
      }

      id = R.id.iv_checkin;
      ImageView ivCheckin = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckin == null) {
        break missingId;
      }

      id = R.id.iv_checkout;
      ImageView ivCheckout = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckout == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_more_detail;
      AppCompatImageView ivMoreDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreDetail == null) {
        break missingId;
      }

      id = R.id.middle_container;
      LinearLayout middleContainer = ViewBindings.findChildViewById(rootView, id);
      if (middleContainer == null) {
        break missingId;
      }

      id = R.id.tv_attendance_start_time;
      PoppinsRegularTextView tvAttendanceStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceStartTime == null) {
        break missingId;
      }

      id = R.id.tv_attendance_title;
      PoppinsRegularTextView tvAttendanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_attendance_type;
      PoppinsRegularTextView tvAttendanceType = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceType == null) {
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

      id = R.id.tv_student_count;
      PoppinsRegularTextView tvStudentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentCount == null) {
        break missingId;
      }

      id = R.id.tv_student_count_0;
      PoppinsRegularTextView tvStudentCount0 = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentCount0 == null) {
        break missingId;
      }

      // Reached only after all nineteen child lookups succeed; the same root is passed twice, once
      // as rootView and once as attendanceViewRoot.
      return new ItemAttendanceListBinding((ConstraintLayout) rootView, attendanceDateDayTv,
          attendanceDateMonthTv, attendanceIconIv, attendanceViewRoot, checkinCheckoutContainer,
          checkinContainer, checkoutContainer, dateIconNew, ivCheckin, ivCheckout, ivLock,
          ivMoreDetail, middleContainer, tvAttendanceStartTime, tvAttendanceTitle,
          tvAttendanceType, tvCheckInTime, tvCheckOutTime, tvStudentCount, tvStudentCount0);
    }
    // id still holds the ID of the lookup that failed, since each assignment comes before its
    // search; for example, if the first three views exist but checkin_checkout_container does not,
    // the message carries the full resource name of checkin_checkout_container.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
