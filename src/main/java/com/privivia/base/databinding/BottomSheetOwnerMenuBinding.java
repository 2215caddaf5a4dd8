/*
 * Inflates the bottom_sheet_owner_menu layout and binds its two views, a medium-weight owner name
 * and a regular-weight remove button, under a LinearLayout root. inflate passes the tree to bind,
 * which either returns a fully set binding or throws naming the missing id.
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

public final class BottomSheetOwnerMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsMediumTextView ownerNameTv;

  @NonNull
  public final PoppinsRegularTextView removeOwnerBtn;

  private BottomSheetOwnerMenuBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsMediumTextView ownerNameTv,
      @NonNull PoppinsRegularTextView removeOwnerBtn) {
    this.rootView = rootView;
    this.ownerNameTv = ownerNameTv;
    this.removeOwnerBtn = removeOwnerBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOwnerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; no parent supplies LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOwnerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that root is the layout's top view, not parent.
    View root = inflater.inflate(R.layout.bottom_sheet_owner_menu, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; the view stays attached even if bind
      // then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOwnerMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the id tried last is reported.
    int id;
    missingId: {
      id = R.id.owner_name_tv;
      PoppinsMediumTextView ownerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (ownerNameTv == null) {
        break missingId;
      }

      id = R.id.remove_owner_btn;
      PoppinsRegularTextView removeOwnerBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeOwnerBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new BottomSheetOwnerMenuBinding((LinearLayout) rootView, ownerNameTv, removeOwnerBtn);
    }
    // Example: a layout without remove_owner_btn passes the owner_name_tv check, breaks on the
    // second, and reports remove_owner_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
