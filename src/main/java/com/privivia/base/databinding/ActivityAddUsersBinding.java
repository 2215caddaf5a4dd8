/*
 * Exposes the views of R.layout.activity_add_users as typed fields: a list, an included empty-view
 * layout and a search edit text, with no toolbar. bind checks three ids in order, wraps the empty
 * view in EmptyViewBinding, and builds the binding only when all three are found.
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

public final class ActivityAddUsersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under class_rv and checked before the empty view, so its absence is reported first.
   */
  @NonNull
  public final EmptyRecyclerView classRv;

  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final AppCompatEditText searchEt;

  private ActivityAddUsersBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyRecyclerView classRv, @NonNull EmptyViewBinding emptyView,
      @NonNull AppCompatEditText searchEt) {
    this.rootView = rootView;
    this.classRv = classRv;
    this.emptyView = emptyView;
    this.searchEt = searchEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. Adding the root to the parent happens by hand and requires parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddUsersBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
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
      // The view found under empty_view is stored only in wrapped form, as EmptyViewBinding.
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.search_et;
      AppCompatEditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      // Requires a LinearLayout root for the cast.
      return new ActivityAddUsersBinding((LinearLayout) rootView, classRv, binding_emptyView,
          searchEt);
    }
    // A missing search_et, for example, leaves id at R.id.search_et and gives a message ending in
    // id/search_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
