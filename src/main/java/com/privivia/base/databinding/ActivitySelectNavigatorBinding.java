/*
 * Gives typed access to the views of the activity_select_navigator layout under a LinearLayout
 * root: an appointment list, its top container, an empty-state include, a prompt text view and a
 * toolbar include. inflate builds the tree and hands it to bind, which resolves five ids in order
 * and either constructs the binding or throws NullPointerException naming the first absent one.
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
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ActivitySelectNavigatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyRecyclerView appointmentRv;

  @NonNull
  public final LinearLayout appointmentTopLayout;

  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final PoppinsRegularTextView promptTv;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  private ActivitySelectNavigatorBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyRecyclerView appointmentRv, @NonNull LinearLayout appointmentTopLayout,
      @NonNull EmptyViewBinding emptyView, @NonNull PoppinsRegularTextView promptTv,
      @NonNull ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.appointmentRv = appointmentRv;
    this.appointmentTopLayout = appointmentTopLayout;
    this.emptyView = emptyView;
    this.promptTv = promptTv;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectNavigatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectNavigatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params only; when attachToParent is true, the addView below
    // attaches the root, and parent must not be null.
    View root = inflater.inflate(R.layout.activity_select_navigator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectNavigatorBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The order of checks sets which id is reported: with both prompt_tv and toolbarContainer
    // absent, the message names prompt_tv because it is checked first.
    missingId: {
      id = R.id.appointment_rv;
      EmptyRecyclerView appointmentRv = ViewBindings.findChildViewById(rootView, id);
      if (appointmentRv == null) {
        break missingId;
      }

      id = R.id.appointment_top_layout;
      LinearLayout appointmentTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTopLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The empty-state include is kept as its EmptyViewBinding.
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.prompt_tv;
      PoppinsRegularTextView promptTv = ViewBindings.findChildViewById(rootView, id);
      if (promptTv == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The toolbar include is bound with ToolbarBinding and stored in that form.
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      // The cast requires a LinearLayout root; another type throws ClassCastException before
      // construction.
      return new ActivitySelectNavigatorBinding((LinearLayout) rootView, appointmentRv,
          appointmentTopLayout, binding_emptyView, promptTv, binding_toolbarContainer);
    }
    // Reached only by a break, with id holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
