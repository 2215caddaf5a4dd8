/*
 * Binds item_event_attachment to typed fields for an icon and a name view under a LinearLayout
 * root. Instances come from inflate, which inflates the layout and then calls bind, or from
 * calling bind on an existing root. bind finds the two children by ID; if one is absent it throws,
 * naming the first missing one, before any instance exists.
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

public final class ItemEventAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView attachmentIcon;

  @NonNull
  public final TextView attachmentName;

  /**
   * The same object as the root returned by getRoot; bind sets it by casting rootView, not by
   * looking up a child.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private ItemEventAttachmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView attachmentIcon, @NonNull TextView attachmentName,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.attachmentIcon = attachmentIcon;
    this.attachmentName = attachmentName;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; the root is added to parent below, when asked, so bind
    // receives the item's root and not parent.
    View root = inflater.inflate(R.layout.item_event_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventAttachmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is updated before each lookup, so a break reports the ID just tried. For example, a
    // missing attachment_name leaves id as R.id.attachment_name.
    missingId: {
      id = R.id.attachment_icon;
      ImageView attachmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (attachmentIcon == null) {
        break missingId;
      }

      id = R.id.attachment_name;
      TextView attachmentName = ViewBindings.findChildViewById(rootView, id);
      if (attachmentName == null) {
        break missingId;
      }

      // This cast runs after both lookups succeed, so it never reaches the missing-ID path; for a
      // root that is not a LinearLayout it throws ClassCastException instead.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ItemEventAttachmentBinding((LinearLayout) rootView, attachmentIcon, attachmentName,
          rootLayout);
    }
    // getResourceName resolves the failed integer ID through rootView's resources into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
