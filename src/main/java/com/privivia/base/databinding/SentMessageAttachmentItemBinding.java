/*
 * Binds a sent message attachment item that holds both an image view and a nested file attachment
 * layout under a LinearLayout root. bind finds the nested root by id, hands it to
 * SentFileAttachmentLayoutBinding.bind to get its own binding, then finds the RoundedImageView.
 * Both inflate paths end in that same bind.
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

public final class SentMessageAttachmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A full binding for the nested layout, so callers reach its name, size and image views through
   * this field.
   */
  @NonNull
  public final SentFileAttachmentLayoutBinding attachedFileView;

  @NonNull
  public final RoundedImageView attachedImageView;

  private SentMessageAttachmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull SentFileAttachmentLayoutBinding attachedFileView,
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
  public static SentMessageAttachmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SentMessageAttachmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sent_message_attachment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SentMessageAttachmentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.attached_file_view;
      // Found as a plain View because the nested bind checks its type by casting it to
      // LinearLayout.
      View attachedFileView = ViewBindings.findChildViewById(rootView, id);
      if (attachedFileView == null) {
        break missingId;
      }
      // The nested bind checks its own three children and throws its own missing-id exception
      // naming an inner id, before attached_image_view is looked up here.
      SentFileAttachmentLayoutBinding binding_attachedFileView = SentFileAttachmentLayoutBinding.bind(attachedFileView);

      id = R.id.attached_image_view;
      RoundedImageView attachedImageView = ViewBindings.findChildViewById(rootView, id);
      if (attachedImageView == null) {
        break missingId;
      }

      return new SentMessageAttachmentItemBinding((LinearLayout) rootView,
          binding_attachedFileView, attachedImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
