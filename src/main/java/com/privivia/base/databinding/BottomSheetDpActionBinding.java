/*
 * Wraps a LinearLayout root and the five PoppinsRegularTextView children found under it as typed
 * final fields. Callers either go through an inflate overload, both of which end in bind, or pass
 * a tree they already hold straight to bind. bind checks every child id in a fixed order and
 * reaches the private constructor only when all five are present; otherwise it throws and no
 * binding is built.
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

public final class BottomSheetDpActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView tvCancelDp;

  @NonNull
  public final PoppinsRegularTextView tvChooseDp;

  @NonNull
  public final PoppinsRegularTextView tvRemoveDp;

  @NonNull
  public final PoppinsRegularTextView tvTakeDp;

  @NonNull
  public final PoppinsRegularTextView tvViewDp;

  private BottomSheetDpActionBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView tvCancelDp, @NonNull PoppinsRegularTextView tvChooseDp,
      @NonNull PoppinsRegularTextView tvRemoveDp, @NonNull PoppinsRegularTextView tvTakeDp,
      @NonNull PoppinsRegularTextView tvViewDp) {
    // Only bind calls this constructor, after each argument has passed its null check, which is
    // what the @NonNull field annotations rely on.
    this.rootView = rootView;
    this.tvCancelDp = tvCancelDp;
    this.tvChooseDp = tvChooseDp;
    this.tvRemoveDp = tvRemoveDp;
    this.tvTakeDp = tvTakeDp;
    this.tvViewDp = tvViewDp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDpActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root carries no parent layout params until
    // the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDpActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return the parent instead of the new root, which
    // bind could not use; attaching is done separately below.
    View root = inflater.inflate(R.layout.bottom_sheet_dp_action, parent, false);
    // Attaching with a null parent fails at addView, so callers that pass true must also pass the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDpActionBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null: if both tv_choose_dp and tv_view_dp
      // are absent, only tv_choose_dp is named in the exception.
      id = R.id.tv_cancel_dp;
      PoppinsRegularTextView tvCancelDp = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelDp == null) {
        break missingId;
      }

      id = R.id.tv_choose_dp;
      PoppinsRegularTextView tvChooseDp = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseDp == null) {
        break missingId;
      }

      id = R.id.tv_remove_dp;
      PoppinsRegularTextView tvRemoveDp = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveDp == null) {
        break missingId;
      }

      id = R.id.tv_take_dp;
      PoppinsRegularTextView tvTakeDp = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeDp == null) {
        break missingId;
      }

      id = R.id.tv_view_dp;
      PoppinsRegularTextView tvViewDp = ViewBindings.findChildViewById(rootView, id);
      if (tvViewDp == null) {
        break missingId;
      }

      // Casting here lets bind accept any View, but a root that is not a LinearLayout throws
      // ClassCastException.
      return new BottomSheetDpActionBinding((LinearLayout) rootView, tvCancelDp, tvChooseDp,
          tvRemoveDp, tvTakeDp, tvViewDp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so neither bind nor inflate declares a
    // throws clause and callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
