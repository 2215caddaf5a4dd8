/*
 * Wraps the item_sent_msg layout so callers can reach each of its child views through a typed
 * field instead of looking each one up. Both inflate overloads build the view tree and hand its
 * root to bind. bind looks up each required child by id in a fixed order and, only when all are
 * found, passes them to the private constructor. The link_thumbnail and msg_reaction_layout
 * children are wrapped in their own LinkThumbnailBinding and SentMsgReactionListBinding objects,
 * so their inner views are reached through those. A lookup that finds nothing stops the search and
 * throws, so no instance is ever built with a null field.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Every field is final and set once by the private constructor, so an instance can come only from
 * bind or the inflate methods, and its references never change afterwards.
 */
public final class ItemSentMsgBinding implements ViewBinding {
  /**
   * The same view object that was passed to bind, kept as a LinearLayout. It is private and
   * exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout attachMsgBodyLayout;

  @NonNull
  public final AppCompatImageView attachMsgTopView;

  @NonNull
  public final AppCompatTextView attachMsgTv;

  @NonNull
  public final RoundedImageView attachedImageView;

  @NonNull
  public final PoppinsRegularTextView dateTv;

  @NonNull
  public final Space groupingSpace;

  @NonNull
  public final ImageView ivThumbnail1;

  @NonNull
  public final ImageView ivThumbnailVideoIcon;

  /**
   * Holds a nested binding rather than the raw view. The thumbnail's own children are reached as
   * linkThumbnail.<field>, and linkThumbnail's root is the view found under link_thumbnail.
   */
  @NonNull
  public final LinkThumbnailBinding linkThumbnail;

  @NonNull
  public final LinearLayout msgBodyLayout;

  /**
   * Like linkThumbnail, this is a nested binding built from the view found under
   * msg_reaction_layout.
   */
  @NonNull
  public final SentMsgReactionListBinding msgReactionLayout;

  @NonNull
  public final TextView msgStatusTv;

  @NonNull
  public final AppCompatTextView msgTv;

  @NonNull
  public final AppCompatImageView resendBtn;

  @NonNull
  public final RecyclerView rvMessageSentAttachments;

  /**
   * Found by id lookup under the root, so it is a separate field from getRoot() even though both
   * are LinearLayouts.
   */
  @NonNull
  public final LinearLayout sendItemParent;

  @NonNull
  public final AppCompatImageView sentMsgBottomView;

  @NonNull
  public final AppCompatImageView sentMsgTopView;

  @NonNull
  public final LinearLayout thumbnailContainer1;

  @NonNull
  public final PoppinsRegularTextView tvSenderName;

  @NonNull
  public final PoppinsMediumTextView tvVideoTitle1;

  @NonNull
  public final PoppinsRegularTextView tvVideoWebsite1;

  /**
   * Stores the references without doing any lookups or checks. bind has already confirmed that
   * every argument is non-null before calling this.
   */
  private ItemSentMsgBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout attachMsgBodyLayout, @NonNull AppCompatImageView attachMsgTopView,
      @NonNull AppCompatTextView attachMsgTv, @NonNull RoundedImageView attachedImageView,
      @NonNull PoppinsRegularTextView dateTv, @NonNull Space groupingSpace,
      @NonNull ImageView ivThumbnail1, @NonNull ImageView ivThumbnailVideoIcon,
      @NonNull LinkThumbnailBinding linkThumbnail, @NonNull LinearLayout msgBodyLayout,
      @NonNull SentMsgReactionListBinding msgReactionLayout, @NonNull TextView msgStatusTv,
      @NonNull AppCompatTextView msgTv, @NonNull AppCompatImageView resendBtn,
      @NonNull RecyclerView rvMessageSentAttachments, @NonNull LinearLayout sendItemParent,
      @NonNull AppCompatImageView sentMsgBottomView, @NonNull AppCompatImageView sentMsgTopView,
      @NonNull LinearLayout thumbnailContainer1, @NonNull PoppinsRegularTextView tvSenderName,
      @NonNull PoppinsMediumTextView tvVideoTitle1,
      @NonNull PoppinsRegularTextView tvVideoWebsite1) {
    this.rootView = rootView;
    this.attachMsgBodyLayout = attachMsgBodyLayout;
    this.attachMsgTopView = attachMsgTopView;
    this.attachMsgTv = attachMsgTv;
    this.attachedImageView = attachedImageView;
    this.dateTv = dateTv;
    this.groupingSpace = groupingSpace;
    this.ivThumbnail1 = ivThumbnail1;
    this.ivThumbnailVideoIcon = ivThumbnailVideoIcon;
    this.linkThumbnail = linkThumbnail;
    this.msgBodyLayout = msgBodyLayout;
    this.msgReactionLayout = msgReactionLayout;
    this.msgStatusTv = msgStatusTv;
    this.msgTv = msgTv;
    this.resendBtn = resendBtn;
    this.rvMessageSentAttachments = rvMessageSentAttachments;
    this.sendItemParent = sendItemParent;
    this.sentMsgBottomView = sentMsgBottomView;
    this.sentMsgTopView = sentMsgTopView;
    this.thumbnailContainer1 = thumbnailContainer1;
    this.tvSenderName = tvSenderName;
    this.tvVideoTitle1 = tvVideoTitle1;
    this.tvVideoWebsite1 = tvVideoWebsite1;
  }

  /**
   * Returns the LinearLayout that bind received. This is the view a caller adds to a container or
   * uses as a list row; the fields point to its descendants.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. As with LayoutInflater, the root's layout_ attributes are then not
   * turned into LayoutParams, and the caller must attach the returned root itself.
   */
  @NonNull
  public static ItemSentMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false. parent is passed only so the root
    // gets LayoutParams suited to that parent. Attaching is done separately below, because
    // inflating with attach set to true would return the parent instead of the layout root, and
    // bind needs the layout root.
    View root = inflater.inflate(R.layout.item_sent_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path, whether attached or not, goes through bind, so a layout that lacks a required id
    // fails here just as it would for a caller who binds an existing view.
    return bind(root);
  }

  /**
   * Checks 20 child ids in the order written. When several are missing, the error names the first
   * one in this order. For example, if both date_tv and msg_tv are absent, the exception names
   * date_tv.
   */
  @NonNull
  public static ItemSentMsgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A labelled block. Each break skips the return and drops to the throw below, with id still
    // holding the id that was just tried.
    missingId: {
      id = R.id.attach_msg_body_layout;
      LinearLayout attachMsgBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachMsgBodyLayout == null) {
        break missingId;
      }

      id = R.id.attach_msg_top_view;
      AppCompatImageView attachMsgTopView = ViewBindings.findChildViewById(rootView, id);
      if (attachMsgTopView == null) {
        break missingId;
      }

      id = R.id.attach_msg_tv;
      AppCompatTextView attachMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (attachMsgTv == null) {
        break missingId;
      }

      id = R.id.attached_image_view;
      RoundedImageView attachedImageView = ViewBindings.findChildViewById(rootView, id);
      if (attachedImageView == null) {
        break missingId;
      }

      id = R.id.date_tv;
      PoppinsRegularTextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.grouping_space;
      Space groupingSpace = ViewBindings.findChildViewById(rootView, id);
      if (groupingSpace == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail_1;
      ImageView ivThumbnail1 = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail1 == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail_video_icon;
      ImageView ivThumbnailVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnailVideoIcon == null) {
        break missingId;
      }

      id = R.id.link_thumbnail;
      // Found as a plain View because it is then wrapped by LinkThumbnailBinding.bind. Only the
      // resulting nested binding is kept.
      View linkThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (linkThumbnail == null) {
        break missingId;
      }
      LinkThumbnailBinding binding_linkThumbnail = LinkThumbnailBinding.bind(linkThumbnail);

      id = R.id.msg_body_layout;
      LinearLayout msgBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgBodyLayout == null) {
        break missingId;
      }

      id = R.id.msg_reaction_layout;
      // Same two steps as link_thumbnail: first a null check on the view, then wrapping in
      // SentMsgReactionListBinding.
      View msgReactionLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgReactionLayout == null) {
        break missingId;
      }
      SentMsgReactionListBinding binding_msgReactionLayout = SentMsgReactionListBinding.bind(msgReactionLayout);

      id = R.id.msg_status_tv;
      TextView msgStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (msgStatusTv == null) {
        break missingId;
      }

      id = R.id.msg_tv;
      AppCompatTextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.resend_btn;
      AppCompatImageView resendBtn = ViewBindings.findChildViewById(rootView, id);
      if (resendBtn == null) {
        break missingId;
      }

      id = R.id.rv_message_sent_attachments;
      RecyclerView rvMessageSentAttachments = ViewBindings.findChildViewById(rootView, id);
      if (rvMessageSentAttachments == null) {
        break missingId;
      }

      id = R.id.send_item_parent;
      LinearLayout sendItemParent = ViewBindings.findChildViewById(rootView, id);
      if (sendItemParent == null) {
        break missingId;
      }

      id = R.id.sent_msg_bottom_view;
      AppCompatImageView sentMsgBottomView = ViewBindings.findChildViewById(rootView, id);
      if (sentMsgBottomView == null) {
        break missingId;
      }

      id = R.id.sent_msg_top_view;
      AppCompatImageView sentMsgTopView = ViewBindings.findChildViewById(rootView, id);
      if (sentMsgTopView == null) {
        break missingId;
      }

      id = R.id.thumbnail_container_1;
      LinearLayout thumbnailContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer1 == null) {
        break missingId;
      }

      id = R.id.tv_sender_name;
      PoppinsRegularTextView tvSenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderName == null) {
        break missingId;
      }

      id = R.id.tv_video_title_1;
      PoppinsMediumTextView tvVideoTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_video_website_1;
      PoppinsRegularTextView tvVideoWebsite1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoWebsite1 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child has been found. If the layout's
      // top element were a different type, this line would throw ClassCastException instead of the
      // missing-view exception.
      return new ItemSentMsgBinding((LinearLayout) rootView, attachMsgBodyLayout, attachMsgTopView,
          attachMsgTv, attachedImageView, dateTv, groupingSpace, ivThumbnail1, ivThumbnailVideoIcon,
          binding_linkThumbnail, msgBodyLayout, binding_msgReactionLayout, msgStatusTv, msgTv,
          resendBtn, rvMessageSentAttachments, sendItemParent, sentMsgBottomView, sentMsgTopView,
          thumbnailContainer1, tvSenderName, tvVideoTitle1, tvVideoWebsite1);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never holds a partly bound object. The message
    // carries the name of the first absent id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
