/*
 * Binds the item_notification layout, a LinearLayout root, to sixteen typed views: fifteen
 * children looked up by id, plus the root itself. Both inflate overloads end in bind. bind walks
 * the ids in a fixed order and builds the instance only if every child is present; the first
 * missing one aborts with a NullPointerException naming its resource. The root fills two roles,
 * since getRoot and notificationLayout return the same object.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout attendanceTypeBtns;

  @NonNull
  public final LinearLayout attendanceTypeContainer;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnInPerson;

  @NonNull
  public final Button btnVirtual;

  @NonNull
  public final Button checkinBtn;

  @NonNull
  public final ImageView ivSeeTranslation;

  @NonNull
  public final ImageView ivUnreadDot;

  @NonNull
  public final AppCompatImageView notificationIcon;

  /**
   * Always the same object as rootView. bind assigns it without an id lookup, so it can never be
   * the cause of a missing-view error.
   */
  @NonNull
  public final LinearLayout notificationLayout;

  @NonNull
  public final LinearLayout notificationView;

  @NonNull
  public final LinearLayout seeTranslationContainer;

  @NonNull
  public final PoppinsSemiBoldTextView tvContent;

  @NonNull
  public final PoppinsSemiBoldTextView tvNotificationTitle;

  @NonNull
  public final PoppinsRegularTextView tvSeeTranslation;

  @NonNull
  public final PoppinsRegularTextView tvTimeAgo;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. It only stores the
   * references it receives.
   */
  private ItemNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout attendanceTypeBtns, @NonNull LinearLayout attendanceTypeContainer,
      @NonNull Button btnCancel, @NonNull Button btnInPerson, @NonNull Button btnVirtual,
      @NonNull Button checkinBtn, @NonNull ImageView ivSeeTranslation,
      @NonNull ImageView ivUnreadDot, @NonNull AppCompatImageView notificationIcon,
      @NonNull LinearLayout notificationLayout, @NonNull LinearLayout notificationView,
      @NonNull LinearLayout seeTranslationContainer, @NonNull PoppinsSemiBoldTextView tvContent,
      @NonNull PoppinsSemiBoldTextView tvNotificationTitle,
      @NonNull PoppinsRegularTextView tvSeeTranslation,
      @NonNull PoppinsRegularTextView tvTimeAgo) {
    this.rootView = rootView;
    this.attendanceTypeBtns = attendanceTypeBtns;
    this.attendanceTypeContainer = attendanceTypeContainer;
    this.btnCancel = btnCancel;
    this.btnInPerson = btnInPerson;
    this.btnVirtual = btnVirtual;
    this.checkinBtn = checkinBtn;
    this.ivSeeTranslation = ivSeeTranslation;
    this.ivUnreadDot = ivUnreadDot;
    this.notificationIcon = notificationIcon;
    this.notificationLayout = notificationLayout;
    this.notificationView = notificationView;
    this.seeTranslationContainer = seeTranslationContainer;
    this.tvContent = tvContent;
    this.tvNotificationTitle = tvNotificationTitle;
    this.tvSeeTranslation = tvSeeTranslation;
    this.tvTimeAgo = tvTimeAgo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params and is returned detached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from it. Attaching
    // happens below, and it needs a non-null parent whenever attachToParent is true, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break inside this block skips the constructor and lands on the error path below,
    // carrying the id that failed. Falling through to the return means all fifteen lookups
    // succeeded.
    missingId: {
      id = R.id.attendance_type_btns;
      // findChildViewById searches only below rootView and returns null when rootView is not a
      // ViewGroup. In that case this first lookup fails and attendance_type_btns is the id
      // reported.
      LinearLayout attendanceTypeBtns = ViewBindings.findChildViewById(rootView, id);
      if (attendanceTypeBtns == null) {
        break missingId;
      }

      id = R.id.attendance_type_container;
      LinearLayout attendanceTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (attendanceTypeContainer == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_in_person;
      Button btnInPerson = ViewBindings.findChildViewById(rootView, id);
      if (btnInPerson == null) {
        break missingId;
      }

      id = R.id.btn_virtual;
      Button btnVirtual = ViewBindings.findChildViewById(rootView, id);
      if (btnVirtual == null) {
        break missingId;
      }

      id = R.id.checkin_btn;
      Button checkinBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkinBtn == null) {
        break missingId;
      }

      id = R.id.iv_see_translation;
      ImageView ivSeeTranslation = ViewBindings.findChildViewById(rootView, id);
      if (ivSeeTranslation == null) {
        break missingId;
      }

      id = R.id.iv_unread_dot;
      ImageView ivUnreadDot = ViewBindings.findChildViewById(rootView, id);
      if (ivUnreadDot == null) {
        break missingId;
      }

      id = R.id.notification_icon;
      AppCompatImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      // findChildViewById looks only at descendants, so the root is taken directly instead of
      // searched. The cast throws ClassCastException if the root is not a LinearLayout. id still
      // holds notification_icon at this point, but the next line reassigns it before any break can
      // report it.
      LinearLayout notificationLayout = (LinearLayout) rootView;

      id = R.id.notification_view;
      LinearLayout notificationView = ViewBindings.findChildViewById(rootView, id);
      if (notificationView == null) {
        break missingId;
      }

      id = R.id.see_translation_container;
      LinearLayout seeTranslationContainer = ViewBindings.findChildViewById(rootView, id);
      if (seeTranslationContainer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      PoppinsSemiBoldTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_notification_title;
      PoppinsSemiBoldTextView tvNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTitle == null) {
        break missingId;
      }

      id = R.id.tv_see_translation;
      PoppinsRegularTextView tvSeeTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeTranslation == null) {
        break missingId;
      }

      id = R.id.tv_time_ago;
      PoppinsRegularTextView tvTimeAgo = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAgo == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView for getRoot and once as notificationLayout.
      // Several parameters share a type, so the argument order must match the constructor exactly.
      return new ItemNotificationBinding((LinearLayout) rootView, attendanceTypeBtns,
          attendanceTypeContainer, btnCancel, btnInPerson, btnVirtual, checkinBtn,
          ivSeeTranslation, ivUnreadDot, notificationIcon, notificationLayout, notificationView,
          seeTranslationContainer, tvContent, tvNotificationTitle, tvSeeTranslation, tvTimeAgo);
    }
    // getResourceName turns the failed id into its full resource name. For example, if the first
    // nine lookups succeed but notification_view is missing, that name is reported, even if
    // tv_time_ago is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
