/*
 * Gives typed access to the attendance_report_layout views: a LinearLayout root, two image views
 * and three styled text views. Creation always runs inflate, then bind, then the private
 * constructor. bind checks each required id and stops at the first missing one, throwing
 * NullPointerException with that id's resource name. The fields are final, so the binding mirrors
 * exactly one view tree.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class AttendanceReportLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView attendanceReportIcon;

  @NonNull
  public final AppCompatImageView ivShowAll;

  /**
   * Not a separate child: bind fills it with the root itself, so it and getRoot return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout messageHistoryRoot;

  @NonNull
  public final PoppinsMediumTextView tvAttendanceReport;

  @NonNull
  public final PoppinsRegularTextView tvAttendanceReportContent;

  @NonNull
  public final PoppinsSemiBoldTextView tvHeading;

  private AttendanceReportLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView attendanceReportIcon, @NonNull AppCompatImageView ivShowAll,
      @NonNull LinearLayout messageHistoryRoot, @NonNull PoppinsMediumTextView tvAttendanceReport,
      @NonNull PoppinsRegularTextView tvAttendanceReportContent,
      @NonNull PoppinsSemiBoldTextView tvHeading) {
    this.rootView = rootView;
    this.attendanceReportIcon = attendanceReportIcon;
    this.ivShowAll = ivShowAll;
    this.messageHistoryRoot = messageHistoryRoot;
    this.tvAttendanceReport = tvAttendanceReport;
    this.tvAttendanceReportContent = tvAttendanceReportContent;
    this.tvHeading = tvHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceReportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceReportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false regardless of the argument so that inflate returns the
    // layout's own root, which bind needs; attaching follows separately.
    View root = inflater.inflate(R.layout.attendance_report_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceReportLayoutBinding bind(@NonNull View rootView) {
    // Carries the id of the current lookup out of the labeled block when a break fires.
    int id;
    missingId: {
      id = R.id.attendance_report_icon;
      AppCompatImageView attendanceReportIcon = ViewBindings.findChildViewById(rootView, id);
      if (attendanceReportIcon == null) {
        break missingId;
      }

      id = R.id.iv_show_all;
      AppCompatImageView ivShowAll = ViewBindings.findChildViewById(rootView, id);
      if (ivShowAll == null) {
        break missingId;
      }

      // This cast assigns no id and cannot break, so it never appears in the missing-view message;
      // a root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout messageHistoryRoot = (LinearLayout) rootView;

      id = R.id.tv_attendance_report;
      PoppinsMediumTextView tvAttendanceReport = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceReport == null) {
        break missingId;
      }

      id = R.id.tv_attendance_report_content;
      PoppinsRegularTextView tvAttendanceReportContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceReportContent == null) {
        break missingId;
      }

      id = R.id.tv_heading;
      PoppinsSemiBoldTextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      return new AttendanceReportLayoutBinding((LinearLayout) rootView, attendanceReportIcon,
          ivShowAll, messageHistoryRoot, tvAttendanceReport, tvAttendanceReportContent, tvHeading);
    }
    // For example, a layout lacking tv_attendance_report_content breaks with id set to
    // R.id.tv_attendance_report_content, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
