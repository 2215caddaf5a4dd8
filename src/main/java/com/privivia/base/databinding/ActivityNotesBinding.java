/*
 * Gives typed access to the notes screen: a constraint root with an add button, a notes list, an
 * included empty-state layout and an included toolbar. Both inflate methods end in bind. bind
 * resolves the four children in order, wraps the two included layouts in nested bindings and
 * constructs the instance only when every view is found; otherwise it throws a
 * NullPointerException naming the missing id.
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

public final class ActivityNotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addNewBtn;

  /**
   * Wraps the included empty-state layout through its own binding, so its inner views are reached
   * through emptyView.
   */
  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final EmptyRecyclerView rvNotes;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  private ActivityNotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addNewBtn, @NonNull EmptyViewBinding emptyView,
      @NonNull EmptyRecyclerView rvNotes, @NonNull ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.addNewBtn = addNewBtn;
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
  public static ActivityNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params while the inflater never attaches; the explicit add
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order add button, empty view, list, toolbar; a jump out of this block
    // reports the id that was being looked up.
    missingId: {
      id = R.id.add_new_btn;
      // The result is typed by the assignment, so a view with this id of another class fails with
      // ClassCastException rather than returning null.
      FloatingActionButton addNewBtn = ViewBindings.findChildViewById(rootView, id);
      if (addNewBtn == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The empty-state layout is found as a plain View and then bound; that bind can throw on its
      // own missing children.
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

      // The cast needs the layout root to be a ConstraintLayout, or it throws ClassCastException.
      return new ActivityNotesBinding((ConstraintLayout) rootView, addNewBtn, binding_emptyView,
          rvNotes, binding_toolbarContainer);
    }
    // Converts the failed id to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
