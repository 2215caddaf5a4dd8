/*
 * Gives typed access to the views of the notification settings layout. Either inflate overload
 * inflates the layout and hands the new view to bind, which looks up each required child by id,
 * wraps the three header includes and the toolbar include in their own binding classes, and passes
 * everything to the private constructor. The first id that finds no view stops the lookups and
 * throws a NullPointerException naming that resource, so a returned binding has every field set.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.EmptyRecyclerView;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ActivitySettingsNotificationBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addEmailTv;

  @NonNull
  public final LinearLayout addNumberTv;

  /**
   * Not a raw view but the binding of an included header layout, built in bind from the view found
   * under email_tag; numberTag and pushNotificationTag are built the same way.
   */
  @NonNull
  public final ItemHeaderBinding emailTag;

  @NonNull
  public final ImageView icNewAddIcon1;

  @NonNull
  public final ImageView icNewAddIcon2;

  @NonNull
  public final EmptyRecyclerView notificationEmailRv;

  @NonNull
  public final EmptyRecyclerView notificationNumberRv;

  @NonNull
  public final SwitchCompat notificationSwitch;

  @NonNull
  public final ItemHeaderBinding numberTag;

  @NonNull
  public final PoppinsRegularTextView pushNotificationHint;

  @NonNull
  public final ItemHeaderBinding pushNotificationTag;

  @NonNull
  public final PoppinsRegularTextView threadNotificationHint;

  @NonNull
  public final SwitchCompat threadNotificationSwitch;

  /**
   * Wraps the included toolbar through Toolbar2Binding, whereas the organize-classes binding uses
   * ToolbarBinding for the same toolbarContainer id.
   */
  @NonNull
  public final Toolbar2Binding toolbarContainer;

  @NonNull
  public final PoppinsMediumTextView tvAddEmail;

  @NonNull
  public final PoppinsMediumTextView tvAddPhoneNo;

  private ActivitySettingsNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addEmailTv, @NonNull LinearLayout addNumberTv,
      @NonNull ItemHeaderBinding emailTag, @NonNull ImageView icNewAddIcon1,
      @NonNull ImageView icNewAddIcon2, @NonNull EmptyRecyclerView notificationEmailRv,
      @NonNull EmptyRecyclerView notificationNumberRv, @NonNull SwitchCompat notificationSwitch,
      @NonNull ItemHeaderBinding numberTag, @NonNull PoppinsRegularTextView pushNotificationHint,
      @NonNull ItemHeaderBinding pushNotificationTag,
      @NonNull PoppinsRegularTextView threadNotificationHint,
      @NonNull SwitchCompat threadNotificationSwitch, @NonNull Toolbar2Binding toolbarContainer,
      @NonNull PoppinsMediumTextView tvAddEmail, @NonNull PoppinsMediumTextView tvAddPhoneNo) {
    this.rootView = rootView;
    this.addEmailTv = addEmailTv;
    this.addNumberTv = addNumberTv;
    this.emailTag = emailTag;
    this.icNewAddIcon1 = icNewAddIcon1;
    this.icNewAddIcon2 = icNewAddIcon2;
    this.notificationEmailRv = notificationEmailRv;
    this.notificationNumberRv = notificationNumberRv;
    this.notificationSwitch = notificationSwitch;
    this.numberTag = numberTag;
    this.pushNotificationHint = pushNotificationHint;
    this.pushNotificationTag = pushNotificationTag;
    this.threadNotificationHint = threadNotificationHint;
    this.threadNotificationSwitch = threadNotificationSwitch;
    this.toolbarContainer = toolbarContainer;
    this.tvAddEmail = tvAddEmail;
    this.tvAddPhoneNo = tvAddPhoneNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; with no parent the inflater cannot build layout
   * params for the root, so the root's layout_ attributes from the XML are not applied.
   */
  @NonNull
  public static ActivitySettingsNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the parent is passed only so the root gets layout
    // params suited to it, and attaching is done by hand below. A true attachToParent therefore
    // needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_settings_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    // Labeled block: each break skips the constructor call and lands on the throw after the block,
    // with id still holding the id that found nothing. Example: if notification_switch is absent,
    // the seven views before it were found, id holds R.id.notification_switch at the break, and
    // the later ids are never searched.
    missingId: {
      id = R.id.add_email_tv;
      LinearLayout addEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (addEmailTv == null) {
        break missingId;
      }

      id = R.id.add_number_tv;
      LinearLayout addNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (addNumberTv == null) {
        break missingId;
      }

      id = R.id.email_tag;
      View emailTag = ViewBindings.findChildViewById(rootView, id);
      if (emailTag == null) {
        break missingId;
      }
      // Wrapped right after its null check, so the header binding is only built from a view that
      // exists.
      ItemHeaderBinding binding_emailTag = ItemHeaderBinding.bind(emailTag);

      id = R.id.ic_new_add_icon_1;
      ImageView icNewAddIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (icNewAddIcon1 == null) {
        break missingId;
      }

      id = R.id.ic_new_add_icon_2;
      ImageView icNewAddIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (icNewAddIcon2 == null) {
        break missingId;
      }

      id = R.id.notification_email_rv;
      EmptyRecyclerView notificationEmailRv = ViewBindings.findChildViewById(rootView, id);
      if (notificationEmailRv == null) {
        break missingId;
      }

      id = R.id.notification_number_rv;
      EmptyRecyclerView notificationNumberRv = ViewBindings.findChildViewById(rootView, id);
      if (notificationNumberRv == null) {
        break missingId;
      }

      id = R.id.notification_switch;
      SwitchCompat notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.number_tag;
      View numberTag = ViewBindings.findChildViewById(rootView, id);
      if (numberTag == null) {
        break missingId;
      }
      ItemHeaderBinding binding_numberTag = ItemHeaderBinding.bind(numberTag);

      id = R.id.push_notification_hint;
      PoppinsRegularTextView pushNotificationHint = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationHint == null) {
        break missingId;
      }

      id = R.id.push_notification_tag;
      View pushNotificationTag = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationTag == null) {
        break missingId;
      }
      ItemHeaderBinding binding_pushNotificationTag = ItemHeaderBinding.bind(pushNotificationTag);

      id = R.id.thread_notification_hint;
      PoppinsRegularTextView threadNotificationHint = ViewBindings.findChildViewById(rootView, id);
      if (threadNotificationHint == null) {
        break missingId;
      }

      id = R.id.thread_notification_switch;
      SwitchCompat threadNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (threadNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The toolbar include is wrapped the same way as the headers, here in Toolbar2Binding.
      Toolbar2Binding binding_toolbarContainer = Toolbar2Binding.bind(toolbarContainer);

      id = R.id.tv_add_email;
      PoppinsMediumTextView tvAddEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvAddEmail == null) {
        break missingId;
      }

      id = R.id.tv_add_phone_no;
      PoppinsMediumTextView tvAddPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPhoneNo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another view type fails here
      // with a ClassCastException rather than a missing-id error.
      return new ActivitySettingsNotificationBinding((LinearLayout) rootView, addEmailTv,
          addNumberTv, binding_emailTag, icNewAddIcon1, icNewAddIcon2, notificationEmailRv,
          notificationNumberRv, notificationSwitch, binding_numberTag, pushNotificationHint,
          binding_pushNotificationTag, threadNotificationHint, threadNotificationSwitch,
          binding_toolbarContainer, tvAddEmail, tvAddPhoneNo);
    }
    // getResourceName turns the int id back into its package:type/name string, for instance ending
    // in id/tv_add_email, so the message names the XML id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
