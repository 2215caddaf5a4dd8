/*
 * Binds the activity_sign_up layout to one object that holds typed references to every view the
 * sign-up form needs. These include paired text fields and their TextInputLayout wrappers, image
 * views beside some fields, two plain click views, two LinearLayout type selectors, a next button,
 * a nested toolbar binding and several text views. inflate builds the tree and passes its root to
 * bind. bind runs one lookup per view in a fixed order and stops at the first one missing. Only
 * when all thirty-four lookups succeed does it call the private constructor, so a returned
 * instance never has a null field.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumEditText;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivitySignUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each PoppinsMediumEditText field (class code, confirm password, email, first name, last name,
   * password, phone, program, school, student id) has a TextInputLayout partner named with the
   * same prefix; bind looks each partner up straight after its edit text.
   */
  @NonNull
  public final PoppinsMediumEditText classCodeEt;

  @NonNull
  public final TextInputLayout classCodeLayout;

  @NonNull
  public final PoppinsMediumEditText confirmPasswordEt;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  @NonNull
  public final PoppinsMediumEditText emailEt;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final PoppinsMediumEditText firstNameEt;

  @NonNull
  public final TextInputLayout firstNameLayout;

  /**
   * These four ImageView fields are plain ImageViews; bind checks each id separately, and a
   * missing one raises an error that names that id alone.
   */
  @NonNull
  public final ImageView ivPasswordUsage;

  @NonNull
  public final ImageView ivShowConfirmPassword;

  @NonNull
  public final ImageView ivShowPassword;

  @NonNull
  public final ImageView ivUsernameUsage;

  @NonNull
  public final PoppinsMediumEditText lastNameEt;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final PoppinsMediumEditText passwordEt;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final PoppinsMediumEditText phoneEt;

  @NonNull
  public final TextInputLayout phoneLayout;

  /**
   * programClickView and schoolClickView are typed only as View, so callers get View methods
   * without a cast and bind accepts any view type under those ids.
   */
  @NonNull
  public final View programClickView;

  @NonNull
  public final PoppinsMediumEditText programEt;

  @NonNull
  public final TextInputLayout programLayout;

  @NonNull
  public final View schoolClickView;

  @NonNull
  public final PoppinsMediumEditText schoolEt;

  @NonNull
  public final TextInputLayout schoolLayout;

  @NonNull
  public final PoppinsMediumEditText studentIdEt;

  @NonNull
  public final TextInputLayout studentIdLayout;

  /**
   * studentTypeView and teacherTypeView are found as LinearLayout, so the view under each id must
   * be a LinearLayout or a subclass, or the assignment fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout studentTypeView;

  @NonNull
  public final LinearLayout teacherTypeView;

  /**
   * This is the ToolbarBinding built from the toolbarContainer view, not the view itself; the
   * nested binding is created during bind before the later text views are looked up.
   */
  @NonNull
  public final ToolbarBinding toolbarContainer;

  @NonNull
  public final PoppinsRegularTextView tvEmailUsage;

  @NonNull
  public final PoppinsRegularTextView tvPasswordFormat;

  @NonNull
  public final PoppinsMediumTextView tvSignupInstructor;

  @NonNull
  public final PoppinsMediumTextView tvSignupStudent;

  /**
   * Takes all thirty-five references in one fixed order. Many parameters share a type (ten edit
   * texts, ten TextInputLayouts, four ImageViews), so any caller must match the order exactly,
   * because a swap of two same-typed arguments compiles and silently assigns the wrong view.
   */
  private ActivitySignUpBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsMediumEditText classCodeEt, @NonNull TextInputLayout classCodeLayout,
      @NonNull PoppinsMediumEditText confirmPasswordEt,
      @NonNull TextInputLayout confirmPasswordLayout, @NonNull PoppinsMediumEditText emailEt,
      @NonNull TextInputLayout emailLayout, @NonNull PoppinsMediumEditText firstNameEt,
      @NonNull TextInputLayout firstNameLayout, @NonNull ImageView ivPasswordUsage,
      @NonNull ImageView ivShowConfirmPassword, @NonNull ImageView ivShowPassword,
      @NonNull ImageView ivUsernameUsage, @NonNull PoppinsMediumEditText lastNameEt,
      @NonNull TextInputLayout lastNameLayout, @NonNull Button nextBtn,
      @NonNull PoppinsMediumEditText passwordEt, @NonNull TextInputLayout passwordLayout,
      @NonNull PoppinsMediumEditText phoneEt, @NonNull TextInputLayout phoneLayout,
      @NonNull View programClickView, @NonNull PoppinsMediumEditText programEt,
      @NonNull TextInputLayout programLayout, @NonNull View schoolClickView,
      @NonNull PoppinsMediumEditText schoolEt, @NonNull TextInputLayout schoolLayout,
      @NonNull PoppinsMediumEditText studentIdEt, @NonNull TextInputLayout studentIdLayout,
      @NonNull LinearLayout studentTypeView, @NonNull LinearLayout teacherTypeView,
      @NonNull ToolbarBinding toolbarContainer, @NonNull PoppinsRegularTextView tvEmailUsage,
      @NonNull PoppinsRegularTextView tvPasswordFormat,
      @NonNull PoppinsMediumTextView tvSignupInstructor,
      @NonNull PoppinsMediumTextView tvSignupStudent) {
    this.rootView = rootView;
    this.classCodeEt = classCodeEt;
    this.classCodeLayout = classCodeLayout;
    this.confirmPasswordEt = confirmPasswordEt;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.emailEt = emailEt;
    this.emailLayout = emailLayout;
    this.firstNameEt = firstNameEt;
    this.firstNameLayout = firstNameLayout;
    this.ivPasswordUsage = ivPasswordUsage;
    this.ivShowConfirmPassword = ivShowConfirmPassword;
    this.ivShowPassword = ivShowPassword;
    this.ivUsernameUsage = ivUsernameUsage;
    this.lastNameEt = lastNameEt;
    this.lastNameLayout = lastNameLayout;
    this.nextBtn = nextBtn;
    this.passwordEt = passwordEt;
    this.passwordLayout = passwordLayout;
    this.phoneEt = phoneEt;
    this.phoneLayout = phoneLayout;
    this.programClickView = programClickView;
    this.programEt = programEt;
    this.programLayout = programLayout;
    this.schoolClickView = schoolClickView;
    this.schoolEt = schoolEt;
    this.schoolLayout = schoolLayout;
    this.studentIdEt = studentIdEt;
    this.studentIdLayout = studentIdLayout;
    this.studentTypeView = studentTypeView;
    this.teacherTypeView = teacherTypeView;
    this.toolbarContainer = toolbarContainer;
    this.tvEmailUsage = tvEmailUsage;
    this.tvPasswordFormat = tvPasswordFormat;
    this.tvSignupInstructor = tvSignupInstructor;
    this.tvSignupStudent = tvSignupStudent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent only as the source of layout
    // parameters; the explicit addView below does the attach, so a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the alphabetical order of the id names, and id is set before each search.
    // After a break, id holds the first missing view in that order; for example, if both email_et
    // and phone_et are absent, the error names email_et.
    missingId: {
      id = R.id.class_code_et;
      PoppinsMediumEditText classCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (classCodeEt == null) {
        break missingId;
      }

      id = R.id.class_code_layout;
      TextInputLayout classCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (classCodeLayout == null) {
        break missingId;
      }

      id = R.id.confirm_password_et;
      PoppinsMediumEditText confirmPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEt == null) {
        break missingId;
      }

      id = R.id.confirm_password_layout;
      TextInputLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.email_et;
      PoppinsMediumEditText emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.first_name_et;
      PoppinsMediumEditText firstNameEt = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEt == null) {
        break missingId;
      }

      id = R.id.first_name_layout;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.iv_password_usage;
      ImageView ivPasswordUsage = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordUsage == null) {
        break missingId;
      }

      id = R.id.iv_show_confirm_password;
      ImageView ivShowConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivShowConfirmPassword == null) {
        break missingId;
      }

      id = R.id.iv_show_password;
      ImageView ivShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPassword == null) {
        break missingId;
      }

      id = R.id.iv_username_usage;
      ImageView ivUsernameUsage = ViewBindings.findChildViewById(rootView, id);
      if (ivUsernameUsage == null) {
        break missingId;
      }

      id = R.id.last_name_et;
      PoppinsMediumEditText lastNameEt = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEt == null) {
        break missingId;
      }

      id = R.id.last_name_layout;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.password_et;
      PoppinsMediumEditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.phone_et;
      PoppinsMediumEditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      // Fetched as a plain View, so this lookup succeeds for a view of any class under
      // program_click_view.
      id = R.id.program_click_view;
      View programClickView = ViewBindings.findChildViewById(rootView, id);
      if (programClickView == null) {
        break missingId;
      }

      id = R.id.program_et;
      PoppinsMediumEditText programEt = ViewBindings.findChildViewById(rootView, id);
      if (programEt == null) {
        break missingId;
      }

      id = R.id.program_layout;
      TextInputLayout programLayout = ViewBindings.findChildViewById(rootView, id);
      if (programLayout == null) {
        break missingId;
      }

      id = R.id.school_click_view;
      View schoolClickView = ViewBindings.findChildViewById(rootView, id);
      if (schoolClickView == null) {
        break missingId;
      }

      id = R.id.school_et;
      PoppinsMediumEditText schoolEt = ViewBindings.findChildViewById(rootView, id);
      if (schoolEt == null) {
        break missingId;
      }

      id = R.id.school_layout;
      TextInputLayout schoolLayout = ViewBindings.findChildViewById(rootView, id);
      if (schoolLayout == null) {
        break missingId;
      }

      id = R.id.student_id_et;
      PoppinsMediumEditText studentIdEt = ViewBindings.findChildViewById(rootView, id);
      if (studentIdEt == null) {
        break missingId;
      }

      id = R.id.student_id_layout;
      TextInputLayout studentIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (studentIdLayout == null) {
        break missingId;
      }

      id = R.id.student_type_view;
      LinearLayout studentTypeView = ViewBindings.findChildViewById(rootView, id);
      if (studentTypeView == null) {
        break missingId;
      }

      id = R.id.teacher_type_view;
      LinearLayout teacherTypeView = ViewBindings.findChildViewById(rootView, id);
      if (teacherTypeView == null) {
        break missingId;
      }

      // The toolbar container is found like any other view, then handed to ToolbarBinding.bind;
      // only the resulting binding is passed to the constructor.
      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      // These four text view lookups come after the toolbar binding is built, so a missing one
      // here is reported only after ToolbarBinding.bind has already run.
      id = R.id.tv_email_usage;
      PoppinsRegularTextView tvEmailUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailUsage == null) {
        break missingId;
      }

      id = R.id.tv_password_format;
      PoppinsRegularTextView tvPasswordFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordFormat == null) {
        break missingId;
      }

      id = R.id.tv_signup_instructor;
      PoppinsMediumTextView tvSignupInstructor = ViewBindings.findChildViewById(rootView, id);
      if (tvSignupInstructor == null) {
        break missingId;
      }

      id = R.id.tv_signup_student;
      PoppinsMediumTextView tvSignupStudent = ViewBindings.findChildViewById(rootView, id);
      if (tvSignupStudent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, and the argument list must
      // follow the constructor's parameter order one to one.
      return new ActivitySignUpBinding((LinearLayout) rootView, classCodeEt, classCodeLayout,
          confirmPasswordEt, confirmPasswordLayout, emailEt, emailLayout, firstNameEt,
          firstNameLayout, ivPasswordUsage, ivShowConfirmPassword, ivShowPassword, ivUsernameUsage,
          lastNameEt, lastNameLayout, nextBtn, passwordEt, passwordLayout, phoneEt, phoneLayout,
          programClickView, programEt, programLayout, schoolClickView, schoolEt, schoolLayout,
          studentIdEt, studentIdLayout, studentTypeView, teacherTypeView, binding_toolbarContainer,
          tvEmailUsage, tvPasswordFormat, tvSignupInstructor, tvSignupStudent);
    }
    // Reached only through a break, so id is the first id that returned null; its resource name is
    // added to the message so the missing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
