/*
 * Gives typed access to the message attachment item: its LinearLayout root, a rounded image view
 * and a second image view, both found by id. inflate passes the inflated view to bind. bind throws
 * with the first missing id if either child is absent.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class MessageAttachmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView attachedImageFileView;

  @NonNull
  public final AppCompatImageView clearAttachmentBtn;

  private MessageAttachmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView attachedImageFileView,
      @NonNull AppCompatImageView clearAttachmentBtn) {
    this.rootView = rootView;
    this.attachedImageFileView = attachedImageFileView;
    this.clearAttachmentBtn = clearAttachmentBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAttachmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAttachmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.message_attachment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAttachmentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The rounded image is checked before clear_attachment_btn, so if both are missing the
      // message names attached_image_file_view.
      id = R.id.attached_image_file_view;
      RoundedImageView attachedImageFileView = ViewBindings.findChildViewById(rootView, id);
      if (attachedImageFileView == null) {
        break missingId;
      }

      id = R.id.clear_attachment_btn;
      AppCompatImageView clearAttachmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearAttachmentBtn == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed. A root that is not a LinearLayout
      // then fails with ClassCastException.
      return new MessageAttachmentItemBinding((LinearLayout) rootView, attachedImageFileView,
          clearAttachmentBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
