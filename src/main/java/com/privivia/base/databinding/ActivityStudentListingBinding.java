/*
 * Inflates or wraps the activity_student_listing layout and keeps typed references to its root
 * LinearLayout, a RecyclerView, and nested bindings for the included empty view and toolbar. Both
 * inflate overloads end in bind, and bind can also be called directly on an existing view. bind
 * resolves each required id under the root. It builds the binding only when all of them are found,
 * and otherwise throws.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;

public final class ActivityStudentListingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested EmptyViewBinding rather than the included View, because bind wraps the found
   * view with EmptyViewBinding.bind before storing it here.
   */
  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final RecyclerView rcvStudent;

  @NonNull
  public final Toolbar2Binding toolbar;

  private ActivityStudentListingBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyViewBinding emptyView, @NonNull RecyclerView rcvStudent,
      @NonNull Toolbar2Binding toolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.rcvStudent = rcvStudent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root. attachToRoot is
    // false so inflate returns the layout's own root instead of parent, and bind needs that root.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_student_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentListingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.rcvStudent;
      RecyclerView rcvStudent = ViewBindings.findChildViewById(rootView, id);
      if (rcvStudent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      Toolbar2Binding binding_toolbar = Toolbar2Binding.bind(toolbar);

      // The cast assumes the view handed to bind is this layout's LinearLayout root. Any other
      // root type throws ClassCastException here, even after every lookup has succeeded.
      return new ActivityStudentListingBinding((LinearLayout) rootView, binding_emptyView,
          rcvStudent, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
