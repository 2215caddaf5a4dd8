/*
 * Wraps the blocked-user menu layout, a LinearLayout with one regular text view, unblockBtn. Both
 * inflate methods end in bind, which looks up that single child and throws with its resource name
 * if it is absent.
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

public final class BottomSheetBlockedUserMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView unblockBtn;

  private BottomSheetBlockedUserMenuBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView unblockBtn) {
    this.rootView = rootView;
    this.unblockBtn = unblockBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBlockedUserMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBlockedUserMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the layout's own root for bind; the parent only
    // lends layout parameters.
    View root = inflater.inflate(R.layout.bottom_sheet_blocked_user_menu, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBlockedUserMenuBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // With only one lookup, the only way out of this block besides the return is a missing
    // unblock_btn, so the thrown message always names that id.
    missingId: {
      id = R.id.unblock_btn;
      PoppinsRegularTextView unblockBtn = ViewBindings.findChildViewById(rootView, id);
      if (unblockBtn == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of any other type throws ClassCastException.
      return new BottomSheetBlockedUserMenuBinding((LinearLayout) rootView, unblockBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
