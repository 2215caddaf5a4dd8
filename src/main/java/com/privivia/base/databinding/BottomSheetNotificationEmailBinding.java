/*
 * Inflates the bottom_sheet_notification_email layout and binds its views. These are one
 * medium-weight text view and five regular-weight buttons, all under a LinearLayout root. inflate
 * always goes through bind, and bind either returns a binding with all six fields set or throws
 * naming the first id it could not find. Because the fields are final, a binding stays tied to one
 * view tree. Inflating again gives a new tree and a new binding rather than updating this one.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class BottomSheetNotificationEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView disableBtn;

  /**
   * The only field typed PoppinsMediumTextView; bind assigns the lookup to that exact type.
   */
  @NonNull
  public final PoppinsMediumTextView emailTv;

  @NonNull
  public final PoppinsRegularTextView enableBtn;

  @NonNull
  public final PoppinsRegularTextView makePrimaryBtn;

  @NonNull
  public final PoppinsRegularTextView removeBtn;

  @NonNull
  public final PoppinsRegularTextView sendVerificationBtn;

  private BottomSheetNotificationEmailBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView disableBtn, @NonNull PoppinsMediumTextView emailTv,
      @NonNull PoppinsRegularTextView enableBtn, @NonNull PoppinsRegularTextView makePrimaryBtn,
      @NonNull PoppinsRegularTextView removeBtn,
      @NonNull PoppinsRegularTextView sendVerificationBtn) {
    this.rootView = rootView;
    this.disableBtn = disableBtn;
    this.emailTv = emailTv;
    this.enableBtn = enableBtn;
    this.makePrimaryBtn = makePrimaryBtn;
    this.removeBtn = removeBtn;
    this.sendVerificationBtn = sendVerificationBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetNotificationEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a binding that is not attached, with no parent to derive LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetNotificationEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded to the inflater; attaching happens through
    // addView so that bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.bottom_sheet_notification_email, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since a null parent with attachToParent true reaches
      // addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetNotificationEmailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the id tried last is reported.
    int id;
    missingId: {
      id = R.id.disable_btn;
      PoppinsRegularTextView disableBtn = ViewBindings.findChildViewById(rootView, id);
      if (disableBtn == null) {
        break missingId;
      }

      id = R.id.email_tv;
      // findChildViewById is generic, so a view with this id but of another class makes this
      // assignment throw ClassCastException rather than report the view as missing.
      PoppinsMediumTextView emailTv = ViewBindings.findChildViewById(rootView, id);
      if (emailTv == null) {
        break missingId;
      }

      id = R.id.enable_btn;
      PoppinsRegularTextView enableBtn = ViewBindings.findChildViewById(rootView, id);
      if (enableBtn == null) {
        break missingId;
      }

      id = R.id.make_primary_btn;
      PoppinsRegularTextView makePrimaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (makePrimaryBtn == null) {
        break missingId;
      }

      id = R.id.remove_btn;
      PoppinsRegularTextView removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
        break missingId;
      }

      id = R.id.send_verification_btn;
      PoppinsRegularTextView sendVerificationBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendVerificationBtn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so changing the layout's top element type breaks binding
      // with a ClassCastException.
      return new BottomSheetNotificationEmailBinding((LinearLayout) rootView, disableBtn, emailTv,
          enableBtn, makePrimaryBtn, removeBtn, sendVerificationBtn);
    }
    // getResourceName turns the int id into its package:id/name form so the message is readable.
    // For example, if only send_verification_btn is absent, the name of that id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
