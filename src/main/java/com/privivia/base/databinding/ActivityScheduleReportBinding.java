/*
 * Holds direct references to the views of the schedule report layout, so callers reach each widget
 * through a field instead of repeated lookups by id. Control runs from inflate to bind to the
 * private constructor. The one-argument inflate delegates to the three-argument one, which
 * inflates the layout resource and optionally attaches it. bind then resolves each required child
 * by id and hands them all to the constructor. bind fails fast with a NullPointerException that
 * names the first id it cannot find, so a returned instance has every field filled, and the
 * toolbar child is held as its own Toolbar2Binding rather than as a plain view.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumEditText;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Fixed once built: every field is final and is set only in the private constructor, which bind
 * alone calls after all of its lookups succeed.
 */
public final class ActivityScheduleReportBinding implements ViewBinding {
  /**
   * Top-level view handed back by getRoot. bind casts the view it receives to ConstraintLayout, so
   * the layout's root must be of that class or bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout emailContainer;

  @NonNull
  public final PoppinsMediumEditText etEmail;

  /**
   * Typed as the text view class, not the edit-text class used by etEmail and etWeeksNumber. Code
   * that reads or writes it must treat it as a TextView.
   */
  @NonNull
  public final PoppinsMediumTextView etMonthDate;

  @NonNull
  public final PoppinsMediumEditText etWeeksNumber;

  @NonNull
  public final LinearLayout llEvery;

  @NonNull
  public final LinearLayout llMonth;

  @NonNull
  public final LinearLayout llWeek;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Not a view but a nested binding that Toolbar2Binding.bind builds from the view with id
   * toolbar1. Reach the toolbar's own fields through it, and use its getRoot when the toolbar view
   * itself is needed.
   */
  @NonNull
  public final Toolbar2Binding toolbar1;

  @NonNull
  public final PoppinsMediumTextView tvClassDropdown;

  @NonNull
  public final PoppinsMediumTextView tvClassTitle;

  @NonNull
  public final PoppinsMediumTextView tvEmailTitle;

  @NonNull
  public final PoppinsMediumTextView tvEndDate;

  @NonNull
  public final PoppinsMediumTextView tvEndDateTitle;

  @NonNull
  public final PoppinsMediumTextView tvEvery;

  @NonNull
  public final PoppinsMediumTextView tvEveryOn;

  /**
   * The seven weekday fields are plain TextView while most labels use PoppinsMediumTextView. Each
   * field's type must match the class declared in the layout, because a mismatch throws
   * ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final TextView tvFriday;

  @NonNull
  public final PoppinsMediumTextView tvIntervalDropdown;

  @NonNull
  public final PoppinsMediumTextView tvIntervalTitle;

  @NonNull
  public final TextView tvMonday;

  @NonNull
  public final PoppinsMediumTextView tvRecurringTitle;

  @NonNull
  public final PoppinsMediumTextView tvRegistrationStatusDropdown;

  @NonNull
  public final PoppinsMediumTextView tvRegistrationStatusTitle;

  @NonNull
  public final PoppinsMediumTextView tvReportType;

  @NonNull
  public final PoppinsMediumTextView tvReportTypeTitle;

  @NonNull
  public final PoppinsMediumTextView tvRolesDropdown;

  @NonNull
  public final PoppinsMediumTextView tvRolesTitle;

  @NonNull
  public final TextView tvSaturday;

  @NonNull
  public final PoppinsMediumTextView tvSchoolDropdown;

  @NonNull
  public final PoppinsMediumTextView tvSchoolTitle;

  @NonNull
  public final PoppinsMediumTextView tvStartDate;

  @NonNull
  public final PoppinsMediumTextView tvStartDateTitle;

  @NonNull
  public final PoppinsMediumTextView tvStudentDropdown;

  @NonNull
  public final PoppinsMediumTextView tvStudentTitle;

  @NonNull
  public final TextView tvSunday;

  @NonNull
  public final TextView tvThursday;

  @NonNull
  public final PoppinsMediumTextView tvTimeFormat;

  @NonNull
  public final PoppinsMediumTextView tvTimeFormatTitle;

  @NonNull
  public final TextView tvTuesday;

  @NonNull
  public final TextView tvWednesday;

  @NonNull
  public final PoppinsMediumTextView tvWeekDropdown;

  @NonNull
  public final LinearLayout weekDaysContainer;

  /**
   * Private, so instances come only from bind after every argument has passed its null check. Many
   * parameters share a type, so the argument order in bind must match this list exactly: a swap
   * would still compile but would wire the wrong view to a field.
   */
  private ActivityScheduleReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout emailContainer, @NonNull PoppinsMediumEditText etEmail,
      @NonNull PoppinsMediumTextView etMonthDate, @NonNull PoppinsMediumEditText etWeeksNumber,
      @NonNull LinearLayout llEvery, @NonNull LinearLayout llMonth, @NonNull LinearLayout llWeek,
      @NonNull NestedScrollView nestedScrollView, @NonNull Toolbar2Binding toolbar1,
      @NonNull PoppinsMediumTextView tvClassDropdown,
      @NonNull PoppinsMediumTextView tvClassTitle, @NonNull PoppinsMediumTextView tvEmailTitle,
      @NonNull PoppinsMediumTextView tvEndDate, @NonNull PoppinsMediumTextView tvEndDateTitle,
      @NonNull PoppinsMediumTextView tvEvery, @NonNull PoppinsMediumTextView tvEveryOn,
      @NonNull TextView tvFriday, @NonNull PoppinsMediumTextView tvIntervalDropdown,
      @NonNull PoppinsMediumTextView tvIntervalTitle, @NonNull TextView tvMonday,
      @NonNull PoppinsMediumTextView tvRecurringTitle,
      @NonNull PoppinsMediumTextView tvRegistrationStatusDropdown,
      @NonNull PoppinsMediumTextView tvRegistrationStatusTitle,
      @NonNull PoppinsMediumTextView tvReportType,
      @NonNull PoppinsMediumTextView tvReportTypeTitle,
      @NonNull PoppinsMediumTextView tvRolesDropdown, @NonNull PoppinsMediumTextView tvRolesTitle,
      @NonNull TextView tvSaturday, @NonNull PoppinsMediumTextView tvSchoolDropdown,
      @NonNull PoppinsMediumTextView tvSchoolTitle, @NonNull PoppinsMediumTextView tvStartDate,
      @NonNull PoppinsMediumTextView tvStartDateTitle,
      @NonNull PoppinsMediumTextView tvStudentDropdown,
      @NonNull PoppinsMediumTextView tvStudentTitle, @NonNull TextView tvSunday,
      @NonNull TextView tvThursday, @NonNull PoppinsMediumTextView tvTimeFormat,
      @NonNull PoppinsMediumTextView tvTimeFormatTitle, @NonNull TextView tvTuesday,
      @NonNull TextView tvWednesday, @NonNull PoppinsMediumTextView tvWeekDropdown,
      @NonNull LinearLayout weekDaysContainer) {
    this.rootView = rootView;
    this.emailContainer = emailContainer;
    this.etEmail = etEmail;
    this.etMonthDate = etMonthDate;
    this.etWeeksNumber = etWeeksNumber;
    this.llEvery = llEvery;
    this.llMonth = llMonth;
    this.llWeek = llWeek;
    this.nestedScrollView = nestedScrollView;
    this.toolbar1 = toolbar1;
    this.tvClassDropdown = tvClassDropdown;
    this.tvClassTitle = tvClassTitle;
    this.tvEmailTitle = tvEmailTitle;
    this.tvEndDate = tvEndDate;
    this.tvEndDateTitle = tvEndDateTitle;
    this.tvEvery = tvEvery;
    this.tvEveryOn = tvEveryOn;
    this.tvFriday = tvFriday;
    this.tvIntervalDropdown = tvIntervalDropdown;
    this.tvIntervalTitle = tvIntervalTitle;
    this.tvMonday = tvMonday;
    this.tvRecurringTitle = tvRecurringTitle;
    this.tvRegistrationStatusDropdown = tvRegistrationStatusDropdown;
    this.tvRegistrationStatusTitle = tvRegistrationStatusTitle;
    this.tvReportType = tvReportType;
    this.tvReportTypeTitle = tvReportTypeTitle;
    this.tvRolesDropdown = tvRolesDropdown;
    this.tvRolesTitle = tvRolesTitle;
    this.tvSaturday = tvSaturday;
    this.tvSchoolDropdown = tvSchoolDropdown;
    this.tvSchoolTitle = tvSchoolTitle;
    this.tvStartDate = tvStartDate;
    this.tvStartDateTitle = tvStartDateTitle;
    this.tvStudentDropdown = tvStudentDropdown;
    this.tvStudentTitle = tvStudentTitle;
    this.tvSunday = tvSunday;
    this.tvThursday = tvThursday;
    this.tvTimeFormat = tvTimeFormat;
    this.tvTimeFormatTitle = tvTimeFormatTitle;
    this.tvTuesday = tvTuesday;
    this.tvWednesday = tvWednesday;
    this.tvWeekDropdown = tvWeekDropdown;
    this.weekDaysContainer = weekDaysContainer;
  }

  /**
   * Returns the same view that bind received, typed as ConstraintLayout. The ViewBinding interface
   * requires this method.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container and the view stays detached. The caller must attach getRoot itself.
   */
  @NonNull
  public static ActivityScheduleReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so parent only supplies layout parameters and inflate
    // returns the layout root itself rather than parent. Attaching is done explicitly below
    // instead.
    View root = inflater.inflate(R.layout.activity_schedule_report, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly. The one-argument overload passes false, so it never reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been added, so a missing id still throws even though root is
    // already a child of parent.
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleReportBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, and that id can be turned into a name for the error.
    int id;
    // Every lookup follows the same steps: set id, search, and break out of the block on null, so
    // reaching the return means all views exist. For example, if tv_end_date is absent, the checks
    // from email_container through tv_email_title pass and id is left at R.id.tv_end_date. The
    // break then skips every later lookup, so only that first missing id is reported.
    missingId: {
      id = R.id.email_container;
      // findChildViewById infers its result type from the variable it is assigned to. A layout
      // view of another class therefore fails here with ClassCastException instead of reaching the
      // null check.
      FlexboxLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.et_email;
      PoppinsMediumEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_month_date;
      PoppinsMediumTextView etMonthDate = ViewBindings.findChildViewById(rootView, id);
      if (etMonthDate == null) {
        break missingId;
      }

      id = R.id.et_weeks_number;
      PoppinsMediumEditText etWeeksNumber = ViewBindings.findChildViewById(rootView, id);
      if (etWeeksNumber == null) {
        break missingId;
      }

      id = R.id.ll_every;
      LinearLayout llEvery = ViewBindings.findChildViewById(rootView, id);
      if (llEvery == null) {
        break missingId;
      }

      id = R.id.ll_month;
      LinearLayout llMonth = ViewBindings.findChildViewById(rootView, id);
      if (llMonth == null) {
        break missingId;
      }

      id = R.id.ll_week;
      LinearLayout llWeek = ViewBindings.findChildViewById(rootView, id);
      if (llWeek == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      // Fetched as a plain View because it is only handed on to Toolbar2Binding.bind, which builds
      // the nested binding from it.
      View toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }
      // This call runs before the remaining lookups, so anything it throws surfaces ahead of a
      // missing id further down the list.
      Toolbar2Binding binding_toolbar1 = Toolbar2Binding.bind(toolbar1);

      id = R.id.tv_class_dropdown;
      PoppinsMediumTextView tvClassDropdown = ViewBindings.findChildViewById(rootView, id);
      if (tvClassDropdown == null) {
        break missingId;
      }

      id = R.id.tv_class_title;
      PoppinsMediumTextView tvClassTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClassTitle == null) {
        break missingId;
      }

      id = R.id.tv_email_title;
      PoppinsMediumTextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      PoppinsMediumTextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_end_date_title;
      PoppinsMediumTextView tvEndDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDateTitle == null) {
        break missingId;
      }

      id = R.id.tv_every;
      PoppinsMediumTextView tvEvery = ViewBindings.findChildViewById(rootView, id);
      if (tvEvery == null) {
        break missingId;
      }

      id = R.id.tv_every_on;
      PoppinsMediumTextView tvEveryOn = ViewBindings.findChildViewById(rootView, id);
      if (tvEveryOn == null) {
        break missingId;
      }

      // Day views are fetched in alphabetical id order, not calendar order, so the first missing
      // day reported follows the alphabet.
      id = R.id.tv_friday;
      TextView tvFriday = ViewBindings.findChildViewById(rootView, id);
      if (tvFriday == null) {
        break missingId;
      }

      id = R.id.tv_interval_dropdown;
      PoppinsMediumTextView tvIntervalDropdown = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalDropdown == null) {
        break missingId;
      }

      id = R.id.tv_interval_title;
      PoppinsMediumTextView tvIntervalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalTitle == null) {
        break missingId;
      }

      id = R.id.tv_monday;
      TextView tvMonday = ViewBindings.findChildViewById(rootView, id);
      if (tvMonday == null) {
        break missingId;
      }

      id = R.id.tv_recurring_title;
      PoppinsMediumTextView tvRecurringTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecurringTitle == null) {
        break missingId;
      }

      id = R.id.tv_registration_status_dropdown;
      PoppinsMediumTextView tvRegistrationStatusDropdown = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistrationStatusDropdown == null) {
        break missingId;
      }

      id = R.id.tv_registration_status_title;
      PoppinsMediumTextView tvRegistrationStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistrationStatusTitle == null) {
        break missingId;
      }

      id = R.id.tv_report_type;
      PoppinsMediumTextView tvReportType = ViewBindings.findChildViewById(rootView, id);
      if (tvReportType == null) {
        break missingId;
      }

      id = R.id.tv_report_type_title;
      PoppinsMediumTextView tvReportTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_roles_dropdown;
      PoppinsMediumTextView tvRolesDropdown = ViewBindings.findChildViewById(rootView, id);
      if (tvRolesDropdown == null) {
        break missingId;
      }

      id = R.id.tv_roles_title;
      PoppinsMediumTextView tvRolesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRolesTitle == null) {
        break missingId;
      }

      id = R.id.tv_saturday;
      TextView tvSaturday = ViewBindings.findChildViewById(rootView, id);
      if (tvSaturday == null) {
        break missingId;
      }

      id = R.id.tv_school_dropdown;
      PoppinsMediumTextView tvSchoolDropdown = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolDropdown == null) {
        break missingId;
      }

      id = R.id.tv_school_title;
      PoppinsMediumTextView tvSchoolTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolTitle == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      PoppinsMediumTextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_start_date_title;
      PoppinsMediumTextView tvStartDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDateTitle == null) {
        break missingId;
      }

      id = R.id.tv_student_dropdown;
      PoppinsMediumTextView tvStudentDropdown = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentDropdown == null) {
        break missingId;
      }

      id = R.id.tv_student_title;
      PoppinsMediumTextView tvStudentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentTitle == null) {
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

      id = R.id.tv_time_format;
      PoppinsMediumTextView tvTimeFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeFormat == null) {
        break missingId;
      }

      id = R.id.tv_time_format_title;
      PoppinsMediumTextView tvTimeFormatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeFormatTitle == null) {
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

      id = R.id.tv_week_dropdown;
      PoppinsMediumTextView tvWeekDropdown = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekDropdown == null) {
        break missingId;
      }

      id = R.id.week_days_container;
      LinearLayout weekDaysContainer = ViewBindings.findChildViewById(rootView, id);
      if (weekDaysContainer == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast assumes the layout root is a
      // ConstraintLayout, and the argument order mirrors the constructor's parameter list.
      return new ActivityScheduleReportBinding((ConstraintLayout) rootView, emailContainer,
          etEmail, etMonthDate, etWeeksNumber, llEvery, llMonth, llWeek, nestedScrollView,
          binding_toolbar1, tvClassDropdown, tvClassTitle, tvEmailTitle, tvEndDate,
          tvEndDateTitle, tvEvery, tvEveryOn, tvFriday, tvIntervalDropdown, tvIntervalTitle,
          tvMonday, tvRecurringTitle, tvRegistrationStatusDropdown, tvRegistrationStatusTitle,
          tvReportType, tvReportTypeTitle, tvRolesDropdown, tvRolesTitle, tvSaturday,
          tvSchoolDropdown, tvSchoolTitle, tvStartDate, tvStartDateTitle, tvStudentDropdown,
          tvStudentTitle, tvSunday, tvThursday, tvTimeFormat, tvTimeFormatTitle, tvTuesday,
          tvWednesday, tvWeekDropdown, weekDaysContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message. This String may share the label's name because Java keeps labels and
    // variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of bind and inflate never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
