/*
 * Exposes the views of R.layout.activity_add_notification_email, whose root is a LinearLayout, as
 * typed fields. bind looks up three ids in order, wraps the included toolbar in Toolbar2Binding,
 * and builds the binding only when all three exist. inflate just creates the tree and delegates to
 * bind.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;

public final class ActivityAddNotificationEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsMediumTextView addToClassTv;

  @NonNull
  public final AppCompatEditText emailEt;

  /**
   * Included toolbar, held through Toolbar2Binding so its inner views are reached via this field.
   */
  @NonNull
  public final Toolbar2Binding toolbarContainer;

  private ActivityAddNotificationEmailBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsMediumTextView addToClassTv, @NonNull AppCompatEditText emailEt,
      @NonNull Toolbar2Binding toolbarContainer) {
    this.rootView = rootView;
    this.addToClassTv = addToClassTv;
    this.emailEt = emailEt;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddNotificationEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNotificationEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Whether the root is added to it is decided by
    // attachToParent, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.activity_add_notification_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNotificationEmailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checked first, so if both this and email_et are absent the error names add_to_class_tv.
      id = R.id.add_to_class_tv;
      PoppinsMediumTextView addToClassTv = ViewBindings.findChildViewById(rootView, id);
      if (addToClassTv == null) {
        break missingId;
      }

      id = R.id.email_et;
      AppCompatEditText emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      Toolbar2Binding binding_toolbarContainer = Toolbar2Binding.bind(toolbarContainer);

      // The cast needs the layout's root to be a LinearLayout, or a ClassCastException replaces
      // the missing-view error.
      return new ActivityAddNotificationEmailBinding((LinearLayout) rootView, addToClassTv, emailEt,
          binding_toolbarContainer);
    }
    // For an absent email_et, id still holds R.id.email_et and the message ends with its full
    // resource name, id/email_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
