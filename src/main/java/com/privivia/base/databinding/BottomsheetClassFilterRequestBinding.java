/*
 * Binds the views of the bottomsheet_class_filter_request layout to typed public fields, so
 * callers use them without their own lookups. Callers either inflate the layout through one of the
 * two inflate overloads, both of which end in bind, or pass an already inflated root straight to
 * bind. bind looks up eleven child views by ID in a fixed order. If all of them are found, it
 * passes them, with the root cast to LinearLayout, to the private constructor. The first missing
 * ID stops the search and is reported by its resource name, and every field is final, so a binding
 * stays tied to the one view tree it was built from.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class BottomsheetClassFilterRequestBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is private, so callers reach it only through
   * that method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View activeSeparator;

  @NonNull
  public final RelativeLayout activeView;

  @NonNull
  public final ImageView ivActiveTick;

  @NonNull
  public final ImageView ivAllTick;

  @NonNull
  public final ImageView ivDeclinedTick;

  @NonNull
  public final ImageView ivPendingTick;

  @NonNull
  public final PoppinsRegularTextView tvActiveClasses;

  @NonNull
  public final PoppinsRegularTextView tvAllClasses;

  @NonNull
  public final PoppinsRegularTextView tvCancelClasses;

  @NonNull
  public final PoppinsRegularTextView tvDeclinedClasses;

  @NonNull
  public final PoppinsRegularTextView tvPendingClasses;

  private BottomsheetClassFilterRequestBinding(@NonNull LinearLayout rootView,
      @NonNull View activeSeparator, @NonNull RelativeLayout activeView,
      @NonNull ImageView ivActiveTick, @NonNull ImageView ivAllTick,
      @NonNull ImageView ivDeclinedTick, @NonNull ImageView ivPendingTick,
      @NonNull PoppinsRegularTextView tvActiveClasses,
      @NonNull PoppinsRegularTextView tvAllClasses,
      @NonNull PoppinsRegularTextView tvCancelClasses,
      @NonNull PoppinsRegularTextView tvDeclinedClasses,
      @NonNull PoppinsRegularTextView tvPendingClasses) {
    this.rootView = rootView;
    this.activeSeparator = activeSeparator;
    this.activeView = activeView;
    this.ivActiveTick = ivActiveTick;
    this.ivAllTick = ivAllTick;
    this.ivDeclinedTick = ivDeclinedTick;
    this.ivPendingTick = ivPendingTick;
    this.tvActiveClasses = tvActiveClasses;
    this.tvAllClasses = tvAllClasses;
    this.tvCancelClasses = tvCancelClasses;
    this.tvDeclinedClasses = tvDeclinedClasses;
    this.tvPendingClasses = tvPendingClasses;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetClassFilterRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetClassFilterRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets parent supply layout params for the root.
    // Attaching happens by hand below, and only when it is asked for.
    View root = inflater.inflate(R.layout.bottomsheet_class_filter_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetClassFilterRequestBinding bind(@NonNull View rootView) {
    int id;
    // Falling off the end of this labeled block is the only path to the exception below. A
    // successful run returns from inside the block.
    missingId: {
      // id is assigned before each lookup so that, after any break, it still holds the ID that was
      // not found.
      id = R.id.active_separator;
      View activeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (activeSeparator == null) {
        break missingId;
      }

      id = R.id.active_view;
      RelativeLayout activeView = ViewBindings.findChildViewById(rootView, id);
      if (activeView == null) {
        break missingId;
      }

      id = R.id.iv_active_tick;
      ImageView ivActiveTick = ViewBindings.findChildViewById(rootView, id);
      if (ivActiveTick == null) {
        break missingId;
      }

      id = R.id.iv_all_tick;
      ImageView ivAllTick = ViewBindings.findChildViewById(rootView, id);
      if (ivAllTick == null) {
        break missingId;
      }

      id = R.id.iv_declined_tick;
      ImageView ivDeclinedTick = ViewBindings.findChildViewById(rootView, id);
      if (ivDeclinedTick == null) {
        break missingId;
      }

      id = R.id.iv_pending_tick;
      ImageView ivPendingTick = ViewBindings.findChildViewById(rootView, id);
      if (ivPendingTick == null) {
        break missingId;
      }

      id = R.id.tv_active_classes;
      PoppinsRegularTextView tvActiveClasses = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveClasses == null) {
        break missingId;
      }

      id = R.id.tv_all_classes;
      PoppinsRegularTextView tvAllClasses = ViewBindings.findChildViewById(rootView, id);
      if (tvAllClasses == null) {
        break missingId;
      }

      id = R.id.tv_cancel_classes;
      PoppinsRegularTextView tvCancelClasses = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelClasses == null) {
        break missingId;
      }

      id = R.id.tv_declined_classes;
      PoppinsRegularTextView tvDeclinedClasses = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclinedClasses == null) {
        break missingId;
      }

      id = R.id.tv_pending_classes;
      PoppinsRegularTextView tvPendingClasses = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingClasses == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type fails here
      // with ClassCastException, not with the missing-view error.
      return new BottomsheetClassFilterRequestBinding((LinearLayout) rootView, activeSeparator,
          activeView, ivActiveTick, ivAllTick, ivDeclinedTick, ivPendingTick, tvActiveClasses,
          tvAllClasses, tvCancelClasses, tvDeclinedClasses, tvPendingClasses);
    }
    // Example: if iv_all_tick is absent, the search finds active_separator, active_view and
    // iv_active_tick, then breaks with id equal to R.id.iv_all_tick. The message then ends with
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
