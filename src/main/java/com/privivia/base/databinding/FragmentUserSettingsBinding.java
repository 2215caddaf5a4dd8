/*
 * Holds typed references to the views of the fragment_user_settings layout so that callers do not
 * look them up by id. Either inflate overload builds the layout and passes its root to bind. bind
 * resolves eight child views in a fixed order and hands them, with the root cast to LinearLayout,
 * to the private constructor. The first id that does not resolve aborts the whole lookup, so a
 * binding exists only when every field is non-null.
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

public final class FragmentUserSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView alertsSettingsBtn;

  @NonNull
  public final PoppinsRegularTextView blockedUserBtn;

  @NonNull
  public final View blockedUserSeparator;

  @NonNull
  public final PoppinsRegularTextView downloadRecordBtn;

  @NonNull
  public final View downloadRecordSeparator;

  @NonNull
  public final PoppinsRegularTextView notificationSettingsBtn;

  @NonNull
  public final PoppinsRegularTextView organizedClassesBtn;

  @NonNull
  public final PoppinsRegularTextView profileSettingBtn;

  /**
   * Private, so every instance comes from bind, which has already rejected each null view before
   * calling this.
   */
  private FragmentUserSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView alertsSettingsBtn,
      @NonNull PoppinsRegularTextView blockedUserBtn, @NonNull View blockedUserSeparator,
      @NonNull PoppinsRegularTextView downloadRecordBtn, @NonNull View downloadRecordSeparator,
      @NonNull PoppinsRegularTextView notificationSettingsBtn,
      @NonNull PoppinsRegularTextView organizedClassesBtn,
      @NonNull PoppinsRegularTextView profileSettingBtn) {
    this.rootView = rootView;
    this.alertsSettingsBtn = alertsSettingsBtn;
    this.blockedUserBtn = blockedUserBtn;
    this.blockedUserSeparator = blockedUserSeparator;
    this.downloadRecordBtn = downloadRecordBtn;
    this.downloadRecordSeparator = downloadRecordSeparator;
    this.notificationSettingsBtn = notificationSettingsBtn;
    this.organizedClassesBtn = organizedClassesBtn;
    this.profileSettingBtn = profileSettingBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true: with true, inflate would return
    // parent instead of the layout root, and bind would then search and cast the wrong view. The
    // parent is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_user_settings, parent, false);
    if (attachToParent) {
      // Reached only when attaching was asked for, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserSettingsBinding bind(@NonNull View rootView) {
    // The current id is kept so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the view that was
    // missing. The success path returns, so the code after the block runs only after such a break.
    missingId: {
      id = R.id.alerts_settings_btn;
      // findChildViewById searches below the root, not the root itself, and yields null rather
      // than throwing when nothing matches.
      PoppinsRegularTextView alertsSettingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (alertsSettingsBtn == null) {
        break missingId;
      }

      id = R.id.blocked_user_btn;
      PoppinsRegularTextView blockedUserBtn = ViewBindings.findChildViewById(rootView, id);
      if (blockedUserBtn == null) {
        break missingId;
      }

      id = R.id.blocked_user_separator;
      View blockedUserSeparator = ViewBindings.findChildViewById(rootView, id);
      if (blockedUserSeparator == null) {
        break missingId;
      }

      id = R.id.download_record_btn;
      PoppinsRegularTextView downloadRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadRecordBtn == null) {
        break missingId;
      }

      id = R.id.download_record_separator;
      View downloadRecordSeparator = ViewBindings.findChildViewById(rootView, id);
      if (downloadRecordSeparator == null) {
        break missingId;
      }

      id = R.id.notification_settings_btn;
      PoppinsRegularTextView notificationSettingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsBtn == null) {
        break missingId;
      }

      id = R.id.organized_classes_btn;
      PoppinsRegularTextView organizedClassesBtn = ViewBindings.findChildViewById(rootView, id);
      if (organizedClassesBtn == null) {
        break missingId;
      }

      id = R.id.profile_setting_btn;
      PoppinsRegularTextView profileSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingBtn == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded; the cast throws ClassCastException if the
      // view given to bind is not a LinearLayout.
      return new FragmentUserSettingsBinding((LinearLayout) rootView, alertsSettingsBtn, blockedUserBtn, blockedUserSeparator, downloadRecordBtn, downloadRecordSeparator, notificationSettingsBtn, organizedClassesBtn, profileSettingBtn);
    }
    // Example: if alerts_settings_btn and blocked_user_btn resolve but blocked_user_separator does
    // not, id still holds R.id.blocked_user_separator, and the message ends with that view's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
