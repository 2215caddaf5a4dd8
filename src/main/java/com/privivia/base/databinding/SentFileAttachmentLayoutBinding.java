/*
 * Binds the sent file attachment layout: a LinearLayout root that also serves as
 * attachedFileLayout, an AppCompatImageView, and two PoppinsSemiBoldTextView children for file
 * name and size. bind is the only path that builds an instance. It is reached from inflate or from
 * SentMessageAttachmentItemBinding, which hands in an already inflated view, and it requires all
 * three children and a LinearLayout root.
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
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class SentFileAttachmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView attachedFileImage;

  /**
   * Refers to the root view, not a child; bind takes it from rootView rather than looking it up by
   * id.
   */
  @NonNull
  public final LinearLayout attachedFileLayout;

  @NonNull
  public final PoppinsSemiBoldTextView attachedFileNameTv;

  @NonNull
  public final PoppinsSemiBoldTextView attachedFileSizeTv;

  private SentFileAttachmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView attachedFileImage, @NonNull LinearLayout attachedFileLayout,
      @NonNull PoppinsSemiBoldTextView attachedFileNameTv,
      @NonNull PoppinsSemiBoldTextView attachedFileSizeTv) {
    this.rootView = rootView;
    this.attachedFileImage = attachedFileImage;
    this.attachedFileLayout = attachedFileLayout;
    this.attachedFileNameTv = attachedFileNameTv;
    this.attachedFileSizeTv = attachedFileSizeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SentFileAttachmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SentFileAttachmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sent_file_attachment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SentFileAttachmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is checked before the root is cast. A view lacking attached_file_image fails
      // with the missing-id message even if it is not a LinearLayout, and the cast below throws
      // ClassCastException only once the image was found.
      id = R.id.attached_file_image;
      AppCompatImageView attachedFileImage = ViewBindings.findChildViewById(rootView, id);
      if (attachedFileImage == null) {
        break missingId;
      }

      LinearLayout attachedFileLayout = (LinearLayout) rootView;

      id = R.id.attached_file_name_tv;
      PoppinsSemiBoldTextView attachedFileNameTv = ViewBindings.findChildViewById(rootView, id);
      if (attachedFileNameTv == null) {
        break missingId;
      }

      id = R.id.attached_file_size_tv;
      PoppinsSemiBoldTextView attachedFileSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (attachedFileSizeTv == null) {
        break missingId;
      }

      return new SentFileAttachmentLayoutBinding((LinearLayout) rootView, attachedFileImage,
          attachedFileLayout, attachedFileNameTv, attachedFileSizeTv);
    }
    // Reached only through a break, with id naming the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
