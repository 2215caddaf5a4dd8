/*
 * Binds the activity_class_owners layout: a search edit text, two separate empty-state includes,
 * an EmptyRecyclerView and a ToolbarBinding toolbar, under a ConstraintLayout root. Both inflate
 * overloads end in bind. bind looks up five ids in order and wraps each include in its own nested
 * binding. It returns an instance only if all five exist; otherwise it throws a
 * NullPointerException with the resource name of the first missing id.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.EmptyRecyclerView;

/**
 * The fields are final and set once through the private constructor, which only bind invokes with
 * fully found views.
 */
public final class ActivityClassOwnersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText classSearchEt;

  @NonNull
  public final EmptyViewBinding emptyView;

  /**
   * emptyView and emptyView2 are two distinct includes, each with its own EmptyViewBinding, so
   * changing one does not touch the other's views.
   */
  @NonNull
  public final EmptyViewBinding emptyView2;

  @NonNull
  public final EmptyRecyclerView rvClassOwners;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  private ActivityClassOwnersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText classSearchEt, @NonNull EmptyViewBinding emptyView,
      @NonNull EmptyViewBinding emptyView2, @NonNull EmptyRecyclerView rvClassOwners,
      @NonNull ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.classSearchEt = classSearchEt;
    this.emptyView = emptyView;
    this.emptyView2 = emptyView2;
    this.rvClassOwners = rvClassOwners;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassOwnersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassOwnersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated layout root as the return value, so bind receives that root and not
    // parent; parent only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_class_owners, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassOwnersBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.class_search_et;
      AppCompatEditText classSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (classSearchEt == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.empty_view2;
      View emptyView2 = ViewBindings.findChildViewById(rootView, id);
      if (emptyView2 == null) {
        break missingId;
      }
      // Wrapped separately from the first empty view; the two ids give two independent bindings
      // even though both use EmptyViewBinding.
      EmptyViewBinding binding_emptyView2 = EmptyViewBinding.bind(emptyView2);

      id = R.id.rv_class_owners;
      EmptyRecyclerView rvClassOwners = ViewBindings.findChildViewById(rootView, id);
      if (rvClassOwners == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      // Arguments match the constructor order, and the root cast expects the layout to start with
      // a ConstraintLayout.
      return new ActivityClassOwnersBinding((ConstraintLayout) rootView, classSearchEt,
          binding_emptyView, binding_emptyView2, rvClassOwners, binding_toolbarContainer);
    }
    // For example, if class_search_et and empty_view are found but empty_view2 is missing, id is
    // empty_view2 and the exception names it; later ids go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
