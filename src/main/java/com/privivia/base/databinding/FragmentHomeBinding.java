/*
 * Wraps the home screen layout so callers get typed references to its footer image, two buttons,
 * three nested LinearLayouts and eight text views without repeating lookups. Either inflate
 * overload builds the view tree and hands it to bind, and bind can also be called on a tree
 * inflated elsewhere. bind finds each required child by id and builds the holder. A missing child
 * stops binding with a NullPointerException that names its id, so a returned instance has every
 * field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The outermost view of the tree, kept private and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivFooterLogo;

  @NonNull
  public final Button logInBtn;

  @NonNull
  public final Button signUpBtn;

  @NonNull
  public final LinearLayout signUpLogInLayout;

  @NonNull
  public final LinearLayout studentLayout;

  @NonNull
  public final LinearLayout teacherLayout;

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
   * Private, so instances come only from bind, which has already found every argument.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivFooterLogo, @NonNull Button logInBtn,
      @NonNull Button signUpBtn, @NonNull LinearLayout signUpLogInLayout,
      @NonNull LinearLayout studentLayout, @NonNull LinearLayout teacherLayout,
      @NonNull PoppinsSemiBoldTextView tvMenuInfo, @NonNull PoppinsRegularTextView tvStudentInfo,
      @NonNull PoppinsSemiBoldTextView tvStudentTitle,
      @NonNull PoppinsRegularTextView tvTeacherInfo,
      @NonNull PoppinsSemiBoldTextView tvTeacherTitle, @NonNull PoppinsSemiBoldTextView welcomeTv,
      @NonNull PoppinsSemiBoldTextView workReadyAppTv) {
    this.rootView = rootView;
    this.ivFooterLogo = ivFooterLogo;
    this.logInBtn = logInBtn;
    this.signUpBtn = signUpBtn;
    this.signUpLogInLayout = signUpLogInLayout;
    this.studentLayout = studentLayout;
    this.teacherLayout = teacherLayout;
    this.tvMenuInfo = tvMenuInfo;
    this.tvStudentInfo = tvStudentInfo;
    this.tvStudentTitle = tvStudentTitle;
    this.tvTeacherInfo = tvTeacherInfo;
    this.tvTeacherTitle = tvTeacherTitle;
    this.welcomeTv = welcomeTv;
    this.workReadyAppTv = workReadyAppTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout parameters have nothing to resolve
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot always false lets the inflater build layout parameters from
    // the parent's type while leaving attachment to the addView below. The returned root is
    // therefore the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true, parent must be non-null. The one-argument overload always
    // passes false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each lookup sets id before searching, and a null result breaks out of this labeled block to
    // the throw below with id still naming the failed view. Lookups run in this order, so only the
    // first missing view is reported: if both log_in_btn and welcome_tv are absent, the message
    // names log_in_btn.
    missingId: {
      id = R.id.iv_footer_logo;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has the id. The result type is inferred from the variable, so a view of
      // another class fails with ClassCastException rather than null.
      AppCompatImageView ivFooterLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivFooterLogo == null) {
        break missingId;
      }

      id = R.id.log_in_btn;
      Button logInBtn = ViewBindings.findChildViewById(rootView, id);
      if (logInBtn == null) {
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

      id = R.id.teacher_layout;
      LinearLayout teacherLayout = ViewBindings.findChildViewById(rootView, id);
      if (teacherLayout == null) {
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

      // The layout root must be a LinearLayout; any other root type throws ClassCastException
      // here, after all lookups have succeeded.
      return new FragmentHomeBinding((LinearLayout) rootView, ivFooterLogo, logInBtn, signUpBtn,
          signUpLogInLayout, studentLayout, teacherLayout, tvMenuInfo, tvStudentInfo,
          tvStudentTitle, tvTeacherInfo, tvTeacherTitle, welcomeTv, workReadyAppTv);
    }
    // Reached only through a break; getResourceName gives a name such as package:id/log_in_btn for
    // the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
