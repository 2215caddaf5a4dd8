/*
 * Inflates the bottom_sheet_owner_listing layout and binds its four regular-weight text views
 * under a LinearLayout root. inflate produces the tree and delegates to bind, which looks up the
 * views by id and constructs the binding only when all four exist. Callers hold the binding for
 * its final fields and put getRoot into whatever shows the sheet.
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
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class BottomSheetOwnerListingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * tvBlockUser and tvUnblockUser are both bound, so both must exist in the layout even if only
   * one is shown at a time.
   */
  @NonNull
  public final PoppinsRegularTextView tvBlockUser;

  @NonNull
  public final PoppinsRegularTextView tvCancel;

  @NonNull
  public final PoppinsRegularTextView tvUnblockUser;

  @NonNull
  public final PoppinsRegularTextView tvViewProfile;

  private BottomSheetOwnerListingBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView tvBlockUser, @NonNull PoppinsRegularTextView tvCancel,
      @NonNull PoppinsRegularTextView tvUnblockUser,
      @NonNull PoppinsRegularTextView tvViewProfile) {
    this.rootView = rootView;
    this.tvBlockUser = tvBlockUser;
    this.tvCancel = tvCancel;
    this.tvUnblockUser = tvUnblockUser;
    this.tvViewProfile = tvViewProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOwnerListingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container LayoutParams are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOwnerListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; addView below handles attaching so the returned root
    // is always the layout's own top view.
    View root = inflater.inflate(R.layout.bottom_sheet_owner_listing, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOwnerListingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the id tried last is reported.
    int id;
    missingId: {
      id = R.id.tv_block_user;
      PoppinsRegularTextView tvBlockUser = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockUser == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      PoppinsRegularTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_unblock_user;
      PoppinsRegularTextView tvUnblockUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUnblockUser == null) {
        break missingId;
      }

      id = R.id.tv_view_profile;
      PoppinsRegularTextView tvViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvViewProfile == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new BottomSheetOwnerListingBinding((LinearLayout) rootView, tvBlockUser, tvCancel,
          tvUnblockUser, tvViewProfile);
    }
    // Reached only through a break, with id set to the first view not found; getResourceName gives
    // its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
