/*
 * Binds the activity_teacher_notes layout, rooted in a ConstraintLayout, to typed fields: a
 * FloatingActionButton, an EmptyRecyclerView, and nested bindings for the included empty view and
 * toolbar. Inflation ends in bind, which looks up the four required ids in order and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.EmptyRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityTeacherNotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnAddNote;

  @NonNull
  public final EmptyViewBinding emptyView;

  /**
   * Typed as the project's EmptyRecyclerView, so the element under rv_notes must be that class.
   * Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final EmptyRecyclerView rvNotes;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  private ActivityTeacherNotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnAddNote, @NonNull EmptyViewBinding emptyView,
      @NonNull EmptyRecyclerView rvNotes, @NonNull ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.btnAddNote = btnAddNote;
    this.emptyView = emptyView;
    this.rvNotes = rvNotes;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. With attachToRoot false, inflate hands back the layout
    // root that bind needs rather than parent. Passing attachToParent true with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.activity_teacher_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherNotesBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.btn_add_note;
      FloatingActionButton btnAddNote = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNote == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // The include is looked up as a plain View and then wrapped by EmptyViewBinding.bind, so
      // callers reach its contents through the emptyView field.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.rv_notes;
      EmptyRecyclerView rvNotes = ViewBindings.findChildViewById(rootView, id);
      if (rvNotes == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      // The cast assumes rootView is this layout's ConstraintLayout root. A different root type
      // throws ClassCastException here, after all four lookups have passed.
      return new ActivityTeacherNotesBinding((ConstraintLayout) rootView, btnAddNote,
          binding_emptyView, rvNotes, binding_toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
