/*
 * Gives typed access to the two required children of the activity_goals layout: a RecyclerView,
 * and an included toolbar layout wrapped in ToolbarBinding. Both inflate overloads inflate the
 * layout and pass its root to bind. bind finds each child by ID and throws a NullPointerException
 * naming the first one that is absent. The root must be a LinearLayout, since bind casts it.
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

public final class ActivityGoalsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView goalTypesRv;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  private ActivityGoalsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView goalTypesRv,
      @NonNull ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.goalTypesRv = goalTypesRv;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attachToParent set to true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_goals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoalsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Lookups run goal_types_rv first and then toolbarContainer, so if both are missing, only
      // goal_types_rv is reported.
      id = R.id.goal_types_rv;
      RecyclerView goalTypesRv = ViewBindings.findChildViewById(rootView, id);
      if (goalTypesRv == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      // The toolbar is found as a plain View and converted with ToolbarBinding.bind, so the field
      // holds that binding rather than the view.
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      // The LinearLayout cast is a precondition on the root; a root of another type throws
      // ClassCastException.
      return new ActivityGoalsBinding((LinearLayout) rootView, goalTypesRv,
          binding_toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
