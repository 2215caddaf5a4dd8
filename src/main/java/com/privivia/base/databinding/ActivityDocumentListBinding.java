/*
 * Gives typed access to the views of activity_document_list: an add button, a list, a search view,
 * a refresh layout, and two included layouts (the empty view and the toolbar), each wrapped in its
 * own binding class. inflate builds the tree, and bind finds each child by id in a fixed order
 * before calling the private constructor. The root is a FrameLayout, and getRoot returns that same
 * view.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.EmptyRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityDocumentListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton addNewBtn;

  @NonNull
  public final EmptyRecyclerView documentsRv;

  /**
   * Nested binding for the included empty_view layout. EmptyViewBinding.bind builds it only after
   * the include itself has been found.
   */
  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final SearchView svSearchDoc;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Binding for the included toolbar, built the same way once the toolbarContainer view has been
   * found.
   */
  @NonNull
  public final ToolbarBinding toolbarContainer;

  private ActivityDocumentListBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton addNewBtn, @NonNull EmptyRecyclerView documentsRv,
      @NonNull EmptyViewBinding emptyView, @NonNull SearchView svSearchDoc,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.addNewBtn = addNewBtn;
    this.documentsRv = documentsRv;
    this.emptyView = emptyView;
    this.svSearchDoc = svSearchDoc;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can derive layout parameters. Attaching is done
    // below when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_document_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentListBinding bind(@NonNull View rootView) {
    // Breaks out to missingId with the id of the first view that is not found.
    int id;
    // Lookups run in the order add_new_btn, documents_rv, empty_view, sv_search_doc,
    // swipe_refresh_layout, toolbarContainer. If sv_search_doc is missing, the first three have
    // already been found, the message names sv_search_doc, and the last two are never searched.
    missingId: {
      id = R.id.add_new_btn;
      FloatingActionButton addNewBtn = ViewBindings.findChildViewById(rootView, id);
      if (addNewBtn == null) {
        break missingId;
      }

      id = R.id.documents_rv;
      EmptyRecyclerView documentsRv = ViewBindings.findChildViewById(rootView, id);
      if (documentsRv == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.sv_search_doc;
      SearchView svSearchDoc = ViewBindings.findChildViewById(rootView, id);
      if (svSearchDoc == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      // The FrameLayout cast comes after every lookup, so a root of another type throws
      // ClassCastException only when all six ids were found.
      return new ActivityDocumentListBinding((FrameLayout) rootView, addNewBtn, documentsRv,
          binding_emptyView, svSearchDoc, swipeRefreshLayout, binding_toolbarContainer);
    }
    // id holds the lookup that failed, and getResourceName gives its package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
