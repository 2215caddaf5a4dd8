/*
 * Wraps the views of the fragment_new_home layout so callers reach each one through a typed field
 * instead of repeated lookups. The static inflate methods build the layout and hand its root to
 * bind. bind finds every required child by id, wraps the two included sub-layouts in their own
 * binding objects, and passes everything to the private constructor. All state is the final fields
 * set once there. A missing child stops construction with an exception naming the absent id.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class FragmentNewHomeBinding implements ViewBinding {
  /**
   * Top of the inflated tree, exposed through getRoot. bind casts it to LinearLayout, so a layout
   * whose root is another type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the included banner layout's own binding rather than a raw view, so its children are
   * reached as that object's fields.
   */
  @NonNull
  public final BannerLayoutBinding bannerLayout;

  @NonNull
  public final AppCompatImageView ivFooterLogo;

  @NonNull
  public final Button logInBtn;

  /**
   * Same object as rootView: bind takes it from the root itself instead of searching by id.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ResourcesWithoutLoginLayoutBinding resourcesWithoutLoginLayout;

  @NonNull
  public final RecyclerView rvTopBtns;

  @NonNull
  public final Button signUpBtn;

  @NonNull
  public final LinearLayout signUpLogInLayout;

  @NonNull
  public final LinearLayout studentLayout;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final LinearLayout teacherLayout;

  @NonNull
  public final PoppinsMediumTextView tvCopyRights;

  @NonNull
  public final PoppinsSemiBoldTextView tvMenuInfo;

  @NonNull
  public final PoppinsRegularTextView tvStudentInfo;

  @NonNull
  public final PoppinsSemiBoldTextView tvStudentTitle;

  @NonNull
  public final PoppinsRegularTextView tvTeacherInfo;

  @NonNull
  public final PoppinsSemiBoldTextView tvTeacherTitle;

  @NonNull
  public final PoppinsSemiBoldTextView welcomeTv;

  @NonNull
  public final PoppinsSemiBoldTextView workReadyAppTv;

  /**
   * Only bind calls this, after every looked-up view was found, so no field is ever null.
   */
  private FragmentNewHomeBinding(@NonNull LinearLayout rootView,
      @NonNull BannerLayoutBinding bannerLayout, @NonNull AppCompatImageView ivFooterLogo,
      @NonNull Button logInBtn, @NonNull LinearLayout mainLayout,
      @NonNull ResourcesWithoutLoginLayoutBinding resourcesWithoutLoginLayout,
      @NonNull RecyclerView rvTopBtns, @NonNull Button signUpBtn,
      @NonNull LinearLayout signUpLogInLayout, @NonNull LinearLayout studentLayout,
      @NonNull NestedScrollView svContent, @NonNull LinearLayout teacherLayout,
      @NonNull PoppinsMediumTextView tvCopyRights, @NonNull PoppinsSemiBoldTextView tvMenuInfo,
      @NonNull PoppinsRegularTextView tvStudentInfo, @NonNull PoppinsSemiBoldTextView tvStudentTitle,
      @NonNull PoppinsRegularTextView tvTeacherInfo, @NonNull PoppinsSemiBoldTextView tvTeacherTitle,
      @NonNull PoppinsSemiBoldTextView welcomeTv, @NonNull PoppinsSemiBoldTextView workReadyAppTv) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.ivFooterLogo = ivFooterLogo;
    this.logInBtn = logInBtn;
    this.mainLayout = mainLayout;
    this.resourcesWithoutLoginLayout = resourcesWithoutLoginLayout;
    this.rvTopBtns = rvTopBtns;
    this.signUpBtn = signUpBtn;
    this.signUpLogInLayout = signUpLogInLayout;
    this.studentLayout = studentLayout;
    this.svContent = svContent;
    this.teacherLayout = teacherLayout;
    this.tvCopyRights = tvCopyRights;
    this.tvMenuInfo = tvMenuInfo;
    this.tvStudentInfo = tvStudentInfo;
    this.tvStudentTitle = tvStudentTitle;
    this.tvTeacherInfo = tvTeacherInfo;
    this.tvTeacherTitle = tvTeacherTitle;
    this.welcomeTv = welcomeTv;
    this.workReadyAppTv = workReadyAppTv;
  }

  /**
   * Returns the exact view that bind received, with the return type narrowed from View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * until it is added somewhere.
   */
  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attaching is always false here and is done by hand below, so bind receives the layout's own
    // root instead of the parent.
    View root = inflater.inflate(R.layout.fragment_new_home, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewHomeBinding bind(@NonNull View rootView) {
    // Each step sets this before its lookup, so after a break it holds exactly the first id that
    // was not found.
    int id;
    // A break leaves this labeled block, skips the return and falls through to the exception.
    // Lookups run in a fixed order, so if both banner_layout and log_in_btn are absent, only
    // banner_layout is reported.
    missingId: {
      id = R.id.banner_layout;
      // A null result, meaning nothing under rootView has this id, ends the block through break.
      View bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }
      // The included layout's bind runs at once, so a child missing inside the banner throws from
      // that call before any lookup below runs.
      BannerLayoutBinding binding_bannerLayout = BannerLayoutBinding.bind(bannerLayout);

      id = R.id.iv_footer_logo;
      // The generic result is cast on assignment, so a view with this id but a different class
      // throws ClassCastException instead of taking the missing-id path.
      AppCompatImageView ivFooterLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivFooterLogo == null) {
        break missingId;
      }

      id = R.id.log_in_btn;
      Button logInBtn = ViewBindings.findChildViewById(rootView, id);
      if (logInBtn == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, so this step can never break out. A root that
      // is not a LinearLayout throws ClassCastException at this point.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.resources_without_login_layout;
      View resourcesWithoutLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (resourcesWithoutLoginLayout == null) {
        break missingId;
      }
      // Like bannerLayout, this nested bind checks its own children immediately and may throw
      // before the remaining lookups.
      ResourcesWithoutLoginLayoutBinding binding_resourcesWithoutLoginLayout = ResourcesWithoutLoginLayoutBinding.bind(resourcesWithoutLoginLayout);

      id = R.id.rv_top_btns;
      RecyclerView rvTopBtns = ViewBindings.findChildViewById(rootView, id);
      if (rvTopBtns == null) {
        break missingId;
      }

      id = R.id.sign_up_btn;
      Button signUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (signUpBtn == null) {
        break missingId;
      }

      id = R.id.sign_up_log_in_layout;
      LinearLayout signUpLogInLayout = ViewBindings.findChildViewById(rootView, id);
      if (signUpLogInLayout == null) {
        break missingId;
      }

      id = R.id.student_layout;
      LinearLayout studentLayout = ViewBindings.findChildViewById(rootView, id);
      if (studentLayout == null) {
        break missingId;
      }

      id = R.id.sv_content;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.teacher_layout;
      LinearLayout teacherLayout = ViewBindings.findChildViewById(rootView, id);
      if (teacherLayout == null) {
        break missingId;
      }

      id = R.id.tv_copy_rights;
      PoppinsMediumTextView tvCopyRights = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyRights == null) {
        break missingId;
      }

      id = R.id.tv_menu_info;
      PoppinsSemiBoldTextView tvMenuInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuInfo == null) {
        break missingId;
      }

      id = R.id.tv_student_info;
      PoppinsRegularTextView tvStudentInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentInfo == null) {
        break missingId;
      }

      id = R.id.tv_student_title;
      PoppinsSemiBoldTextView tvStudentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentTitle == null) {
        break missingId;
      }

      id = R.id.tv_teacher_info;
      PoppinsRegularTextView tvTeacherInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherInfo == null) {
        break missingId;
      }

      id = R.id.tv_teacher_title;
      PoppinsSemiBoldTextView tvTeacherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherTitle == null) {
        break missingId;
      }

      id = R.id.welcome_tv;
      PoppinsSemiBoldTextView welcomeTv = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTv == null) {
        break missingId;
      }

      id = R.id.work_ready_app_tv;
      PoppinsSemiBoldTextView workReadyAppTv = ViewBindings.findChildViewById(rootView, id);
      if (workReadyAppTv == null) {
        break missingId;
      }

      // The root goes in twice, once as rootView and once as mainLayout.
      return new FragmentNewHomeBinding((LinearLayout) rootView, binding_bannerLayout, ivFooterLogo,
          logInBtn, mainLayout, binding_resourcesWithoutLoginLayout, rvTopBtns, signUpBtn,
          signUpLogInLayout, studentLayout, svContent, teacherLayout, tvCopyRights, tvMenuInfo,
          tvStudentInfo, tvStudentTitle, tvTeacherInfo, tvTeacherTitle, welcomeTv, workReadyAppTv);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows the name
    // and not a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's non-null result for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
