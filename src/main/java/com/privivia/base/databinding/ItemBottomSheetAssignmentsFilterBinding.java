/*
 * Binds the assignments filter bottom sheet layout, a LinearLayout holding six text views that
 * callers reach through the btn fields. Both inflate methods inflate the layout without attaching
 * and then call bind, which finds the six views by ID in a fixed order. A binding is returned only
 * when all six exist; otherwise bind throws naming the first one missing, so callers never see a
 * partly filled binding.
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

/**
 * Holds only final view references, so each binding is tied to one inflated layout; another layout
 * instance needs its own call to bind.
 */
public final class ItemBottomSheetAssignmentsFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView btnAll;

  @NonNull
  public final PoppinsRegularTextView btnCancel;

  @NonNull
  public final PoppinsRegularTextView btnNotSubmitted;

  @NonNull
  public final PoppinsRegularTextView btnOverdue;

  @NonNull
  public final PoppinsRegularTextView btnReviewed;

  @NonNull
  public final PoppinsRegularTextView btnSubmitted;

  /**
   * Only stores references; every null check has already happened in bind.
   */
  private ItemBottomSheetAssignmentsFilterBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView btnAll, @NonNull PoppinsRegularTextView btnCancel,
      @NonNull PoppinsRegularTextView btnNotSubmitted, @NonNull PoppinsRegularTextView btnOverdue,
      @NonNull PoppinsRegularTextView btnReviewed, @NonNull PoppinsRegularTextView btnSubmitted) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnCancel = btnCancel;
    this.btnNotSubmitted = btnNotSubmitted;
    this.btnOverdue = btnOverdue;
    this.btnReviewed = btnReviewed;
    this.btnSubmitted = btnSubmitted;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomSheetAssignmentsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the only combination of the
    // three-argument form that needs no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomSheetAssignmentsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so root is the sheet's LinearLayout, never the parent.
    View root = inflater.inflate(R.layout.item_bottom_sheet_assignments_filter, parent, false);
    // A true attachToParent with a null parent fails here at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomSheetAssignmentsFilterBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // Each break leaves id at the failed lookup's ID for the message after the block.
    missingId: {
      id = R.id.btn_all;
      PoppinsRegularTextView btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      PoppinsRegularTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_not_submitted;
      PoppinsRegularTextView btnNotSubmitted = ViewBindings.findChildViewById(rootView, id);
      if (btnNotSubmitted == null) {
        break missingId;
      }

      id = R.id.btn_overdue;
      PoppinsRegularTextView btnOverdue = ViewBindings.findChildViewById(rootView, id);
      if (btnOverdue == null) {
        break missingId;
      }

      id = R.id.btn_reviewed;
      PoppinsRegularTextView btnReviewed = ViewBindings.findChildViewById(rootView, id);
      if (btnReviewed == null) {
        break missingId;
      }

      id = R.id.btn_submitted;
      PoppinsRegularTextView btnSubmitted = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitted == null) {
        break missingId;
      }

      // The root cast happens only here, after all six lookups, so a non-LinearLayout root with
      // every child present fails with ClassCastException.
      return new ItemBottomSheetAssignmentsFilterBinding((LinearLayout) rootView, btnAll, btnCancel,
          btnNotSubmitted, btnOverdue, btnReviewed, btnSubmitted);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, when btn_all, btn_cancel and btn_not_submitted are found but btn_overdue is
    // not, the message ends with the resource name of btn_overdue.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
