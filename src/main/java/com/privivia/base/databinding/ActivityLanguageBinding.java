/*
 * Binds the language screen's three required children to non-null fields: an included empty-state
 * layout, an EmptyRecyclerView and an included toolbar. inflate inflates
 * R.layout.activity_language and passes the result to bind, which checks the children in a fixed
 * order and throws on the first one it cannot find. Both included layouts are exposed as bindings
 * of their own, whose bind calls check their inner views.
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

public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included empty-state layout, not the view itself; its inner views are reached
   * through that binding's fields.
   */
  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final EmptyRecyclerView searchRv;

  @NonNull
  public final Toolbar2Binding toolbarContainer;

  private ActivityLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyViewBinding emptyView, @NonNull EmptyRecyclerView searchRv,
      @NonNull Toolbar2Binding toolbarContainer) {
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
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is set before each lookup, so a break leaves the missing id for the message built below.
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Binds only after confirming the view exists; EmptyViewBinding.bind can throw for its own
      // missing children before search_rv is checked.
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
      // Same pattern as the empty view: the included toolbar's inner views are checked by
      // Toolbar2Binding.bind, which can throw on its own.
      Toolbar2Binding binding_toolbarContainer = Toolbar2Binding.bind(toolbarContainer);

      // The cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new ActivityLanguageBinding((LinearLayout) rootView, binding_emptyView, searchRv,
          binding_toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
