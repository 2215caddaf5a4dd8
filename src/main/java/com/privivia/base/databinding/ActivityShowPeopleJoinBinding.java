/*
 * Wraps the view tree of the activity_show_people_join layout in one object with typed references
 * to its three text views and its toolbar. Both inflate overloads build the tree from the layout
 * resource and hand its root to bind. bind looks up each required view by id once and throws if
 * any is missing, so an instance that gets built has every field set. Callers use getRoot as the
 * screen's content and read the public fields instead of calling findViewById again.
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
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ActivityShowPeopleJoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView classCodeTv;

  @NonNull
  public final PoppinsRegularTextView emailInstructionTv;

  @NonNull
  public final PoppinsRegularTextView serverNumberTv;

  /**
   * Holds the ToolbarBinding that bind builds from the view with id toolbarContainer, not that raw
   * view.
   */
  @NonNull
  public final ToolbarBinding toolbarContainer;

  private ActivityShowPeopleJoinBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView classCodeTv,
      @NonNull PoppinsRegularTextView emailInstructionTv,
      @NonNull PoppinsRegularTextView serverNumberTv, @NonNull ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.classCodeTv = classCodeTv;
    this.emailInstructionTv = emailInstructionTv;
    this.serverNumberTv = serverNumberTv;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowPeopleJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowPeopleJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated with attachToParent false, so a given parent only supplies layout
    // parameters, and the attach happens below through addView; passing true with a null parent
    // fails at parent.addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_show_people_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowPeopleJoinBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the search, so a break leaves id naming the first missing
    // view. For example, if class_code_tv is found but email_instruction_tv is not, the message
    // ends in the resource name of R.id.email_instruction_tv.
    missingId: {
      id = R.id.class_code_tv;
      PoppinsRegularTextView classCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (classCodeTv == null) {
        break missingId;
      }

      id = R.id.email_instruction_tv;
      PoppinsRegularTextView emailInstructionTv = ViewBindings.findChildViewById(rootView, id);
      if (emailInstructionTv == null) {
        break missingId;
      }

      id = R.id.server_number_tv;
      PoppinsRegularTextView serverNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (serverNumberTv == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityShowPeopleJoinBinding((LinearLayout) rootView, classCodeTv,
          emailInstructionTv, serverNumberTv, binding_toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
