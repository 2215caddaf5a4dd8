/*
 * Gives typed access to the views of the activity_select_join_class layout under a LinearLayout
 * root: a prompt text view, a class list, an empty-state include and a toolbar include. inflate
 * creates the tree and passes it to bind, which checks four ids in turn and either builds the
 * binding or throws NullPointerException naming the first absent id.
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
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ActivitySelectJoinClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsSemiBoldTextView askForJoinTv;

  @NonNull
  public final EmptyRecyclerView classRv;

  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final Toolbar2Binding toolbarContainer;

  private ActivitySelectJoinClassBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsSemiBoldTextView askForJoinTv, @NonNull EmptyRecyclerView classRv,
      @NonNull EmptyViewBinding emptyView, @NonNull Toolbar2Binding toolbarContainer) {
    this.rootView = rootView;
    this.askForJoinTv = askForJoinTv;
    this.classRv = classRv;
    this.emptyView = emptyView;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectJoinClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container: no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectJoinClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_join_class, parent, false);
    if (attachToParent) {
      // Runs after inflation, so the root is added once, here; a null parent with attachToParent
      // true fails with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectJoinClassBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each id assignment comes before its lookup, so on a break id still holds the value that
    // failed, e.g. R.id.class_rv if the text view was found but the list was not.
    missingId: {
      id = R.id.ask_for_join_tv;
      PoppinsSemiBoldTextView askForJoinTv = ViewBindings.findChildViewById(rootView, id);
      if (askForJoinTv == null) {
        break missingId;
      }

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
      // The empty-state include is kept as an EmptyViewBinding, not a bare View.
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      Toolbar2Binding binding_toolbarContainer = Toolbar2Binding.bind(toolbarContainer);

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException here.
      return new ActivitySelectJoinClassBinding((LinearLayout) rootView, askForJoinTv, classRv,
          binding_emptyView, binding_toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
