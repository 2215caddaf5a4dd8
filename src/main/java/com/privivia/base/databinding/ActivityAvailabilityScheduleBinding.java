/*
 * Binds the availability schedule layout to typed fields. The inflate overloads produce the view
 * tree and pass its root to bind. bind resolves each required child by id and reaches the private
 * constructor only when every lookup succeeded; otherwise it throws with the name of the first
 * absent id. The bound views include a SwitchCompat, two RecyclerView lists, seven plain TextViews
 * named for weekdays, and an included toolbar that is wrapped in a Toolbar2Binding rather than
 * exposed as a view.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ActivityAvailabilityScheduleBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout; bind casts the root to that type, so a root of another
   * class makes bind throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsMediumTextView ddRepeat;

  @NonNull
  public final RecyclerView rvScheduleList;

  @NonNull
  public final RecyclerView rvWeeklyScheduleList;

  @NonNull
  public final LinearLayout scheduleLayout;

  @NonNull
  public final SwitchCompat swEnableSchedule;

  /**
   * Unlike the attendance and banner bindings, which wrap their include in ToolbarBinding, this
   * one uses Toolbar2Binding. The toolbar's fields are therefore those of that other binding
   * class.
   */
  @NonNull
  public final Toolbar2Binding toolbarContainer;

  /**
   * The weekday labels are typed as plain TextView, while several other text fields use the
   * Poppins view classes. The value found for each id is assigned to its declared type in bind, so
   * a view of an incompatible class under that id fails there with a ClassCastException.
   */
  @NonNull
  public final TextView tvFriday;

  @NonNull
  public final TextView tvMonday;

  @NonNull
  public final PoppinsSemiBoldTextView tvReset;

  @NonNull
  public final TextView tvSaturday;

  @NonNull
  public final PoppinsSemiBoldTextView tvSchedule;

  @NonNull
  public final PoppinsSemiBoldTextView tvScheduleTitle;

  @NonNull
  public final TextView tvSunday;

  @NonNull
  public final TextView tvThursday;

  @NonNull
  public final TextView tvTuesday;

  @NonNull
  public final PoppinsRegularTextView tvTurnOnOffSchedule;

  @NonNull
  public final TextView tvWednesday;

  @NonNull
  public final LinearLayout viewSchulingData;

  @NonNull
  public final LinearLayout weekDaysContainer;

  private ActivityAvailabilityScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsMediumTextView ddRepeat, @NonNull RecyclerView rvScheduleList,
      @NonNull RecyclerView rvWeeklyScheduleList, @NonNull LinearLayout scheduleLayout,
      @NonNull SwitchCompat swEnableSchedule, @NonNull Toolbar2Binding toolbarContainer,
      @NonNull TextView tvFriday, @NonNull TextView tvMonday,
      @NonNull PoppinsSemiBoldTextView tvReset, @NonNull TextView tvSaturday,
      @NonNull PoppinsSemiBoldTextView tvSchedule, @NonNull PoppinsSemiBoldTextView tvScheduleTitle,
      @NonNull TextView tvSunday, @NonNull TextView tvThursday, @NonNull TextView tvTuesday,
      @NonNull PoppinsRegularTextView tvTurnOnOffSchedule, @NonNull TextView tvWednesday,
      @NonNull LinearLayout viewSchulingData, @NonNull LinearLayout weekDaysContainer) {
    this.rootView = rootView;
    this.ddRepeat = ddRepeat;
    this.rvScheduleList = rvScheduleList;
    this.rvWeeklyScheduleList = rvWeeklyScheduleList;
    this.scheduleLayout = scheduleLayout;
    this.swEnableSchedule = swEnableSchedule;
    this.toolbarContainer = toolbarContainer;
    this.tvFriday = tvFriday;
    this.tvMonday = tvMonday;
    this.tvReset = tvReset;
    this.tvSaturday = tvSaturday;
    this.tvSchedule = tvSchedule;
    this.tvScheduleTitle = tvScheduleTitle;
    this.tvSunday = tvSunday;
    this.tvThursday = tvThursday;
    this.tvTuesday = tvTuesday;
    this.tvTurnOnOffSchedule = tvTurnOnOffSchedule;
    this.tvWednesday = tvWednesday;
    this.viewSchulingData = viewSchulingData;
    this.weekDaysContainer = weekDaysContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attachment, so the returned root
   * is detached and carries no layout params from a container.
   */
  @NonNull
  public static ActivityAvailabilityScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is always passed to the inflater as false. The root is added to parent manually
   * afterwards only when attachToParent is true, so parent must be non-null in that case or
   * addView is called on null.
   */
  @NonNull
  public static ActivityAvailabilityScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_availability_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvailabilityScheduleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out of this labeled block, skipping construction. Control lands on
    // the error path with id still set to the id that failed.
    missingId: {
      // Checks run in this fixed order and stop at the first failure, so only one missing id is
      // ever reported; with sw_enable_schedule and week_days_container both absent, the message
      // names sw_enable_schedule.
      id = R.id.dd_repeat;
      PoppinsMediumTextView ddRepeat = ViewBindings.findChildViewById(rootView, id);
      if (ddRepeat == null) {
        break missingId;
      }

      id = R.id.rv_schedule_list;
      RecyclerView rvScheduleList = ViewBindings.findChildViewById(rootView, id);
      if (rvScheduleList == null) {
        break missingId;
      }

      id = R.id.rv_weekly_schedule_list;
      RecyclerView rvWeeklyScheduleList = ViewBindings.findChildViewById(rootView, id);
      if (rvWeeklyScheduleList == null) {
        break missingId;
      }

      id = R.id.schedule_layout;
      LinearLayout scheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLayout == null) {
        break missingId;
      }

      id = R.id.sw_enable_schedule;
      SwitchCompat swEnableSchedule = ViewBindings.findChildViewById(rootView, id);
      if (swEnableSchedule == null) {
        break missingId;
      }

      // The include is checked as a plain View first, then wrapped by Toolbar2Binding.bind into a
      // nested binding over its subtree.
      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      Toolbar2Binding binding_toolbarContainer = Toolbar2Binding.bind(toolbarContainer);

      id = R.id.tv_friday;
      TextView tvFriday = ViewBindings.findChildViewById(rootView, id);
      if (tvFriday == null) {
        break missingId;
      }

      id = R.id.tv_monday;
      TextView tvMonday = ViewBindings.findChildViewById(rootView, id);
      if (tvMonday == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      PoppinsSemiBoldTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_saturday;
      TextView tvSaturday = ViewBindings.findChildViewById(rootView, id);
      if (tvSaturday == null) {
        break missingId;
      }

      id = R.id.tv_schedule;
      PoppinsSemiBoldTextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      id = R.id.tv_schedule_title;
      PoppinsSemiBoldTextView tvScheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTitle == null) {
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

      id = R.id.tv_turn_on_off_schedule;
      PoppinsRegularTextView tvTurnOnOffSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnOnOffSchedule == null) {
        break missingId;
      }

      id = R.id.tv_wednesday;
      TextView tvWednesday = ViewBindings.findChildViewById(rootView, id);
      if (tvWednesday == null) {
        break missingId;
      }

      id = R.id.view_schuling_data;
      LinearLayout viewSchulingData = ViewBindings.findChildViewById(rootView, id);
      if (viewSchulingData == null) {
        break missingId;
      }

      id = R.id.week_days_container;
      LinearLayout weekDaysContainer = ViewBindings.findChildViewById(rootView, id);
      if (weekDaysContainer == null) {
        break missingId;
      }

      // Reached only after all nineteen child lookups returned non-null. The root cast happens
      // here, so a missing child is reported before a wrong root type would be.
      return new ActivityAvailabilityScheduleBinding((LinearLayout) rootView, ddRepeat,
          rvScheduleList, rvWeeklyScheduleList, scheduleLayout, swEnableSchedule,
          binding_toolbarContainer, tvFriday, tvMonday, tvReset, tvSaturday, tvSchedule,
          tvScheduleTitle, tvSunday, tvThursday, tvTuesday, tvTurnOnOffSchedule, tvWednesday,
          viewSchulingData, weekDaysContainer);
    }
    // The numeric id is turned into its resource name for the message. The error is raised as a
    // NullPointerException, which is the type callers see for a layout lacking a required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
