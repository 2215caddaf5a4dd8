/*
 * Binds the activity_search_class layout: a LinearLayout root holding an included empty view, a
 * search results list and an included search toolbar. inflate hands the fresh tree to bind. bind
 * wraps each included view in its own binding type and stores the list directly. It throws with
 * the first missing resource name if any of the three lookups fails.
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

public final class ActivitySearchClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final EmptyRecyclerView searchRv;

  /**
   * Stored as a ToolbarSearchBinding built from the included toolbarContainer view, so the
   * toolbar's children are reached through that object.
   */
  @NonNull
  public final ToolbarSearchBinding toolbarContainer;

  private ActivitySearchClassBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyViewBinding emptyView, @NonNull EmptyRecyclerView searchRv,
      @NonNull ToolbarSearchBinding toolbarContainer) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.searchRv = searchRv;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached afterwards only on request. A true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchClassBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in `id` for the error message.
    int id;
    missingId: {
      // empty_view is checked first, so a tree missing all three children reports empty_view.
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.search_rv;
      EmptyRecyclerView searchRv = ViewBindings.findChildViewById(rootView, id);
      if (searchRv == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Built only after the toolbar view is found, so a missing toolbar takes the break path
      // rather than failing inside ToolbarSearchBinding.bind.
      ToolbarSearchBinding binding_toolbarContainer = ToolbarSearchBinding.bind(toolbarContainer);

      // The root is cast to LinearLayout after every lookup succeeds. Any other root type throws a
      // ClassCastException here.
      return new ActivitySearchClassBinding((LinearLayout) rootView, binding_emptyView, searchRv,
          binding_toolbarContainer);
    }
    // Only reached by break, with id holding the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
