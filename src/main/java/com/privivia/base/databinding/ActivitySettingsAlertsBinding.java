/*
 * Holds typed references to the children of the activity_settings_alerts layout: two switches,
 * text and layout children, and three nested bindings. Two of the nested bindings use the same
 * ItemHeaderBinding class on different ids. Both inflate overloads inflate that layout and pass
 * the new root to bind. bind resolves each required child by id in a fixed order and throws a
 * NullPointerException naming the first absent id.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ActivitySettingsAlertsBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the passed view to LinearLayout, so a root of any other
   * type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built in bind from the view at calendar_alert_tag; goalAlertTag uses the same binding class on
   * the view at goal_alert_tag, so the two fields wrap different views.
   */
  @NonNull
  public final ItemHeaderBinding calendarAlertTag;

  @NonNull
  public final SwitchCompat eventAlertSwitch;

  @NonNull
  public final LinearLayout goalAlertLayout;

  @NonNull
  public final SwitchCompat goalAlertSwitch;

  @NonNull
  public final ItemHeaderBinding goalAlertTag;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  @NonNull
  public final PoppinsRegularTextView tvAcademicCalendarAlerts;

  @NonNull
  public final PoppinsRegularTextView tvReceiveNotification;

  private ActivitySettingsAlertsBinding(@NonNull LinearLayout rootView,
      @NonNull ItemHeaderBinding calendarAlertTag, @NonNull SwitchCompat eventAlertSwitch,
      @NonNull LinearLayout goalAlertLayout, @NonNull SwitchCompat goalAlertSwitch,
      @NonNull ItemHeaderBinding goalAlertTag, @NonNull ToolbarBinding toolbarContainer,
      @NonNull PoppinsRegularTextView tvAcademicCalendarAlerts,
      @NonNull PoppinsRegularTextView tvReceiveNotification) {
    this.rootView = rootView;
    this.calendarAlertTag = calendarAlertTag;
    this.eventAlertSwitch = eventAlertSwitch;
    this.goalAlertLayout = goalAlertLayout;
    this.goalAlertSwitch = goalAlertSwitch;
    this.goalAlertTag = goalAlertTag;
    this.toolbarContainer = toolbarContainer;
    this.tvAcademicCalendarAlerts = tvAcademicCalendarAlerts;
    this.tvReceiveNotification = tvReceiveNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so attachToParent true with a
    // null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_settings_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsAlertsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order below, and each failure breaks out with id set to the failing one.
    // calendar_alert_tag is checked first, so when it is absent no switch is looked up and the
    // message names calendar_alert_tag.
    missingId: {
      id = R.id.calendar_alert_tag;
      View calendarAlertTag = ViewBindings.findChildViewById(rootView, id);
      if (calendarAlertTag == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups run, so it is built even when a
      // later id is missing and the whole bind then throws.
      ItemHeaderBinding binding_calendarAlertTag = ItemHeaderBinding.bind(calendarAlertTag);

      id = R.id.event_alert_switch;
      SwitchCompat eventAlertSwitch = ViewBindings.findChildViewById(rootView, id);
      if (eventAlertSwitch == null) {
        break missingId;
      }

      id = R.id.goal_alert_layout;
      LinearLayout goalAlertLayout = ViewBindings.findChildViewById(rootView, id);
      if (goalAlertLayout == null) {
        break missingId;
      }

      id = R.id.goal_alert_switch;
      SwitchCompat goalAlertSwitch = ViewBindings.findChildViewById(rootView, id);
      if (goalAlertSwitch == null) {
        break missingId;
      }

      id = R.id.goal_alert_tag;
      View goalAlertTag = ViewBindings.findChildViewById(rootView, id);
      if (goalAlertTag == null) {
        break missingId;
      }
      ItemHeaderBinding binding_goalAlertTag = ItemHeaderBinding.bind(goalAlertTag);

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      id = R.id.tv_academic_calendar_alerts;
      PoppinsRegularTextView tvAcademicCalendarAlerts = ViewBindings.findChildViewById(rootView, id);
      if (tvAcademicCalendarAlerts == null) {
        break missingId;
      }

      id = R.id.tv_receive_notification;
      PoppinsRegularTextView tvReceiveNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveNotification == null) {
        break missingId;
      }

      return new ActivitySettingsAlertsBinding((LinearLayout) rootView, binding_calendarAlertTag,
          eventAlertSwitch, goalAlertLayout, goalAlertSwitch, binding_goalAlertTag,
          binding_toolbarContainer, tvAcademicCalendarAlerts, tvReceiveNotification);
    }
    // getResourceName expands the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
