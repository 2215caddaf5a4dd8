/*
 * Binds the views of the activity_goal_steps_list layout to typed fields, so callers can reach
 * them without repeated lookups. Callers get an instance in one of two ways: through either
 * inflate overload, both of which end in bind, or by calling bind on a view tree that is already
 * inflated. bind looks up each required child by ID and wraps the two included layouts in their
 * own binding objects. It throws if any child is absent, so each looked-up child of a returned
 * instance is non-null. The root must be a FrameLayout.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.EmptyRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityGoalStepsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton addNewBtn;

  /**
   * Holds the binding object for the included layout found under R.id.empty_view, not the raw
   * view.
   */
  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final EmptyRecyclerView stepRv;

  @NonNull
  public final Toolbar2Binding toolbarContainer;

  private ActivityGoalStepsListBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton addNewBtn, @NonNull EmptyViewBinding emptyView,
      @NonNull EmptyRecyclerView stepRv, @NonNull Toolbar2Binding toolbarContainer) {
    this.rootView = rootView;
    this.addNewBtn = addNewBtn;
    this.emptyView = emptyView;
    this.stepRv = stepRv;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoalStepsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated stand-alone, and the caller places getRoot() in a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoalStepsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params and attaching
    // happens below through addView; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_goal_steps_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoalStepsListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it names the first child, in this
      // order, that was not found.
      id = R.id.add_new_btn;
      FloatingActionButton addNewBtn = ViewBindings.findChildViewById(rootView, id);
      if (addNewBtn == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // An included layout is found as a plain View and then handed to EmptyViewBinding.bind, so
      // the field holds that binding rather than the view.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.step_rv;
      EmptyRecyclerView stepRv = ViewBindings.findChildViewById(rootView, id);
      if (stepRv == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      Toolbar2Binding binding_toolbarContainer = Toolbar2Binding.bind(toolbarContainer);

      // The cast assumes a FrameLayout root; any other root type fails with ClassCastException
      // instead of the missing-view error.
      return new ActivityGoalStepsListBinding((FrameLayout) rootView, addNewBtn, binding_emptyView,
          stepRv, binding_toolbarContainer);
    }
    // This is reached only through break missingId; getResourceName turns the numeric id into its
    // full resource name, for example the name of step_rv when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
