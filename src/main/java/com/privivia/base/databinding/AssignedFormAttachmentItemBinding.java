/*
 * Binds one attachment row: a name label and a cross icon under a LinearLayout root, which is also
 * exposed as rootLayout. bind finds the two children by id and throws a NullPointerException
 * naming the first missing one.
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

public final class AssignedFormAttachmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attachmentName;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final LinearLayout rootLayout;

  private AssignedFormAttachmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attachmentName, @NonNull ImageView ivCross,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.attachmentName = attachmentName;
    this.ivCross = ivCross;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignedFormAttachmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignedFormAttachmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching to the parent is done below by hand; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.assigned_form_attachment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignedFormAttachmentItemBinding bind(@NonNull View rootView) {
    // Holds the id last looked up. If attachment_name is found but iv_cross is not, the message
    // reports iv_cross's resource name.
    int id;
    missingId: {
      id = R.id.attachment_name;
      TextView attachmentName = ViewBindings.findChildViewById(rootView, id);
      if (attachmentName == null) {
        break missingId;
      }

      id = R.id.iv_cross;
      ImageView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      // rootLayout is the root itself, taken by a cast with no lookup; any other root type throws
      // ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new AssignedFormAttachmentItemBinding((LinearLayout) rootView, attachmentName, ivCross,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
