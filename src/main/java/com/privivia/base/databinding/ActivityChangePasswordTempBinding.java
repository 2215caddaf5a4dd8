/*
 * Wraps the activity_change_password_temp layout in a typed holder: inflate builds the view tree
 * and passes its root to bind, which looks up eight required children by id and fails fast on the
 * first one missing. The result keeps the LinearLayout root and direct references to three text
 * fields with their TextInputLayout wrappers, the change-password button and one text view.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from bind through the private constructor, so each public field is non-null
 * once a binding exists.
 */
public final class ActivityChangePasswordTempBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button changePasswordBtn;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  @NonNull
  public final AppCompatEditText confirmPasswordTempEt;

  @NonNull
  public final AppCompatEditText newPasswordEt;

  @NonNull
  public final TextInputLayout newPasswordLayout;

  @NonNull
  public final PoppinsRegularTextView tvSkip;

  @NonNull
  public final AppCompatEditText userNameEt;

  @NonNull
  public final TextInputLayout userNameLayout;

  private ActivityChangePasswordTempBinding(@NonNull LinearLayout rootView,
      @NonNull Button changePasswordBtn, @NonNull TextInputLayout confirmPasswordLayout,
      @NonNull AppCompatEditText confirmPasswordTempEt, @NonNull AppCompatEditText newPasswordEt,
      @NonNull TextInputLayout newPasswordLayout, @NonNull PoppinsRegularTextView tvSkip,
      @NonNull AppCompatEditText userNameEt, @NonNull TextInputLayout userNameLayout) {
    this.rootView = rootView;
    this.changePasswordBtn = changePasswordBtn;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.confirmPasswordTempEt = confirmPasswordTempEt;
    this.newPasswordEt = newPasswordEt;
    this.newPasswordLayout = newPasswordLayout;
    this.tvSkip = tvSkip;
    this.userNameEt = userNameEt;
    this.userNameLayout = userNameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordTempBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from that
    // parent without adding the view; attachToParent true needs a non-null parent, since addView
    // is then called on it.
    View root = inflater.inflate(R.layout.activity_change_password_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordTempBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a null lookup breaks out of this block, id still names
    // the missing child; if several are absent, the error names whichever comes first here.
    missingId: {
      id = R.id.change_password_btn;
      Button changePasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordBtn == null) {
        break missingId;
      }

      id = R.id.confirm_password_layout;
      TextInputLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.confirm_password_temp_et;
      AppCompatEditText confirmPasswordTempEt = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordTempEt == null) {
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

      id = R.id.tv_skip;
      PoppinsRegularTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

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

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityChangePasswordTempBinding((LinearLayout) rootView, changePasswordBtn,
          confirmPasswordLayout, confirmPasswordTempEt, newPasswordEt, newPasswordLayout, tvSkip,
          userNameEt, userNameLayout);
    }
    // Reached only by a break; getResourceName turns the numeric id into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
