/*
 * Binds the bottom_sheet_delete_attachment layout, whose LinearLayout root holds two
 * PoppinsRegularTextViews. Both inflate overloads feed bind, and bind builds the instance only
 * after both views are found.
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

public final class BottomSheetDeleteAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView btnCancel;

  @NonNull
  public final PoppinsRegularTextView btnDelete;

  private BottomSheetDeleteAttachmentBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView btnCancel, @NonNull PoppinsRegularTextView btnDelete) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDeleteAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDeleteAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value the layout root. The parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.bottom_sheet_delete_attachment, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true with a null parent fails with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDeleteAttachmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out of this block carries the missing id to the error
    // path.
    missingId: {
      id = R.id.btn_cancel;
      PoppinsRegularTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      PoppinsRegularTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new BottomSheetDeleteAttachmentBinding((LinearLayout) rootView, btnCancel, btnDelete);
    }
    // Only btn_cancel or btn_delete can appear in this message. btn_cancel is reported if both are
    // absent, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
