/*
 * Binds the attachments listing screen, which holds only a list of attachment links under a
 * toolbar. inflate builds the layout and bind checks both children in order. It then wraps the
 * toolbar view in Toolbar2Binding and stores both in the private constructor.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;

public final class ActivityAttachmentsListingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAttachmentLinks;

  /**
   * Uses Toolbar2Binding, not ToolbarBinding, so the toolbar's inner fields differ from those on
   * the assignment screens.
   */
  @NonNull
  public final Toolbar2Binding toolbarContainer;

  private ActivityAttachmentsListingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAttachmentLinks, @NonNull Toolbar2Binding toolbarContainer) {
    this.rootView = rootView;
    this.rvAttachmentLinks = rvAttachmentLinks;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttachmentsListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttachmentsListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only shapes layout params; a true attachToParent
    // with a null parent makes the next addView call throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_attachments_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttachmentsListingBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.rv_attachment_links;
      RecyclerView rvAttachmentLinks = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachmentLinks == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested binding always gets a real view.
      Toolbar2Binding binding_toolbarContainer = Toolbar2Binding.bind(toolbarContainer);

      return new ActivityAttachmentsListingBinding((LinearLayout) rootView, rvAttachmentLinks,
          binding_toolbarContainer);
    }
    // Only a failed lookup reaches here; id still names the missing view, and its full resource
    // name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
