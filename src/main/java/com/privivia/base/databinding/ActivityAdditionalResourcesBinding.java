/*
 * Exposes the views of R.layout.activity_additional_resources as typed fields: two lists, an
 * included empty view, a search view and an included toolbar. bind checks five ids in order and
 * wraps the two included layouts in EmptyViewBinding and ToolbarBinding. It returns a binding only
 * when every id is found; otherwise it throws, naming the first missing id.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.EmptyRecyclerView;

public final class ActivityAdditionalResourcesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as EmptyRecyclerView, unlike rvFilters, which is a plain RecyclerView.
   */
  @NonNull
  public final EmptyRecyclerView additionalResRv;

  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final RecyclerView rvFilters;

  /**
   * A SearchView from androidx.appcompat, not the platform android.widget.SearchView, so callers
   * use the appcompat API.
   */
  @NonNull
  public final SearchView svSearchAdditionResources;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  private ActivityAdditionalResourcesBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyRecyclerView additionalResRv, @NonNull EmptyViewBinding emptyView,
      @NonNull RecyclerView rvFilters, @NonNull SearchView svSearchAdditionResources,
      @NonNull ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.additionalResRv = additionalResRv;
    this.emptyView = emptyView;
    this.rvFilters = rvFilters;
    this.svSearchAdditionResources = svSearchAdditionResources;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdditionalResourcesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdditionalResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent only supplies layout params. Attaching happens below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_additional_resources, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdditionalResourcesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // First of five lookups; each later one runs only if all earlier ones succeeded.
      id = R.id.additional_res_rv;
      EmptyRecyclerView additionalResRv = ViewBindings.findChildViewById(rootView, id);
      if (additionalResRv == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      // If this and the search view are both absent, only rv_filters is named.
      id = R.id.rv_filters;
      RecyclerView rvFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvFilters == null) {
        break missingId;
      }

      id = R.id.sv_search_addition_resources;
      SearchView svSearchAdditionResources = ViewBindings.findChildViewById(rootView, id);
      if (svSearchAdditionResources == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityAdditionalResourcesBinding((LinearLayout) rootView, additionalResRv,
          binding_emptyView, rvFilters, svSearchAdditionResources, binding_toolbarContainer);
    }
    // getResourceName gives the failing id's full name, so a missing toolbar gives a message
    // ending in id/toolbarContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
