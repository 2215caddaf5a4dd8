/*
 * Wraps the bottom_sheet_remove_menu layout. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up five required child views by id and stores them, with the
 * LinearLayout root, in the final fields of a new instance. Callers reach the children through the
 * public fields and the whole tree through getRoot. Because both inflate paths end in bind, a
 * layout that lacks any of the five ids fails with a NullPointerException instead of producing a
 * partly filled object.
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
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class BottomSheetRemoveMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView btnEdit;

  @NonNull
  public final PoppinsRegularTextView btnMarkComplete;

  @NonNull
  public final PoppinsRegularTextView btnMarkIncomplete;

  @NonNull
  public final PoppinsRegularTextView removeStepBtn;

  @NonNull
  public final PoppinsMediumTextView stepTitleTv;

  /**
   * Private, so instances come only from bind, and only after every view has been found non-null.
   */
  private BottomSheetRemoveMenuBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView btnEdit, @NonNull PoppinsRegularTextView btnMarkComplete,
      @NonNull PoppinsRegularTextView btnMarkIncomplete,
      @NonNull PoppinsRegularTextView removeStepBtn, @NonNull PoppinsMediumTextView stepTitleTv) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnMarkComplete = btnMarkComplete;
    this.btnMarkIncomplete = btnMarkIncomplete;
    this.removeStepBtn = removeStepBtn;
    this.stepTitleTv = stepTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static BottomSheetRemoveMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater even when attachToParent is false, so the root's layout
   * params are built for that parent, and attaching happens separately through addView. When
   * attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static BottomSheetRemoveMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_remove_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in field order and stops at the first gap, so if both btn_mark_complete and
   * step_title_tv are absent the message names btn_mark_complete. The cast assumes rootView is a
   * LinearLayout.
   */
  @NonNull
  public static BottomSheetRemoveMenuBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.btn_edit;
      PoppinsRegularTextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_mark_complete;
      PoppinsRegularTextView btnMarkComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkComplete == null) {
        break missingId;
      }

      id = R.id.btn_mark_incomplete;
      PoppinsRegularTextView btnMarkIncomplete = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkIncomplete == null) {
        break missingId;
      }

      id = R.id.remove_step_btn;
      PoppinsRegularTextView removeStepBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeStepBtn == null) {
        break missingId;
      }

      id = R.id.step_title_tv;
      PoppinsMediumTextView stepTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (stepTitleTv == null) {
        break missingId;
      }

      return new BottomSheetRemoveMenuBinding((LinearLayout) rootView, btnEdit, btnMarkComplete,
          btnMarkIncomplete, removeStepBtn, stepTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
