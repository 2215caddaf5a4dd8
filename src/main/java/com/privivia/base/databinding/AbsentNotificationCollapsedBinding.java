/*
 * Wraps the layout absent_notification_collapsed, a LinearLayout holding an icon and two text
 * views, so callers reach those views as typed fields. The inflate methods build the view tree and
 * hand it to bind, which finds each required child by id and either returns a filled binding or
 * throws, naming the first id it could not find.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;

public final class AbsentNotificationCollapsedBinding implements ViewBinding {

  /**
   * Root of the bound tree, returned by getRoot; bind casts it to LinearLayout, so a root of any
   * other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView timeStamp;

  @NonNull
  public final TextView tvAppName;

  private AbsentNotificationCollapsedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView timeStamp, @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.timeStamp = timeStamp;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbsentNotificationCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbsentNotificationCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build fitting layout params, while false defers attaching
    // to the addView below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.absent_notification_collapsed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbsentNotificationCollapsedBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below, with its id in "id".
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.time_stamp;
      TextView timeStamp = ViewBindings.findChildViewById(rootView, id);
      if (timeStamp == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      return new AbsentNotificationCollapsedBinding((LinearLayout) rootView, ivIcon, timeStamp,
          tvAppName);
    }
    // Example: if iv_icon and time_stamp are found but tv_app_name is not, id still holds
    // R.id.tv_app_name, so the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
