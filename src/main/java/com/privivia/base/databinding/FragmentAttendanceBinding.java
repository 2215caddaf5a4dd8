/*
 * Binds the fragment_attendance layout, a LinearLayout root, to typed fields for its calendar,
 * filter controls, list and empty-state view. Either inflate overload inflates the layout and
 * hands the root to bind. bind resolves each id in order and stops at the first one it cannot
 * find. The empty_view child is not stored as a raw view: bind wraps it in its own
 * EmptyViewBinding, so its inner views are reached through that nested binding. The instance is
 * built only after every lookup succeeds.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.EmptyRecyclerView;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;
import com.wisnu.datetimerangepickerandroid.CalendarPickerView;

public final class FragmentAttendanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarPickerView calendarView;

  @NonNull
  public final LinearLayout calendarViewContainer;

  /**
   * Holds a nested binding built from the view with id empty_view, not that view itself.
   */
  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final RelativeLayout filterContainer;

  @NonNull
  public final ImageView ivFilterBy;

  @NonNull
  public final ImageView ivFilterCancel;

  @NonNull
  public final EmptyRecyclerView rvAttendance;

  @NonNull
  public final PoppinsSemiBoldTextView tvCalendarCancel;

  @NonNull
  public final PoppinsSemiBoldTextView tvCalendarDone;

  @NonNull
  public final PoppinsRegularTextView tvFilterDates;

  @NonNull
  public final PoppinsRegularTextView tvFilterTitle;

  /**
   * Receives the nested binding already built, so the constructor does no lookups of its own.
   */
  private FragmentAttendanceBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarPickerView calendarView, @NonNull LinearLayout calendarViewContainer,
      @NonNull EmptyViewBinding emptyView, @NonNull RelativeLayout filterContainer,
      @NonNull ImageView ivFilterBy, @NonNull ImageView ivFilterCancel,
      @NonNull EmptyRecyclerView rvAttendance, @NonNull PoppinsSemiBoldTextView tvCalendarCancel,
      @NonNull PoppinsSemiBoldTextView tvCalendarDone, @NonNull PoppinsRegularTextView tvFilterDates,
      @NonNull PoppinsRegularTextView tvFilterTitle) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.calendarViewContainer = calendarViewContainer;
    this.emptyView = emptyView;
    this.filterContainer = filterContainer;
    this.ivFilterBy = ivFilterBy;
    this.ivFilterCancel = ivFilterCancel;
    this.rvAttendance = rvAttendance;
    this.tvCalendarCancel = tvCalendarCancel;
    this.tvCalendarDone = tvCalendarDone;
    this.tvFilterDates = tvFilterDates;
    this.tvFilterTitle = tvFilterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated root rather than parent; attaching is handled
    // separately below.
    View root = inflater.inflate(R.layout.fragment_attendance, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups search beneath rootView, which must be a LinearLayout for the final cast to
   * succeed.
   */
  @NonNull
  public static FragmentAttendanceBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below, with id holding the missing one.
    int id;
    missingId: {
      id = R.id.calendar_view;
      CalendarPickerView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.calendar_view_container;
      LinearLayout calendarViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarViewContainer == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // Looked up as a plain View because only the nested binding below needs its concrete type.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Built only after the null check, so EmptyViewBinding.bind never receives null. If it
      // throws for its own missing views, that exception passes straight out of this method.
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.filter_container;
      RelativeLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.iv_filter_by;
      ImageView ivFilterBy = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterBy == null) {
        break missingId;
      }

      id = R.id.iv_filter_cancel;
      ImageView ivFilterCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterCancel == null) {
        break missingId;
      }

      id = R.id.rv_attendance;
      EmptyRecyclerView rvAttendance = ViewBindings.findChildViewById(rootView, id);
      if (rvAttendance == null) {
        break missingId;
      }

      id = R.id.tv_calendar_cancel;
      PoppinsSemiBoldTextView tvCalendarCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarCancel == null) {
        break missingId;
      }

      id = R.id.tv_calendar_done;
      PoppinsSemiBoldTextView tvCalendarDone = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarDone == null) {
        break missingId;
      }

      id = R.id.tv_filter_dates;
      PoppinsRegularTextView tvFilterDates = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterDates == null) {
        break missingId;
      }

      id = R.id.tv_filter_title;
      PoppinsRegularTextView tvFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new FragmentAttendanceBinding((LinearLayout) rootView, calendarView,
          calendarViewContainer, binding_emptyView, filterContainer, ivFilterBy, ivFilterCancel,
          rvAttendance, tvCalendarCancel, tvCalendarDone, tvFilterDates, tvFilterTitle);
    }
    // id still holds the failed lookup. For example, if filter_container is missing, the message
    // ends with id/filter_container and no later id is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
