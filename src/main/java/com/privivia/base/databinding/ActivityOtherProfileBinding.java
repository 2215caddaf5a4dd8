/*
 * Gives typed access to the activity_other_profile layout, whose root is a vertical-or-horizontal
 * LinearLayout. The layout mixes plain views (name and id text views, separator Views, an advisor
 * row and an EmptyRecyclerView of classes) with many included sections, each exposed through its
 * own binding. The inflate overloads build the tree and call bind. bind looks up every required
 * view by id, wraps each include in its matching binding, and passes them all to the private
 * constructor. The first view it cannot find ends the process with an exception naming that id, so
 * a returned binding never has a null field.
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
import com.privivia.base.customViews.EmptyRecyclerView;
import com.privivia.base.customViews.PoppinsMediumTextView;

public final class ActivityOtherProfileBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as LinearLayout, which the cast in bind guarantees.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout advisorLayout;

  /**
   * Typed only as View, so nothing beyond basic View methods is assumed about this separator.
   */
  @NonNull
  public final View advisorSeparator;

  @NonNull
  public final PoppinsMediumTextView advisorTv;

  @NonNull
  public final AssessmentLayoutBinding assessmentLayout;

  /**
   * The field name and the binding type name are spelled differently; the field follows the
   * assigned_form_layout id it is bound from.
   */
  @NonNull
  public final AssignedFromInProfileLayoutBinding assignedFormLayout;

  @NonNull
  public final AssignmentLayoutBinding assignmentsLayout;

  @NonNull
  public final AttendanceReportLayoutBinding attendanceReportLayout;

  /**
   * The same ItemHeaderBinding type also backs userInfoTag. Each field wraps a separate included
   * view, so changing one header does not affect the other.
   */
  @NonNull
  public final ItemHeaderBinding classesTag;

  @NonNull
  public final DocumentLayoutBinding documentLayout;

  @NonNull
  public final PoppinsMediumTextView firstNameTv;

  @NonNull
  public final GoalLayoutBinding goalLayout;

  @NonNull
  public final PoppinsMediumTextView lastNameTv;

  @NonNull
  public final MessageHistoryLayoutBinding messageHistoryLayout;

  @NonNull
  public final NotesLayoutBinding notesLayout;

  @NonNull
  public final PersonAvatarBinding personAvatar;

  @NonNull
  public final LinearLayout studentIdLayout;

  @NonNull
  public final View studentIdSeparator;

  @NonNull
  public final PoppinsMediumTextView studentIdTv;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  @NonNull
  public final PoppinsMediumTextView tvAdvisor;

  @NonNull
  public final PoppinsMediumTextView tvStudentId;

  @NonNull
  public final EmptyRecyclerView userClassesRv;

  @NonNull
  public final ItemHeaderBinding userInfoTag;

  /**
   * Private, so instances come only from bind, after every view and nested binding has been
   * resolved; the argument order must match the call at the end of bind.
   */
  private ActivityOtherProfileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout advisorLayout, @NonNull View advisorSeparator,
      @NonNull PoppinsMediumTextView advisorTv, @NonNull AssessmentLayoutBinding assessmentLayout,
      @NonNull AssignedFromInProfileLayoutBinding assignedFormLayout,
      @NonNull AssignmentLayoutBinding assignmentsLayout,
      @NonNull AttendanceReportLayoutBinding attendanceReportLayout,
      @NonNull ItemHeaderBinding classesTag, @NonNull DocumentLayoutBinding documentLayout,
      @NonNull PoppinsMediumTextView firstNameTv, @NonNull GoalLayoutBinding goalLayout,
      @NonNull PoppinsMediumTextView lastNameTv,
      @NonNull MessageHistoryLayoutBinding messageHistoryLayout,
      @NonNull NotesLayoutBinding notesLayout, @NonNull PersonAvatarBinding personAvatar,
      @NonNull LinearLayout studentIdLayout, @NonNull View studentIdSeparator,
      @NonNull PoppinsMediumTextView studentIdTv, @NonNull ToolbarBinding toolbarContainer,
      @NonNull PoppinsMediumTextView tvAdvisor, @NonNull PoppinsMediumTextView tvStudentId,
      @NonNull EmptyRecyclerView userClassesRv, @NonNull ItemHeaderBinding userInfoTag) {
    this.rootView = rootView;
    this.advisorLayout = advisorLayout;
    this.advisorSeparator = advisorSeparator;
    this.advisorTv = advisorTv;
    this.assessmentLayout = assessmentLayout;
    this.assignedFormLayout = assignedFormLayout;
    this.assignmentsLayout = assignmentsLayout;
    this.attendanceReportLayout = attendanceReportLayout;
    this.classesTag = classesTag;
    this.documentLayout = documentLayout;
    this.firstNameTv = firstNameTv;
    this.goalLayout = goalLayout;
    this.lastNameTv = lastNameTv;
    this.messageHistoryLayout = messageHistoryLayout;
    this.notesLayout = notesLayout;
    this.personAvatar = personAvatar;
    this.studentIdLayout = studentIdLayout;
    this.studentIdSeparator = studentIdSeparator;
    this.studentIdTv = studentIdTv;
    this.toolbarContainer = toolbarContainer;
    this.tvAdvisor = tvAdvisor;
    this.tvStudentId = tvStudentId;
    this.userClassesRv = userClassesRv;
    this.userInfoTag = userInfoTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here so that bind receives this layout's root. When attachToParent
    // is true, the addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_other_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherProfileBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Every lookup below either continues or breaks out of this labeled block with id set to the
    // view that was not found. Only the full success path returns from inside.
    missingId: {
      id = R.id.advisor_layout;
      // Lookups follow this fixed order, so with several views missing, the error names the first
      // one; if both goal_layout and notes_layout are absent it reports goal_layout.
      LinearLayout advisorLayout = ViewBindings.findChildViewById(rootView, id);
      if (advisorLayout == null) {
        break missingId;
      }

      id = R.id.advisor_separator;
      View advisorSeparator = ViewBindings.findChildViewById(rootView, id);
      if (advisorSeparator == null) {
        break missingId;
      }

      id = R.id.advisor_tv;
      PoppinsMediumTextView advisorTv = ViewBindings.findChildViewById(rootView, id);
      if (advisorTv == null) {
        break missingId;
      }

      id = R.id.assessment_layout;
      // Each include is first found as a plain View and checked for null. Only then is it passed
      // to its binding's bind, so that bind never receives null.
      View assessmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (assessmentLayout == null) {
        break missingId;
      }
      AssessmentLayoutBinding binding_assessmentLayout = AssessmentLayoutBinding.bind(assessmentLayout);

      id = R.id.assigned_form_layout;
      View assignedFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (assignedFormLayout == null) {
        break missingId;
      }
      // Wraps the include under the binding type whose name is spelled differently from the field
      // it fills.
      AssignedFromInProfileLayoutBinding binding_assignedFormLayout = AssignedFromInProfileLayoutBinding.bind(assignedFormLayout);

      id = R.id.assignments_layout;
      View assignmentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (assignmentsLayout == null) {
        break missingId;
      }
      AssignmentLayoutBinding binding_assignmentsLayout = AssignmentLayoutBinding.bind(assignmentsLayout);

      id = R.id.attendance_report_layout;
      View attendanceReportLayout = ViewBindings.findChildViewById(rootView, id);
      if (attendanceReportLayout == null) {
        break missingId;
      }
      AttendanceReportLayoutBinding binding_attendanceReportLayout = AttendanceReportLayoutBinding.bind(attendanceReportLayout);

      id = R.id.classes_tag;
      View classesTag = ViewBindings.findChildViewById(rootView, id);
      if (classesTag == null) {
        break missingId;
      }
      // Bound from classes_tag; user_info_tag further down gets its own ItemHeaderBinding from a
      // different view.
      ItemHeaderBinding binding_classesTag = ItemHeaderBinding.bind(classesTag);

      id = R.id.document_layout;
      View documentLayout = ViewBindings.findChildViewById(rootView, id);
      if (documentLayout == null) {
        break missingId;
      }
      DocumentLayoutBinding binding_documentLayout = DocumentLayoutBinding.bind(documentLayout);

      id = R.id.first_name_tv;
      PoppinsMediumTextView firstNameTv = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTv == null) {
        break missingId;
      }

      id = R.id.goal_layout;
      View goalLayout = ViewBindings.findChildViewById(rootView, id);
      if (goalLayout == null) {
        break missingId;
      }
      GoalLayoutBinding binding_goalLayout = GoalLayoutBinding.bind(goalLayout);

      id = R.id.last_name_tv;
      PoppinsMediumTextView lastNameTv = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTv == null) {
        break missingId;
      }

      id = R.id.message_history_layout;
      View messageHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageHistoryLayout == null) {
        break missingId;
      }
      MessageHistoryLayoutBinding binding_messageHistoryLayout = MessageHistoryLayoutBinding.bind(messageHistoryLayout);

      id = R.id.notes_layout;
      View notesLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesLayout == null) {
        break missingId;
      }
      NotesLayoutBinding binding_notesLayout = NotesLayoutBinding.bind(notesLayout);

      id = R.id.person_avatar;
      View personAvatar = ViewBindings.findChildViewById(rootView, id);
      if (personAvatar == null) {
        break missingId;
      }
      PersonAvatarBinding binding_personAvatar = PersonAvatarBinding.bind(personAvatar);

      id = R.id.student_id_layout;
      LinearLayout studentIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (studentIdLayout == null) {
        break missingId;
      }

      id = R.id.student_id_separator;
      View studentIdSeparator = ViewBindings.findChildViewById(rootView, id);
      if (studentIdSeparator == null) {
        break missingId;
      }

      id = R.id.student_id_tv;
      PoppinsMediumTextView studentIdTv = ViewBindings.findChildViewById(rootView, id);
      if (studentIdTv == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The toolbar include is wrapped the same way as the other sections, giving typed access to
      // its children through the binding rather than through this layout.
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      id = R.id.tv_advisor;
      PoppinsMediumTextView tvAdvisor = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvisor == null) {
        break missingId;
      }

      id = R.id.tv_student_id;
      PoppinsMediumTextView tvStudentId = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentId == null) {
        break missingId;
      }

      id = R.id.user_classes_rv;
      // EmptyRecyclerView is looked up with its own type, so no cast is needed by code that uses
      // userClassesRv.
      EmptyRecyclerView userClassesRv = ViewBindings.findChildViewById(rootView, id);
      if (userClassesRv == null) {
        break missingId;
      }

      id = R.id.user_info_tag;
      View userInfoTag = ViewBindings.findChildViewById(rootView, id);
      if (userInfoTag == null) {
        break missingId;
      }
      // This is the last lookup. Reaching the return below means every required view and include
      // was found.
      ItemHeaderBinding binding_userInfoTag = ItemHeaderBinding.bind(userInfoTag);

      // The root cast requires a LinearLayout; any other root type fails with a ClassCastException
      // before the constructor runs.
      return new ActivityOtherProfileBinding((LinearLayout) rootView, advisorLayout,
          advisorSeparator, advisorTv, binding_assessmentLayout, binding_assignedFormLayout,
          binding_assignmentsLayout, binding_attendanceReportLayout, binding_classesTag,
          binding_documentLayout, firstNameTv, binding_goalLayout, lastNameTv,
          binding_messageHistoryLayout, binding_notesLayout, binding_personAvatar, studentIdLayout,
          studentIdSeparator, studentIdTv, binding_toolbarContainer, tvAdvisor, tvStudentId,
          userClassesRv, binding_userInfoTag);
    }
    // Reached only through a break. The id's package:type/name is added to the
    // NullPointerException message so the missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
