/*
 * Binds the activity_search_message layout, rooted in a LinearLayoutCompat, to a search field, a
 * message list, a no-message label and two included layouts, the empty view and the toolbar. bind
 * is the only path that constructs an instance. It resolves the five IDs in order and wraps the
 * included ones in EmptyViewBinding and ToolbarBinding. It then passes everything to the private
 * constructor, or throws a NullPointerException naming the first ID it could not find.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.EmptyRecyclerView;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ActivitySearchMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final PoppinsRegularTextView noMessage;

  @NonNull
  public final EmptyRecyclerView rvMessages;

  /**
   * This is the appcompat SearchView, not the platform class, so listeners and casts must use the
   * appcompat types.
   */
  @NonNull
  public final SearchView svSearchMessage;

  /**
   * Holds the toolbar's ToolbarBinding rather than its root view.
   */
  @NonNull
  public final ToolbarBinding toolbarContainer;

  private ActivitySearchMessageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EmptyViewBinding emptyView, @NonNull PoppinsRegularTextView noMessage,
      @NonNull EmptyRecyclerView rvMessages, @NonNull SearchView svSearchMessage,
      @NonNull ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.noMessage = noMessage;
    this.rvMessages = rvMessages;
    this.svSearchMessage = svSearchMessage;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent still provides layout parameters. attachToParent true with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_search_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in `id` for the error message.
    int id;
    missingId: {
      // Views are resolved in this order. If both no_message and rv_messages are absent, the error
      // names no_message because it is looked up first.
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The included empty view is wrapped right away. The finished EmptyViewBinding, not the
      // found View, is what the constructor receives.
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.no_message;
      PoppinsRegularTextView noMessage = ViewBindings.findChildViewById(rootView, id);
      if (noMessage == null) {
        break missingId;
      }

      id = R.id.rv_messages;
      EmptyRecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.sv_search_message;
      SearchView svSearchMessage = ViewBindings.findChildViewById(rootView, id);
      if (svSearchMessage == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      // The cast requires a LinearLayoutCompat root. It runs only after all five lookups pass, so
      // a wrong root type throws a ClassCastException instead of the missing-view error.
      return new ActivitySearchMessageBinding((LinearLayoutCompat) rootView, binding_emptyView,
          noMessage, rvMessages, svSearchMessage, binding_toolbarContainer);
    }
    // Reached only by break. id still holds the failed lookup's ID, which is resolved to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
