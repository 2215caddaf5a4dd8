/*
 * Binds the resources_with_login_layout view tree to typed fields, so callers can reach each row,
 * icon and count label without their own findViewById calls. Callers either use an inflate
 * overload, which inflates the layout and hands the root to bind, or call bind directly on a tree
 * that is already inflated. bind looks up every required id under the root in a fixed order and
 * throws at the first one that is absent, so a constructed binding holds a non-null reference in
 * every field. The root must be a CardView, and it also fills btnContainerWithLogin, so both
 * fields refer to the same view.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;

/**
 * All fields are final and set once by the private constructor, which only bind calls, so a
 * binding never changes the views it points to after creation.
 */
public final class ResourcesWithLoginLayoutBinding implements ViewBinding {
  /**
   * Top of the inflated tree, handed out by getRoot; bind passes the same cast root for
   * btnContainerWithLogin, so the two fields are one object.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout assessmentLayout;

  /**
   * Typed as ConstraintLayout while the sibling rows are RelativeLayout; if the layout file
   * declares another type for assigned_forms, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout assignedForms;

  @NonNull
  public final RelativeLayout attendanceReportLayout;

  @NonNull
  public final RelativeLayout bookAppointmentLayout;

  /**
   * Filled from the root rather than by id lookup, so setting visibility or a listener here
   * affects the whole card, exactly as it would through getRoot().
   */
  @NonNull
  public final CardView btnContainerWithLogin;

  @NonNull
  public final RelativeLayout cornerstoneLayout;

  @NonNull
  public final PoppinsMediumTextView cornerstoneTitle;

  @NonNull
  public final RelativeLayout documentLayout;

  @NonNull
  public final RelativeLayout essentialEdLayout;

  @NonNull
  public final RelativeLayout gedTestingLayout;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivAssignedForms;

  @NonNull
  public final AppCompatImageView ivAttendanceReportArrow;

  @NonNull
  public final AppCompatImageView ivBookAppointmentArrow;

  @NonNull
  public final AppCompatImageView ivCornerstoneArrow;

  @NonNull
  public final AppCompatImageView ivDocumentArrow;

  @NonNull
  public final AppCompatImageView ivEssentialEdArrow;

  @NonNull
  public final AppCompatImageView ivGedTestingArrow;

  @NonNull
  public final AppCompatImageView ivJobDallasArrow;

  @NonNull
  public final AppCompatImageView ivJobtimizeArrow;

  @NonNull
  public final AppCompatImageView ivStudentForm;

  @NonNull
  public final RelativeLayout jobDallasLayout;

  @NonNull
  public final RelativeLayout jobtimizeLayout;

  @NonNull
  public final RelativeLayout studentForms;

  @NonNull
  public final PoppinsMediumTextView tvAssignedForms;

  @NonNull
  public final PoppinsRegularTextView tvAssignedFormsCount;

  @NonNull
  public final PoppinsRegularTextView tvAttendanceReportCount;

  @NonNull
  public final PoppinsRegularTextView tvBookAppointmentCount;

  @NonNull
  public final PoppinsRegularTextView tvCornerstoneCount;

  @NonNull
  public final PoppinsRegularTextView tvCount;

  @NonNull
  public final PoppinsRegularTextView tvDocumentCount;

  @NonNull
  public final PoppinsRegularTextView tvEssentialEdCount;

  @NonNull
  public final PoppinsRegularTextView tvGedTestingCount;

  @NonNull
  public final PoppinsRegularTextView tvJobDallasCount;

  @NonNull
  public final PoppinsRegularTextView tvJobtimizeCount;

  @NonNull
  public final PoppinsMediumTextView tvStudentForm;

  /**
   * Private so every instance comes from bind after each view was found; parameters follow field
   * order and many share a type, so swapping two arguments of the same type still compiles and
   * silently puts views in the wrong fields.
   */
  private ResourcesWithLoginLayoutBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout assessmentLayout, @NonNull ConstraintLayout assignedForms,
      @NonNull RelativeLayout attendanceReportLayout, @NonNull RelativeLayout bookAppointmentLayout,
      @NonNull CardView btnContainerWithLogin, @NonNull RelativeLayout cornerstoneLayout,
      @NonNull PoppinsMediumTextView cornerstoneTitle, @NonNull RelativeLayout documentLayout,
      @NonNull RelativeLayout essentialEdLayout, @NonNull RelativeLayout gedTestingLayout,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivAssignedForms,
      @NonNull AppCompatImageView ivAttendanceReportArrow,
      @NonNull AppCompatImageView ivBookAppointmentArrow,
      @NonNull AppCompatImageView ivCornerstoneArrow, @NonNull AppCompatImageView ivDocumentArrow,
      @NonNull AppCompatImageView ivEssentialEdArrow, @NonNull AppCompatImageView ivGedTestingArrow,
      @NonNull AppCompatImageView ivJobDallasArrow, @NonNull AppCompatImageView ivJobtimizeArrow,
      @NonNull AppCompatImageView ivStudentForm, @NonNull RelativeLayout jobDallasLayout,
      @NonNull RelativeLayout jobtimizeLayout, @NonNull RelativeLayout studentForms,
      @NonNull PoppinsMediumTextView tvAssignedForms,
      @NonNull PoppinsRegularTextView tvAssignedFormsCount,
      @NonNull PoppinsRegularTextView tvAttendanceReportCount,
      @NonNull PoppinsRegularTextView tvBookAppointmentCount,
      @NonNull PoppinsRegularTextView tvCornerstoneCount, @NonNull PoppinsRegularTextView tvCount,
      @NonNull PoppinsRegularTextView tvDocumentCount,
      @NonNull PoppinsRegularTextView tvEssentialEdCount,
      @NonNull PoppinsRegularTextView tvGedTestingCount,
      @NonNull PoppinsRegularTextView tvJobDallasCount,
      @NonNull PoppinsRegularTextView tvJobtimizeCount,
      @NonNull PoppinsMediumTextView tvStudentForm) {
    // Plain assignments with no null checks; the non-null values rest on bind having checked every
    // view first.
    this.rootView = rootView;
    this.assessmentLayout = assessmentLayout;
    this.assignedForms = assignedForms;
    this.attendanceReportLayout = attendanceReportLayout;
    this.bookAppointmentLayout = bookAppointmentLayout;
    this.btnContainerWithLogin = btnContainerWithLogin;
    this.cornerstoneLayout = cornerstoneLayout;
    this.cornerstoneTitle = cornerstoneTitle;
    this.documentLayout = documentLayout;
    this.essentialEdLayout = essentialEdLayout;
    this.gedTestingLayout = gedTestingLayout;
    this.ivArrow = ivArrow;
    this.ivAssignedForms = ivAssignedForms;
    this.ivAttendanceReportArrow = ivAttendanceReportArrow;
    this.ivBookAppointmentArrow = ivBookAppointmentArrow;
    this.ivCornerstoneArrow = ivCornerstoneArrow;
    this.ivDocumentArrow = ivDocumentArrow;
    this.ivEssentialEdArrow = ivEssentialEdArrow;
    this.ivGedTestingArrow = ivGedTestingArrow;
    this.ivJobDallasArrow = ivJobDallasArrow;
    this.ivJobtimizeArrow = ivJobtimizeArrow;
    this.ivStudentForm = ivStudentForm;
    this.jobDallasLayout = jobDallasLayout;
    this.jobtimizeLayout = jobtimizeLayout;
    this.studentForms = studentForms;
    this.tvAssignedForms = tvAssignedForms;
    this.tvAssignedFormsCount = tvAssignedFormsCount;
    this.tvAttendanceReportCount = tvAttendanceReportCount;
    this.tvBookAppointmentCount = tvBookAppointmentCount;
    this.tvCornerstoneCount = tvCornerstoneCount;
    this.tvCount = tvCount;
    this.tvDocumentCount = tvDocumentCount;
    this.tvEssentialEdCount = tvEssentialEdCount;
    this.tvGedTestingCount = tvGedTestingCount;
    this.tvJobDallasCount = tvJobDallasCount;
    this.tvJobtimizeCount = tvJobtimizeCount;
    this.tvStudentForm = tvStudentForm;
  }

  /**
   * Implements ViewBinding with the return type narrowed to CardView, so callers need no cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the root gets no parent layout params and the caller must
   * place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static ResourcesWithLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent is allowed here because attachToParent is false, so addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResourcesWithLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, which makes the inflater return the layout's own
    // root instead of the parent, as bind needs; a non-null parent still supplies layout params
    // for that root.
    View root = inflater.inflate(R.layout.resources_with_login_layout, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so if a required view is missing, the root has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any inflated tree, not only one from inflate; rootView must be a CardView, since it is
   * cast for btnContainerWithLogin partway through the lookups and again for the constructor.
   */
  @NonNull
  public static ResourcesWithLoginLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The block's only normal exit is the return at its end, so reaching the code after it always
    // means a break ran and id names a view that was not found.
    missingId: {
      // Lookups run in field declaration order, so if both assessment_layout and tv_count are
      // absent, only assessment_layout is reported.
      id = R.id.assessment_layout;
      // findChildViewById returns null rather than throwing when the id is not found under
      // rootView; its generic result is cast to the declared type on assignment.
      RelativeLayout assessmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (assessmentLayout == null) {
        break missingId;
      }

      id = R.id.assigned_forms;
      ConstraintLayout assignedForms = ViewBindings.findChildViewById(rootView, id);
      if (assignedForms == null) {
        break missingId;
      }

      id = R.id.attendance_report_layout;
      RelativeLayout attendanceReportLayout = ViewBindings.findChildViewById(rootView, id);
      if (attendanceReportLayout == null) {
        break missingId;
      }

      id = R.id.book_appointment_layout;
      RelativeLayout bookAppointmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookAppointmentLayout == null) {
        break missingId;
      }

      // Sets no id, so the root can never be the view reported as missing; a root that is not a
      // CardView fails here with ClassCastException, after assessment_layout through
      // book_appointment_layout have already been checked.
      CardView btnContainerWithLogin = (CardView) rootView;

      id = R.id.cornerstone_layout;
      RelativeLayout cornerstoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (cornerstoneLayout == null) {
        break missingId;
      }

      // Custom text view types are held to the same rule as built-in ones: the layout must declare
      // this class for the id, or the assignment throws ClassCastException.
      id = R.id.cornerstone_title;
      PoppinsMediumTextView cornerstoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (cornerstoneTitle == null) {
        break missingId;
      }

      id = R.id.document_layout;
      RelativeLayout documentLayout = ViewBindings.findChildViewById(rootView, id);
      if (documentLayout == null) {
        break missingId;
      }

      id = R.id.essential_ed_layout;
      RelativeLayout essentialEdLayout = ViewBindings.findChildViewById(rootView, id);
      if (essentialEdLayout == null) {
        break missingId;
      }

      id = R.id.ged_testing_layout;
      RelativeLayout gedTestingLayout = ViewBindings.findChildViewById(rootView, id);
      if (gedTestingLayout == null) {
        break missingId;
      }

      // ivArrow, like tvCount further down, carries no section prefix, yet it is required and
      // checked in the same alphabetical order as the rest.
      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_assigned_forms;
      AppCompatImageView ivAssignedForms = ViewBindings.findChildViewById(rootView, id);
      if (ivAssignedForms == null) {
        break missingId;
      }

      id = R.id.iv_attendance_report_arrow;
      AppCompatImageView ivAttendanceReportArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAttendanceReportArrow == null) {
        break missingId;
      }

      id = R.id.iv_book_appointment_arrow;
      AppCompatImageView ivBookAppointmentArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBookAppointmentArrow == null) {
        break missingId;
      }

      id = R.id.iv_cornerstone_arrow;
      AppCompatImageView ivCornerstoneArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCornerstoneArrow == null) {
        break missingId;
      }

      id = R.id.iv_document_arrow;
      AppCompatImageView ivDocumentArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDocumentArrow == null) {
        break missingId;
      }

      id = R.id.iv_essential_ed_arrow;
      AppCompatImageView ivEssentialEdArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivEssentialEdArrow == null) {
        break missingId;
      }

      id = R.id.iv_ged_testing_arrow;
      AppCompatImageView ivGedTestingArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivGedTestingArrow == null) {
        break missingId;
      }

      id = R.id.iv_job_dallas_arrow;
      AppCompatImageView ivJobDallasArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivJobDallasArrow == null) {
        break missingId;
      }

      id = R.id.iv_jobtimize_arrow;
      AppCompatImageView ivJobtimizeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivJobtimizeArrow == null) {
        break missingId;
      }

      id = R.id.iv_student_form;
      AppCompatImageView ivStudentForm = ViewBindings.findChildViewById(rootView, id);
      if (ivStudentForm == null) {
        break missingId;
      }

      id = R.id.job_dallas_layout;
      RelativeLayout jobDallasLayout = ViewBindings.findChildViewById(rootView, id);
      if (jobDallasLayout == null) {
        break missingId;
      }

      id = R.id.jobtimize_layout;
      RelativeLayout jobtimizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (jobtimizeLayout == null) {
        break missingId;
      }

      id = R.id.student_forms;
      RelativeLayout studentForms = ViewBindings.findChildViewById(rootView, id);
      if (studentForms == null) {
        break missingId;
      }

      id = R.id.tv_assigned_forms;
      PoppinsMediumTextView tvAssignedForms = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignedForms == null) {
        break missingId;
      }

      id = R.id.tv_assigned_forms_count;
      PoppinsRegularTextView tvAssignedFormsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignedFormsCount == null) {
        break missingId;
      }

      id = R.id.tv_attendance_report_count;
      PoppinsRegularTextView tvAttendanceReportCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceReportCount == null) {
        break missingId;
      }

      id = R.id.tv_book_appointment_count;
      PoppinsRegularTextView tvBookAppointmentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBookAppointmentCount == null) {
        break missingId;
      }

      id = R.id.tv_cornerstone_count;
      PoppinsRegularTextView tvCornerstoneCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCornerstoneCount == null) {
        break missingId;
      }

      id = R.id.tv_count;
      PoppinsRegularTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_document_count;
      PoppinsRegularTextView tvDocumentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentCount == null) {
        break missingId;
      }

      id = R.id.tv_essential_ed_count;
      PoppinsRegularTextView tvEssentialEdCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEssentialEdCount == null) {
        break missingId;
      }

      id = R.id.tv_ged_testing_count;
      PoppinsRegularTextView tvGedTestingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGedTestingCount == null) {
        break missingId;
      }

      id = R.id.tv_job_dallas_count;
      PoppinsRegularTextView tvJobDallasCount = ViewBindings.findChildViewById(rootView, id);
      if (tvJobDallasCount == null) {
        break missingId;
      }

      id = R.id.tv_jobtimize_count;
      PoppinsRegularTextView tvJobtimizeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvJobtimizeCount == null) {
        break missingId;
      }

      // Last lookup; adding a required view means adding a step like this together with a field, a
      // constructor parameter and an argument, all in the same relative order.
      id = R.id.tv_student_form;
      PoppinsMediumTextView tvStudentForm = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentForm == null) {
        break missingId;
      }

      // Reached only after all 35 id lookups succeed; rootView is cast a second time here and
      // yields the same object that was passed as btnContainerWithLogin.
      return new ResourcesWithLoginLayoutBinding((CardView) rootView, assessmentLayout,
          assignedForms, attendanceReportLayout, bookAppointmentLayout, btnContainerWithLogin,
          cornerstoneLayout, cornerstoneTitle, documentLayout, essentialEdLayout, gedTestingLayout,
          ivArrow, ivAssignedForms, ivAttendanceReportArrow, ivBookAppointmentArrow,
          ivCornerstoneArrow, ivDocumentArrow, ivEssentialEdArrow, ivGedTestingArrow,
          ivJobDallasArrow, ivJobtimizeArrow, ivStudentForm, jobDallasLayout, jobtimizeLayout,
          studentForms, tvAssignedForms, tvAssignedFormsCount, tvAttendanceReportCount,
          tvBookAppointmentCount, tvCornerstoneCount, tvCount, tvDocumentCount, tvEssentialEdCount,
          tvGedTestingCount, tvJobDallasCount, tvJobtimizeCount, tvStudentForm);
    }
    // id still holds the value set just before the failed lookup, so the message names only the
    // first missing view. getResourceName turns it into a "package:type/entry" string, for example
    // "com.privivia.base:id/tv_count".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it leaves bind and both inflate overloads without a throws
    // clause, and a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
