/*
 * Wraps an inflated fragment_resources layout in an immutable holder whose public fields point at
 * its ConstraintLayout root and five child views, so callers skip repeated findViewById calls.
 * Both inflate overloads end in bind. bind looks up each required child once and wraps the
 * included empty-view layout in its own EmptyViewBinding. If any lookup returns null, bind fails
 * at once with that ID's resource name.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.EmptyRecyclerView;

public final class FragmentResourcesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyRecyclerView additionalResRv;

  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvFiltersCat;

  @NonNull
  public final SearchView svSearchAdditionResources;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null and comes from the same view tree.
   */
  private FragmentResourcesBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyRecyclerView additionalResRv, @NonNull EmptyViewBinding emptyView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvFiltersCat,
      @NonNull SearchView svSearchAdditionResources) {
    this.rootView = rootView;
    this.additionalResRv = additionalResRv;
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.rvFiltersCat = rvFiltersCat;
    this.svSearchAdditionResources = svSearchAdditionResources;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResourcesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching and adds the root by hand below, while the parent still
    // supplies layout params during inflation; with attachToParent true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_resources, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResourcesBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step stores the ID before its lookup, so a break leaves id naming the
    // first missing view in this order, and only that one is reported even if several are absent.
    missingId: {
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
      // The root of the included layout is handed to EmptyViewBinding, so callers reach its
      // children through a nested binding rather than through this class.
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_filters_cat;
      RecyclerView rvFiltersCat = ViewBindings.findChildViewById(rootView, id);
      if (rvFiltersCat == null) {
        break missingId;
      }

      id = R.id.sv_search_addition_resources;
      SearchView svSearchAdditionResources = ViewBindings.findChildViewById(rootView, id);
      if (svSearchAdditionResources == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentResourcesBinding((ConstraintLayout) rootView, additionalResRv,
          binding_emptyView, progressBar, rvFiltersCat, svSearchAdditionResources);
    }
    // getResourceName turns the integer ID into its package-qualified type/entry name, so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
