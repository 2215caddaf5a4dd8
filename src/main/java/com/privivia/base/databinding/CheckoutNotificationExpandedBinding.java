/*
 * Binds the title, icon, timestamp, app-name and popup-content views of the
 * checkout_notification_expanded layout under a LinearLayout root. Callers inflate through either
 * inflate overload or pass a root to bind. bind looks up the five children by ID and throws an
 * exception naming the first one it cannot find. As in the check-in expanded binding, expandedView
 * is the root itself, not a looked-up child.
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

public final class CheckoutNotificationExpandedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkinTitle;

  /**
   * Holds the same object as rootView, so it is never absent and needs no lookup.
   */
  @NonNull
  public final LinearLayout expandedView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView timeStamp;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvPopupContent;

  /**
   * Only bind calls this, after the five lookups succeed.
   */
  private CheckoutNotificationExpandedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView checkinTitle, @NonNull LinearLayout expandedView,
      @NonNull ImageView ivIcon, @NonNull TextView timeStamp, @NonNull TextView tvAppName,
      @NonNull TextView tvPopupContent) {
    this.rootView = rootView;
    this.checkinTitle = checkinTitle;
    this.expandedView = expandedView;
    this.ivIcon = ivIcon;
    this.timeStamp = timeStamp;
    this.tvAppName = tvAppName;
    this.tvPopupContent = tvPopupContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutNotificationExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutNotificationExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the root's layout params. The root is added to it below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.checkout_notification_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutNotificationExpandedBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so a break leaves it pointing at the missing view for the
    // message below.
    missingId: {
      id = R.id.checkin_title;
      TextView checkinTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkinTitle == null) {
        break missingId;
      }

      // Taken directly from the root, so there is no null check. It throws ClassCastException if
      // the layout's root is not a LinearLayout.
      LinearLayout expandedView = (LinearLayout) rootView;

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

      id = R.id.tv_popup_content;
      TextView tvPopupContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupContent == null) {
        break missingId;
      }

      // The root is passed in two roles: as rootView and as expandedView.
      return new CheckoutNotificationExpandedBinding((LinearLayout) rootView, checkinTitle,
          expandedView, ivIcon, timeStamp, tvAppName, tvPopupContent);
    }
    // Example: if tv_popup_content is missing, the four earlier lookups succeed, id holds
    // R.id.tv_popup_content, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
