/*
 * Holds typed references to the program listing screen's views: a search field, an
 * EmptyRecyclerView, and two included sub-layouts, each wrapped in its own binding. Callers get an
 * instance only through inflate or bind. inflate turns the layout resource into a view tree and
 * passes its root to bind. bind finds each required child by id and stops at the first one
 * missing, throwing with that id's resource name.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.EmptyRecyclerView;

public final class ActivityProgramListingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the included empty-state layout's binding, not a raw View; bind builds it from the
   * child found under R.id.empty_view.
   */
  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final EmptyRecyclerView rvPrograms;

  @NonNull
  public final AppCompatEditText searchEt;

  @NonNull
  public final Toolbar2Binding toolbarContainer;

  private ActivityProgramListingBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyViewBinding emptyView, @NonNull EmptyRecyclerView rvPrograms,
      @NonNull AppCompatEditText searchEt, @NonNull Toolbar2Binding toolbarContainer) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.rvPrograms = rvPrograms;
    this.searchEt = searchEt;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProgramListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProgramListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout params
    // from parent without adding the root to it; the explicit addView below then attaches it. When
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_program_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProgramListingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so breaking out of this labeled block leaves id
    // naming the first view not found. Example: if rv_programs is absent, the exception text ends
    // with that id's resource name in package:id/rv_programs form, and the empty-view binding
    // already built is dropped.
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.rv_programs;
      EmptyRecyclerView rvPrograms = ViewBindings.findChildViewById(rootView, id);
      if (rvPrograms == null) {
        break missingId;
      }

      id = R.id.search_et;
      AppCompatEditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      Toolbar2Binding binding_toolbarContainer = Toolbar2Binding.bind(toolbarContainer);

      return new ActivityProgramListingBinding((LinearLayout) rootView, binding_emptyView,
          rvPrograms, searchEt, binding_toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
