/*
 * Gives typed access to the views of the message history screen: a calendar picker panel with
 * cancel and done labels, a search box, a list and an included toolbar. Both inflate methods end
 * in bind, which looks up each required child by id and only then builds the instance through the
 * private constructor. If any child is missing, bind throws a NullPointerException, so every
 * public field of a built instance is set once and is non-null.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.EmptyRecyclerView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;
import com.wisnu.datetimerangepickerandroid.CalendarPickerView;

public final class ActivityMessageHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarPickerView calendarView;

  @NonNull
  public final LinearLayout calendarViewContainer;

  @NonNull
  public final EmptyRecyclerView rvMsgHistory;

  @NonNull
  public final SearchView svMsgHistory;

  /**
   * A nested binding over the included toolbar layout rather than a raw view; the toolbar's own
   * children are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbarContainer;

  @NonNull
  public final PoppinsSemiBoldTextView tvCalendarCancel;

  @NonNull
  public final PoppinsSemiBoldTextView tvCalendarDone;

  private ActivityMessageHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarPickerView calendarView, @NonNull LinearLayout calendarViewContainer,
      @NonNull EmptyRecyclerView rvMsgHistory, @NonNull SearchView svMsgHistory,
      @NonNull ToolbarBinding toolbarContainer, @NonNull PoppinsSemiBoldTextView tvCalendarCancel,
      @NonNull PoppinsSemiBoldTextView tvCalendarDone) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.calendarViewContainer = calendarViewContainer;
    this.rvMsgHistory = rvMsgHistory;
    this.svMsgHistory = svMsgHistory;
    this.toolbarContainer = toolbarContainer;
    this.tvCalendarCancel = tvCalendarCancel;
    this.tvCalendarDone = tvCalendarDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step; the one-argument overload calls this with no
   * parent and no attaching.
   */
  @NonNull
  public static ActivityMessageHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can take layout params from it, while false stops the
    // inflater from attaching; attaching happens below, only on request. With attachToParent true
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_message_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageHistoryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any failed lookup jumps past the constructor straight to the error path, with id still
    // holding that lookup's resource id.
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

      id = R.id.rv_msg_history;
      EmptyRecyclerView rvMsgHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvMsgHistory == null) {
        break missingId;
      }

      id = R.id.sv_msg_history;
      SearchView svMsgHistory = ViewBindings.findChildViewById(rootView, id);
      if (svMsgHistory == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      // The included toolbar is found as a plain View and then wrapped by ToolbarBinding.bind,
      // which checks the toolbar's own children in turn.
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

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

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivityMessageHistoryBinding((ConstraintLayout) rootView, calendarView,
          calendarViewContainer, rvMsgHistory, svMsgHistory, binding_toolbarContainer,
          tvCalendarCancel, tvCalendarDone);
    }
    // Turns the numeric id into its full resource name, so the message names the view that failed,
    // for example the calendar view when it is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
