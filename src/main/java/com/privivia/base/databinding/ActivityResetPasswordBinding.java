/*
 * Collects the reset password screen's views: user name, new password and confirm password fields,
 * each with its own TextInputLayout, two ImageViews, a reset Button and a toolbar include wrapped
 * as ToolbarBinding. inflate builds the view tree from the layout resource and passes its root to
 * bind. bind looks up the ten children in alphabetical field order and builds the toolbar binding
 * along the way. It aborts with a NullPointerException naming the first id it cannot find.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The EditText and its TextInputLayout are separate lookups with separate ids, so both must
   * exist under the root; the EditText is not reached through the layout field.
   */
  @NonNull
  public final AppCompatEditText confirmPasswordEt;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  @NonNull
  public final ImageView ivShowConfirmPassword;

  @NonNull
  public final ImageView ivShowNewPassword;

  @NonNull
  public final AppCompatEditText newPasswordEt;

  @NonNull
  public final TextInputLayout newPasswordLayout;

  @NonNull
  public final Button resetBtn;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  @NonNull
  public final AppCompatEditText userNameEt;

  @NonNull
  public final TextInputLayout userNameLayout;

  /**
   * The constructor is private, so instances exist only after bind has checked every reference; it
   * just stores them and does no checking of its own.
   */
  private ActivityResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText confirmPasswordEt,
      @NonNull TextInputLayout confirmPasswordLayout, @NonNull ImageView ivShowConfirmPassword,
      @NonNull ImageView ivShowNewPassword, @NonNull AppCompatEditText newPasswordEt,
      @NonNull TextInputLayout newPasswordLayout, @NonNull Button resetBtn,
      @NonNull ToolbarBinding toolbarContainer, @NonNull AppCompatEditText userNameEt,
      @NonNull TextInputLayout userNameLayout) {
    this.rootView = rootView;
    this.confirmPasswordEt = confirmPasswordEt;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.ivShowConfirmPassword = ivShowConfirmPassword;
    this.ivShowNewPassword = ivShowNewPassword;
    this.newPasswordEt = newPasswordEt;
    this.newPasswordLayout = newPasswordLayout;
    this.resetBtn = resetBtn;
    this.toolbarContainer = toolbarContainer;
    this.userNameEt = userNameEt;
    this.userNameLayout = userNameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true. Attaching during inflation
    // would make inflate return parent instead of the layout root, and bind would then search the
    // wrong tree.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirm_password_et;
      AppCompatEditText confirmPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEt == null) {
        break missingId;
      }

      // A missing TextInputLayout fails the whole bind even though confirmPasswordEt was already
      // found; views that were partly found are dropped and never returned.
      id = R.id.confirm_password_layout;
      TextInputLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.iv_show_confirm_password;
      ImageView ivShowConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivShowConfirmPassword == null) {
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

      id = R.id.reset_btn;
      Button resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The toolbar binding is built as soon as its view is found, before the remaining lookups;
      // if user_name_et is then missing, this binding is dropped with the rest.
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      id = R.id.user_name_et;
      AppCompatEditText userNameEt = ViewBindings.findChildViewById(rootView, id);
      if (userNameEt == null) {
        break missingId;
      }

      id = R.id.user_name_layout;
      TextInputLayout userNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (userNameLayout == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Three AppCompatEditText and
      // three TextInputLayout arguments share a type, so a swap would still compile and put views
      // in the wrong fields.
      return new ActivityResetPasswordBinding((LinearLayout) rootView, confirmPasswordEt,
          confirmPasswordLayout, ivShowConfirmPassword, ivShowNewPassword, newPasswordEt,
          newPasswordLayout, resetBtn, binding_toolbarContainer, userNameEt, userNameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
