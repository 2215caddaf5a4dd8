/*
 * Binds the assignment bottom sheet layout, a LinearLayout holding five text views that callers
 * reach through the btn fields. Callers either inflate it or pass an existing root to bind, which
 * finds each view by ID and returns a binding whose fields are all non-null. If any view is
 * missing, bind throws with that view's resource name instead of returning.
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

public final class ItemBottomSheetAssignmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout only after all five lookups
   * succeed, so a root of another type with every child present fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView btnCancelAssignment;

  @NonNull
  public final PoppinsRegularTextView btnDeleteAssignment;

  @NonNull
  public final PoppinsRegularTextView btnDownloadAssignment;

  @NonNull
  public final PoppinsRegularTextView btnEditAssignment;

  @NonNull
  public final PoppinsRegularTextView btnViewAssignment;

  /**
   * Private so instances come only from bind, after every argument has been checked for null.
   */
  private ItemBottomSheetAssignmentBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView btnCancelAssignment,
      @NonNull PoppinsRegularTextView btnDeleteAssignment,
      @NonNull PoppinsRegularTextView btnDownloadAssignment,
      @NonNull PoppinsRegularTextView btnEditAssignment,
      @NonNull PoppinsRegularTextView btnViewAssignment) {
    this.rootView = rootView;
    this.btnCancelAssignment = btnCancelAssignment;
    this.btnDeleteAssignment = btnDeleteAssignment;
    this.btnDownloadAssignment = btnDownloadAssignment;
    this.btnEditAssignment = btnEditAssignment;
    this.btnViewAssignment = btnViewAssignment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomSheetAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomSheetAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for that parent
    // while still returning the root itself; attaching happens only in the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bottom_sheet_assignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomSheetAssignmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // Lookups run in field order; the first missing view ends the block with id left at its ID.
    missingId: {
      id = R.id.btn_cancel_assignment;
      PoppinsRegularTextView btnCancelAssignment = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelAssignment == null) {
        break missingId;
      }

      id = R.id.btn_delete_assignment;
      PoppinsRegularTextView btnDeleteAssignment = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAssignment == null) {
        break missingId;
      }

      id = R.id.btn_download_assignment;
      PoppinsRegularTextView btnDownloadAssignment = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadAssignment == null) {
        break missingId;
      }

      id = R.id.btn_edit_assignment;
      PoppinsRegularTextView btnEditAssignment = ViewBindings.findChildViewById(rootView, id);
      if (btnEditAssignment == null) {
        break missingId;
      }

      id = R.id.btn_view_assignment;
      PoppinsRegularTextView btnViewAssignment = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAssignment == null) {
        break missingId;
      }

      return new ItemBottomSheetAssignmentBinding((LinearLayout) rootView, btnCancelAssignment,
          btnDeleteAssignment, btnDownloadAssignment, btnEditAssignment, btnViewAssignment);
    }
    // Example: if btn_cancel_assignment and btn_delete_assignment are found but
    // btn_download_assignment is not, id holds R.id.btn_download_assignment here and the message
    // carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
