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
 * {@code item_message_history.xml} layout file.
 *
 */
public final class ItemMessageHistoryBinding implements ViewBinding {
  /**
   * The same view as messageHistoryLayout. It is held separately so getRoot returns it typed as
   * LinearLayout.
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
   * Root view of the {@code item_message_history.xml} layout file
   */
  public final LinearLayout messageHistoryLayout;

  /**
   * Direct reference view for the {@code message_history_view} ID
   */
  public final LinearLayout messageHistoryView;

  /**
   * Direct reference view for the {@code tv_message_content} ID
   */
  public final PoppinsRegularTextView tvMessageContent;

  /**
   * Direct reference view for the {@code tv_msg_status} ID
   */
  public final PoppinsSemiBoldTextView tvMsgStatus;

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
   * Several parameters share a type; tvMessageContent, tvSendIn and tvTimeAgo are all
   * PoppinsRegularTextView. Swapping two of them at the call in bind still compiles, so keep the
   * argument order matched to the parameter order.
   */
  private ItemMessageHistoryBinding(LinearLayout rootView, PersonAvatarBinding avatarIcon,
      ImageView ivCategoryIcon, LinearLayout messageHistoryLayout, LinearLayout messageHistoryView,
      PoppinsRegularTextView tvMessageContent, PoppinsSemiBoldTextView tvMsgStatus,
      PoppinsRegularTextView tvSendIn, PoppinsSemiBoldTextView tvSenderName,
      PoppinsRegularTextView tvTimeAgo) {
    this.rootView = rootView;
    this.avatarIcon = avatarIcon;
    this.ivCategoryIcon = ivCategoryIcon;
    this.messageHistoryLayout = messageHistoryLayout;
    this.messageHistoryView = messageHistoryView;
    this.tvMessageContent = tvMessageContent;
    this.tvMsgStatus = tvMsgStatus;
    this.tvSendIn = tvSendIn;
    this.tvSenderName = tvSenderName;
    this.tvTimeAgo = tvTimeAgo;
  }

  /**
   * Get the ViewBinding's root view
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Create an instance of {@code ItemMessageHistoryBinding} for the provided layout inflater.
   *
   * @param inflater required to inflate this layout file
   * @return new {@code ItemMessageHistoryBinding} instance
   */
  public static ItemMessageHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Create an instance of {@code ItemMessageHistoryBinding} for the provided layout inflater.
   *
   * @param inflater required to inflate this layout file
   * @param parent the parent view group to attach to
   * @param attachToRoot whether the view should be added to the parent
   * @return new {@code ItemMessageHistoryBinding} instance
   */
  public static ItemMessageHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    // parent supplies layout params only. Attaching here instead would make inflate return parent,
    // and bind would then search the wrong root. attachToRoot true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_message_history, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Create an instance of {@code ItemMessageHistoryBinding} for the provided view.
   *
   * @param rootView required to bind the layout file
   * @return new {@code ItemMessageHistoryBinding} instance
   */
  public static ItemMessageHistoryBinding bind(View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.avatar_icon;
      // Kept as a plain View, because typed access to the avatar comes from the
      // PersonAvatarBinding wrapper built next.
      View avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }
      PersonAvatarBinding binding_avatarIcon = PersonAvatarBinding.bind(avatarIcon);

      id = R.id.iv_category_icon;
      ImageView ivCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryIcon == null) {
        break missingId;
      }

      // The cast comes after two lookups. For a root that is not a LinearLayout, a missing
      // avatar_icon or iv_category_icon is therefore reported first; otherwise a
      // ClassCastException is thrown here.
      LinearLayout messageHistoryLayout = (LinearLayout) rootView;

      id = R.id.message_history_view;
      // message_history_view is a separate LinearLayout below the root, distinct from
      // messageHistoryLayout.
      LinearLayout messageHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (messageHistoryView == null) {
        break missingId;
      }

      id = R.id.tv_message_content;
      PoppinsRegularTextView tvMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageContent == null) {
        break missingId;
      }

      id = R.id.tv_msg_status;
      PoppinsSemiBoldTextView tvMsgStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgStatus == null) {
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

      // Reached only when all eight lookups found a view, so every field of the returned binding
      // is non-null.
      return new ItemMessageHistoryBinding((LinearLayout) rootView, binding_avatarIcon,
          ivCategoryIcon, messageHistoryLayout, messageHistoryView, tvMessageContent, tvMsgStatus,
          tvSendIn, tvSenderName, tvTimeAgo);
    }
    // id holds the first missing ID in check order. If that ID is not in the resources,
    // getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
