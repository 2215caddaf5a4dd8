/*
 * Wraps the item_sent_scheduled_msg layout in typed fields for its 12 children. The flow is the
 * same as the other row bindings: inflate builds the tree, bind looks up each child by id in a
 * fixed order, and the private constructor stores the results. The link_thumbnail and
 * sent_file_attachment_layout children are stored as nested bindings rather than as views. Ids
 * such as date_tv and resend_btn also appear in other layouts, but lookups are always made under
 * the given root, so each instance refers only to its own row's views.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Every field is final and set only through bind, either directly or through inflate.
 */
public final class ItemSentScheduledMsgBinding implements ViewBinding {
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
   * A nested binding whose own children are reached through it. Its root is the view found under
   * link_thumbnail.
   */
  @NonNull
  public final LinkThumbnailBinding linkThumbnail;

  @NonNull
  public final LinearLayout msgLayout;

  @NonNull
  public final AppCompatImageView resendBtn;

  /**
   * Nested binding for the file-attachment block, built from the view with id
   * sent_file_attachment_layout.
   */
  @NonNull
  public final SentFileAttachmentLayoutBinding sentFileAttachmentLayout;

  /**
   * Only assigns references; bind has already null-checked each one.
   */
  private ItemSentScheduledMsgBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView attachedImageView, @NonNull LinearLayout attachmentLayout,
      @NonNull AppCompatImageView classIcon, @NonNull PoppinsRegularTextView dateTv,
      @NonNull AppCompatImageView groupMsgBottomView, @NonNull LinearLayout groupMsgHeader,
      @NonNull PoppinsMediumTextView groupMsgHeadingTv, @NonNull AppCompatTextView groupMsgTv,
      @NonNull LinkThumbnailBinding linkThumbnail, @NonNull LinearLayout msgLayout,
      @NonNull AppCompatImageView resendBtn,
      @NonNull SentFileAttachmentLayoutBinding sentFileAttachmentLayout) {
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
    this.resendBtn = resendBtn;
    this.sentFileAttachmentLayout = sentFileAttachmentLayout;
  }

  /**
   * Returns the LinearLayout passed to bind. The public fields are views inside it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSentScheduledMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSentScheduledMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that the layout root, not the parent, is returned.
    // parent still supplies the LayoutParams type, and addView below does the attaching.
    View root = inflater.inflate(R.layout.item_sent_scheduled_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in the order written and reports the first one missing. For example, if
   * class_icon and msg_layout are both absent, the message names class_icon.
   */
  @NonNull
  public static ItemSentScheduledMsgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A break from any check below lands on the throw, with id holding the id that failed.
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
      // Looked up as a plain View because it is then bound by LinkThumbnailBinding, which handles
      // that included layout's children.
      View linkThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (linkThumbnail == null) {
        break missingId;
      }
      LinkThumbnailBinding binding_linkThumbnail = LinkThumbnailBinding.bind(linkThumbnail);

      id = R.id.msg_layout;
      LinearLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.resend_btn;
      AppCompatImageView resendBtn = ViewBindings.findChildViewById(rootView, id);
      if (resendBtn == null) {
        break missingId;
      }

      id = R.id.sent_file_attachment_layout;
      // Same pattern as link_thumbnail: the view is null-checked, then wrapped in
      // SentFileAttachmentLayoutBinding.
      View sentFileAttachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (sentFileAttachmentLayout == null) {
        break missingId;
      }
      SentFileAttachmentLayoutBinding binding_sentFileAttachmentLayout = SentFileAttachmentLayoutBinding.bind(sentFileAttachmentLayout);

      // The cast to LinearLayout happens only once all 12 lookups have succeeded.
      return new ItemSentScheduledMsgBinding((LinearLayout) rootView, attachedImageView,
          attachmentLayout, classIcon, dateTv, groupMsgBottomView, groupMsgHeader,
          groupMsgHeadingTv, groupMsgTv, binding_linkThumbnail, msgLayout, resendBtn,
          binding_sentFileAttachmentLayout);
    }
    // Turns the failing numeric id into its resource name so the exception shows which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
