/*
 * Binds the views of the activity_class_icon layout into typed fields: an empty-state include, an
 * EmptyRecyclerView and a toolbar include, under a LinearLayout root. Both inflate overloads end
 * in bind. bind looks up each child by id in a fixed order, wraps the two includes in their own
 * binding objects, and builds an instance only when all three are found. Otherwise it throws a
 * NullPointerException carrying the resource name of the first id it could not find.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.EmptyRecyclerView;

/**
 * The constructor is private, so instances come only from bind, and every field is non-null once
 * an instance exists.
 */
public final class ActivityClassIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final EmptyRecyclerView iconRv;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  private ActivityClassIconBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyViewBinding emptyView, @NonNull EmptyRecyclerView iconRv,
      @NonNull ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.iconRv = iconRv;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, which bind needs, while
    // parent still supplies the layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_class_icon, parent, false);
    // When attachToParent is true, parent must be non-null; the one-argument overload passes null
    // and false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassIconBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The public field keeps this nested binding rather than the raw include root View.
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.icon_rv;
      EmptyRecyclerView iconRv = ViewBindings.findChildViewById(rootView, id);
      if (iconRv == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      // The cast assumes the layout's root is a LinearLayout; this line is reached only after all
      // three lookups succeed.
      return new ActivityClassIconBinding((LinearLayout) rootView, binding_emptyView, iconRv,
          binding_toolbarContainer);
    }
    // Reached only through a break, with id still holding the last id tried. For example, if
    // empty_view is found but icon_rv is not, the message names icon_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
