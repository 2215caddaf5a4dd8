/*
 * Binds the two text views of the bottom_sheet_attendance_report_menu layout. inflate builds the
 * tree from that resource and passes the root to bind. bind finds both children by id and returns
 * a binding, or throws naming the first one that is absent.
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

public final class BottomSheetAttendanceReportMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView exportGoalToExcelBtn;

  @NonNull
  public final PoppinsRegularTextView exportGoalToPdfBtn;

  /**
   * Private; bind is the only caller and supplies views it has already checked for null.
   */
  private BottomSheetAttendanceReportMenuBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView exportGoalToExcelBtn,
      @NonNull PoppinsRegularTextView exportGoalToPdfBtn) {
    this.rootView = rootView;
    this.exportGoalToExcelBtn = exportGoalToExcelBtn;
    this.exportGoalToPdfBtn = exportGoalToPdfBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAttendanceReportMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAttendanceReportMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_attendance_report_menu, parent, false);
    // When attachToParent is true the caller must supply a parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAttendanceReportMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.export_goal_to_excel_btn;
      PoppinsRegularTextView exportGoalToExcelBtn = ViewBindings.findChildViewById(rootView, id);
      if (exportGoalToExcelBtn == null) {
        break missingId;
      }

      // Reached only if the first lookup succeeded; if both ids are absent, only
      // export_goal_to_excel_btn is reported.
      id = R.id.export_goal_to_pdf_btn;
      PoppinsRegularTextView exportGoalToPdfBtn = ViewBindings.findChildViewById(rootView, id);
      if (exportGoalToPdfBtn == null) {
        break missingId;
      }

      return new BottomSheetAttendanceReportMenuBinding((LinearLayout) rootView,
          exportGoalToExcelBtn, exportGoalToPdfBtn);
    }
    // getResourceName formats the id as package:type/entry, so the message ends with
    // id/export_goal_to_pdf_btn when only the second view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
