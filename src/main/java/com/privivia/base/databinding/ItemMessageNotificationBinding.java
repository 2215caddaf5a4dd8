package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

/**
 * A view Binding object can be used to reference views defined in the
 * {@code item_message_notification.xml} layout file.
 *
 */
public final class ItemMessageNotificationBinding implements ViewBinding {
  /**
   * The same view as notificationLayout, kept so getRoot can return it typed as LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * Direct reference view for the {@code avatar_icon} ID
   */
  public final PersonAvatarBinding avatarIcon;

  /**
   * Direct reference view for the {@code iv_category_icon} ID
   */
  public final ImageView ivCategoryIcon;

  /**
   * Direct reference view for the {@code iv_unread_dot} ID
   */
  public final ImageView ivUnreadDot;

  /**
   * Root view of the {@code item_message_notification.xml} layout file
   */
  public final LinearLayout notificationLayout;

  /**
   * Direct reference view for the {@code notification_view} ID
   */
  public final LinearLayout notificationView;

  /**
   * Direct reference view for the {@code tv_message_content} ID
   */
  public final PoppinsRegularTextView tvMessageContent;

  /**
   * Direct reference view for the {@code tv_send_in} ID
   */
  public final PoppinsRegularTextView tvSendIn;

  /**
   * Direct reference view for the {@code tv_sender_name} ID
   */
  public final PoppinsSemiBoldTextView tvSenderName;

  /**
   * Direct reference view for the {@code tv_time_ago} ID
   */
  public final PoppinsRegularTextView tvTimeAgo;

  /**
   * Direct reference view for the {@code tv_unread_count} ID
   */
  public final PoppinsRegularTextView tvUnreadCount;

  /**
   * ivCategoryIcon and ivUnreadDot are both ImageView, and five parameters are
   * PoppinsRegularTextView. A swapped argument at the call in bind compiles silently, so keep the
   * call order matched to these parameters.
   */
  private ItemMessageNotificationBinding(LinearLayout rootView, PersonAvatarBinding avatarIcon,
      ImageView ivCategoryIcon, ImageView ivUnreadDot, LinearLayout notificationLayout,
      LinearLayout notificationView, PoppinsRegularTextView tvMessageContent,
      PoppinsRegularTextView tvSendIn, PoppinsSemiBoldTextView tvSenderName,
      PoppinsRegularTextView tvTimeAgo, PoppinsRegularTextView tvUnreadCount) {
    this.rootView = rootView;
    this.avatarIcon = avatarIcon;
    this.ivCategoryIcon = ivCategoryIcon;
    this.ivUnreadDot = ivUnreadDot;
    this.notificationLayout = notificationLayout;
    this.notificationView = notificationView;
    this.tvMessageContent = tvMessageContent;
    this.tvSendIn = tvSendIn;
    this.tvSenderName = tvSenderName;
    this.tvTimeAgo = tvTimeAgo;
    this.tvUnreadCount = tvUnreadCount;
  }

  /**
   * Get the ViewBinding's root view
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Create an instance of {@code ItemMessageNotificationBinding} for the provided layout inflater.
   *
   * @param inflater required to inflate this layout file
   * @return new {@code ItemMessageNotificationBinding} instance
   */
  public static ItemMessageNotificationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Create an instance of {@code ItemMessageNotificationBinding} for the provided layout inflater.
   *
   * @param inflater required to inflate this layout file
   * @param parent the parent view group to attach to
   * @param attachToRoot whether the view should be added to the parent
   * @return new {@code ItemMessageNotificationBinding} instance
   */
  public static ItemMessageNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    // Inflates without attaching so the returned view is the layout root, not parent, and bind
    // searches the right tree. With attachToRoot true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_message_notification, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Create an instance of {@code ItemMessageNotificationBinding} for the provided view.
   *
   * @param rootView required to bind the layout file
   * @return new {@code ItemMessageNotificationBinding} instance
   */
  public static ItemMessageNotificationBinding bind(View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.avatar_icon;
      // Kept as a plain View, since the typed avatar access comes from the PersonAvatarBinding
      // wrapper built next.
      View avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so it exists only if avatar_icon
      // was found.
      PersonAvatarBinding binding_avatarIcon = PersonAvatarBinding.bind(avatarIcon);

      id = R.id.iv_category_icon;
      ImageView ivCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryIcon == null) {
        break missingId;
      }

      id = R.id.iv_unread_dot;
      ImageView ivUnreadDot = ViewBindings.findChildViewById(rootView, id);
      if (ivUnreadDot == null) {
        break missingId;
      }

      // The cast follows three lookups. A non-LinearLayout root with one of those IDs missing
      // reports the missing ID; otherwise it throws ClassCastException here.
      LinearLayout notificationLayout = (LinearLayout) rootView;

      id = R.id.notification_view;
      // notification_view is a LinearLayout below the root, distinct from notificationLayout.
      LinearLayout notificationView = ViewBindings.findChildViewById(rootView, id);
      if (notificationView == null) {
        break missingId;
      }

      id = R.id.tv_message_content;
      PoppinsRegularTextView tvMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageContent == null) {
        break missingId;
      }

      id = R.id.tv_send_in;
      PoppinsRegularTextView tvSendIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSendIn == null) {
        break missingId;
      }

      id = R.id.tv_sender_name;
      PoppinsSemiBoldTextView tvSenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderName == null) {
        break missingId;
      }

      id = R.id.tv_time_ago;
      PoppinsRegularTextView tvTimeAgo = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAgo == null) {
        break missingId;
      }

      id = R.id.tv_unread_count;
      PoppinsRegularTextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed, so no field of the returned binding is null.
      return new ItemMessageNotificationBinding((LinearLayout) rootView, binding_avatarIcon,
          ivCategoryIcon, ivUnreadDot, notificationLayout, notificationView, tvMessageContent,
          tvSendIn, tvSenderName, tvTimeAgo, tvUnreadCount);
    }
    // Reached only through a break, with id set to the first missing ID in check order. Later
    // missing IDs are not reported until that one is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
