/*
 * Wraps the activity_create_goal_step layout in typed references: a text view, two
 * AppCompatEditText fields and a toolbar under a LinearLayout root. Each inflate method inflates
 * the layout and calls bind, so a binding exists only if all four ids were found. bind checks
 * add_edit_step_detail, due_date_et, step_title_et, then toolbarContainer in that order. It wraps
 * the last in a Toolbar2Binding and throws a NullPointerException with the first missing id's
 * name.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ActivityCreateGoalStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView addEditStepDetail;

  @NonNull
  public final AppCompatEditText dueDateEt;

  @NonNull
  public final AppCompatEditText stepTitleEt;

  @NonNull
  public final Toolbar2Binding toolbarContainer;

  private ActivityCreateGoalStepBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView addEditStepDetail, @NonNull AppCompatEditText dueDateEt,
      @NonNull AppCompatEditText stepTitleEt, @NonNull Toolbar2Binding toolbarContainer) {
    this.rootView = rootView;
    this.addEditStepDetail = addEditStepDetail;
    this.dueDateEt = dueDateEt;
    this.stepTitleEt = stepTitleEt;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateGoalStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; when attachToParent is true the root is added to parent
   * afterwards, which requires parent to be non-null.
   */
  @NonNull
  public static ActivityCreateGoalStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_goal_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateGoalStepBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup overwrites id first, so a break leaves the failing id behind. Missing
    // due_date_et, for example, is reported even if step_title_et is missing too, since the search
    // stops there.
    missingId: {
      id = R.id.add_edit_step_detail;
      PoppinsRegularTextView addEditStepDetail = ViewBindings.findChildViewById(rootView, id);
      if (addEditStepDetail == null) {
        break missingId;
      }

      id = R.id.due_date_et;
      AppCompatEditText dueDateEt = ViewBindings.findChildViewById(rootView, id);
      if (dueDateEt == null) {
        break missingId;
      }

      id = R.id.step_title_et;
      AppCompatEditText stepTitleEt = ViewBindings.findChildViewById(rootView, id);
      if (stepTitleEt == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Fetched as a plain View and handed to Toolbar2Binding.bind, which may throw on the
      // toolbar's own missing children.
      Toolbar2Binding binding_toolbarContainer = Toolbar2Binding.bind(toolbarContainer);

      // All four lookups succeeded here; the root is cast to LinearLayout, which throws
      // ClassCastException for any other root class.
      return new ActivityCreateGoalStepBinding((LinearLayout) rootView, addEditStepDetail, dueDateEt,
          stepTitleEt, binding_toolbarContainer);
    }
    // The int id becomes a package:type/entry name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
