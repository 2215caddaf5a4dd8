/*
 * Binds the icon, timestamp and app-name views of the check_in_notification_collapsed layout under
 * a LinearLayout root. Callers inflate through either inflate overload or pass an existing root to
 * bind. bind fills all three fields, or throws an exception naming the first ID it cannot find.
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

public final class CheckInNotificationCollapsedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView timeStamp;

  @NonNull
  public final TextView tvAppName;

  private CheckInNotificationCollapsedBinding(@NonNull LinearLayout rootView,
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
  public static CheckInNotificationCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckInNotificationCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so parent only supplies layout params here. With
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.check_in_notification_collapsed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckInNotificationCollapsedBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and the block is left on the first miss, so the code after the
    // block always reports the ID that failed.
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

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new CheckInNotificationCollapsedBinding((LinearLayout) rootView, ivIcon, timeStamp,
          tvAppName);
    }
    // Example: if time_stamp is missing, iv_icon is found, the block breaks with id equal to
    // R.id.time_stamp, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
