/*
 * Wraps the activity_change_password layout in a typed holder: inflate builds the view tree and
 * passes its root to bind, which looks up twelve required children by id and fails fast on the
 * first one missing. The result keeps the ConstraintLayout root and direct references to three
 * password fields with their TextInputLayout wrappers, three image views, the update button, a
 * text view, and the include_topbar include wrapped as a nested ToolbarBinding.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from bind through the private constructor, so each public field is non-null
 * once a binding exists.
 */
public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named TvEmailUsage with a capital T, matching the Tv_email_usage id; callers must use this
   * exact spelling.
   */
  @NonNull
  public final PoppinsRegularTextView TvEmailUsage;

  @NonNull
  public final AppCompatEditText confirmPasswordEt;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  @NonNull
  public final AppCompatEditText currentPasswordEt;

  @NonNull
  public final TextInputLayout currentPasswordLayout;

  /**
   * Typed as ToolbarBinding rather than a View, so the include's children are reached through this
   * nested binding.
   */
  @NonNull
  public final ToolbarBinding includeTopbar;

  @NonNull
  public final ImageView ivShowConfirmPassword;

  @NonNull
  public final ImageView ivShowCurrentPassword;

  @NonNull
  public final ImageView ivShowNewPassword;

  @NonNull
  public final AppCompatEditText newPasswordEt;

  @NonNull
  public final TextInputLayout newPasswordLayout;

  @NonNull
  public final Button updateBtn;

  private ActivityChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull PoppinsRegularTextView TvEmailUsage, @NonNull AppCompatEditText confirmPasswordEt,
      @NonNull TextInputLayout confirmPasswordLayout, @NonNull AppCompatEditText currentPasswordEt,
      @NonNull TextInputLayout currentPasswordLayout, @NonNull ToolbarBinding includeTopbar,
      @NonNull ImageView ivShowConfirmPassword, @NonNull ImageView ivShowCurrentPassword,
      @NonNull ImageView ivShowNewPassword, @NonNull AppCompatEditText newPasswordEt,
      @NonNull TextInputLayout newPasswordLayout, @NonNull Button updateBtn) {
    this.rootView = rootView;
    this.TvEmailUsage = TvEmailUsage;
    this.confirmPasswordEt = confirmPasswordEt;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.currentPasswordEt = currentPasswordEt;
    this.currentPasswordLayout = currentPasswordLayout;
    this.includeTopbar = includeTopbar;
    this.ivShowConfirmPassword = ivShowConfirmPassword;
    this.ivShowCurrentPassword = ivShowCurrentPassword;
    this.ivShowNewPassword = ivShowNewPassword;
    this.newPasswordEt = newPasswordEt;
    this.newPasswordLayout = newPasswordLayout;
    this.updateBtn = updateBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from that
    // parent without adding the view; attachToParent true needs a non-null parent, since addView
    // is then called on it.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a null lookup breaks out of this block, id still names
    // the missing child; only the first absent child in this order is reported.
    missingId: {
      id = R.id.Tv_email_usage;
      PoppinsRegularTextView TvEmailUsage = ViewBindings.findChildViewById(rootView, id);
      if (TvEmailUsage == null) {
        break missingId;
      }

      id = R.id.confirm_password_et;
      AppCompatEditText confirmPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEt == null) {
        break missingId;
      }

      id = R.id.confirm_password_layout;
      TextInputLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.current_password_et;
      AppCompatEditText currentPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordEt == null) {
        break missingId;
      }

      id = R.id.current_password_layout;
      TextInputLayout currentPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordLayout == null) {
        break missingId;
      }

      id = R.id.include_topbar;
      View includeTopbar = ViewBindings.findChildViewById(rootView, id);
      if (includeTopbar == null) {
        break missingId;
      }
      // The include is located as a plain View first; only once it is known to exist is it handed
      // to ToolbarBinding.bind.
      ToolbarBinding binding_includeTopbar = ToolbarBinding.bind(includeTopbar);

      id = R.id.iv_show_confirm_password;
      ImageView ivShowConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivShowConfirmPassword == null) {
        break missingId;
      }

      id = R.id.iv_show_current_password;
      ImageView ivShowCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivShowCurrentPassword == null) {
        break missingId;
      }

      id = R.id.iv_show_new_password;
      ImageView ivShowNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivShowNewPassword == null) {
        break missingId;
      }

      id = R.id.new_password_et;
      AppCompatEditText newPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordEt == null) {
        break missingId;
      }

      id = R.id.new_password_layout;
      TextInputLayout newPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordLayout == null) {
        break missingId;
      }

      id = R.id.update_btn;
      Button updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityChangePasswordBinding((ConstraintLayout) rootView, TvEmailUsage,
          confirmPasswordEt, confirmPasswordLayout, currentPasswordEt, currentPasswordLayout,
          binding_includeTopbar, ivShowConfirmPassword, ivShowCurrentPassword, ivShowNewPassword,
          newPasswordEt, newPasswordLayout, updateBtn);
    }
    // Reached only by a break; getResourceName turns the numeric id into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
