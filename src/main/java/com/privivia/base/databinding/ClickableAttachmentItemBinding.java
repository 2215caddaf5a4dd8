/*
 * Binds the icon and the link text of the clickable_attachment_item layout under a LinearLayout
 * root. Both inflate overloads pass the new root to bind, which can also take a root that is
 * already inflated. bind looks up the two children by ID and either builds the binding or throws
 * an exception naming the first ID that is missing.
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
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ClickableAttachmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAttachmentIcon;

  @NonNull
  public final PoppinsRegularTextView tvAttachmentLink;

  /**
   * Only bind calls this, after both lookups have returned views.
   */
  private ClickableAttachmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAttachmentIcon,
      @NonNull PoppinsRegularTextView tvAttachmentLink) {
    this.rootView = rootView;
    this.ivAttachmentIcon = ivAttachmentIcon;
    this.tvAttachmentLink = tvAttachmentLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickableAttachmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickableAttachmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached below only on request. In that case parent must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.clickable_attachment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickableAttachmentItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, on a break, it still names the view that was not
    // found.
    missingId: {
      id = R.id.iv_attachment_icon;
      ImageView ivAttachmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachmentIcon == null) {
        break missingId;
      }

      id = R.id.tv_attachment_link;
      PoppinsRegularTextView tvAttachmentLink = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentLink == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other root type throws ClassCastException here.
      return new ClickableAttachmentItemBinding((LinearLayout) rootView, ivAttachmentIcon,
          tvAttachmentLink);
    }
    // Example: if iv_attachment_icon is missing, the first lookup fails, id is still
    // R.id.iv_attachment_icon, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
