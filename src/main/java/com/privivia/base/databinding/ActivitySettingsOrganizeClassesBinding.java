/*
 * Gives typed access to the views of the organize-classes settings layout. Inflation hands the new
 * view to bind, which looks up five required children by id, wraps the empty-view and toolbar
 * includes in their own bindings, and builds the binding through the private constructor. A
 * missing view ends the lookups and throws a NullPointerException naming its resource.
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

public final class ActivitySettingsOrganizeClassesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of an included empty-state layout, built in bind from the view found under empty_view.
   */
  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final PoppinsRegularTextView headingTv;

  @NonNull
  public final EmptyRecyclerView organizeClassesRv;

  @NonNull
  public final LinearLayout organizeTag;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  private ActivitySettingsOrganizeClassesBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyViewBinding emptyView, @NonNull PoppinsRegularTextView headingTv,
      @NonNull EmptyRecyclerView organizeClassesRv, @NonNull LinearLayout organizeTag,
      @NonNull ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.headingTv = headingTv;
    this.organizeClassesRv = organizeClassesRv;
    this.organizeTag = organizeTag;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsOrganizeClassesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsOrganizeClassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching but with the parent, so the root gets layout params for it; a
    // true attachToParent then needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.activity_settings_organize_classes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsOrganizeClassesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    // Any break jumps past the return to the throw, with id left at the first id that found no
    // view; for instance, a missing organize_tag means empty_view, heading_tv and
    // organize_classes_rv were found and toolbarContainer is never searched.
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.heading_tv;
      PoppinsRegularTextView headingTv = ViewBindings.findChildViewById(rootView, id);
      if (headingTv == null) {
        break missingId;
      }

      id = R.id.organize_classes_rv;
      EmptyRecyclerView organizeClassesRv = ViewBindings.findChildViewById(rootView, id);
      if (organizeClassesRv == null) {
        break missingId;
      }

      id = R.id.organize_tag;
      LinearLayout organizeTag = ViewBindings.findChildViewById(rootView, id);
      if (organizeTag == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      // The root is cast to LinearLayout, so a layout with another root type fails here with a
      // ClassCastException.
      return new ActivitySettingsOrganizeClassesBinding((LinearLayout) rootView, binding_emptyView,
          headingTv, organizeClassesRv, organizeTag, binding_toolbarContainer);
    }
    // Resolves the int id to its full resource name so the error names the XML id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
