/*
 * Wraps the drawer group-item layout: a LinearLayout root and its required TextView. Inflation and
 * binding run through one path, inflate then bind, so the text view reference is resolved once and
 * then read directly through the public field.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;

public final class DrawerGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblListHeader;

  private DrawerGroupItemBinding(@NonNull LinearLayout rootView, @NonNull TextView lblListHeader) {
    this.rootView = rootView;
    this.lblListHeader = lblListHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params without attaching, and addView attaches the root only when asked.
    // Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.drawer_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerGroupItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lblListHeader;
      TextView lblListHeader = ViewBindings.findChildViewById(rootView, id);
      if (lblListHeader == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, matching the type
      // getRoot returns.
      return new DrawerGroupItemBinding((LinearLayout) rootView, lblListHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
