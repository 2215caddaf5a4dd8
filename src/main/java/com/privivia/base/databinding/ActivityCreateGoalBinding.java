/*
 * Binds the activity_create_goal layout, a LinearLayout root holding a NestedRecyclerView and a
 * toolbar container. Either inflate method hands the root to bind, which requires both ids and
 * wraps the toolbar in a Toolbar2Binding. It throws a NullPointerException naming the first
 * missing id.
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
import com.privivia.base.customViews.NestedRecyclerView;

public final class ActivityCreateGoalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedRecyclerView questionsRv;

  @NonNull
  public final Toolbar2Binding toolbarContainer;

  private ActivityCreateGoalBinding(@NonNull LinearLayout rootView,
      @NonNull NestedRecyclerView questionsRv, @NonNull Toolbar2Binding toolbarContainer) {
    this.rootView = rootView;
    this.questionsRv = questionsRv;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent makes the addView call throw; otherwise parent only
   * supplies layout params to the inflater.
   */
  @NonNull
  public static ActivityCreateGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateGoalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // questions_rv is checked before toolbarContainer, so when both are missing the error names
    // questions_rv.
    missingId: {
      id = R.id.questions_rv;
      NestedRecyclerView questionsRv = ViewBindings.findChildViewById(rootView, id);
      if (questionsRv == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Toolbar2Binding.bind applies its own required-view checks and may throw from inside this
      // block.
      Toolbar2Binding binding_toolbarContainer = Toolbar2Binding.bind(toolbarContainer);

      // The root is cast to LinearLayout here, so a root of any other class throws
      // ClassCastException.
      return new ActivityCreateGoalBinding((LinearLayout) rootView, questionsRv,
          binding_toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
