/*
 * Binds the activity_school_threads layout, whose root is a LinearLayout, to two required
 * children: the thread list, an EmptyRecyclerView, and the included toolbar, wrapped in a
 * ToolbarBinding. inflate builds the tree and hands it to bind. bind either returns a complete
 * binding or throws, naming the first missing ID.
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

public final class ActivitySchoolThreadsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyRecyclerView schoolThreadsRv;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  private ActivitySchoolThreadsBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyRecyclerView schoolThreadsRv, @NonNull ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.schoolThreadsRv = schoolThreadsRv;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchoolThreadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchoolThreadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent still supplies layout parameters. Passing attachToParent as
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_school_threads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchoolThreadsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in `id` for the error message.
    int id;
    missingId: {
      // The list is looked up first, so if both it and the toolbar are missing, the message names
      // school_threads_rv.
      id = R.id.school_threads_rv;
      EmptyRecyclerView schoolThreadsRv = ViewBindings.findChildViewById(rootView, id);
      if (schoolThreadsRv == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The ToolbarBinding is built only after the toolbar view is confirmed present, and it is
      // what gets stored in the field.
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      // The root must be a LinearLayout. Any other root type fails here with a ClassCastException.
      return new ActivitySchoolThreadsBinding((LinearLayout) rootView, schoolThreadsRv,
          binding_toolbarContainer);
    }
    // Reached only through a break, with id still holding the ID of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
