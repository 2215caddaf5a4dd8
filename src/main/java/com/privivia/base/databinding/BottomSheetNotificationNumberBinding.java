/*
 * Inflates the bottom_sheet_notification_number layout and binds its six views: five
 * regular-weight buttons and the medium-weight numberTv under a LinearLayout root. The inflate
 * overloads create the tree, and bind then fetches each view by id in a fixed order. bind stops at
 * the first absent view and throws with its name instead of returning a partly filled binding.
 * Every field is final and non-null once constructed, so getRoot and the fields can be used
 * directly.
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

public final class BottomSheetNotificationNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView disableBtn;

  @NonNull
  public final PoppinsRegularTextView enableBtn;

  @NonNull
  public final PoppinsRegularTextView makePrimaryBtn;

  /**
   * Typed as the medium-weight view; a view of any other class under number_tv fails at the
   * assignment in bind.
   */
  @NonNull
  public final PoppinsMediumTextView numberTv;

  @NonNull
  public final PoppinsRegularTextView removeBtn;

  @NonNull
  public final PoppinsRegularTextView verifyNumberBtn;

  private BottomSheetNotificationNumberBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView disableBtn, @NonNull PoppinsRegularTextView enableBtn,
      @NonNull PoppinsRegularTextView makePrimaryBtn, @NonNull PoppinsMediumTextView numberTv,
      @NonNull PoppinsRegularTextView removeBtn, @NonNull PoppinsRegularTextView verifyNumberBtn) {
    this.rootView = rootView;
    this.disableBtn = disableBtn;
    this.enableBtn = enableBtn;
    this.makePrimaryBtn = makePrimaryBtn;
    this.numberTv = numberTv;
    this.removeBtn = removeBtn;
    this.verifyNumberBtn = verifyNumberBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetNotificationNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetNotificationNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that root is always the layout's top view. If the inflater
    // attached it, inflate would return the parent instead of that view.
    View root = inflater.inflate(R.layout.bottom_sheet_notification_number, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. The view is added before bind, so
      // a failing bind leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetNotificationNumberBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the id tried last is reported.
    int id;
    missingId: {
      // disable_btn, enable_btn, make_primary_btn and remove_btn are the same R.id values the
      // email sheet looks up. Each binding searches only the rootView it is given, so the two
      // layouts do not interfere.
      id = R.id.disable_btn;
      PoppinsRegularTextView disableBtn = ViewBindings.findChildViewById(rootView, id);
      if (disableBtn == null) {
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

      id = R.id.number_tv;
      PoppinsMediumTextView numberTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.remove_btn;
      PoppinsRegularTextView removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
        break missingId;
      }

      id = R.id.verify_number_btn;
      PoppinsRegularTextView verifyNumberBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyNumberBtn == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout's top element to be that type; otherwise
      // ClassCastException is thrown.
      return new BottomSheetNotificationNumberBinding((LinearLayout) rootView, disableBtn,
          enableBtn, makePrimaryBtn, numberTv, removeBtn, verifyNumberBtn);
    }
    // Example: if enable_btn and make_primary_btn are both absent, the lookup order means
    // enable_btn is the one named in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
