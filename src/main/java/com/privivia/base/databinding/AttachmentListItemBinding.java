/*
 * Binds the attachment_list_item ConstraintLayout row to four typed child views: two image views,
 * one of them a CircleImageView, and two styled text views. inflate delegates to bind, which
 * requires all four ids to be present and otherwise throws NullPointerException naming the first
 * missing one.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AttachmentListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivFileIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final PoppinsRegularTextView tvDate;

  @NonNull
  public final PoppinsRegularTextView tvFileName;

  private AttachmentListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivFileIcon, @NonNull ImageView ivMore,
      @NonNull PoppinsRegularTextView tvDate, @NonNull PoppinsRegularTextView tvFileName) {
    this.rootView = rootView;
    this.ivFileIcon = ivFileIcon;
    this.ivMore = ivMore;
    this.tvDate = tvDate;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand only when attachToParent is true, so the
    // parent's layout parameters apply either way. Passing true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.attachment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentListItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that after a break it identifies the view that failed; the
    // order here is iv_file_icon, iv_more, tv_date, tv_file_name.
    int id;
    missingId: {
      id = R.id.iv_file_icon;
      CircleImageView ivFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFileIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_date;
      PoppinsRegularTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      PoppinsRegularTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // Reaching this line means every lookup succeeded; the root cast still throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new AttachmentListItemBinding((ConstraintLayout) rootView, ivFileIcon, ivMore, tvDate,
          tvFileName);
    }
    // The id is resolved to its resource name only on the failure path, so successful binds never
    // touch Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
