/*
 * Turns the activity_sign_up_agreement layout into an object that holds the root LinearLayout and
 * five typed child views: an accept button, a decline control, two text views and a title. inflate
 * builds the view tree and passes its root to bind. bind looks up the views in a fixed order and
 * either returns a fully filled instance or throws naming the first missing id. The private
 * constructor is reached only from bind, so every public field of a returned instance refers to a
 * found view.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ActivitySignUpAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button acceptBtn;

  /**
   * declineBtn is typed as a PoppinsMediumTextView, not a Button, so callers get only the methods
   * that type offers and cannot treat it as acceptBtn's type.
   */
  @NonNull
  public final PoppinsMediumTextView declineBtn;

  @NonNull
  public final PoppinsRegularTextView learnMoreTv;

  @NonNull
  public final PoppinsRegularTextView termsAndPolicyTv;

  @NonNull
  public final PoppinsSemiBoldTextView tvUserAgrementTitle;

  private ActivitySignUpAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull Button acceptBtn, @NonNull PoppinsMediumTextView declineBtn,
      @NonNull PoppinsRegularTextView learnMoreTv,
      @NonNull PoppinsRegularTextView termsAndPolicyTv,
      @NonNull PoppinsSemiBoldTextView tvUserAgrementTitle) {
    this.rootView = rootView;
    this.acceptBtn = acceptBtn;
    this.declineBtn = declineBtn;
    this.learnMoreTv = learnMoreTv;
    this.termsAndPolicyTv = termsAndPolicyTv;
    this.tvUserAgrementTitle = tvUserAgrementTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the parent's layout parameters while
    // leaving the attach decision to the caller; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sign_up_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpAgreementBinding bind(@NonNull View rootView) {
    int id;
    // Views are searched in the order accept_btn, decline_btn, learn_more_tv, terms_and_policy_tv,
    // tv_user_agrement_title. If both learn_more_tv and the title are missing, the error names
    // learn_more_tv, since the break comes at the first failure.
    missingId: {
      id = R.id.accept_btn;
      Button acceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptBtn == null) {
        break missingId;
      }

      id = R.id.decline_btn;
      PoppinsMediumTextView declineBtn = ViewBindings.findChildViewById(rootView, id);
      if (declineBtn == null) {
        break missingId;
      }

      id = R.id.learn_more_tv;
      PoppinsRegularTextView learnMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreTv == null) {
        break missingId;
      }

      id = R.id.terms_and_policy_tv;
      PoppinsRegularTextView termsAndPolicyTv = ViewBindings.findChildViewById(rootView, id);
      if (termsAndPolicyTv == null) {
        break missingId;
      }

      id = R.id.tv_user_agrement_title;
      PoppinsSemiBoldTextView tvUserAgrementTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgrementTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; learnMoreTv and termsAndPolicyTv
      // share a type, so swapping them would compile and mix up the fields.
      return new ActivitySignUpAgreementBinding((LinearLayout) rootView, acceptBtn, declineBtn,
          learnMoreTv, termsAndPolicyTv, tvUserAgrementTitle);
    }
    // getResourceName turns the numeric id into its package-qualified name (of the form
    // package:id/entry), so the message names the view instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
