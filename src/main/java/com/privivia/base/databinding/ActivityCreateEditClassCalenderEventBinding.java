/*
 * Holds typed references to the views of the layout resource
 * activity_create_edit_class_calender_event and builds them from an inflated view tree. Both
 * inflate methods turn that layout into views, optionally attach the result to a parent, and hand
 * the root to bind. bind looks up one child id after another in a fixed order, stops at the first
 * lookup that returns null, and throws a NullPointerException naming that id's resource, so an
 * instance is only built once every looked-up view was found. The toolbar child is wrapped in its
 * own Toolbar2Binding rather than kept as a raw view. All fields are final and set once in the
 * private constructor; callers read the public fields and getRoot.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;

/**
 * Implements ViewBinding, so code written against that interface can reach this layout's root
 * through getRoot without knowing the concrete field set.
 */
public final class ActivityCreateEditClassCalenderEventBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, kept private and exposed only through getRoot; bind fills it
   * by casting the view it was given, so that view must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Several fields share the LinearLayout type, so they are told apart only by the resource id
   * each was found under in bind, not by their Java type.
   */
  @NonNull
  public final LinearLayout allowAttendance;

  @NonNull
  public final LinearLayout allowAttendanceContainer;

  @NonNull
  public final LinearLayout allowAttendanceNotification;

  @NonNull
  public final PoppinsMediumTextView allowAttendanceNotificationTitle;

  @NonNull
  public final LinearLayout allowMakeUpTime;

  @NonNull
  public final LinearLayout allowNotificationContainer;

  @NonNull
  public final LinearLayout attachmentContainer;

  @NonNull
  public final LinearLayout attendanceContainer;

  @NonNull
  public final LinearLayout confirmAttendance;

  @NonNull
  public final LinearLayout confirmAttendanceContainer;

  /**
   * The edit-text fields are AppCompatEditText instances found by id; reading their text is left
   * to the caller, and this class never touches view state after construction.
   */
  @NonNull
  public final AppCompatEditText etEventLocation;

  @NonNull
  public final AppCompatEditText etEventNotes;

  @NonNull
  public final AppCompatEditText etEventTitle;

  @NonNull
  public final AppCompatEditText etEvery;

  /**
   * Typed as AppCompatTextView, not AppCompatEditText, because that is the type bind assigns from
   * the et_on_every lookup; code that treats it as an edit text will not compile against this
   * field.
   */
  @NonNull
  public final AppCompatTextView etOnEvery;

  @NonNull
  public final AppCompatImageView ivCancelAttachment;

  @NonNull
  public final AppCompatImageView ivColorPicker;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvAttachmentList;

  /**
   * The switch fields are SwitchCompat views; a view under one of these ids that is not a
   * SwitchCompat makes bind fail with a ClassCastException at the assignment rather than with the
   * missing-view NullPointerException.
   */
  @NonNull
  public final SwitchCompat swAttendance;

  @NonNull
  public final SwitchCompat swAttendanceNotification;

  @NonNull
  public final SwitchCompat swConfirmAttendance;

  @NonNull
  public final SwitchCompat swMakeUpTime;

  @NonNull
  public final SwitchCompat swNotification;

  /**
   * Not a view but a nested binding built by Toolbar2Binding.bind from the view with id toolbar1;
   * reach the toolbar's own children through this object.
   */
  @NonNull
  public final Toolbar2Binding toolbar1;

  @NonNull
  public final PoppinsRegularTextView tvAllowAttendance;

  @NonNull
  public final PoppinsRegularTextView tvAllowAttendanceNotification;

  @NonNull
  public final PoppinsRegularTextView tvAllowMakeUp;

  @NonNull
  public final PoppinsRegularTextView tvAllowMakeUpTime;

  @NonNull
  public final PoppinsMediumTextView tvAttendanceTypeDropdown;

  @NonNull
  public final PoppinsMediumTextView tvAttendanceTypeDropdownInfo;

  @NonNull
  public final PoppinsMediumTextView tvAttendanceTypeDropdownTitle;

  @NonNull
  public final PoppinsMediumTextView tvClassEventEndDateAndTimeTitle;

  @NonNull
  public final PoppinsMediumTextView tvClassEventNotesTitle;

  @NonNull
  public final PoppinsMediumTextView tvClassEventStartDateTimeTitle;

  @NonNull
  public final PoppinsRegularTextView tvConfirmAttendance;

  @NonNull
  public final PoppinsRegularTextView tvEndDateAndTime;

  @NonNull
  public final PoppinsRegularTextView tvEndRecurringTimeDate;

  @NonNull
  public final PoppinsMediumTextView tvEventLocationTitle;

  @NonNull
  public final PoppinsMediumTextView tvEventTitle;

  @NonNull
  public final PoppinsMediumTextView tvEvery;

  /**
   * The weekday fields are plain TextView, unlike the Poppins text views around them, so only
   * TextView methods are available on them without a cast.
   */
  @NonNull
  public final TextView tvFriday;

  @NonNull
  public final PoppinsMediumTextView tvMeetingTypeDropdown;

  @NonNull
  public final PoppinsMediumTextView tvMeetingTypeDropdownTitle;

  @NonNull
  public final TextView tvMonday;

  @NonNull
  public final PoppinsRegularTextView tvNotesAttachmentContent;

  @NonNull
  public final PoppinsRegularTextView tvNotificationContent;

  @NonNull
  public final PoppinsMediumTextView tvOnEvery;

  @NonNull
  public final PoppinsMediumTextView tvRecurringDropdown;

  @NonNull
  public final TextView tvSaturday;

  @NonNull
  public final PoppinsRegularTextView tvStartDateAndTime;

  @NonNull
  public final TextView tvSunday;

  @NonNull
  public final TextView tvThursday;

  @NonNull
  public final TextView tvTuesday;

  @NonNull
  public final TextView tvWednesday;

  /**
   * Last view looked up in bind; it is reached only after every earlier lookup has succeeded.
   */
  @NonNull
  public final LinearLayout weekDaysContainer;

  /**
   * Private, so bind is the only way to get an instance and every field is non-null once
   * constructed. Arguments are positional and many share a type (LinearLayout, SwitchCompat,
   * TextView), so swapping two same-typed arguments in the call inside bind still compiles but
   * wires fields to the wrong views.
   */
  private ActivityCreateEditClassCalenderEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout allowAttendance, @NonNull LinearLayout allowAttendanceContainer,
      @NonNull LinearLayout allowAttendanceNotification,
      @NonNull PoppinsMediumTextView allowAttendanceNotificationTitle,
      @NonNull LinearLayout allowMakeUpTime, @NonNull LinearLayout allowNotificationContainer,
      @NonNull LinearLayout attachmentContainer, @NonNull LinearLayout attendanceContainer,
      @NonNull LinearLayout confirmAttendance, @NonNull LinearLayout confirmAttendanceContainer,
      @NonNull AppCompatEditText etEventLocation, @NonNull AppCompatEditText etEventNotes,
      @NonNull AppCompatEditText etEventTitle, @NonNull AppCompatEditText etEvery,
      @NonNull AppCompatTextView etOnEvery, @NonNull AppCompatImageView ivCancelAttachment,
      @NonNull AppCompatImageView ivColorPicker, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView rvAttachmentList, @NonNull SwitchCompat swAttendance,
      @NonNull SwitchCompat swAttendanceNotification, @NonNull SwitchCompat swConfirmAttendance,
      @NonNull SwitchCompat swMakeUpTime, @NonNull SwitchCompat swNotification,
      @NonNull Toolbar2Binding toolbar1, @NonNull PoppinsRegularTextView tvAllowAttendance,
      @NonNull PoppinsRegularTextView tvAllowAttendanceNotification,
      @NonNull PoppinsRegularTextView tvAllowMakeUp, @NonNull PoppinsRegularTextView tvAllowMakeUpTime,
      @NonNull PoppinsMediumTextView tvAttendanceTypeDropdown,
      @NonNull PoppinsMediumTextView tvAttendanceTypeDropdownInfo,
      @NonNull PoppinsMediumTextView tvAttendanceTypeDropdownTitle,
      @NonNull PoppinsMediumTextView tvClassEventEndDateAndTimeTitle,
      @NonNull PoppinsMediumTextView tvClassEventNotesTitle,
      @NonNull PoppinsMediumTextView tvClassEventStartDateTimeTitle,
      @NonNull PoppinsRegularTextView tvConfirmAttendance,
      @NonNull PoppinsRegularTextView tvEndDateAndTime,
      @NonNull PoppinsRegularTextView tvEndRecurringTimeDate,
      @NonNull PoppinsMediumTextView tvEventLocationTitle,
      @NonNull PoppinsMediumTextView tvEventTitle, @NonNull PoppinsMediumTextView tvEvery,
      @NonNull TextView tvFriday, @NonNull PoppinsMediumTextView tvMeetingTypeDropdown,
      @NonNull PoppinsMediumTextView tvMeetingTypeDropdownTitle, @NonNull TextView tvMonday,
      @NonNull PoppinsRegularTextView tvNotesAttachmentContent,
      @NonNull PoppinsRegularTextView tvNotificationContent,
      @NonNull PoppinsMediumTextView tvOnEvery, @NonNull PoppinsMediumTextView tvRecurringDropdown,
      @NonNull TextView tvSaturday, @NonNull PoppinsRegularTextView tvStartDateAndTime,
      @NonNull TextView tvSunday, @NonNull TextView tvThursday, @NonNull TextView tvTuesday,
      @NonNull TextView tvWednesday, @NonNull LinearLayout weekDaysContainer) {
    // Plain field copies in parameter order; nothing here checks for null, since bind has already
    // rejected any missing view before calling this constructor.
    this.rootView = rootView;
    this.allowAttendance = allowAttendance;
    this.allowAttendanceContainer = allowAttendanceContainer;
    this.allowAttendanceNotification = allowAttendanceNotification;
    this.allowAttendanceNotificationTitle = allowAttendanceNotificationTitle;
    this.allowMakeUpTime = allowMakeUpTime;
    this.allowNotificationContainer = allowNotificationContainer;
    this.attachmentContainer = attachmentContainer;
    this.attendanceContainer = attendanceContainer;
    this.confirmAttendance = confirmAttendance;
    this.confirmAttendanceContainer = confirmAttendanceContainer;
    this.etEventLocation = etEventLocation;
    this.etEventNotes = etEventNotes;
    this.etEventTitle = etEventTitle;
    this.etEvery = etEvery;
    this.etOnEvery = etOnEvery;
    this.ivCancelAttachment = ivCancelAttachment;
    this.ivColorPicker = ivColorPicker;
    this.nestedScrollView = nestedScrollView;
    this.rvAttachmentList = rvAttachmentList;
    this.swAttendance = swAttendance;
    this.swAttendanceNotification = swAttendanceNotification;
    this.swConfirmAttendance = swConfirmAttendance;
    this.swMakeUpTime = swMakeUpTime;
    this.swNotification = swNotification;
    this.toolbar1 = toolbar1;
    this.tvAllowAttendance = tvAllowAttendance;
    this.tvAllowAttendanceNotification = tvAllowAttendanceNotification;
    this.tvAllowMakeUp = tvAllowMakeUp;
    this.tvAllowMakeUpTime = tvAllowMakeUpTime;
    this.tvAttendanceTypeDropdown = tvAttendanceTypeDropdown;
    this.tvAttendanceTypeDropdownInfo = tvAttendanceTypeDropdownInfo;
    this.tvAttendanceTypeDropdownTitle = tvAttendanceTypeDropdownTitle;
    this.tvClassEventEndDateAndTimeTitle = tvClassEventEndDateAndTimeTitle;
    this.tvClassEventNotesTitle = tvClassEventNotesTitle;
    this.tvClassEventStartDateTimeTitle = tvClassEventStartDateTimeTitle;
    this.tvConfirmAttendance = tvConfirmAttendance;
    this.tvEndDateAndTime = tvEndDateAndTime;
    this.tvEndRecurringTimeDate = tvEndRecurringTimeDate;
    this.tvEventLocationTitle = tvEventLocationTitle;
    this.tvEventTitle = tvEventTitle;
    this.tvEvery = tvEvery;
    this.tvFriday = tvFriday;
    this.tvMeetingTypeDropdown = tvMeetingTypeDropdown;
    this.tvMeetingTypeDropdownTitle = tvMeetingTypeDropdownTitle;
    this.tvMonday = tvMonday;
    this.tvNotesAttachmentContent = tvNotesAttachmentContent;
    this.tvNotificationContent = tvNotificationContent;
    this.tvOnEvery = tvOnEvery;
    this.tvRecurringDropdown = tvRecurringDropdown;
    this.tvSaturday = tvSaturday;
    this.tvStartDateAndTime = tvStartDateAndTime;
    this.tvSunday = tvSunday;
    this.tvThursday = tvThursday;
    this.tvTuesday = tvTuesday;
    this.tvWednesday = tvWednesday;
    this.weekDaysContainer = weekDaysContainer;
  }

  /**
   * Returns the same ConstraintLayout instance on every call, the one cast from the view handed to
   * bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a screen with no parent container: the view tree is built with no parent,
   * so the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityCreateEditClassCalenderEventBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing false means the null parent is never dereferenced in the three-argument overload.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or parent.addView below
   * throws a NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static ActivityCreateEditClassCalenderEventBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, even when attaching is wanted, so the inflater returns the
    // layout's own root view instead of the parent; a non-null parent is still used to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_create_edit_class_calender_event, parent, false);
    // Attaching happens in a separate step so that bind below always receives the layout root
    // itself; had the inflater attached it, its return value would have been the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may still throw if a required id is absent from the inflated tree; by then the root is
    // already added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Accepts any view, but a successful result needs rootView to be a ConstraintLayout that
   * contains every required id; otherwise it throws a NullPointerException naming the first
   * missing id, or a ClassCastException for a view of the wrong type.
   */
  @NonNull
  public static ActivityCreateEditClassCalenderEventBinding bind(@NonNull View rootView) {
    // A missing view breaks out of this block with its id left in 'id'.
    int id;
    // Lookups run in a fixed order, so when several ids are missing only the first in this order
    // is reported, for example a layout lacking both allow_attendance and week_days_container
    // reports allow_attendance.
    missingId: {
      // id is set before each lookup, not after, so that a null result leaves the failing id in
      // place for the message built after the block.
      id = R.id.allow_attendance;
      // findChildViewById returns null when no view with this id is found under rootView; the
      // typed local variable performs the cast, so a wrong view class fails here rather than at
      // the null check.
      LinearLayout allowAttendance = ViewBindings.findChildViewById(rootView, id);
      // A null result ends the whole block at once; no later lookup is attempted and no partial
      // binding is built.
      if (allowAttendance == null) {
        break missingId;
      }

      id = R.id.allow_attendance_container;
      LinearLayout allowAttendanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (allowAttendanceContainer == null) {
        break missingId;
      }

      id = R.id.allow_attendance_notification;
      LinearLayout allowAttendanceNotification = ViewBindings.findChildViewById(rootView, id);
      if (allowAttendanceNotification == null) {
        break missingId;
      }

      id = R.id.allow_attendance_notification_title;
      PoppinsMediumTextView allowAttendanceNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (allowAttendanceNotificationTitle == null) {
        break missingId;
      }

      id = R.id.allow_make_up_time;
      LinearLayout allowMakeUpTime = ViewBindings.findChildViewById(rootView, id);
      if (allowMakeUpTime == null) {
        break missingId;
      }

      id = R.id.allow_notification_container;
      LinearLayout allowNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (allowNotificationContainer == null) {
        break missingId;
      }

      id = R.id.attachment_container;
      LinearLayout attachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentContainer == null) {
        break missingId;
      }

      id = R.id.attendance_container;
      LinearLayout attendanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (attendanceContainer == null) {
        break missingId;
      }

      id = R.id.confirm_attendance;
      LinearLayout confirmAttendance = ViewBindings.findChildViewById(rootView, id);
      if (confirmAttendance == null) {
        break missingId;
      }

      id = R.id.confirm_attendance_container;
      LinearLayout confirmAttendanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmAttendanceContainer == null) {
        break missingId;
      }

      // An id present more than once in the tree is not treated as an error; the lookup simply
      // returns one matching view.
      id = R.id.et_event_location;
      AppCompatEditText etEventLocation = ViewBindings.findChildViewById(rootView, id);
      if (etEventLocation == null) {
        break missingId;
      }

      id = R.id.et_event_notes;
      AppCompatEditText etEventNotes = ViewBindings.findChildViewById(rootView, id);
      if (etEventNotes == null) {
        break missingId;
      }

      id = R.id.et_event_title;
      AppCompatEditText etEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (etEventTitle == null) {
        break missingId;
      }

      id = R.id.et_every;
      AppCompatEditText etEvery = ViewBindings.findChildViewById(rootView, id);
      if (etEvery == null) {
        break missingId;
      }

      id = R.id.et_on_every;
      // This lookup assigns to AppCompatTextView, which fixes the type of the etOnEvery field
      // despite its prefix.
      AppCompatTextView etOnEvery = ViewBindings.findChildViewById(rootView, id);
      if (etOnEvery == null) {
        break missingId;
      }

      id = R.id.iv_cancel_attachment;
      AppCompatImageView ivCancelAttachment = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelAttachment == null) {
        break missingId;
      }

      id = R.id.iv_color_picker;
      AppCompatImageView ivColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (ivColorPicker == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rv_attachment_list;
      RecyclerView rvAttachmentList = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachmentList == null) {
        break missingId;
      }

      // The switch lookups follow the same null-check pattern; type mismatches are not turned into
      // the missing-view error.
      id = R.id.sw_attendance;
      SwitchCompat swAttendance = ViewBindings.findChildViewById(rootView, id);
      if (swAttendance == null) {
        break missingId;
      }

      id = R.id.sw_attendance_notification;
      SwitchCompat swAttendanceNotification = ViewBindings.findChildViewById(rootView, id);
      if (swAttendanceNotification == null) {
        break missingId;
      }

      id = R.id.sw_confirm_attendance;
      SwitchCompat swConfirmAttendance = ViewBindings.findChildViewById(rootView, id);
      if (swConfirmAttendance == null) {
        break missingId;
      }

      id = R.id.sw_make_up_time;
      SwitchCompat swMakeUpTime = ViewBindings.findChildViewById(rootView, id);
      if (swMakeUpTime == null) {
        break missingId;
      }

      id = R.id.sw_notification;
      SwitchCompat swNotification = ViewBindings.findChildViewById(rootView, id);
      if (swNotification == null) {
        break missingId;
      }

      // Found as a plain View because it is not stored directly; only its nested binding is kept.
      id = R.id.toolbar1;
      // A null here breaks out before Toolbar2Binding.bind is called, so that method never
      // receives a null view from this code.
      View toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }
      // Any failure inside Toolbar2Binding.bind propagates out of this method as is; the error
      // message after the block is only built for a lookup here that returned null.
      Toolbar2Binding binding_toolbar1 = Toolbar2Binding.bind(toolbar1);

      id = R.id.tv_allow_attendance;
      PoppinsRegularTextView tvAllowAttendance = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowAttendance == null) {
        break missingId;
      }

      id = R.id.tv_allow_attendance_notification;
      PoppinsRegularTextView tvAllowAttendanceNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowAttendanceNotification == null) {
        break missingId;
      }

      id = R.id.tv_allow_make_up;
      PoppinsRegularTextView tvAllowMakeUp = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowMakeUp == null) {
        break missingId;
      }

      id = R.id.tv_allow_make_up_time;
      PoppinsRegularTextView tvAllowMakeUpTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowMakeUpTime == null) {
        break missingId;
      }

      id = R.id.tv_attendance_type_dropdown;
      PoppinsMediumTextView tvAttendanceTypeDropdown = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceTypeDropdown == null) {
        break missingId;
      }

      id = R.id.tv_attendance_type_dropdown_info;
      PoppinsMediumTextView tvAttendanceTypeDropdownInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceTypeDropdownInfo == null) {
        break missingId;
      }

      id = R.id.tv_attendance_type_dropdown_title;
      PoppinsMediumTextView tvAttendanceTypeDropdownTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceTypeDropdownTitle == null) {
        break missingId;
      }

      id = R.id.tv_class_event_end_date_and_time_title;
      PoppinsMediumTextView tvClassEventEndDateAndTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClassEventEndDateAndTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_class_event_notes_title;
      PoppinsMediumTextView tvClassEventNotesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClassEventNotesTitle == null) {
        break missingId;
      }

      id = R.id.tv_class_event_start_date_time_title;
      PoppinsMediumTextView tvClassEventStartDateTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClassEventStartDateTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm_attendance;
      PoppinsRegularTextView tvConfirmAttendance = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmAttendance == null) {
        break missingId;
      }

      id = R.id.tv_end_date_and_time;
      PoppinsRegularTextView tvEndDateAndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDateAndTime == null) {
        break missingId;
      }

      id = R.id.tv_end_recurring_time_date;
      PoppinsRegularTextView tvEndRecurringTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndRecurringTimeDate == null) {
        break missingId;
      }

      id = R.id.tv_event_location_title;
      PoppinsMediumTextView tvEventLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventLocationTitle == null) {
        break missingId;
      }

      id = R.id.tv_event_title;
      PoppinsMediumTextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      id = R.id.tv_every;
      PoppinsMediumTextView tvEvery = ViewBindings.findChildViewById(rootView, id);
      if (tvEvery == null) {
        break missingId;
      }

      // Weekday views are looked up in the order they appear in the field list, not in calendar
      // order, so a layout missing several of them reports the first in this order, for example
      // tv_friday before tv_monday.
      id = R.id.tv_friday;
      TextView tvFriday = ViewBindings.findChildViewById(rootView, id);
      if (tvFriday == null) {
        break missingId;
      }

      id = R.id.tv_meeting_type_dropdown;
      PoppinsMediumTextView tvMeetingTypeDropdown = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingTypeDropdown == null) {
        break missingId;
      }

      id = R.id.tv_meeting_type_dropdown_title;
      PoppinsMediumTextView tvMeetingTypeDropdownTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingTypeDropdownTitle == null) {
        break missingId;
      }

      id = R.id.tv_monday;
      TextView tvMonday = ViewBindings.findChildViewById(rootView, id);
      if (tvMonday == null) {
        break missingId;
      }

      id = R.id.tv_notes_attachment_content;
      PoppinsRegularTextView tvNotesAttachmentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesAttachmentContent == null) {
        break missingId;
      }

      id = R.id.tv_notification_content;
      PoppinsRegularTextView tvNotificationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationContent == null) {
        break missingId;
      }

      id = R.id.tv_on_every;
      PoppinsMediumTextView tvOnEvery = ViewBindings.findChildViewById(rootView, id);
      if (tvOnEvery == null) {
        break missingId;
      }

      id = R.id.tv_recurring_dropdown;
      PoppinsMediumTextView tvRecurringDropdown = ViewBindings.findChildViewById(rootView, id);
      if (tvRecurringDropdown == null) {
        break missingId;
      }

      id = R.id.tv_saturday;
      TextView tvSaturday = ViewBindings.findChildViewById(rootView, id);
      if (tvSaturday == null) {
        break missingId;
      }

      id = R.id.tv_start_date_and_time;
      PoppinsRegularTextView tvStartDateAndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDateAndTime == null) {
        break missingId;
      }

      id = R.id.tv_sunday;
      TextView tvSunday = ViewBindings.findChildViewById(rootView, id);
      if (tvSunday == null) {
        break missingId;
      }

      id = R.id.tv_thursday;
      TextView tvThursday = ViewBindings.findChildViewById(rootView, id);
      if (tvThursday == null) {
        break missingId;
      }

      id = R.id.tv_tuesday;
      TextView tvTuesday = ViewBindings.findChildViewById(rootView, id);
      if (tvTuesday == null) {
        break missingId;
      }

      id = R.id.tv_wednesday;
      TextView tvWednesday = ViewBindings.findChildViewById(rootView, id);
      if (tvWednesday == null) {
        break missingId;
      }

      // Final lookup; reaching past this check means every required view was found, and only the
      // root cast below can still fail.
      id = R.id.week_days_container;
      LinearLayout weekDaysContainer = ViewBindings.findChildViewById(rootView, id);
      if (weekDaysContainer == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only here, after all lookups, so a
      // non-ConstraintLayout root that also lacks an id reports the missing id rather than a
      // ClassCastException. binding_toolbar1 is passed in place of the raw toolbar view.
      return new ActivityCreateEditClassCalenderEventBinding((ConstraintLayout) rootView,
          allowAttendance, allowAttendanceContainer, allowAttendanceNotification,
          allowAttendanceNotificationTitle, allowMakeUpTime, allowNotificationContainer,
          attachmentContainer, attendanceContainer, confirmAttendance, confirmAttendanceContainer,
          etEventLocation, etEventNotes, etEventTitle, etEvery, etOnEvery, ivCancelAttachment,
          ivColorPicker, nestedScrollView, rvAttachmentList, swAttendance,
          swAttendanceNotification, swConfirmAttendance, swMakeUpTime, swNotification,
          binding_toolbar1, tvAllowAttendance, tvAllowAttendanceNotification, tvAllowMakeUp,
          tvAllowMakeUpTime, tvAttendanceTypeDropdown, tvAttendanceTypeDropdownInfo,
          tvAttendanceTypeDropdownTitle, tvClassEventEndDateAndTimeTitle, tvClassEventNotesTitle,
          tvClassEventStartDateTimeTitle, tvConfirmAttendance, tvEndDateAndTime,
          tvEndRecurringTimeDate, tvEventLocationTitle, tvEventTitle, tvEvery, tvFriday,
          tvMeetingTypeDropdown, tvMeetingTypeDropdownTitle, tvMonday, tvNotesAttachmentContent,
          tvNotificationContent, tvOnEvery, tvRecurringDropdown, tvSaturday, tvStartDateAndTime,
          tvSunday, tvThursday, tvTuesday, tvWednesday, weekDaysContainer);
    }
    // Reached only through a break, with id holding the id whose lookup returned null;
    // getResourceName turns it into its full resource name of the form package:type/entry, which
    // is easier to trace than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, not a null returned, so callers never receive a partly
    // bound object; the message is the fixed prefix followed by that resource name, such as
    // "Missing required view with ID: " and then the package:id/tv_monday form for a missing
    // tv_monday.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
