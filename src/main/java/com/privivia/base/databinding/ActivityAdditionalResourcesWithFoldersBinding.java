/*
 * Exposes the views of R.layout.activity_additional_resources_with_folders as typed fields: two
 * lists, an included empty view, a search view and an included toolbar. bind checks five ids in
 * order and wraps the empty view and toolbar in EmptyViewBinding and ToolbarBinding. It builds the
 * binding only when all five are present; otherwise it throws, naming the first absent id.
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

public final class ActivityAdditionalResourcesWithFoldersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as EmptyRecyclerView, while rvFiltersNew is a plain RecyclerView.
   */
  @NonNull
  public final EmptyRecyclerView additionalResRvNew;

  @NonNull
  public final EmptyViewBinding emptyViewNew;

  @NonNull
  public final RecyclerView rvFiltersNew;

  /**
   * An androidx.appcompat SearchView, so its appcompat API applies rather than the platform one.
   */
  @NonNull
  public final SearchView svSearchAdditionResourcesNew;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  private ActivityAdditionalResourcesWithFoldersBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyRecyclerView additionalResRvNew, @NonNull EmptyViewBinding emptyViewNew,
      @NonNull RecyclerView rvFiltersNew, @NonNull SearchView svSearchAdditionResourcesNew,
      @NonNull ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.additionalResRvNew = additionalResRvNew;
    this.emptyViewNew = emptyViewNew;
    this.rvFiltersNew = rvFiltersNew;
    this.svSearchAdditionResourcesNew = svSearchAdditionResourcesNew;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdditionalResourcesWithFoldersBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes have no container to build params from, and
    // the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdditionalResourcesWithFoldersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the layout root. Adding it to parent is done by
    // hand, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_additional_resources_with_folders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdditionalResourcesWithFoldersBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first absent id, which alone is reported.
      id = R.id.additional_res_rv_new;
      EmptyRecyclerView additionalResRvNew = ViewBindings.findChildViewById(rootView, id);
      if (additionalResRvNew == null) {
        break missingId;
      }

      id = R.id.empty_view_new;
      View emptyViewNew = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewNew == null) {
        break missingId;
      }
      EmptyViewBinding binding_emptyViewNew = EmptyViewBinding.bind(emptyViewNew);

      id = R.id.rv_filters_new;
      RecyclerView rvFiltersNew = ViewBindings.findChildViewById(rootView, id);
      if (rvFiltersNew == null) {
        break missingId;
      }

      id = R.id.sv_search_addition_resources_new;
      SearchView svSearchAdditionResourcesNew = ViewBindings.findChildViewById(rootView, id);
      if (svSearchAdditionResourcesNew == null) {
        break missingId;
      }

      // Unlike the other four ids, this one carries no _new suffix.
      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityAdditionalResourcesWithFoldersBinding((LinearLayout) rootView,
          additionalResRvNew, binding_emptyViewNew, rvFiltersNew, svSearchAdditionResourcesNew,
          binding_toolbarContainer);
    }
    // For example, an absent rv_filters_new leaves id at R.id.rv_filters_new, and the message ends
    // in id/rv_filters_new.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
