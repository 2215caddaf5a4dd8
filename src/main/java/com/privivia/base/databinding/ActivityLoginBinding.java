/*
 * Binds every required view of the login screen to typed, non-null fields, including an included
 * toolbar held as a Toolbar2Binding. The inflate overloads inflate R.layout.activity_login and
 * pass the result to bind. bind looks up each child in a fixed order and either returns a complete
 * instance or throws, naming the first absent id. The root is stored twice, as the private
 * rootView returned by getRoot and as the public field root, and both refer to the same
 * LinearLayout.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumEditText;
import com.privivia.base.customViews.PoppinsMediumTextView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsMediumEditText emailEt;

  @NonNull
  public final PoppinsMediumTextView forgotPasswordBtn;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final ImageView ivShowPassword;

  @NonNull
  public final ConstraintLayout linksOnLoginPage;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final PoppinsMediumTextView needHelpLink;

  @NonNull
  public final Button openMagicLinkScreen;

  @NonNull
  public final PoppinsMediumEditText passwordEt;

  /**
   * Same object as rootView; bind sets it by casting the root, not by a lookup, so it can never be
   * the reported missing view.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final PoppinsMediumTextView signupBtnOnLoginPage;

  /**
   * Binding of the included toolbar found under R.id.toolbar1; the views inside it are reached
   * through this object.
   */
  @NonNull
  public final Toolbar2Binding toolbar1;

  @NonNull
  public final PoppinsMediumTextView tvAttemptsLeft;

  @NonNull
  public final PoppinsMediumTextView tvProblem;

  /**
   * Private, so every instance has passed through bind's checks; it only stores the fifteen
   * references it receives.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsMediumEditText emailEt, @NonNull PoppinsMediumTextView forgotPasswordBtn,
      @NonNull AppCompatImageView ivLogo, @NonNull ImageView ivShowPassword,
      @NonNull ConstraintLayout linksOnLoginPage, @NonNull Button loginBtn,
      @NonNull PoppinsMediumTextView needHelpLink, @NonNull Button openMagicLinkScreen,
      @NonNull PoppinsMediumEditText passwordEt, @NonNull LinearLayout root,
      @NonNull PoppinsMediumTextView signupBtnOnLoginPage, @NonNull Toolbar2Binding toolbar1,
      @NonNull PoppinsMediumTextView tvAttemptsLeft, @NonNull PoppinsMediumTextView tvProblem) {
    this.rootView = rootView;
    this.emailEt = emailEt;
    this.forgotPasswordBtn = forgotPasswordBtn;
    this.ivLogo = ivLogo;
    this.ivShowPassword = ivShowPassword;
    this.linksOnLoginPage = linksOnLoginPage;
    this.loginBtn = loginBtn;
    this.needHelpLink = needHelpLink;
    this.openMagicLinkScreen = openMagicLinkScreen;
    this.passwordEt = passwordEt;
    this.root = root;
    this.signupBtnOnLoginPage = signupBtnOnLoginPage;
    this.toolbar1 = toolbar1;
    this.tvAttemptsLeft = tvAttemptsLeft;
    this.tvProblem = tvProblem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach: the returned root is detached and the caller must attach it itself.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view separately, so inflate returns the login
    // layout's root instead of the parent. The parent is still passed so the inflater can create
    // layout parameters for the root. A null parent together with attachToParent set to true makes
    // addView throw.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step assigns id before its lookup, so a break carries the failed id out of the block.
    // Order matters only for the message: if both email_et and password_et are missing, email_et
    // is reported because it is checked first.
    missingId: {
      id = R.id.email_et;
      PoppinsMediumEditText emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.forgot_password_btn;
      PoppinsMediumTextView forgotPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordBtn == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_show_password;
      ImageView ivShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPassword == null) {
        break missingId;
      }

      id = R.id.links_on_login_page;
      ConstraintLayout linksOnLoginPage = ViewBindings.findChildViewById(rootView, id);
      if (linksOnLoginPage == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.need_help_link;
      PoppinsMediumTextView needHelpLink = ViewBindings.findChildViewById(rootView, id);
      if (needHelpLink == null) {
        break missingId;
      }

      id = R.id.open_magic_link_screen;
      Button openMagicLinkScreen = ViewBindings.findChildViewById(rootView, id);
      if (openMagicLinkScreen == null) {
        break missingId;
      }

      id = R.id.password_et;
      PoppinsMediumEditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      // No id is assigned and there is no null check here. The cast throws ClassCastException if
      // rootView is not a LinearLayout, before any later lookups.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.signup_btn_on_login_page;
      PoppinsMediumTextView signupBtnOnLoginPage = ViewBindings.findChildViewById(rootView, id);
      if (signupBtnOnLoginPage == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      View toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }
      // Runs after confirming the toolbar view exists; Toolbar2Binding.bind can throw for a view
      // missing inside it, before tv_attempts_left and tv_problem are checked.
      Toolbar2Binding binding_toolbar1 = Toolbar2Binding.bind(toolbar1);

      id = R.id.tv_attempts_left;
      PoppinsMediumTextView tvAttemptsLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvAttemptsLeft == null) {
        break missingId;
      }

      id = R.id.tv_problem;
      PoppinsMediumTextView tvProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvProblem == null) {
        break missingId;
      }

      // rootView is cast a second time here and passed both as the root and, through root, as a
      // field, so getRoot() and root return the same view.
      return new ActivityLoginBinding((LinearLayout) rootView, emailEt, forgotPasswordBtn, ivLogo,
          ivShowPassword, linksOnLoginPage, loginBtn, needHelpLink, openMagicLinkScreen, passwordEt,
          root, signupBtnOnLoginPage, binding_toolbar1, tvAttemptsLeft, tvProblem);
    }
    // Reached only by a break; getResourceName turns the numeric id into a readable resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
