/*
 * Binds a fragment_student_resource layout, giving typed access to its LinearLayout root, eleven
 * PoppinsRegularTextView children and one nested LinearLayout. inflate always inflates detached
 * and hands the root to bind. bind performs twelve lookups in a fixed order and stops at the first
 * null, throwing with that view's resource name. The resulting object holds only references and
 * adds no listeners or text.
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

public final class FragmentStudentResourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every field here is final and set once by the private constructor from a lookup in bind, so
   * none can be null after construction.
   */
  @NonNull
  public final PoppinsRegularTextView additionalResBtn;

  @NonNull
  public final PoppinsRegularTextView assessmentBtn;

  @NonNull
  public final PoppinsRegularTextView attendanceReportBtn;

  @NonNull
  public final PoppinsRegularTextView bookAppointmentBtn;

  @NonNull
  public final PoppinsRegularTextView cornerstoneBtn;

  @NonNull
  public final PoppinsRegularTextView documentBtn;

  @NonNull
  public final PoppinsRegularTextView essentialBtn;

  @NonNull
  public final PoppinsRegularTextView gedBtn;

  /**
   * A LinearLayout, unlike its sibling fields; the field name mirrors the R.id.ppointment_layout
   * resource it is looked up by.
   */
  @NonNull
  public final LinearLayout ppointmentLayout;

  @NonNull
  public final PoppinsRegularTextView studentAssignedFormsBtn;

  @NonNull
  public final PoppinsRegularTextView studentFormBtn;

  @NonNull
  public final PoppinsRegularTextView tvAssignedFormsCount;

  /**
   * Argument order must match the call in bind; eleven parameters share one type, so swapping two
   * would still compile and silently bind the wrong views.
   */
  private FragmentStudentResourceBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView additionalResBtn,
      @NonNull PoppinsRegularTextView assessmentBtn,
      @NonNull PoppinsRegularTextView attendanceReportBtn,
      @NonNull PoppinsRegularTextView bookAppointmentBtn,
      @NonNull PoppinsRegularTextView cornerstoneBtn, @NonNull PoppinsRegularTextView documentBtn,
      @NonNull PoppinsRegularTextView essentialBtn, @NonNull PoppinsRegularTextView gedBtn,
      @NonNull LinearLayout ppointmentLayout,
      @NonNull PoppinsRegularTextView studentAssignedFormsBtn,
      @NonNull PoppinsRegularTextView studentFormBtn,
      @NonNull PoppinsRegularTextView tvAssignedFormsCount) {
    this.rootView = rootView;
    this.additionalResBtn = additionalResBtn;
    this.assessmentBtn = assessmentBtn;
    this.attendanceReportBtn = attendanceReportBtn;
    this.bookAppointmentBtn = bookAppointmentBtn;
    this.cornerstoneBtn = cornerstoneBtn;
    this.documentBtn = documentBtn;
    this.essentialBtn = essentialBtn;
    this.gedBtn = gedBtn;
    this.ppointmentLayout = ppointmentLayout;
    this.studentAssignedFormsBtn = studentAssignedFormsBtn;
    this.studentFormBtn = studentFormBtn;
    this.tvAssignedFormsCount = tvAssignedFormsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudentResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root joins it through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_student_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentResourceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id is reassigned before each one, so on a break it holds the
    // ID that failed; for example, if the first five views are found but document_btn is not, the
    // message names document_btn.
    missingId: {
      id = R.id.additional_res_btn;
      PoppinsRegularTextView additionalResBtn = ViewBindings.findChildViewById(rootView, id);
      if (additionalResBtn == null) {
        break missingId;
      }

      id = R.id.assessment_btn;
      PoppinsRegularTextView assessmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (assessmentBtn == null) {
        break missingId;
      }

      id = R.id.attendance_report_btn;
      PoppinsRegularTextView attendanceReportBtn = ViewBindings.findChildViewById(rootView, id);
      if (attendanceReportBtn == null) {
        break missingId;
      }

      id = R.id.book_appointment_btn;
      PoppinsRegularTextView bookAppointmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (bookAppointmentBtn == null) {
        break missingId;
      }

      id = R.id.cornerstone_btn;
      PoppinsRegularTextView cornerstoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (cornerstoneBtn == null) {
        break missingId;
      }

      id = R.id.document_btn;
      PoppinsRegularTextView documentBtn = ViewBindings.findChildViewById(rootView, id);
      if (documentBtn == null) {
        break missingId;
      }

      id = R.id.essential_btn;
      PoppinsRegularTextView essentialBtn = ViewBindings.findChildViewById(rootView, id);
      if (essentialBtn == null) {
        break missingId;
      }

      id = R.id.ged_btn;
      PoppinsRegularTextView gedBtn = ViewBindings.findChildViewById(rootView, id);
      if (gedBtn == null) {
        break missingId;
      }

      // This lookup expects a LinearLayout; because findChildViewById is generic, a view of
      // another type with this ID fails with ClassCastException at the assignment, not with the
      // missing-view error.
      id = R.id.ppointment_layout;
      LinearLayout ppointmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (ppointmentLayout == null) {
        break missingId;
      }

      id = R.id.student_assigned_forms_btn;
      PoppinsRegularTextView studentAssignedFormsBtn = ViewBindings.findChildViewById(rootView, id);
      if (studentAssignedFormsBtn == null) {
        break missingId;
      }

      id = R.id.student_form_btn;
      PoppinsRegularTextView studentFormBtn = ViewBindings.findChildViewById(rootView, id);
      if (studentFormBtn == null) {
        break missingId;
      }

      id = R.id.tv_assigned_forms_count;
      PoppinsRegularTextView tvAssignedFormsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignedFormsCount == null) {
        break missingId;
      }

      // Same-typed arguments must stay in constructor order, and the root cast assumes the layout
      // root is a LinearLayout.
      return new FragmentStudentResourceBinding((LinearLayout) rootView, additionalResBtn,
          assessmentBtn, attendanceReportBtn, bookAppointmentBtn, cornerstoneBtn, documentBtn,
          essentialBtn, gedBtn, ppointmentLayout, studentAssignedFormsBtn, studentFormBtn,
          tvAssignedFormsCount);
    }
    // Reached only through a break; converts the failing ID to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
