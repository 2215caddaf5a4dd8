/*
 * Gives typed access to the drawer menu counter layout, a FrameLayout root holding a single
 * TextView. The inflate overloads create the view hierarchy and delegate to bind, which can also
 * be called directly on a view inflated elsewhere.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;

public final class DrawerMenuCounterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvMsgCounter;

  private DrawerMenuCounterBinding(@NonNull FrameLayout rootView, @NonNull TextView tvMsgCounter) {
    this.rootView = rootView;
    this.tvMsgCounter = tvMsgCounter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMenuCounterBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no layout params from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerMenuCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_menu_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerMenuCounterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_msg_counter;
      // findChildViewById searches only the root's descendants, so tv_msg_counter must be a child
      // of the FrameLayout, not the root itself.
      TextView tvMsgCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCounter == null) {
        break missingId;
      }

      return new DrawerMenuCounterBinding((FrameLayout) rootView, tvMsgCounter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
