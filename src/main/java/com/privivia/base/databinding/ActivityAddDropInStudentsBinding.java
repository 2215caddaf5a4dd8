/*
 * Exposes the views of R.layout.activity_add_drop_in_students as typed fields. inflate builds the
 * view tree and hands its root to bind. bind looks up six child ids in order, wraps the two
 * included sub-layouts in EmptyViewBinding and Toolbar2Binding, and passes everything to the
 * private constructor. Callers get either a fully populated binding or a NullPointerException
 * naming the first id that could not be found.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.EmptyRecyclerView;

public final class ActivityAddDropInStudentsBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it must be a ConstraintLayout or the cast in bind
   * fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the included empty-view layout as its own binding rather than a bare View, so its
   * children are reached through this field.
   */
  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final EmptyRecyclerView rvDropInStudent;

  @NonNull
  public final LinearLayout selectedMemberLayout;

  @NonNull
  public final EmptyRecyclerView selectedMemberRv;

  @NonNull
  public final SearchView svGuestStudent;

  @NonNull
  public final Toolbar2Binding toolbarContainer;

  private ActivityAddDropInStudentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyViewBinding emptyView, @NonNull EmptyRecyclerView rvDropInStudent,
      @NonNull LinearLayout selectedMemberLayout, @NonNull EmptyRecyclerView selectedMemberRv,
      @NonNull SearchView svGuestStudent, @NonNull Toolbar2Binding toolbarContainer) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.rvDropInStudent = rvDropInStudent;
    this.selectedMemberLayout = selectedMemberLayout;
    this.selectedMemberRv = selectedMemberRv;
    this.svGuestStudent = svGuestStudent;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDropInStudentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to resolve against, and the
    // root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDropInStudentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so inflate returns the layout's own root. The parent is
    // passed only so layout params can be built for it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_add_drop_in_students, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDropInStudentsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Ids are checked in this fixed order, so when several are absent the error names only the
      // first of them.
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.rv_drop_in_student;
      EmptyRecyclerView rvDropInStudent = ViewBindings.findChildViewById(rootView, id);
      if (rvDropInStudent == null) {
        break missingId;
      }

      id = R.id.selected_member_layout;
      LinearLayout selectedMemberLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedMemberLayout == null) {
        break missingId;
      }

      id = R.id.selected_member_rv;
      EmptyRecyclerView selectedMemberRv = ViewBindings.findChildViewById(rootView, id);
      if (selectedMemberRv == null) {
        break missingId;
      }

      id = R.id.sv_guest_student;
      SearchView svGuestStudent = ViewBindings.findChildViewById(rootView, id);
      if (svGuestStudent == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      Toolbar2Binding binding_toolbarContainer = Toolbar2Binding.bind(toolbarContainer);

      // Every lookup succeeded. A root that is not a ConstraintLayout throws ClassCastException
      // here instead of the missing-view error.
      return new ActivityAddDropInStudentsBinding((ConstraintLayout) rootView, binding_emptyView,
          rvDropInStudent, selectedMemberLayout, selectedMemberRv, svGuestStudent,
          binding_toolbarContainer);
    }
    // id still holds the id that failed, and getResourceName returns it in package:type/entry
    // form, so a missing sv_guest_student gives a message ending in id/sv_guest_student.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
