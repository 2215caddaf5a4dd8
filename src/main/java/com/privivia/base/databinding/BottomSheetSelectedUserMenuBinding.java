/*
 * Binds the bottom_sheet_selected_user_menu layout, which must contain tv_block_user,
 * tv_remove_user and tv_user_count under a LinearLayout root. inflate turns the layout into views
 * and passes the root to bind. bind resolves the three ids and builds an instance only if all of
 * them are found, so callers can use the public fields without null checks.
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

public final class BottomSheetSelectedUserMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView tvBlockUser;

  @NonNull
  public final PoppinsRegularTextView tvRemoveUser;

  @NonNull
  public final PoppinsMediumTextView tvUserCount;

  /**
   * Receives views that bind has already found; this class never creates or replaces them.
   */
  private BottomSheetSelectedUserMenuBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView tvBlockUser, @NonNull PoppinsRegularTextView tvRemoveUser,
      @NonNull PoppinsMediumTextView tvUserCount) {
    this.rootView = rootView;
    this.tvBlockUser = tvBlockUser;
    this.tvRemoveUser = tvRemoveUser;
    this.tvUserCount = tvUserCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the new root detached from any parent, so the caller must add getRoot() to a container.
   */
  @NonNull
  public static BottomSheetSelectedUserMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSelectedUserMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_selected_user_menu, parent, false);
    // parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException with the resource name of the first absent id, checked in the
   * order tv_block_user, tv_remove_user, tv_user_count. A root that is not a LinearLayout fails
   * the cast instead.
   */
  @NonNull
  public static BottomSheetSelectedUserMenuBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.tv_block_user;
      PoppinsRegularTextView tvBlockUser = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockUser == null) {
        break missingId;
      }

      id = R.id.tv_remove_user;
      PoppinsRegularTextView tvRemoveUser = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveUser == null) {
        break missingId;
      }

      id = R.id.tv_user_count;
      PoppinsMediumTextView tvUserCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCount == null) {
        break missingId;
      }

      return new BottomSheetSelectedUserMenuBinding((LinearLayout) rootView, tvBlockUser,
          tvRemoveUser, tvUserCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
