/*
 * Gives typed access to the eight text views of the bottom_sheet_attendance_report layout, all
 * declared as PoppinsRegularTextView. inflate builds the tree from that resource and calls bind.
 * bind looks up the children in alphabetical id order and returns the binding once all of them are
 * present, or throws naming the first absent id. The root is kept as a LinearLayout and returned
 * by getRoot.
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

public final class BottomSheetAttendanceReportBinding implements ViewBinding {
  /**
   * The same LinearLayout the layout was inflated as; bind's cast requires the root element to be
   * of that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView tvCancel;

  @NonNull
  public final PoppinsRegularTextView tvDateRange;

  @NonNull
  public final PoppinsRegularTextView tvLastMonth;

  @NonNull
  public final PoppinsRegularTextView tvLastWeek;

  @NonNull
  public final PoppinsRegularTextView tvThisMonth;

  @NonNull
  public final PoppinsRegularTextView tvThisWeek;

  @NonNull
  public final PoppinsRegularTextView tvToday;

  @NonNull
  public final PoppinsRegularTextView tvYesterday;

  /**
   * All eight parameters share one type, so the compiler cannot catch a reordering; the order must
   * match the call at the end of bind.
   */
  private BottomSheetAttendanceReportBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView tvCancel, @NonNull PoppinsRegularTextView tvDateRange,
      @NonNull PoppinsRegularTextView tvLastMonth, @NonNull PoppinsRegularTextView tvLastWeek,
      @NonNull PoppinsRegularTextView tvThisMonth, @NonNull PoppinsRegularTextView tvThisWeek,
      @NonNull PoppinsRegularTextView tvToday, @NonNull PoppinsRegularTextView tvYesterday) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvDateRange = tvDateRange;
    this.tvLastMonth = tvLastMonth;
    this.tvLastWeek = tvLastWeek;
    this.tvThisMonth = tvThisMonth;
    this.tvThisWeek = tvThisWeek;
    this.tvToday = tvToday;
    this.tvYesterday = tvYesterday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAttendanceReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached, because attachToParent is false and there is no parent to add it
    // to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAttendanceReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the root of bottom_sheet_attendance_report
    // itself, which bind needs; attaching at this point would make it return the parent instead.
    View root = inflater.inflate(R.layout.bottom_sheet_attendance_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAttendanceReportBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // Checks run in the order of the fields; the first null breaks out with id still holding the
      // failed id, and later views are not looked up.
      id = R.id.tv_cancel;
      PoppinsRegularTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_date_range;
      PoppinsRegularTextView tvDateRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDateRange == null) {
        break missingId;
      }

      id = R.id.tv_last_month;
      PoppinsRegularTextView tvLastMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMonth == null) {
        break missingId;
      }

      id = R.id.tv_last_week;
      PoppinsRegularTextView tvLastWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvLastWeek == null) {
        break missingId;
      }

      id = R.id.tv_this_month;
      PoppinsRegularTextView tvThisMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvThisMonth == null) {
        break missingId;
      }

      id = R.id.tv_this_week;
      PoppinsRegularTextView tvThisWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvThisWeek == null) {
        break missingId;
      }

      id = R.id.tv_today;
      PoppinsRegularTextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_yesterday;
      PoppinsRegularTextView tvYesterday = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterday == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new BottomSheetAttendanceReportBinding((LinearLayout) rootView, tvCancel, tvDateRange,
          tvLastMonth, tvLastWeek, tvThisMonth, tvThisWeek, tvToday, tvYesterday);
    }
    // For example, if tv_this_week is missing, the five earlier checks pass and the message ends
    // with id/tv_this_week.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
