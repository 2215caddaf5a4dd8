/*
 * Wraps the LinearLayout root of the activity_settings_profile layout and keeps typed references
 * to its views, so callers use fields instead of looking views up by id. Views include name and
 * username rows, email and phone, student, advisor, program and school rows, three circular images
 * and a toolbar container. The inflate methods build the tree from that layout resource and hand
 * it to bind, the one place where each listed view is looked up, null-checked and cast to its
 * field type. Either path ends in the private constructor, so a returned object has every field
 * set, and a tree missing any listed id makes bind throw instead.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding so code written against that interface can take the root through getRoot.
 * The class is final and its constructor private, so instances come only from inflate or bind.
 */
public final class ActivitySettingsProfileBinding implements ViewBinding {
  /**
   * The root that bind received, kept private and handed out by getRoot. bind casts it to
   * LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LlUsername;

  @NonNull
  public final PoppinsMediumTextView TvUsername;

  @NonNull
  public final PoppinsMediumTextView advisorEt;

  @NonNull
  public final LinearLayout advisorLayout;

  @NonNull
  public final View advisorSeparator;

  @NonNull
  public final PoppinsMediumTextView deleteAccountBtn;

  /**
   * Typed as PoppinsMediumTextView, as is etPhoneNo, unlike firstNameEt, lastNameEt and the other
   * fields of type PoppinsMediumEditText. Callers get only the API of the declared type, and the
   * layout's element for this id must match it.
   */
  @NonNull
  public final PoppinsMediumTextView etEmail;

  @NonNull
  public final PoppinsMediumEditText etEssentialEdId;

  @NonNull
  public final PoppinsMediumTextView etPhoneNo;

  @NonNull
  public final PoppinsMediumEditText firstNameEt;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivUsernameUsage;

  @NonNull
  public final PoppinsMediumEditText lastNameEt;

  @NonNull
  public final PoppinsMediumTextView lnameTitle;

  @NonNull
  public final CircleImageView personPic;

  @NonNull
  public final FrameLayout profileImageLayout;

  @NonNull
  public final PoppinsRegularTextView programCountTv;

  @NonNull
  public final CircleImageView programImageView;

  @NonNull
  public final LinearLayout programLayout;

  @NonNull
  public final PoppinsRegularTextView programNameTv;

  @NonNull
  public final PoppinsMediumTextView resetPasswordTv;

  @NonNull
  public final CircleImageView schoolImageView;

  @NonNull
  public final LinearLayout schoolLayout;

  @NonNull
  public final PoppinsRegularTextView schoolNameTv;

  @NonNull
  public final PoppinsMediumEditText studentIdEt;

  @NonNull
  public final LinearLayout studentIdLayout;

  @NonNull
  public final View studentIdSeparator;

  @NonNull
  public final PoppinsMediumTextView timezoneTv;

  /**
   * Holds a Toolbar2Binding rather than a View. bind finds the view with id toolbarContainer and
   * wraps it with Toolbar2Binding.bind, so the toolbar's own children are reached through this
   * object.
   */
  @NonNull
  public final Toolbar2Binding toolbarContainer;

  @NonNull
  public final PoppinsMediumTextView tvAdvisor;

  @NonNull
  public final PoppinsRegularTextView tvEmailUsage;

  @NonNull
  public final PoppinsSemiBoldTextView tvEssentialEdId;

  @NonNull
  public final PoppinsMediumTextView tvFnameTitle;

  @NonNull
  public final PoppinsSemiBoldTextView tvProgramHeader;

  @NonNull
  public final PoppinsSemiBoldTextView tvSchoolHeader;

  @NonNull
  public final PoppinsMediumTextView tvStudentId;

  @NonNull
  public final PoppinsMediumTextView userLanguageTv;

  @NonNull
  public final PoppinsMediumEditText youCanBookMeEt;

  @NonNull
  public final PoppinsSemiBoldTextView youCanBookMeTag;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null here. The
   * parameter order must match the argument list in bind exactly; many neighbouring parameters
   * share a type, so a swapped pair would still compile but wire the wrong view to a field.
   */
  private ActivitySettingsProfileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LlUsername, @NonNull PoppinsMediumTextView TvUsername,
      @NonNull PoppinsMediumTextView advisorEt, @NonNull LinearLayout advisorLayout,
      @NonNull View advisorSeparator, @NonNull PoppinsMediumTextView deleteAccountBtn,
      @NonNull PoppinsMediumTextView etEmail, @NonNull PoppinsMediumEditText etEssentialEdId,
      @NonNull PoppinsMediumTextView etPhoneNo, @NonNull PoppinsMediumEditText firstNameEt,
      @NonNull ImageView ivArrow, @NonNull ImageView ivUsernameUsage,
      @NonNull PoppinsMediumEditText lastNameEt, @NonNull PoppinsMediumTextView lnameTitle,
      @NonNull CircleImageView personPic, @NonNull FrameLayout profileImageLayout,
      @NonNull PoppinsRegularTextView programCountTv,
      @NonNull CircleImageView programImageView, @NonNull LinearLayout programLayout,
      @NonNull PoppinsRegularTextView programNameTv,
      @NonNull PoppinsMediumTextView resetPasswordTv, @NonNull CircleImageView schoolImageView,
      @NonNull LinearLayout schoolLayout, @NonNull PoppinsRegularTextView schoolNameTv,
      @NonNull PoppinsMediumEditText studentIdEt, @NonNull LinearLayout studentIdLayout,
      @NonNull View studentIdSeparator, @NonNull PoppinsMediumTextView timezoneTv,
      @NonNull Toolbar2Binding toolbarContainer, @NonNull PoppinsMediumTextView tvAdvisor,
      @NonNull PoppinsRegularTextView tvEmailUsage,
      @NonNull PoppinsSemiBoldTextView tvEssentialEdId,
      @NonNull PoppinsMediumTextView tvFnameTitle,
      @NonNull PoppinsSemiBoldTextView tvProgramHeader,
      @NonNull PoppinsSemiBoldTextView tvSchoolHeader, @NonNull PoppinsMediumTextView tvStudentId,
      @NonNull PoppinsMediumTextView userLanguageTv,
      @NonNull PoppinsMediumEditText youCanBookMeEt,
      @NonNull PoppinsSemiBoldTextView youCanBookMeTag) {
    // Plain assignment with no checks; the fields are final, so these references stay fixed for
    // the life of this object.
    this.rootView = rootView;
    this.LlUsername = LlUsername;
    this.TvUsername = TvUsername;
    this.advisorEt = advisorEt;
    this.advisorLayout = advisorLayout;
    this.advisorSeparator = advisorSeparator;
    this.deleteAccountBtn = deleteAccountBtn;
    this.etEmail = etEmail;
    this.etEssentialEdId = etEssentialEdId;
    this.etPhoneNo = etPhoneNo;
    this.firstNameEt = firstNameEt;
    this.ivArrow = ivArrow;
    this.ivUsernameUsage = ivUsernameUsage;
    this.lastNameEt = lastNameEt;
    this.lnameTitle = lnameTitle;
    this.personPic = personPic;
    this.profileImageLayout = profileImageLayout;
    this.programCountTv = programCountTv;
    this.programImageView = programImageView;
    this.programLayout = programLayout;
    this.programNameTv = programNameTv;
    this.resetPasswordTv = resetPasswordTv;
    this.schoolImageView = schoolImageView;
    this.schoolLayout = schoolLayout;
    this.schoolNameTv = schoolNameTv;
    this.studentIdEt = studentIdEt;
    this.studentIdLayout = studentIdLayout;
    this.studentIdSeparator = studentIdSeparator;
    this.timezoneTv = timezoneTv;
    this.toolbarContainer = toolbarContainer;
    this.tvAdvisor = tvAdvisor;
    this.tvEmailUsage = tvEmailUsage;
    this.tvEssentialEdId = tvEssentialEdId;
    this.tvFnameTitle = tvFnameTitle;
    this.tvProgramHeader = tvProgramHeader;
    this.tvSchoolHeader = tvSchoolHeader;
    this.tvStudentId = tvStudentId;
    this.userLanguageTv = userLanguageTv;
    this.youCanBookMeEt = youCanBookMeEt;
    this.youCanBookMeTag = youCanBookMeTag;
  }

  /**
   * Returns the same object bind received, typed as LinearLayout instead of the interface's View
   * so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the inflated root gets no layout parameters
   * generated from a parent.
   */
  @NonNull
  public static ActivitySettingsProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, then adds the root itself when attachToParent is
   * true; parent still lets the inflater build layout parameters for the root. When attachToParent
   * is true, parent must be non-null because addView is called on it directly. Binding happens
   * after the add, so a missing id throws with the root already attached.
   */
  @NonNull
  public static ActivitySettingsProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the listed ids in a fixed order and stops at the first one missing, so the error names
   * only that one even if several are absent. Example: if the layout lacks et_email, the lookups
   * from Ll_username through delete_account_btn succeed, id is set to R.id.et_email, the block is
   * left, and the message ends with id/et_email. Each found view goes into a local of the field's
   * type, so a view of another class makes this throw ClassCastException.
   */
  @NonNull
  public static ActivitySettingsProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // findChildViewById searches the children of rootView, not rootView itself, so none of these
    // ids may sit on the root element.
    missingId: {
      id = R.id.Ll_username;
      LinearLayout LlUsername = ViewBindings.findChildViewById(rootView, id);
      if (LlUsername == null) {
        break missingId;
      }

      id = R.id.Tv_username;
      PoppinsMediumTextView TvUsername = ViewBindings.findChildViewById(rootView, id);
      if (TvUsername == null) {
        break missingId;
      }

      id = R.id.advisor_et;
      PoppinsMediumTextView advisorEt = ViewBindings.findChildViewById(rootView, id);
      if (advisorEt == null) {
        break missingId;
      }

      id = R.id.advisor_layout;
      LinearLayout advisorLayout = ViewBindings.findChildViewById(rootView, id);
      if (advisorLayout == null) {
        break missingId;
      }

      id = R.id.advisor_separator;
      View advisorSeparator = ViewBindings.findChildViewById(rootView, id);
      if (advisorSeparator == null) {
        break missingId;
      }

      id = R.id.delete_account_btn;
      PoppinsMediumTextView deleteAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountBtn == null) {
        break missingId;
      }

      id = R.id.et_email;
      PoppinsMediumTextView etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_essential_ed_id;
      PoppinsMediumEditText etEssentialEdId = ViewBindings.findChildViewById(rootView, id);
      if (etEssentialEdId == null) {
        break missingId;
      }

      id = R.id.et_phone_no;
      PoppinsMediumTextView etPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNo == null) {
        break missingId;
      }

      id = R.id.first_name_et;
      PoppinsMediumEditText firstNameEt = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEt == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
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

      id = R.id.lname_title;
      PoppinsMediumTextView lnameTitle = ViewBindings.findChildViewById(rootView, id);
      if (lnameTitle == null) {
        break missingId;
      }

      id = R.id.person_pic;
      CircleImageView personPic = ViewBindings.findChildViewById(rootView, id);
      if (personPic == null) {
        break missingId;
      }

      id = R.id.profile_image_layout;
      FrameLayout profileImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileImageLayout == null) {
        break missingId;
      }

      id = R.id.program_count_tv;
      PoppinsRegularTextView programCountTv = ViewBindings.findChildViewById(rootView, id);
      if (programCountTv == null) {
        break missingId;
      }

      id = R.id.program_image_view;
      CircleImageView programImageView = ViewBindings.findChildViewById(rootView, id);
      if (programImageView == null) {
        break missingId;
      }

      id = R.id.program_layout;
      LinearLayout programLayout = ViewBindings.findChildViewById(rootView, id);
      if (programLayout == null) {
        break missingId;
      }

      id = R.id.program_name_tv;
      PoppinsRegularTextView programNameTv = ViewBindings.findChildViewById(rootView, id);
      if (programNameTv == null) {
        break missingId;
      }

      id = R.id.reset_password_tv;
      PoppinsMediumTextView resetPasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordTv == null) {
        break missingId;
      }

      id = R.id.school_image_view;
      CircleImageView schoolImageView = ViewBindings.findChildViewById(rootView, id);
      if (schoolImageView == null) {
        break missingId;
      }

      id = R.id.school_layout;
      LinearLayout schoolLayout = ViewBindings.findChildViewById(rootView, id);
      if (schoolLayout == null) {
        break missingId;
      }

      id = R.id.school_name_tv;
      PoppinsRegularTextView schoolNameTv = ViewBindings.findChildViewById(rootView, id);
      if (schoolNameTv == null) {
        break missingId;
      }

      id = R.id.student_id_et;
      PoppinsMediumEditText studentIdEt = ViewBindings.findChildViewById(rootView, id);
      if (studentIdEt == null) {
        break missingId;
      }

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

      id = R.id.timezone_tv;
      PoppinsMediumTextView timezoneTv = ViewBindings.findChildViewById(rootView, id);
      if (timezoneTv == null) {
        break missingId;
      }

      // Only the container's presence is checked here; its children are left to
      // Toolbar2Binding.bind at the next step, and if that call throws, the lookups from
      // tv_advisor onward never run.
      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Named toolbarContainer1 because the local toolbarContainer already holds the raw View; the
      // constructor receives this binding, not the view.
      Toolbar2Binding toolbarContainer1 = Toolbar2Binding.bind(toolbarContainer);

      id = R.id.tv_advisor;
      PoppinsMediumTextView tvAdvisor = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvisor == null) {
        break missingId;
      }

      id = R.id.tv_email_usage;
      PoppinsRegularTextView tvEmailUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailUsage == null) {
        break missingId;
      }

      id = R.id.tv_essential_ed_id;
      PoppinsSemiBoldTextView tvEssentialEdId = ViewBindings.findChildViewById(rootView, id);
      if (tvEssentialEdId == null) {
        break missingId;
      }

      id = R.id.tv_fname_title;
      PoppinsMediumTextView tvFnameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFnameTitle == null) {
        break missingId;
      }

      id = R.id.tv_program_header;
      PoppinsSemiBoldTextView tvProgramHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramHeader == null) {
        break missingId;
      }

      id = R.id.tv_school_header;
      PoppinsSemiBoldTextView tvSchoolHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolHeader == null) {
        break missingId;
      }

      id = R.id.tv_student_id;
      PoppinsMediumTextView tvStudentId = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentId == null) {
        break missingId;
      }

      id = R.id.user_language_tv;
      PoppinsMediumTextView userLanguageTv = ViewBindings.findChildViewById(rootView, id);
      if (userLanguageTv == null) {
        break missingId;
      }

      id = R.id.you_can_book_me_et;
      PoppinsMediumEditText youCanBookMeEt = ViewBindings.findChildViewById(rootView, id);
      if (youCanBookMeEt == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every id in the list was found.
      id = R.id.you_can_book_me_tag;
      PoppinsSemiBoldTextView youCanBookMeTag = ViewBindings.findChildViewById(rootView, id);
      if (youCanBookMeTag == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a LinearLayout. The
      // arguments follow the constructor's parameter order one for one.
      return new ActivitySettingsProfileBinding((LinearLayout) rootView, LlUsername, TvUsername,
          advisorEt, advisorLayout, advisorSeparator, deleteAccountBtn, etEmail, etEssentialEdId,
          etPhoneNo, firstNameEt, ivArrow, ivUsernameUsage, lastNameEt, lnameTitle, personPic,
          profileImageLayout, programCountTv, programImageView, programLayout, programNameTv,
          resetPasswordTv, schoolImageView, schoolLayout, schoolNameTv, studentIdEt,
          studentIdLayout, studentIdSeparator, timezoneTv, toolbarContainer1, tvAdvisor,
          tvEmailUsage, tvEssentialEdId, tvFnameTitle, tvProgramHeader, tvSchoolHeader,
          tvStudentId, userLanguageTv, youCanBookMeEt, youCanBookMeTag);
    }
    // Reached only by a break, with id holding the first missing view's id. getResourceName turns
    // it into package:type/entry text so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never see a partly bound object and the
    // NonNull return holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
