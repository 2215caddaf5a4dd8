/*
 * Binds the activity_classes_listing layout, whose root is a SwipeRefreshLayout, to a class list,
 * an empty-state include, a search view and a Toolbar2Binding toolbar. Both inflate overloads end
 * in bind. bind checks four child ids in order and wraps the two includes in nested bindings. It
 * also exposes the root a second time as swipeRefreshLayout. If a lookup finds nothing, it throws
 * a NullPointerException with that id's resource name.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.EmptyRecyclerView;

/**
 * Fields are final and filled only by bind through the private constructor.
 */
public final class ActivityClassesListingBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final EmptyRecyclerView classRv;

  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final SearchView svClasses;

  /**
   * This holds the same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar2Binding toolbarContainer;

  private ActivityClassesListingBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull EmptyRecyclerView classRv, @NonNull EmptyViewBinding emptyView,
      @NonNull SearchView svClasses, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar2Binding toolbarContainer) {
    this.rootView = rootView;
    this.classRv = classRv;
    this.emptyView = emptyView;
    this.svClasses = svClasses;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassesListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassesListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated SwipeRefreshLayout as the returned view, which bind needs for its
    // casts; parent only gives layout params.
    View root = inflater.inflate(R.layout.activity_classes_listing, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassesListingBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.class_rv;
      EmptyRecyclerView classRv = ViewBindings.findChildViewById(rootView, id);
      if (classRv == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.sv_classes;
      // The generic lookup casts to the AndroidX SearchView; a different SearchView class or view
      // type under this id throws ClassCastException.
      SearchView svClasses = ViewBindings.findChildViewById(rootView, id);
      if (svClasses == null) {
        break missingId;
      }

      // No lookup is needed because the refresh layout is the root itself, so this step can never
      // take the missing-id path.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      Toolbar2Binding binding_toolbarContainer = Toolbar2Binding.bind(toolbarContainer);

      // rootView and swipeRefreshLayout are passed as the same instance; the cast assumes the
      // layout root is a SwipeRefreshLayout.
      return new ActivityClassesListingBinding((SwipeRefreshLayout) rootView, classRv,
          binding_emptyView, svClasses, swipeRefreshLayout, binding_toolbarContainer);
    }
    // For example, if class_rv and empty_view are found but sv_classes is not, id is sv_classes
    // and the toolbar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
