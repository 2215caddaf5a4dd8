/*
 * Binds activity_add_attendence, a ConstraintLayout holding an edit text, two switches with their
 * LinearLayout rows, several styled text views and an included toolbar. bind resolves fifteen
 * children in a fixed order, fourteen typed views plus the toolbar view, which is passed to
 * Toolbar2Binding.bind, and hands them all to the private constructor. The first id that finds no
 * view ends the search and is reported by resource name in a NullPointerException, so only a
 * complete layout yields a binding. Every field is final and set once, so a binding stays tied to
 * the tree it was built from.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ActivityAddAttendenceBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The stored type comes from the variable in bind: ViewBindings.findChildViewById returns
   * whatever view has the id, and the assignment throws ClassCastException if that view is not a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout allowMakeup;

  @NonNull
  public final LinearLayout attendanceConfirmation;

  @NonNull
  public final AppCompatEditText etEventTitle;

  @NonNull
  public final SwitchCompat swAttendance;

  @NonNull
  public final SwitchCompat swAttendanceConfirmation;

  /**
   * Nested binding for the view with id toolbar1, built by Toolbar2Binding.bind rather than kept
   * as a raw view.
   */
  @NonNull
  public final Toolbar2Binding toolbar1;

  @NonNull
  public final PoppinsRegularTextView tvAllowAttendance;

  @NonNull
  public final PoppinsRegularTextView tvAttendanceConfirmation;

  @NonNull
  public final PoppinsMediumTextView tvAttendanceTypeDropdown;

  @NonNull
  public final PoppinsMediumTextView tvClassEventEndDateAndTimeTitle;

  @NonNull
  public final PoppinsMediumTextView tvClassEventStartDateTimeTitle;

  @NonNull
  public final PoppinsRegularTextView tvEndDateAndTime;

  @NonNull
  public final PoppinsMediumTextView tvEventTitle;

  @NonNull
  public final PoppinsMediumTextView tvMeetingTypeDropdownTitle;

  @NonNull
  public final PoppinsRegularTextView tvStartDateAndTime;

  /**
   * Private, so instances come only from bind, which has already checked that each looked-up
   * argument is non-null.
   */
  private ActivityAddAttendenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout allowMakeup, @NonNull LinearLayout attendanceConfirmation,
      @NonNull AppCompatEditText etEventTitle, @NonNull SwitchCompat swAttendance,
      @NonNull SwitchCompat swAttendanceConfirmation, @NonNull Toolbar2Binding toolbar1,
      @NonNull PoppinsRegularTextView tvAllowAttendance,
      @NonNull PoppinsRegularTextView tvAttendanceConfirmation,
      @NonNull PoppinsMediumTextView tvAttendanceTypeDropdown,
      @NonNull PoppinsMediumTextView tvClassEventEndDateAndTimeTitle,
      @NonNull PoppinsMediumTextView tvClassEventStartDateTimeTitle,
      @NonNull PoppinsRegularTextView tvEndDateAndTime,
      @NonNull PoppinsMediumTextView tvEventTitle,
      @NonNull PoppinsMediumTextView tvMeetingTypeDropdownTitle,
      @NonNull PoppinsRegularTextView tvStartDateAndTime) {
    this.rootView = rootView;
    this.allowMakeup = allowMakeup;
    this.attendanceConfirmation = attendanceConfirmation;
    this.etEventTitle = etEventTitle;
    this.swAttendance = swAttendance;
    this.swAttendanceConfirmation = swAttendanceConfirmation;
    this.toolbar1 = toolbar1;
    this.tvAllowAttendance = tvAllowAttendance;
    this.tvAttendanceConfirmation = tvAttendanceConfirmation;
    this.tvAttendanceTypeDropdown = tvAttendanceTypeDropdown;
    this.tvClassEventEndDateAndTimeTitle = tvClassEventEndDateAndTimeTitle;
    this.tvClassEventStartDateTimeTitle = tvClassEventStartDateTimeTitle;
    this.tvEndDateAndTime = tvEndDateAndTime;
    this.tvEventTitle = tvEventTitle;
    this.tvMeetingTypeDropdownTitle = tvMeetingTypeDropdownTitle;
    this.tvStartDateAndTime = tvStartDateAndTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAttendenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAttendenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attaching is left to addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_attendence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups start from the inflated root, so binding works the same whether or not it was
    // attached.
    return bind(root);
  }

  @NonNull
  public static ActivityAddAttendenceBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below, with its id in "id".
    int id;
    // Ids are tried in alphabetical order of their names, so when several are absent only the
    // first in that order is reported; for example, if both et_event_title and tv_event_title are
    // absent, the error names et_event_title.
    missingId: {
      id = R.id.allow_makeup;
      LinearLayout allowMakeup = ViewBindings.findChildViewById(rootView, id);
      if (allowMakeup == null) {
        break missingId;
      }

      id = R.id.attendance_confirmation;
      LinearLayout attendanceConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (attendanceConfirmation == null) {
        break missingId;
      }

      id = R.id.et_event_title;
      AppCompatEditText etEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (etEventTitle == null) {
        break missingId;
      }

      id = R.id.sw_attendance;
      SwitchCompat swAttendance = ViewBindings.findChildViewById(rootView, id);
      if (swAttendance == null) {
        break missingId;
      }

      id = R.id.sw_attendance_confirmation;
      SwitchCompat swAttendanceConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (swAttendanceConfirmation == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      // Looked up as a plain View; only the nested binding built from it reaches the constructor,
      // so this raw view is not a field.
      View toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }
      // Called before the nine remaining text-view lookups, so it runs even if one of those later
      // ids is missing.
      Toolbar2Binding binding_toolbar1 = Toolbar2Binding.bind(toolbar1);

      id = R.id.tv_allow_attendance;
      PoppinsRegularTextView tvAllowAttendance = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowAttendance == null) {
        break missingId;
      }

      id = R.id.tv_attendance_confirmation;
      PoppinsRegularTextView tvAttendanceConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceConfirmation == null) {
        break missingId;
      }

      id = R.id.tv_attendance_type_dropdown;
      PoppinsMediumTextView tvAttendanceTypeDropdown = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceTypeDropdown == null) {
        break missingId;
      }

      id = R.id.tv_class_event_end_date_and_time_title;
      PoppinsMediumTextView tvClassEventEndDateAndTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClassEventEndDateAndTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_class_event_start_date_time_title;
      PoppinsMediumTextView tvClassEventStartDateTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClassEventStartDateTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_end_date_and_time;
      PoppinsRegularTextView tvEndDateAndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDateAndTime == null) {
        break missingId;
      }

      id = R.id.tv_event_title;
      PoppinsMediumTextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      id = R.id.tv_meeting_type_dropdown_title;
      PoppinsMediumTextView tvMeetingTypeDropdownTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingTypeDropdownTitle == null) {
        break missingId;
      }

      id = R.id.tv_start_date_and_time;
      PoppinsRegularTextView tvStartDateAndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDateAndTime == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; many neighbours share a type,
      // such as the PoppinsMediumTextView titles, so swapping two would still compile but bind the
      // wrong views.
      return new ActivityAddAttendenceBinding((ConstraintLayout) rootView, allowMakeup,
          attendanceConfirmation, etEventTitle, swAttendance, swAttendanceConfirmation,
          binding_toolbar1, tvAllowAttendance, tvAttendanceConfirmation, tvAttendanceTypeDropdown,
          tvClassEventEndDateAndTimeTitle, tvClassEventStartDateTimeTitle, tvEndDateAndTime,
          tvEventTitle, tvMeetingTypeDropdownTitle, tvStartDateAndTime);
    }
    // Example: with everything present except tv_start_date_and_time, id holds that last id, and
    // its full resource name follows the fixed prefix in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
