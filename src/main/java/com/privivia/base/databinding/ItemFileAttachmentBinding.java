/*
 * Binds item_file_attachment, whose LinearLayout root holds two image views and three text views
 * of two custom text view classes, to typed public fields. Either inflate overload inflates the
 * layout and passes the root to bind, which is the one place an instance is created. bind checks
 * the five children in a fixed order and stops at the first one that is absent, throwing with its
 * resource name, so no partly filled binding is returned.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ItemFileAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAttachment;

  @NonNull
  public final ImageView ivCheck;

  /**
   * The only PoppinsMediumTextView here; the two name fields below are PoppinsRegularTextView, and
   * bind's typed lookup throws ClassCastException if a view of another class sits under the
   * matching ID.
   */
  @NonNull
  public final PoppinsMediumTextView tvAttachmentDate;

  @NonNull
  public final PoppinsRegularTextView tvAttachmentName;

  @NonNull
  public final PoppinsRegularTextView tvAttachmentResName;

  /**
   * Takes the root and the five children; the root has no public field and is reached only through
   * getRoot.
   */
  private ItemFileAttachmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAttachment, @NonNull ImageView ivCheck,
      @NonNull PoppinsMediumTextView tvAttachmentDate,
      @NonNull PoppinsRegularTextView tvAttachmentName,
      @NonNull PoppinsRegularTextView tvAttachmentResName) {
    this.rootView = rootView;
    this.ivAttachment = ivAttachment;
    this.ivCheck = ivCheck;
    this.tvAttachmentDate = tvAttachmentDate;
    this.tvAttachmentName = tvAttachmentName;
    this.tvAttachmentResName = tvAttachmentResName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the item's root, which bind needs; when
    // attachToParent is true the root is added to parent on the next line.
    View root = inflater.inflate(R.layout.item_file_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileAttachmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Checked in the order iv_attachment, iv_check, tv_attachment_date, tv_attachment_name,
    // tv_attachment_res_name. If the third is absent, id holds R.id.tv_attachment_date at the
    // break and the last two are never searched.
    missingId: {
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

      id = R.id.tv_attachment_name;
      PoppinsRegularTextView tvAttachmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentName == null) {
        break missingId;
      }

      id = R.id.tv_attachment_res_name;
      PoppinsRegularTextView tvAttachmentResName = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentResName == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups; a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view exception.
      return new ItemFileAttachmentBinding((LinearLayout) rootView, ivAttachment, ivCheck,
          tvAttachmentDate, tvAttachmentName, tvAttachmentResName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
