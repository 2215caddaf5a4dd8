/*
 * Binds the views of the check_in_notification_expanded layout, including its buttons, the two
 * LinearLayouts around them, and the title, icon, timestamp, app-name and popup-content text
 * views. Both inflate overloads hand the new root to bind, which looks up each child by ID in
 * field order. bind throws an exception naming the first ID it does not find. expandedView is not
 * looked up: it is the root itself, cast to LinearLayout, so it and getRoot return the same
 * object. iv_icon, time_stamp and tv_app_name have the same ID names as in the collapsed binding.
 * Each binding searches only under its own root, so the two do not interfere.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;

public final class CheckInNotificationExpandedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container looked up by ID under the root. Which of the buttons it holds is set by the layout
   * file, not by this class.
   */
  @NonNull
  public final LinearLayout attendanceTypeBtns;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnCheckin;

  @NonNull
  public final Button btnInPerson;

  @NonNull
  public final Button btnNowNow;

  @NonNull
  public final Button btnVirtual;

  @NonNull
  public final LinearLayout checkinBtns;

  @NonNull
  public final TextView checkinTitle;

  /**
   * The same object as rootView, not a separate child view. It is exposed as a field alongside the
   * looked-up views.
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
   * Called only from bind once all twelve looked-up views have been found. expandedView arrives
   * here as the root itself.
   */
  private CheckInNotificationExpandedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout attendanceTypeBtns, @NonNull Button btnCancel,
      @NonNull Button btnCheckin, @NonNull Button btnInPerson, @NonNull Button btnNowNow,
      @NonNull Button btnVirtual, @NonNull LinearLayout checkinBtns,
      @NonNull TextView checkinTitle, @NonNull LinearLayout expandedView,
      @NonNull ImageView ivIcon, @NonNull TextView timeStamp, @NonNull TextView tvAppName,
      @NonNull TextView tvPopupContent) {
    this.rootView = rootView;
    this.attendanceTypeBtns = attendanceTypeBtns;
    this.btnCancel = btnCancel;
    this.btnCheckin = btnCheckin;
    this.btnInPerson = btnInPerson;
    this.btnNowNow = btnNowNow;
    this.btnVirtual = btnVirtual;
    this.checkinBtns = checkinBtns;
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
  public static CheckInNotificationExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckInNotificationExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at this point. It must be non-null if attachToParent is
    // true, since addView is then called on it.
    View root = inflater.inflate(R.layout.check_in_notification_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckInNotificationExpandedBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block means a lookup returned null. id was assigned just before
    // that lookup, so it identifies the missing view.
    missingId: {
      id = R.id.attendance_type_btns;
      LinearLayout attendanceTypeBtns = ViewBindings.findChildViewById(rootView, id);
      if (attendanceTypeBtns == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_checkin;
      Button btnCheckin = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckin == null) {
        break missingId;
      }

      id = R.id.btn_in_person;
      Button btnInPerson = ViewBindings.findChildViewById(rootView, id);
      if (btnInPerson == null) {
        break missingId;
      }

      id = R.id.btn_now_now;
      Button btnNowNow = ViewBindings.findChildViewById(rootView, id);
      if (btnNowNow == null) {
        break missingId;
      }

      id = R.id.btn_virtual;
      Button btnVirtual = ViewBindings.findChildViewById(rootView, id);
      if (btnVirtual == null) {
        break missingId;
      }

      id = R.id.checkin_btns;
      LinearLayout checkinBtns = ViewBindings.findChildViewById(rootView, id);
      if (checkinBtns == null) {
        break missingId;
      }

      id = R.id.checkin_title;
      TextView checkinTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkinTitle == null) {
        break missingId;
      }

      // This is taken from the root, not found by ID, so there is no null check and no effect on
      // which ID gets reported. If the root is not a LinearLayout, this line throws
      // ClassCastException.
      LinearLayout expandedView = (LinearLayout) rootView;

      // The ID lookups resume after the root alias, in the same field order as before.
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

      // The root is passed twice: once as rootView and once, already cast, as expandedView.
      return new CheckInNotificationExpandedBinding((LinearLayout) rootView, attendanceTypeBtns,
          btnCancel, btnCheckin, btnInPerson, btnNowNow, btnVirtual, checkinBtns, checkinTitle,
          expandedView, ivIcon, timeStamp, tvAppName, tvPopupContent);
    }
    // Example: if btn_now_now is missing, the four lookups before it succeed, id holds
    // R.id.btn_now_now, and the exception message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
