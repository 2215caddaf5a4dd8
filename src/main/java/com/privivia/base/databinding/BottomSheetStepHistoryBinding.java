/*
 * Wraps the step-history bottom sheet. inflate builds the view tree and hands the root to bind,
 * which finds the divider, the step list and the cancel text by id. It keeps them in final fields
 * next to the ConstraintLayout root. A binding is only built once every lookup has succeeded, so
 * callers can read each field without a null check.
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
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class BottomSheetStepHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView rvStepHistory;

  @NonNull
  public final PoppinsRegularTextView tvCancel;

  private BottomSheetStepHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull RecyclerView rvStepHistory, @NonNull PoppinsRegularTextView tvCancel) {
    this.rootView = rootView;
    this.divider = divider;
    this.rvStepHistory = rvStepHistory;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetStepHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetStepHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching stays false here and is done below, so the call returns the layout's own root
    // rather than the parent, and bind receives that root.
    View root = inflater.inflate(R.layout.bottom_sheet_step_history, parent, false);
    // With attachToParent true and a null parent, this throws NullPointerException; the
    // one-argument overload avoids it by passing null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetStepHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The lookups run in the constructor's parameter order, so when several views are absent, only
    // the first one in that order is reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rv_step_history;
      RecyclerView rvStepHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvStepHistory == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      PoppinsRegularTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a ConstraintLayout, even
      // though all three children were already found.
      return new BottomSheetStepHistoryBinding((ConstraintLayout) rootView, divider, rvStepHistory,
          tvCancel);
    }
    // Example: if the divider is found but the step list is not, id still holds the list's id, and
    // the message names that view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
