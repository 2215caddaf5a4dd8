/*
 * Binds activity_account_locked, a ConstraintLayout screen with a button, an image, two styled
 * text views and an included toolbar. bind looks up each child id in order, and the toolbar's view
 * is passed on to ToolbarBinding.bind so callers reach it through a nested binding. The first
 * absent id stops the search and becomes the message of a NullPointerException, so only a layout
 * with all five ids yields a binding.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ActivityAccountLockedBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView ivMail;

  /**
   * Nested binding built from the view with id toolbarContainer, not that view itself.
   */
  @NonNull
  public final ToolbarBinding toolbarContainer;

  @NonNull
  public final PoppinsMediumTextView tvDetail;

  @NonNull
  public final PoppinsSemiBoldTextView tvTimer;

  private ActivityAccountLockedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClose, @NonNull ImageView ivMail,
      @NonNull ToolbarBinding toolbarContainer, @NonNull PoppinsMediumTextView tvDetail,
      @NonNull PoppinsSemiBoldTextView tvTimer) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivMail = ivMail;
    this.toolbarContainer = toolbarContainer;
    this.tvDetail = tvDetail;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountLockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; when attachToParent is true, addView attaches the
    // view afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_account_locked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountLockedBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below, with its id in "id".
    int id;
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_mail;
      ImageView ivMail = ViewBindings.findChildViewById(rootView, id);
      if (ivMail == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      // Found as a plain View because only its presence is checked here; it is then handed to
      // ToolbarBinding.bind and only that call's result is kept.
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Runs before tv_detail and tv_timer are looked up, so whatever this call does happens even
      // when one of those later ids turns out to be missing.
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      id = R.id.tv_detail;
      PoppinsMediumTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      PoppinsSemiBoldTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; all five lookups have passed by
      // this point.
      return new ActivityAccountLockedBinding((ConstraintLayout) rootView, btnClose, ivMail,
          binding_toolbarContainer, tvDetail, tvTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
