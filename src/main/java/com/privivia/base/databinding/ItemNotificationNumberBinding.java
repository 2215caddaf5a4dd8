/*
 * Binds the item_notification_number layout, a LinearLayout root with three typed child views.
 * Both inflate overloads end in bind. bind finds each child by id, then builds the binding; the
 * first child that is absent stops it with a NullPointerException naming that id, so a returned
 * binding never holds a null field.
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

public final class ItemNotificationNumberBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind stores the root view here after casting it to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView actionBtn;

  @NonNull
  public final ImageView ivPhoneNotificationType;

  @NonNull
  public final PoppinsRegularTextView phoneNumberTv;

  private ItemNotificationNumberBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView actionBtn, @NonNull ImageView ivPhoneNotificationType,
      @NonNull PoppinsRegularTextView phoneNumberTv) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.ivPhoneNotificationType = ivPhoneNotificationType;
    this.phoneNumberTv = phoneNumberTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens below, and
    // calling addView there requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_notification_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationNumberBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break leaves this block with id set to the lookup that failed. For example, if
    // action_btn is found but iv_phone_notification_type is not, that id is reported and
    // phone_number_tv is never searched.
    missingId: {
      id = R.id.action_btn;
      AppCompatImageView actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.iv_phone_notification_type;
      ImageView ivPhoneNotificationType = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneNotificationType == null) {
        break missingId;
      }

      id = R.id.phone_number_tv;
      PoppinsRegularTextView phoneNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new ItemNotificationNumberBinding((LinearLayout) rootView, actionBtn,
          ivPhoneNotificationType, phoneNumberTv);
    }
    // Reached only by a break. getResourceName turns the failed id into its full resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
