/*
 * Binds the received_file_attachment_layout layout, holding an image view, two
 * PoppinsSemiBoldTextView fields and the LinearLayout root. inflate builds the layout and defers
 * to bind, which resolves the children by ID and returns a complete instance or throws with the
 * name of the first missing ID. ReceivedMessageAttachmentItemBinding calls bind on a nested view
 * of its own layout, so a failure here also aborts that outer bind.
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

public final class ReceivedFileAttachmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView attachedFileImage;

  /**
   * Same object as rootView: bind fills it from the root, not from a child lookup.
   */
  @NonNull
  public final LinearLayout attachedFileLayout;

  @NonNull
  public final PoppinsSemiBoldTextView attachedFileNameTv;

  @NonNull
  public final PoppinsSemiBoldTextView receivedAttachedFileSizeTv;

  private ReceivedFileAttachmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView attachedFileImage, @NonNull LinearLayout attachedFileLayout,
      @NonNull PoppinsSemiBoldTextView attachedFileNameTv,
      @NonNull PoppinsSemiBoldTextView receivedAttachedFileSizeTv) {
    this.rootView = rootView;
    this.attachedFileImage = attachedFileImage;
    this.attachedFileLayout = attachedFileLayout;
    this.attachedFileNameTv = attachedFileNameTv;
    this.receivedAttachedFileSizeTv = receivedAttachedFileSizeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceivedFileAttachmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it supplies layout parameters during inflation; attachToParent true
   * with a null parent throws at addView.
   */
  @NonNull
  public static ReceivedFileAttachmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.received_file_attachment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceivedFileAttachmentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of the checks decides which ID the exception names: attached_file_image is tested
    // before the name and size views.
    missingId: {
      id = R.id.attached_file_image;
      AppCompatImageView attachedFileImage = ViewBindings.findChildViewById(rootView, id);
      if (attachedFileImage == null) {
        break missingId;
      }

      // Taken from the root itself, so this cast throws ClassCastException if the root is not a
      // LinearLayout, even though the image lookup has already succeeded.
      LinearLayout attachedFileLayout = (LinearLayout) rootView;

      id = R.id.attached_file_name_tv;
      PoppinsSemiBoldTextView attachedFileNameTv = ViewBindings.findChildViewById(rootView, id);
      if (attachedFileNameTv == null) {
        break missingId;
      }

      id = R.id.received_attached_file_size_tv;
      PoppinsSemiBoldTextView receivedAttachedFileSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (receivedAttachedFileSizeTv == null) {
        break missingId;
      }

      return new ReceivedFileAttachmentLayoutBinding((LinearLayout) rootView, attachedFileImage,
          attachedFileLayout, attachedFileNameTv, receivedAttachedFileSizeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
