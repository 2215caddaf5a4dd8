/*
 * Gives typed access to the views of activity_forgot_password: an email field, a next button, and
 * the included toolbar wrapped in ToolbarBinding. inflate builds the tree and passes its root to
 * bind, which finds each child by id and calls the private constructor. All fields are final and
 * are set once from that single bind call.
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

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText emailEt;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  private ActivityForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText emailEt, @NonNull Button nextBtn,
      @NonNull ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.emailEt = emailEt;
    this.nextBtn = nextBtn;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The view is added below when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Breaks out to missingId with the id of the first view that is not found.
    int id;
    // The order is email_et, next_btn, toolbarContainer, and the first miss ends the search. If
    // next_btn is absent, the message names next_btn and toolbarContainer is never looked up.
    missingId: {
      id = R.id.email_et;
      AppCompatEditText emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      // The LinearLayout cast runs only after all three lookups succeed, so a root of another type
      // throws ClassCastException only then.
      return new ActivityForgotPasswordBinding((LinearLayout) rootView, emailEt, nextBtn,
          binding_toolbarContainer);
    }
    // id still holds the failing lookup's value, which is turned into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
