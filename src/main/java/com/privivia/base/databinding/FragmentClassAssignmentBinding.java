/*
 * Wraps the fragment_class_assignment layout: a LinearLayout root with an included empty view, a
 * list and a search field. inflate builds the tree and calls bind. bind resolves the empty view
 * first and wraps it in an EmptyViewBinding, then finds the list and the search view. The first
 * lookup that returns null ends binding with a NullPointerException that names that id.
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

public final class FragmentClassAssignmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding for an included layout rather than a single view.
   */
  @NonNull
  public final EmptyViewBinding assignmentEmptyView;

  @NonNull
  public final EmptyRecyclerView rvClassAssignment;

  @NonNull
  public final SearchView svSubmittedAssignments;

  private FragmentClassAssignmentBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyViewBinding assignmentEmptyView,
      @NonNull EmptyRecyclerView rvClassAssignment, @NonNull SearchView svSubmittedAssignments) {
    this.rootView = rootView;
    this.assignmentEmptyView = assignmentEmptyView;
    this.rvClassAssignment = rvClassAssignment;
    this.svSubmittedAssignments = svSubmittedAssignments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the root must be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back; attaching, when requested, happens on
    // the next lines.
    View root = inflater.inflate(R.layout.fragment_class_assignment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassAssignmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a failed lookup can be reported by name.
    int id;
    missingId: {
      id = R.id.assignment_empty_view;
      // The included layout's root is found as a plain View and then handed to
      // EmptyViewBinding.bind, which binds its own children.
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

      // Casts the root to LinearLayout, which throws ClassCastException if the layout root has
      // another type.
      return new FragmentClassAssignmentBinding((LinearLayout) rootView,
          binding_assignmentEmptyView, rvClassAssignment, svSubmittedAssignments);
    }
    // Builds the error text from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
