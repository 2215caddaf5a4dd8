/*
 * Builds a typed holder for every id-bearing view of the activity_take_attendance layout, whose
 * root is a ConstraintLayout. Either inflate overload inflates the layout and passes its root to
 * bind. bind looks up all twenty-two child views in a fixed order and wraps the toolbarContainer
 * include in a Toolbar2Binding. Only a complete set of views reaches the private constructor, so
 * every public field is non-null once an instance exists. An absent id aborts with a
 * NullPointerException that names that id's resource.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumEditText;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ActivityTakeAttendanceBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot, which returns it typed as ConstraintLayout rather
   * than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The first two heading fields are RelativeLayout containers, not text views. The type declared
   * here must match the element under the id in the layout, because bind assigns the lookup result
   * straight to a variable of this type.
   */
  @NonNull
  public final RelativeLayout attendanceTypeHeading;

  @NonNull
  public final RelativeLayout checkInHeading;

  @NonNull
  public final PoppinsSemiBoldTextView checkOutHeading;

  @NonNull
  public final PoppinsSemiBoldTextView classTimeHeading;

  @NonNull
  public final PoppinsMediumTextView ddAttendance;

  @NonNull
  public final PoppinsMediumEditText etAttendanceComment;

  @NonNull
  public final PoppinsMediumEditText etMakeUpTime;

  @NonNull
  public final RelativeLayout rlExcuse;

  @NonNull
  public final RelativeLayout rlExcuseReason;

  /**
   * Stores the nested Toolbar2Binding, not the include's View. bind passes the found view through
   * Toolbar2Binding.bind before it reaches the constructor.
   */
  @NonNull
  public final Toolbar2Binding toolbarContainer;

  @NonNull
  public final PoppinsSemiBoldTextView tvAbsentHeading;

  @NonNull
  public final PoppinsMediumTextView tvAbsentTime;

  @NonNull
  public final PoppinsMediumTextView tvCheckIn;

  @NonNull
  public final PoppinsSemiBoldTextView tvCheckInDefault;

  @NonNull
  public final PoppinsMediumTextView tvCheckOut;

  @NonNull
  public final PoppinsMediumTextView tvClassTime;

  @NonNull
  public final PoppinsMediumTextView tvExcuseReason;

  @NonNull
  public final PoppinsMediumTextView tvExcused;

  @NonNull
  public final PoppinsSemiBoldTextView tvMakeUpTimeHeading;

  @NonNull
  public final PoppinsSemiBoldTextView tvNotesTitle;

  @NonNull
  public final PoppinsMediumTextView tvTotalTime;

  @NonNull
  public final PoppinsSemiBoldTextView tvTotalTimeHeading;

  /**
   * Private, so instances come only from bind after every view has been found. Many neighbouring
   * parameters share a type, so a swapped argument in bind's return statement would still compile;
   * the parameter order must stay aligned with that call.
   */
  private ActivityTakeAttendanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout attendanceTypeHeading, @NonNull RelativeLayout checkInHeading,
      @NonNull PoppinsSemiBoldTextView checkOutHeading,
      @NonNull PoppinsSemiBoldTextView classTimeHeading,
      @NonNull PoppinsMediumTextView ddAttendance,
      @NonNull PoppinsMediumEditText etAttendanceComment,
      @NonNull PoppinsMediumEditText etMakeUpTime, @NonNull RelativeLayout rlExcuse,
      @NonNull RelativeLayout rlExcuseReason, @NonNull Toolbar2Binding toolbarContainer,
      @NonNull PoppinsSemiBoldTextView tvAbsentHeading,
      @NonNull PoppinsMediumTextView tvAbsentTime, @NonNull PoppinsMediumTextView tvCheckIn,
      @NonNull PoppinsSemiBoldTextView tvCheckInDefault,
      @NonNull PoppinsMediumTextView tvCheckOut, @NonNull PoppinsMediumTextView tvClassTime,
      @NonNull PoppinsMediumTextView tvExcuseReason, @NonNull PoppinsMediumTextView tvExcused,
      @NonNull PoppinsSemiBoldTextView tvMakeUpTimeHeading,
      @NonNull PoppinsSemiBoldTextView tvNotesTitle, @NonNull PoppinsMediumTextView tvTotalTime,
      @NonNull PoppinsSemiBoldTextView tvTotalTimeHeading) {
    this.rootView = rootView;
    this.attendanceTypeHeading = attendanceTypeHeading;
    this.checkInHeading = checkInHeading;
    this.checkOutHeading = checkOutHeading;
    this.classTimeHeading = classTimeHeading;
    this.ddAttendance = ddAttendance;
    this.etAttendanceComment = etAttendanceComment;
    this.etMakeUpTime = etMakeUpTime;
    this.rlExcuse = rlExcuse;
    this.rlExcuseReason = rlExcuseReason;
    this.toolbarContainer = toolbarContainer;
    this.tvAbsentHeading = tvAbsentHeading;
    this.tvAbsentTime = tvAbsentTime;
    this.tvCheckIn = tvCheckIn;
    this.tvCheckInDefault = tvCheckInDefault;
    this.tvCheckOut = tvCheckOut;
    this.tvClassTime = tvClassTime;
    this.tvExcuseReason = tvExcuseReason;
    this.tvExcused = tvExcused;
    this.tvMakeUpTimeHeading = tvMakeUpTimeHeading;
    this.tvNotesTitle = tvNotesTitle;
    this.tvTotalTime = tvTotalTime;
    this.tvTotalTimeHeading = tvTotalTimeHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakeAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, which leaves the caller to place the returned
    // root in the view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakeAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout params from it. attachToRoot stays false so
    // inflate returns the layout root itself rather than parent, which is the view bind expects. A
    // true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_take_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakeAttendanceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // Each step sets id before its lookup, so at any break id still holds the id that was not
      // found. Steps run in field order, so when several views are missing, only the earliest one
      // in this sequence is reported.
      id = R.id.attendance_type_heading;
      // findChildViewById is generic, so its result is cast to RelativeLayout at this assignment.
      // If the layout holds another view type under this id, a ClassCastException is thrown here
      // instead of the missing-view exception.
      RelativeLayout attendanceTypeHeading = ViewBindings.findChildViewById(rootView, id);
      if (attendanceTypeHeading == null) {
        break missingId;
      }

      id = R.id.check_in_heading;
      RelativeLayout checkInHeading = ViewBindings.findChildViewById(rootView, id);
      if (checkInHeading == null) {
        break missingId;
      }

      id = R.id.check_out_heading;
      PoppinsSemiBoldTextView checkOutHeading = ViewBindings.findChildViewById(rootView, id);
      if (checkOutHeading == null) {
        break missingId;
      }

      id = R.id.class_time_heading;
      PoppinsSemiBoldTextView classTimeHeading = ViewBindings.findChildViewById(rootView, id);
      if (classTimeHeading == null) {
        break missingId;
      }

      id = R.id.dd_attendance;
      PoppinsMediumTextView ddAttendance = ViewBindings.findChildViewById(rootView, id);
      if (ddAttendance == null) {
        break missingId;
      }

      id = R.id.et_attendance_comment;
      PoppinsMediumEditText etAttendanceComment = ViewBindings.findChildViewById(rootView, id);
      if (etAttendanceComment == null) {
        break missingId;
      }

      id = R.id.et_make_up_time;
      PoppinsMediumEditText etMakeUpTime = ViewBindings.findChildViewById(rootView, id);
      if (etMakeUpTime == null) {
        break missingId;
      }

      id = R.id.rl_excuse;
      RelativeLayout rlExcuse = ViewBindings.findChildViewById(rootView, id);
      if (rlExcuse == null) {
        break missingId;
      }

      id = R.id.rl_excuse_reason;
      RelativeLayout rlExcuseReason = ViewBindings.findChildViewById(rootView, id);
      if (rlExcuseReason == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      // The included toolbar is fetched as a plain View, since only its presence is checked here.
      // Toolbar2Binding.bind then turns it into the nested binding.
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      Toolbar2Binding binding_toolbarContainer = Toolbar2Binding.bind(toolbarContainer);

      id = R.id.tv_absent_heading;
      PoppinsSemiBoldTextView tvAbsentHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvAbsentHeading == null) {
        break missingId;
      }

      id = R.id.tv_absent_time;
      PoppinsMediumTextView tvAbsentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAbsentTime == null) {
        break missingId;
      }

      id = R.id.tv_check_in;
      PoppinsMediumTextView tvCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckIn == null) {
        break missingId;
      }

      id = R.id.tv_check_in_default;
      PoppinsSemiBoldTextView tvCheckInDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInDefault == null) {
        break missingId;
      }

      id = R.id.tv_check_out;
      PoppinsMediumTextView tvCheckOut = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckOut == null) {
        break missingId;
      }

      id = R.id.tv_class_time;
      PoppinsMediumTextView tvClassTime = ViewBindings.findChildViewById(rootView, id);
      if (tvClassTime == null) {
        break missingId;
      }

      id = R.id.tv_excuse_reason;
      PoppinsMediumTextView tvExcuseReason = ViewBindings.findChildViewById(rootView, id);
      if (tvExcuseReason == null) {
        break missingId;
      }

      id = R.id.tv_excused;
      PoppinsMediumTextView tvExcused = ViewBindings.findChildViewById(rootView, id);
      if (tvExcused == null) {
        break missingId;
      }

      id = R.id.tv_make_up_time_heading;
      PoppinsSemiBoldTextView tvMakeUpTimeHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeUpTimeHeading == null) {
        break missingId;
      }

      id = R.id.tv_notes_title;
      PoppinsSemiBoldTextView tvNotesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      PoppinsMediumTextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_total_time_heading;
      PoppinsSemiBoldTextView tvTotalTimeHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTimeHeading == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout assumes bind was given this layout's root. Another
      // root type throws ClassCastException at this point, after all twenty-two lookups have
      // passed.
      return new ActivityTakeAttendanceBinding((ConstraintLayout) rootView, attendanceTypeHeading,
          checkInHeading, checkOutHeading, classTimeHeading, ddAttendance, etAttendanceComment,
          etMakeUpTime, rlExcuse, rlExcuseReason, binding_toolbarContainer, tvAbsentHeading,
          tvAbsentTime, tvCheckIn, tvCheckInDefault, tvCheckOut, tvClassTime, tvExcuseReason,
          tvExcused, tvMakeUpTimeHeading, tvNotesTitle, tvTotalTime, tvTotalTimeHeading);
    }
    // Reached only through a break. getResourceName turns the saved numeric id back into its full
    // resource name, so the exception message names the missing view instead of showing a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
