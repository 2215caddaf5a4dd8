/*
 * Maps the activity_group_assessment_listing layout onto four typed fields: a floating button, a
 * list view, and two included layouts held as EmptyViewBinding and ToolbarBinding. Callers get an
 * instance from either inflate overload, which inflates the layout and then calls bind, or from
 * bind on an existing root. bind resolves the children in a fixed order and throws a
 * NullPointerException naming the first missing one, so each looked-up child of a returned
 * instance is non-null.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.EmptyRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityGroupAssessmentListingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnAddGroupAssessment;

  /**
   * This is the included layout's binding object rather than its root view.
   */
  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final EmptyRecyclerView rvGroupAssessment;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  private ActivityGroupAssessmentListingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnAddGroupAssessment, @NonNull EmptyViewBinding emptyView,
      @NonNull EmptyRecyclerView rvGroupAssessment, @NonNull ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.btnAddGroupAssessment = btnAddGroupAssessment;
    this.emptyView = emptyView;
    this.rvGroupAssessment = rvGroupAssessment;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupAssessmentListingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller places getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupAssessmentListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attachToParent set to true requires
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_group_assessment_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupAssessmentListingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it holding the first ID that was not
      // found.
      id = R.id.btn_add_group_assessment;
      FloatingActionButton btnAddGroupAssessment = ViewBindings.findChildViewById(rootView, id);
      if (btnAddGroupAssessment == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The included layout's binding is built as soon as its root is found, before
      // rv_group_assessment is checked.
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.rv_group_assessment;
      EmptyRecyclerView rvGroupAssessment = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupAssessment == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      // The cast requires a ConstraintLayout root; otherwise ClassCastException is thrown instead
      // of the missing-view error.
      return new ActivityGroupAssessmentListingBinding((ConstraintLayout) rootView,
          btnAddGroupAssessment, binding_emptyView, rvGroupAssessment, binding_toolbarContainer);
    }
    // This is reached only through break missingId, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
