/*
 * Binds the template listing screen's layout to typed fields. inflate loads the layout resource
 * and hands its root to bind, which looks up the list, the included toolbar and the title by id,
 * and builds the holder only once all three are found. The fields are final and set only in the
 * private constructor, so a binding never points at a partly found view tree. A missing view ends
 * bind with a NullPointerException naming the first id that was not found.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ActivityTemplateListingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvTemplates;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  @NonNull
  public final PoppinsSemiBoldTextView tvTitle;

  private ActivityTemplateListingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvTemplates, @NonNull ToolbarBinding toolbarContainer,
      @NonNull PoppinsSemiBoldTextView tvTitle) {
    this.rootView = rootView;
    this.rvTemplates = rvTemplates;
    this.toolbarContainer = toolbarContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplateListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplateListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can supply layout parameters, and attaching
    // is done by hand below, so both cases share one path. When attachToParent is true the parent
    // must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_template_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplateListingBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it holds the id that failed. For
    // example, if rv_templates is found but toolbarContainer is not, the message carries
    // toolbarContainer's resource name.
    int id;
    missingId: {
      id = R.id.rv_templates;
      RecyclerView rvTemplates = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplates == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The toolbar is an included layout, so its root is wrapped in its own binding and its
      // children are reached through toolbarContainer.
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      id = R.id.tv_title;
      PoppinsSemiBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityTemplateListingBinding((ConstraintLayout) rootView, rvTemplates,
          binding_toolbarContainer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
