/*
 * Binds one class resource row: a ConstraintLayout root with a divider, attachment and check
 * images, and three text views for date, description and name. inflate creates the row from its
 * layout and passes it to bind. bind resolves the six children by id in order. It returns an
 * instance only if all are found, and otherwise throws a NullPointerException naming the first
 * missing id. The fields are final and public, so callers fill the row directly through them.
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
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ItemClassResourceBinding implements ViewBinding {
  /**
   * The inflated root, exposed as ConstraintLayout through getRoot; bind casts to it, so a root of
   * another type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivAttachment;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final PoppinsMediumTextView tvAttachmentDate;

  @NonNull
  public final PoppinsMediumTextView tvAttachmentDescription;

  @NonNull
  public final PoppinsRegularTextView tvAttachmentName;

  /**
   * Private; instances come only from bind, after each view has been found.
   */
  private ItemClassResourceBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivAttachment, @NonNull ImageView ivCheck,
      @NonNull PoppinsMediumTextView tvAttachmentDate,
      @NonNull PoppinsMediumTextView tvAttachmentDescription,
      @NonNull PoppinsRegularTextView tvAttachmentName) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivAttachment = ivAttachment;
    this.ivCheck = ivCheck;
    this.tvAttachmentDate = tvAttachmentDate;
    this.tvAttachmentDescription = tvAttachmentDescription;
    this.tvAttachmentName = tvAttachmentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassResourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row: null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the row itself rather than the
    // parent. The parent only provides layout params, and attaching happens via addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_class_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassResourceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so breaking out leaves the id of the first view not found. If
    // only tv_attachment_date were missing, divider and both images would pass, and the message
    // would name tv_attachment_date.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_attachment;
      ImageView ivAttachment = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachment == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_attachment_date;
      PoppinsMediumTextView tvAttachmentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentDate == null) {
        break missingId;
      }

      id = R.id.tv_attachment_description;
      PoppinsMediumTextView tvAttachmentDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentDescription == null) {
        break missingId;
      }

      id = R.id.tv_attachment_name;
      PoppinsRegularTextView tvAttachmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentName == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all six lookups succeed; a wrong root type
      // then throws a ClassCastException instead of the missing-view error.
      return new ItemClassResourceBinding((ConstraintLayout) rootView, divider, ivAttachment,
          ivCheck, tvAttachmentDate, tvAttachmentDescription, tvAttachmentName);
    }
    // Only a break reaches here; getResourceName maps the saved id to its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
