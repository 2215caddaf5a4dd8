/*
 * Binds a LinearLayout root to three PoppinsRegularTextView children and one
 * PoppinsMediumTextView, found by id and kept as public final fields. Both inflate overloads load
 * R.layout.bottom_sheet_general_actions and hand the root to bind, which can also wrap an existing
 * tree. bind checks each id in turn and builds the binding only when all four resolve, so callers
 * never see a binding with a null field.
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

public final class BottomSheetGeneralActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView tvSheetCancel;

  @NonNull
  public final PoppinsRegularTextView tvSheetDelete;

  @NonNull
  public final PoppinsRegularTextView tvSheetEdit;

  @NonNull
  public final PoppinsMediumTextView tvSheetTitle;

  private BottomSheetGeneralActionsBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView tvSheetCancel,
      @NonNull PoppinsRegularTextView tvSheetDelete,
      @NonNull PoppinsRegularTextView tvSheetEdit,
      @NonNull PoppinsMediumTextView tvSheetTitle) {
    this.rootView = rootView;
    this.tvSheetCancel = tvSheetCancel;
    this.tvSheetDelete = tvSheetDelete;
    this.tvSheetEdit = tvSheetEdit;
    this.tvSheetTitle = tvSheetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root bind received, typed as LinearLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static BottomSheetGeneralActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root has no parent layout params and must be placed by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetGeneralActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching through the inflater would make
    // it return the parent instead of this root.
    View root = inflater.inflate(R.layout.bottom_sheet_general_actions, parent, false);
    // parent must not be null when this flag is true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetGeneralActionsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so a tree missing tv_sheet_delete
      // and tv_sheet_title reports tv_sheet_delete.
      id = R.id.tv_sheet_cancel;
      PoppinsRegularTextView tvSheetCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetCancel == null) {
        break missingId;
      }

      id = R.id.tv_sheet_delete;
      PoppinsRegularTextView tvSheetDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetDelete == null) {
        break missingId;
      }

      id = R.id.tv_sheet_edit;
      PoppinsRegularTextView tvSheetEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetEdit == null) {
        break missingId;
      }

      id = R.id.tv_sheet_title;
      PoppinsMediumTextView tvSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetTitle == null) {
        break missingId;
      }

      // A root of another type than LinearLayout fails this cast with ClassCastException even
      // after all four lookups passed.
      return new BottomSheetGeneralActionsBinding((LinearLayout) rootView, tvSheetCancel,
          tvSheetDelete, tvSheetEdit, tvSheetTitle);
    }
    // getResourceName turns the failing id into package:type/entry form, so a missing
    // tv_sheet_edit gives a message ending in id/tv_sheet_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
