/*
 * Binds the toolbar_search layout: an AppBarLayout root holding a search edit text and a Toolbar,
 * both required. inflate passes the inflated root to bind, which returns the binding or throws
 * with the first missing id.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarSearchBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppCompatEditText searchEt;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances only come from bind once both views are found.
   */
  private ToolbarSearchBinding(@NonNull AppBarLayout rootView, @NonNull AppCompatEditText searchEt,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.searchEt = searchEt;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is required when attachToParent is true, since addView is then called on
    // it.
    View root = inflater.inflate(R.layout.toolbar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSearchBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.search_et;
      AppCompatEditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is reached only through getRoot, with no separate public field. The cast throws
      // ClassCastException if the root is not an AppBarLayout.
      return new ToolbarSearchBinding((AppBarLayout) rootView, searchEt, toolbar);
    }
    // Only search_et or toolbar can be named here, and search_et is reported first if both are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
