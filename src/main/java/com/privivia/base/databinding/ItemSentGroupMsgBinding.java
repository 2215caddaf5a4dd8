/*
 * Gives typed access to the child views of the item_sent_group_msg layout, whose root is a
 * LinearLayout. inflate builds the view tree and hands its root to bind. bind fetches every child
 * by id in a fixed order and stops at the first one that is missing. Three of the children are
 * included layouts: link_thumbnail, sent_file_attachment_layout and sent_msg_reaction_list. Each
 * of these is found as a plain View and wrapped in its own binding class, so their inner views are
 * reached through nested binding objects, not flat fields. The finished holder is immutable and
 * exposes everything through public final fields and getRoot.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances exist only through bind. Its constructor stores the found views and nested bindings
 * exactly as passed, with no further checks.
 */
public final class ItemSentGroupMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView attachedImageView;

  @NonNull
  public final LinearLayout attachmentLayout;

  @NonNull
  public final AppCompatImageView classIcon;

  @NonNull
  public final PoppinsRegularTextView dateTv;

  @NonNull
  public final AppCompatImageView groupMsgBottomView;

  @NonNull
  public final LinearLayout groupMsgHeader;

  @NonNull
  public final PoppinsMediumTextView groupMsgHeadingTv;

  @NonNull
  public final AppCompatTextView groupMsgTv;

  /**
   * A nested binding for an included layout rather than a View; its inner views are reached
   * through this object's own fields.
   */
  @NonNull
  public final LinkThumbnailBinding linkThumbnail;

  @NonNull
  public final LinearLayout msgLayout;

  @NonNull
  public final TextView msgStatusTv;

  @NonNull
  public final LinearLayout repliesBottomView;

  @NonNull
  public final AppCompatImageView resendBtn;

  @NonNull
  public final RecyclerView rvMessageSentAttachments;

  @NonNull
  public final CircleImageView schoolIcon;

  @NonNull
  public final LinearLayout sendGroupMsgParent;

  /**
   * Wraps the included sent_file_attachment_layout; reach its children through this binding, not
   * by searching the root again.
   */
  @NonNull
  public final SentFileAttachmentLayoutBinding sentFileAttachmentLayout;

  /**
   * Wraps the included sent_msg_reaction_list the same way as the other nested bindings.
   */
  @NonNull
  public final SentMsgReactionListBinding sentMsgReactionList;

  @NonNull
  public final AppCompatTextView tvSeeSummary;

  @NonNull
  public final PoppinsRegularTextView tvStartThreadCount;

  @NonNull
  public final PoppinsRegularTextView tvTapToReply;

  private ItemSentGroupMsgBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView attachedImageView, @NonNull LinearLayout attachmentLayout,
      @NonNull AppCompatImageView classIcon, @NonNull PoppinsRegularTextView dateTv,
      @NonNull AppCompatImageView groupMsgBottomView, @NonNull LinearLayout groupMsgHeader,
      @NonNull PoppinsMediumTextView groupMsgHeadingTv, @NonNull AppCompatTextView groupMsgTv,
      @NonNull LinkThumbnailBinding linkThumbnail, @NonNull LinearLayout msgLayout,
      @NonNull TextView msgStatusTv, @NonNull LinearLayout repliesBottomView,
      @NonNull AppCompatImageView resendBtn, @NonNull RecyclerView rvMessageSentAttachments,
      @NonNull CircleImageView schoolIcon, @NonNull LinearLayout sendGroupMsgParent,
      @NonNull SentFileAttachmentLayoutBinding sentFileAttachmentLayout,
      @NonNull SentMsgReactionListBinding sentMsgReactionList,
      @NonNull AppCompatTextView tvSeeSummary, @NonNull PoppinsRegularTextView tvStartThreadCount,
      @NonNull PoppinsRegularTextView tvTapToReply) {
    this.rootView = rootView;
    this.attachedImageView = attachedImageView;
    this.attachmentLayout = attachmentLayout;
    this.classIcon = classIcon;
    this.dateTv = dateTv;
    this.groupMsgBottomView = groupMsgBottomView;
    this.groupMsgHeader = groupMsgHeader;
    this.groupMsgHeadingTv = groupMsgHeadingTv;
    this.groupMsgTv = groupMsgTv;
    this.linkThumbnail = linkThumbnail;
    this.msgLayout = msgLayout;
    this.msgStatusTv = msgStatusTv;
    this.repliesBottomView = repliesBottomView;
    this.resendBtn = resendBtn;
    this.rvMessageSentAttachments = rvMessageSentAttachments;
    this.schoolIcon = schoolIcon;
    this.sendGroupMsgParent = sendGroupMsgParent;
    this.sentFileAttachmentLayout = sentFileAttachmentLayout;
    this.sentMsgReactionList = sentMsgReactionList;
    this.tvSeeSummary = tvSeeSummary;
    this.tvStartThreadCount = tvStartThreadCount;
    this.tvTapToReply = tvTapToReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSentGroupMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout params are not resolved against one and the
    // returned view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSentGroupMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, because attaching would make inflate return
    // the parent rather than the message root. The view is added afterwards if requested, so bind
    // always receives the item root.
    View root = inflater.inflate(R.layout.item_sent_group_msg, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSentGroupMsgBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id so the error can name it.
    int id;
    // id is updated before every search, so when a check breaks out, id names the first view in
    // this order that could not be found. For example, if tv_see_summary and tv_tap_to_reply are
    // both missing, only tv_see_summary is reported.
    missingId: {
      id = R.id.attached_image_view;
      RoundedImageView attachedImageView = ViewBindings.findChildViewById(rootView, id);
      if (attachedImageView == null) {
        break missingId;
      }

      id = R.id.attachment_layout;
      LinearLayout attachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentLayout == null) {
        break missingId;
      }

      id = R.id.class_icon;
      AppCompatImageView classIcon = ViewBindings.findChildViewById(rootView, id);
      if (classIcon == null) {
        break missingId;
      }

      id = R.id.date_tv;
      PoppinsRegularTextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.group_msg_bottom_view;
      AppCompatImageView groupMsgBottomView = ViewBindings.findChildViewById(rootView, id);
      if (groupMsgBottomView == null) {
        break missingId;
      }

      id = R.id.group_msg_header;
      LinearLayout groupMsgHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupMsgHeader == null) {
        break missingId;
      }

      id = R.id.group_msg_heading_tv;
      PoppinsMediumTextView groupMsgHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (groupMsgHeadingTv == null) {
        break missingId;
      }

      id = R.id.group_msg_tv;
      AppCompatTextView groupMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (groupMsgTv == null) {
        break missingId;
      }

      id = R.id.link_thumbnail;
      // The included layout is looked up as a plain View because only its root carries this id
      // here. The null check uses the same id-reporting path as the other children.
      View linkThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (linkThumbnail == null) {
        break missingId;
      }
      // The found root is wrapped by LinkThumbnailBinding.bind before the remaining lookups run.
      // The resulting nested binding, not the raw View, is what goes into the constructor.
      LinkThumbnailBinding binding_linkThumbnail = LinkThumbnailBinding.bind(linkThumbnail);

      id = R.id.msg_layout;
      LinearLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.msg_status_tv;
      TextView msgStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (msgStatusTv == null) {
        break missingId;
      }

      id = R.id.replies_bottom_view;
      LinearLayout repliesBottomView = ViewBindings.findChildViewById(rootView, id);
      if (repliesBottomView == null) {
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

      id = R.id.school_icon;
      CircleImageView schoolIcon = ViewBindings.findChildViewById(rootView, id);
      if (schoolIcon == null) {
        break missingId;
      }

      id = R.id.send_group_msg_parent;
      LinearLayout sendGroupMsgParent = ViewBindings.findChildViewById(rootView, id);
      if (sendGroupMsgParent == null) {
        break missingId;
      }

      id = R.id.sent_file_attachment_layout;
      // Like link_thumbnail, this included layout is found as a View first and then wrapped by its
      // own binding class.
      View sentFileAttachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (sentFileAttachmentLayout == null) {
        break missingId;
      }
      SentFileAttachmentLayoutBinding binding_sentFileAttachmentLayout = SentFileAttachmentLayoutBinding.bind(sentFileAttachmentLayout);

      id = R.id.sent_msg_reaction_list;
      // The third included layout follows the same find-then-wrap pattern; the View itself is not
      // kept on the holder.
      View sentMsgReactionList = ViewBindings.findChildViewById(rootView, id);
      if (sentMsgReactionList == null) {
        break missingId;
      }
      SentMsgReactionListBinding binding_sentMsgReactionList = SentMsgReactionListBinding.bind(sentMsgReactionList);

      id = R.id.tv_see_summary;
      AppCompatTextView tvSeeSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeSummary == null) {
        break missingId;
      }

      id = R.id.tv_start_thread_count;
      PoppinsRegularTextView tvStartThreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStartThreadCount == null) {
        break missingId;
      }

      id = R.id.tv_tap_to_reply;
      PoppinsRegularTextView tvTapToReply = ViewBindings.findChildViewById(rootView, id);
      if (tvTapToReply == null) {
        break missingId;
      }

      // The cast assumes the bound view is the layout's LinearLayout root; any other view type
      // throws ClassCastException here.
      return new ItemSentGroupMsgBinding((LinearLayout) rootView, attachedImageView,
          attachmentLayout, classIcon, dateTv, groupMsgBottomView, groupMsgHeader,
          groupMsgHeadingTv, groupMsgTv, binding_linkThumbnail, msgLayout, msgStatusTv,
          repliesBottomView, resendBtn, rvMessageSentAttachments, schoolIcon, sendGroupMsgParent,
          binding_sentFileAttachmentLayout, binding_sentMsgReactionList, tvSeeSummary,
          tvStartThreadCount, tvTapToReply);
    }
    // Only reached through a break, so id is always a lookup that failed. getResourceName turns it
    // into the full package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
