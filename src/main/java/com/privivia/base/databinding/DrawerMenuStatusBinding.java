/*
 * Binds the drawer status layout, a LinearLayout root with one image view and one text view, into
 * a single object with final references. bind looks up the image first and then the text.
 * Whichever is found missing first is reported, so a layout lacking both names only iv_user_status
 * in its exception.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;

public final class DrawerMenuStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUserStatus;

  @NonNull
  public final PoppinsMediumTextView tvUserStatus;

  private DrawerMenuStatusBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivUserStatus,
      @NonNull PoppinsMediumTextView tvUserStatus) {
    this.rootView = rootView;
    this.ivUserStatus = ivUserStatus;
    this.tvUserStatus = tvUserStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMenuStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerMenuStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachToRoot stays false, so inflate returns the new
    // root. addView then attaches it only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.drawer_menu_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerMenuStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_user_status;
      ImageView ivUserStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivUserStatus == null) {
        break missingId;
      }

      id = R.id.tv_user_status;
      PoppinsMediumTextView tvUserStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUserStatus == null) {
        break missingId;
      }

      // Reached only once both lookups have returned non-null views; the cast requires the root to
      // be a LinearLayout.
      return new DrawerMenuStatusBinding((LinearLayout) rootView, ivUserStatus, tvUserStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
