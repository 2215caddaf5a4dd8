/*
 * Binds the assignment list screen: a toolbar, a search box, a list view and an empty-state view.
 * inflate builds the layout and passes its root to bind. bind checks the four children in order,
 * wraps the two included layouts in their own binding objects, and hands all of them to the
 * private constructor.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.EmptyRecyclerView;

public final class ActivityAssignmentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the empty-state layout rather than a view, so its inner widgets are reached
   * through EmptyViewBinding.
   */
  @NonNull
  public final EmptyViewBinding assignmentEmptyView;

  @NonNull
  public final EmptyRecyclerView rvClassAssignment;

  @NonNull
  public final SearchView svSubmittedAssignments;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  private ActivityAssignmentListBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyViewBinding assignmentEmptyView,
      @NonNull EmptyRecyclerView rvClassAssignment, @NonNull SearchView svSubmittedAssignments,
      @NonNull ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.assignmentEmptyView = assignmentEmptyView;
    this.rvClassAssignment = rvClassAssignment;
    this.svSubmittedAssignments = svSubmittedAssignments;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssignmentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssignmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is a separate step so the returned
    // root is always this layout's own root.
    View root = inflater.inflate(R.layout.activity_assignment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssignmentListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    // The empty view is checked first, so when several views are missing, the error names
    // assignment_empty_view before any later id.
    missingId: {
      id = R.id.assignment_empty_view;
      View assignmentEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (assignmentEmptyView == null) {
        break missingId;
      }
      EmptyViewBinding binding_assignmentEmptyView = EmptyViewBinding.bind(assignmentEmptyView);

      id = R.id.rv_class_assignment;
      EmptyRecyclerView rvClassAssignment = ViewBindings.findChildViewById(rootView, id);
      if (rvClassAssignment == null) {
        break missingId;
      }

      id = R.id.sv_submitted_assignments;
      SearchView svSubmittedAssignments = ViewBindings.findChildViewById(rootView, id);
      if (svSubmittedAssignments == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The toolbar is bound only after its view is found, so ToolbarBinding.bind never receives
      // null.
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      // The cast needs the layout's root to be a LinearLayout, or a ClassCastException follows
      // after all lookups have passed.
      return new ActivityAssignmentListBinding((LinearLayout) rootView,
          binding_assignmentEmptyView, rvClassAssignment, svSubmittedAssignments,
          binding_toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
