/*
 * Holds typed references to the child views of the item_received_scheduled_msg layout, so callers
 * reach each one without their own lookups. Both inflate overloads build the tree from that layout
 * and hand its root to bind. bind resolves every child by id, wraps three included sub-layouts in
 * their own binding objects, and only then calls the private constructor. Every reference is final
 * and set at bind time, so an instance stays tied to the one view tree it was bound to.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Instances come only from bind, because the constructor is private, and every field is non-null
 * once an instance exists.
 */
public final class ItemReceivedScheduledMsgBinding implements ViewBinding {
  /**
   * The LinearLayout given to bind; getRoot returns it, and every other field was found under it.
   */
  private final LinearLayout rootView;

  public final RoundedImageView attachedImageView;

  public final LinearLayout attachmentLayout;

  public final AppCompatImageView classIcon;

  public final PoppinsRegularTextView dateTv;

  public final AppCompatImageView groupMsgBottomView;

  public final LinearLayout groupMsgHeader;

  public final PoppinsMediumTextView groupMsgHeadingTv;

  public final AppCompatTextView groupMsgTv;

  public final ImageView ivSeeTranslationScheduale;

  /**
   * linkThumbnail, personAvatar and recievedFileAttachmentLayout hold bindings for included
   * sub-layouts rather than plain views, and their own fields reach the children of those
   * sub-layouts.
   */
  public final LinkThumbnailBinding linkThumbnail;

  public final PersonAvatarBinding personAvatar;

  public final ReceivedFileAttachmentLayoutBinding recievedFileAttachmentLayout;

  public final LinearLayout seeTranslationContainerScheduale;

  public final PoppinsMediumTextView senderNameTv;

  public final PoppinsRegularTextView tvSeeTranslationScheduale;

  private ItemReceivedScheduledMsgBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView attachedImageView, @NonNull LinearLayout attachmentLayout,
      @NonNull AppCompatImageView classIcon, @NonNull PoppinsRegularTextView dateTv,
      @NonNull AppCompatImageView groupMsgBottomView, @NonNull LinearLayout groupMsgHeader,
      @NonNull PoppinsMediumTextView groupMsgHeadingTv, @NonNull AppCompatTextView groupMsgTv,
      @NonNull ImageView ivSeeTranslationScheduale, @NonNull LinkThumbnailBinding linkThumbnail,
      @NonNull PersonAvatarBinding personAvatar,
      @NonNull ReceivedFileAttachmentLayoutBinding recievedFileAttachmentLayout,
      @NonNull LinearLayout seeTranslationContainerScheduale,
      @NonNull PoppinsMediumTextView senderNameTv,
      @NonNull PoppinsRegularTextView tvSeeTranslationScheduale) {
    this.rootView = rootView;
    this.attachedImageView = attachedImageView;
    this.attachmentLayout = attachmentLayout;
    this.classIcon = classIcon;
    this.dateTv = dateTv;
    this.groupMsgBottomView = groupMsgBottomView;
    this.groupMsgHeader = groupMsgHeader;
    this.groupMsgHeadingTv = groupMsgHeadingTv;
    this.groupMsgTv = groupMsgTv;
    this.ivSeeTranslationScheduale = ivSeeTranslationScheduale;
    this.linkThumbnail = linkThumbnail;
    this.personAvatar = personAvatar;
    this.recievedFileAttachmentLayout = recievedFileAttachmentLayout;
    this.seeTranslationContainerScheduale = seeTranslationContainerScheduale;
    this.senderNameTv = senderNameTv;
    this.tvSeeTranslationScheduale = tvSeeTranslationScheduale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the inflated root is not attached and gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static ItemReceivedScheduledMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ItemReceivedScheduledMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies layout parameters.
    // Attaching is done by hand below, so bind always gets the layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.item_received_scheduled_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding over rootView or throws NullPointerException naming the first absent id, in
   * the order the lookups run. rootView must be a LinearLayout, or the cast at the return fails.
   */
  @NonNull
  public static ItemReceivedScheduledMsgBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id that was not found, and
    // the code after the block turns it into a name.
    int id;
    // Any break leaves this labeled block, skips the return and falls through to the throw.
    // Reaching the return means every lookup succeeded.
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

      id = R.id.iv_see_translation_scheduale;
      ImageView ivSeeTranslationScheduale = ViewBindings.findChildViewById(rootView, id);
      if (ivSeeTranslationScheduale == null) {
        break missingId;
      }

      id = R.id.link_thumbnail;
      // The root of the included layout is found here first. Its own bind then resolves that
      // layout's children and can throw for a child missing inside it, even though this id was
      // found.
      View linkThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (linkThumbnail == null) {
        break missingId;
      }
      LinkThumbnailBinding binding_linkThumbnail = LinkThumbnailBinding.bind(linkThumbnail);

      id = R.id.person_avatar;
      View personAvatar = ViewBindings.findChildViewById(rootView, id);
      if (personAvatar == null) {
        break missingId;
      }
      PersonAvatarBinding binding_personAvatar = PersonAvatarBinding.bind(personAvatar);

      id = R.id.recieved_file_attachment_layout;
      View recievedFileAttachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (recievedFileAttachmentLayout == null) {
        break missingId;
      }
      ReceivedFileAttachmentLayoutBinding binding_recievedFileAttachmentLayout = ReceivedFileAttachmentLayoutBinding.bind(recievedFileAttachmentLayout);

      id = R.id.see_translation_container_scheduale;
      LinearLayout seeTranslationContainerScheduale = ViewBindings.findChildViewById(rootView, id);
      if (seeTranslationContainerScheduale == null) {
        break missingId;
      }

      id = R.id.sender_name_tv;
      PoppinsMediumTextView senderNameTv = ViewBindings.findChildViewById(rootView, id);
      if (senderNameTv == null) {
        break missingId;
      }

      id = R.id.tv_see_translation_scheduale;
      PoppinsRegularTextView tvSeeTranslationScheduale = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeTranslationScheduale == null) {
        break missingId;
      }

      // A root that is some other ViewGroup type causes a ClassCastException here, not the
      // missing-view message.
      return new ItemReceivedScheduledMsgBinding((LinearLayout) rootView, attachedImageView,
          attachmentLayout, classIcon, dateTv, groupMsgBottomView, groupMsgHeader,
          groupMsgHeadingTv, groupMsgTv, ivSeeTranslationScheduale, binding_linkThumbnail,
          binding_personAvatar, binding_recievedFileAttachmentLayout, seeTranslationContainerScheduale,
          senderNameTv, tvSeeTranslationScheduale);
    }
    // Example: if date_tv is absent, the lookups stop there with id still holding R.id.date_tv,
    // and the message ends with that resource's name in package:type/entry form, ending in
    // id/date_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
