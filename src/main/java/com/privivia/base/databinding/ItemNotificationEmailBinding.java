/*
 * Binds the item_notification_email layout, whose root is a LinearLayout, to six typed child
 * views. Both inflate overloads delegate to bind. bind finds each child by id in a fixed order,
 * then passes them with the root to the private constructor. If any child is absent, no binding is
 * built and a NullPointerException names the first missing id.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ItemNotificationEmailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView actionBtn;

  @NonNull
  public final PoppinsRegularTextView emailTv;

  @NonNull
  public final ImageView ivEmailNotificationType;

  @NonNull
  public final PoppinsRegularTextView notVerifiedTv;

  @NonNull
  public final LinearLayout resendContainer;

  @NonNull
  public final PoppinsRegularTextView tvResend;

  /**
   * Reachable only from bind, so every argument has already been checked for null. The constructor
   * just stores the references.
   */
  private ItemNotificationEmailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView actionBtn, @NonNull PoppinsRegularTextView emailTv,
      @NonNull ImageView ivEmailNotificationType, @NonNull PoppinsRegularTextView notVerifiedTv,
      @NonNull LinearLayout resendContainer, @NonNull PoppinsRegularTextView tvResend) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.emailTv = emailTv;
    this.ivEmailNotificationType = ivEmailNotificationType;
    this.notVerifiedTv = notVerifiedTv;
    this.resendContainer = resendContainer;
    this.tvResend = tvResend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no parent layout params and comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only shapes the root's layout params. Attaching is deferred to the
    // check below, which calls addView on parent and so needs it non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_notification_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationEmailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any lookup skips the constructor and falls to the error path below. For
    // example, if action_btn and email_tv are found but iv_email_notification_type is not, id
    // holds R.id.iv_email_notification_type when the break runs.
    missingId: {
      id = R.id.action_btn;
      // findChildViewById searches only the descendants of rootView and returns null for a root
      // that is not a ViewGroup, so such a root is reported as missing action_btn.
      AppCompatImageView actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.email_tv;
      PoppinsRegularTextView emailTv = ViewBindings.findChildViewById(rootView, id);
      if (emailTv == null) {
        break missingId;
      }

      id = R.id.iv_email_notification_type;
      ImageView ivEmailNotificationType = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailNotificationType == null) {
        break missingId;
      }

      id = R.id.not_verified_tv;
      PoppinsRegularTextView notVerifiedTv = ViewBindings.findChildViewById(rootView, id);
      if (notVerifiedTv == null) {
        break missingId;
      }

      id = R.id.resend_container;
      LinearLayout resendContainer = ViewBindings.findChildViewById(rootView, id);
      if (resendContainer == null) {
        break missingId;
      }

      id = R.id.tv_resend;
      PoppinsRegularTextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after all six
      // children were found.
      return new ItemNotificationEmailBinding((LinearLayout) rootView, actionBtn, emailTv,
          ivEmailNotificationType, notVerifiedTv, resendContainer, tvResend);
    }
    // id is the last lookup tried, which is the first one that returned null. getResourceName
    // gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
