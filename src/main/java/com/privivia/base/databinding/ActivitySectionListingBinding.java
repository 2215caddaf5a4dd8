/*
 * Gives typed access to the views of the activity_section_listing layout under a ConstraintLayout
 * root: an add button, a section list and a toolbar include. Either inflate overload builds the
 * tree and returns the result of bind, which builds the object only after all three lookups
 * succeed.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivitySectionListingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnAddSection;

  @NonNull
  public final RecyclerView rvSections;

  @NonNull
  public final Toolbar2Binding toolbarContainer;

  private ActivitySectionListingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnAddSection, @NonNull RecyclerView rvSections,
      @NonNull Toolbar2Binding toolbarContainer) {
    this.rootView = rootView;
    this.btnAddSection = btnAddSection;
    this.rvSections = rvSections;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySectionListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySectionListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params suited to that container, even
    // though the root is not attached at this point.
    View root = inflater.inflate(R.layout.activity_section_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySectionListingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in the order add button, list, toolbar; if several are absent, the error names
    // the first of them.
    missingId: {
      id = R.id.btn_add_section;
      FloatingActionButton btnAddSection = ViewBindings.findChildViewById(rootView, id);
      if (btnAddSection == null) {
        break missingId;
      }

      id = R.id.rv_sections;
      RecyclerView rvSections = ViewBindings.findChildViewById(rootView, id);
      if (rvSections == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The toolbar include is stored as the Toolbar2Binding returned for it, not as a raw View.
      Toolbar2Binding binding_toolbarContainer = Toolbar2Binding.bind(toolbarContainer);

      return new ActivitySectionListingBinding((ConstraintLayout) rootView, btnAddSection,
          rvSections, binding_toolbarContainer);
    }
    // Reached only by a break; getResourceName gives the id's full package:type/name form, which
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
