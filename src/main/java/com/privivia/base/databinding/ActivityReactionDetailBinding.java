/*
 * Wraps the reaction detail layout, whose root is a LinearLayout, and exposes its toolbar include
 * as a ToolbarBinding and its EmptyRecyclerView. inflate creates the view tree and delegates to
 * bind. bind resolves both children in a fixed order and throws with the missing id's name if
 * either is absent.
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

public final class ActivityReactionDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  @NonNull
  public final EmptyRecyclerView userHasReactionRv;

  private ActivityReactionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding toolbarContainer, @NonNull EmptyRecyclerView userHasReactionRv) {
    this.rootView = rootView;
    this.toolbarContainer = toolbarContainer;
    this.userHasReactionRv = userHasReactionRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means inflate returns the layout's own root, so bind gets that
    // root even when attachToParent is set; the root is attached afterwards instead.
    View root = inflater.inflate(R.layout.activity_reaction_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReactionDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      id = R.id.user_has_reaction_rv;
      EmptyRecyclerView userHasReactionRv = ViewBindings.findChildViewById(rootView, id);
      if (userHasReactionRv == null) {
        break missingId;
      }

      // The cast assumes bind received this layout's root. A root of any other view type throws
      // ClassCastException here, after both child lookups have already succeeded.
      return new ActivityReactionDetailBinding((LinearLayout) rootView,
          binding_toolbarContainer, userHasReactionRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
