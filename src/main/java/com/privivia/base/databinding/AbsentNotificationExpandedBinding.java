/*
 * Wraps absent_notification_expanded, which has the same icon, app name and time stamp views as
 * the collapsed layout plus a title and a content text. inflate builds the tree and passes it to
 * bind, which checks five child ids in a fixed order and either returns the binding or throws with
 * the name of the first missing id. The expandedView field is the root itself, so it and getRoot
 * return the same LinearLayout.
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

public final class AbsentNotificationExpandedBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkinTitle;

  /**
   * Same object as rootView; bind assigns the cast root here instead of looking it up by id.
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

  private AbsentNotificationExpandedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView checkinTitle, @NonNull LinearLayout expandedView, @NonNull ImageView ivIcon,
      @NonNull TextView timeStamp, @NonNull TextView tvAppName, @NonNull TextView tvPopupContent) {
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
  public static AbsentNotificationExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbsentNotificationExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides the layout params here; attaching is done below by addView when
    // asked, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.absent_notification_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbsentNotificationExpandedBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below, with its id in "id".
    int id;
    missingId: {
      id = R.id.checkin_title;
      TextView checkinTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkinTitle == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches beneath the root, so the root's own view is taken
      // directly; for a non-LinearLayout root this cast throws ClassCastException before the later
      // ids are checked.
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

      return new AbsentNotificationExpandedBinding((LinearLayout) rootView, checkinTitle,
          expandedView, ivIcon, timeStamp, tvAppName, tvPopupContent);
    }
    // getResourceName turns the int id back into a "package:id/name" string, so a missing
    // tv_popup_content, for example, is reported by that name after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
