/*
 * Gives typed access to the document layout: a LinearLayout root, two image views and an
 * attachment-count text view found by id, and the root again as rootLayout. inflate hands the
 * inflated view to bind. bind builds the object only if all three children exist; otherwise it
 * throws, naming the first missing id.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;

public final class OriginalDocLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. rootLayout is set from the same cast in bind, so the two fields refer to
   * one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvAttachmentCount;

  private OriginalDocLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvAttachmentCount) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.rootLayout = rootLayout;
    this.tvAttachmentCount = tvAttachmentCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OriginalDocLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OriginalDocLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params. attachToParent true with a null parent fails at addView
    // below.
    View root = inflater.inflate(R.layout.original_doc_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OriginalDocLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      // The root cast sits between the image lookups and tv_attachment_count. A wrong root type
      // therefore throws ClassCastException after iv1 and iv2 are found but before the count view
      // is checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_attachment_count;
      TextView tvAttachmentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentCount == null) {
        break missingId;
      }

      return new OriginalDocLayoutBinding((LinearLayout) rootView, iv1, iv2, rootLayout,
          tvAttachmentCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
