/*
 * Binds the received_message_attachment_item layout, which embeds the file attachment layout as a
 * child and adds a RoundedImageView. bind finds the embedded view by ID and wraps it in its own
 * ReceivedFileAttachmentLayoutBinding, then looks up the image view. Callers reach the embedded
 * views through attachedFileView.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ReceivedMessageAttachmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view; its getRoot is the child found under attached_file_view.
   */
  @NonNull
  public final ReceivedFileAttachmentLayoutBinding attachedFileView;

  @NonNull
  public final RoundedImageView attachedImageView;

  private ReceivedMessageAttachmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull ReceivedFileAttachmentLayoutBinding attachedFileView,
      @NonNull RoundedImageView attachedImageView) {
    this.rootView = rootView;
    this.attachedFileView = attachedFileView;
    this.attachedImageView = attachedImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceivedMessageAttachmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceivedMessageAttachmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.received_message_attachment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceivedMessageAttachmentItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.attached_file_view;
      View attachedFileView = ViewBindings.findChildViewById(rootView, id);
      if (attachedFileView == null) {
        break missingId;
      }
      // The nested bind checks the embedded layout's own children and throws its own exception if
      // one is missing, so that error surfaces before attached_image_view is even checked.
      ReceivedFileAttachmentLayoutBinding binding_attachedFileView = ReceivedFileAttachmentLayoutBinding.bind(attachedFileView);

      id = R.id.attached_image_view;
      RoundedImageView attachedImageView = ViewBindings.findChildViewById(rootView, id);
      if (attachedImageView == null) {
        break missingId;
      }

      return new ReceivedMessageAttachmentItemBinding((LinearLayout) rootView,
          binding_attachedFileView, attachedImageView);
    }
    // Only the IDs checked in this method reach here; missing views inside the nested layout are
    // reported by the nested bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
