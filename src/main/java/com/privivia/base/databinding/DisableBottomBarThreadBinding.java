/*
 * Binds the disable_bottom_bar_thread layout, whose LinearLayout root is also exposed as the
 * message bar, together with a tap-to-enable text label inside it. bind needs only one child
 * lookup, and the root reference fills two fields.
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

public final class DisableBottomBarThreadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * disableMessageBar and rootView refer to the same LinearLayout object, so changes made through
   * either field affect the same view.
   */
  @NonNull
  public final LinearLayout disableMessageBar;

  @NonNull
  public final PoppinsRegularTextView tvClickToEnable;

  private DisableBottomBarThreadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout disableMessageBar, @NonNull PoppinsRegularTextView tvClickToEnable) {
    this.rootView = rootView;
    this.disableMessageBar = disableMessageBar;
    this.tvClickToEnable = tvClickToEnable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisableBottomBarThreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisableBottomBarThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout params, and the root is attached separately
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.disable_bottom_bar_thread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisableBottomBarThreadBinding bind(@NonNull View rootView) {
    int id;
    // Only tv_click_to_enable is looked up, so it is the only id the error path below can ever
    // report.
    missingId: {
      // The root layout itself is the message bar.
      LinearLayout disableMessageBar = (LinearLayout) rootView;

      id = R.id.tv_click_to_enable;
      PoppinsRegularTextView tvClickToEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvClickToEnable == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as the message bar, after the cast
      // above has already checked its type.
      return new DisableBottomBarThreadBinding((LinearLayout) rootView, disableMessageBar,
          tvClickToEnable);
    }
    // For example, if tv_click_to_enable is missing, the message reads "Missing required view with
    // ID: com.privivia.base:id/tv_click_to_enable".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
