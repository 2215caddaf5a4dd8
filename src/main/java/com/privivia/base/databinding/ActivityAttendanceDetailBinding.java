/*
 * Binds the attendance detail screen: a toolbar plus seven text views for one meeting's name,
 * date, person, type, status, virtual flag and check-ins. inflate builds the layout and passes its
 * root to bind. bind looks up the toolbar first and then each text view, stopping at the first id
 * it cannot find. When every view is found, the private constructor stores them in final fields,
 * so the set of views is fixed for the life of the binding.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ActivityAttendanceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the toolbar view, reached through Toolbar2Binding's own fields.
   */
  @NonNull
  public final Toolbar2Binding toolbarContainer;

  /**
   * All seven meeting fields share the regular text view class, so any of them can be set the same
   * way through setText.
   */
  @NonNull
  public final PoppinsRegularTextView tvMeetingCheckins;

  @NonNull
  public final PoppinsRegularTextView tvMeetingDate;

  @NonNull
  public final PoppinsRegularTextView tvMeetingName;

  @NonNull
  public final PoppinsRegularTextView tvMeetingPerson;

  @NonNull
  public final PoppinsRegularTextView tvMeetingStatus;

  @NonNull
  public final PoppinsRegularTextView tvMeetingType;

  @NonNull
  public final PoppinsRegularTextView tvMeetingVirtual;

  /**
   * Private so that only bind, after every lookup has passed, can create a binding; no argument is
   * checked again here.
   */
  private ActivityAttendanceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar2Binding toolbarContainer,
      @NonNull PoppinsRegularTextView tvMeetingCheckins,
      @NonNull PoppinsRegularTextView tvMeetingDate,
      @NonNull PoppinsRegularTextView tvMeetingName,
      @NonNull PoppinsRegularTextView tvMeetingPerson,
      @NonNull PoppinsRegularTextView tvMeetingStatus,
      @NonNull PoppinsRegularTextView tvMeetingType,
      @NonNull PoppinsRegularTextView tvMeetingVirtual) {
    this.rootView = rootView;
    this.toolbarContainer = toolbarContainer;
    this.tvMeetingCheckins = tvMeetingCheckins;
    this.tvMeetingDate = tvMeetingDate;
    this.tvMeetingName = tvMeetingName;
    this.tvMeetingPerson = tvMeetingPerson;
    this.tvMeetingStatus = tvMeetingStatus;
    this.tvMeetingType = tvMeetingType;
    this.tvMeetingVirtual = tvMeetingVirtual;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttendanceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the root is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendanceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false only lends layout params; the explicit addView keeps
    // the returned root equal to the layout's root.
    View root = inflater.inflate(R.layout.activity_attendance_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendanceDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    // Each lookup first writes its id, so a break leaves id at the first missing view. If
    // tv_meeting_date and tv_meeting_type were both missing, the error would name tv_meeting_date,
    // because it is checked earlier.
    missingId: {
      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Binding the toolbar here, before the text views are checked, means a later missing view
      // throws after this nested binding has been built.
      Toolbar2Binding binding_toolbarContainer = Toolbar2Binding.bind(toolbarContainer);

      id = R.id.tv_meeting_checkins;
      PoppinsRegularTextView tvMeetingCheckins = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingCheckins == null) {
        break missingId;
      }

      id = R.id.tv_meeting_date;
      PoppinsRegularTextView tvMeetingDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingDate == null) {
        break missingId;
      }

      id = R.id.tv_meeting_name;
      PoppinsRegularTextView tvMeetingName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingName == null) {
        break missingId;
      }

      id = R.id.tv_meeting_person;
      PoppinsRegularTextView tvMeetingPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingPerson == null) {
        break missingId;
      }

      id = R.id.tv_meeting_status;
      PoppinsRegularTextView tvMeetingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingStatus == null) {
        break missingId;
      }

      id = R.id.tv_meeting_type;
      PoppinsRegularTextView tvMeetingType = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingType == null) {
        break missingId;
      }

      id = R.id.tv_meeting_virtual;
      PoppinsRegularTextView tvMeetingVirtual = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingVirtual == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException if the layout's root is
      // another class.
      return new ActivityAttendanceDetailBinding((LinearLayout) rootView, binding_toolbarContainer,
          tvMeetingCheckins, tvMeetingDate, tvMeetingName, tvMeetingPerson, tvMeetingStatus,
          tvMeetingType, tvMeetingVirtual);
    }
    // Reached only by a break; the numeric id becomes its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
