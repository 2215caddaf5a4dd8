/*
 * Binds the view-or-download bottom-sheet layout: a LinearLayout root holding three
 * PoppinsRegularTextView children, all exposed as public final fields. Both inflate overloads end
 * in bind. bind finds each child, and the constructor runs only once every one of them is present.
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

public final class ItemBottomSheetViewDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView btnCancel;

  @NonNull
  public final PoppinsRegularTextView btnDownloadAssignment;

  @NonNull
  public final PoppinsRegularTextView btnViewAssignment;

  /**
   * All three children share one type, so the compiler cannot catch arguments given in the wrong
   * order. Keep the parameters, the assignments and bind's call in the same sequence.
   */
  private ItemBottomSheetViewDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView btnCancel,
      @NonNull PoppinsRegularTextView btnDownloadAssignment,
      @NonNull PoppinsRegularTextView btnViewAssignment) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDownloadAssignment = btnDownloadAssignment;
    this.btnViewAssignment = btnViewAssignment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomSheetViewDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomSheetViewDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attachToParent is true. The root is then added to
    // parent before bind runs, so bind sees the same tree either way.
    View root = inflater.inflate(R.layout.item_bottom_sheet_view_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomSheetViewDownloadBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id so the error can name it.
    int id;
    // If btn_cancel and btn_view_assignment are both missing, the error reports btn_cancel, the
    // first in lookup order.
    missingId: {
      id = R.id.btn_cancel;
      PoppinsRegularTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_download_assignment;
      PoppinsRegularTextView btnDownloadAssignment = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadAssignment == null) {
        break missingId;
      }

      id = R.id.btn_view_assignment;
      PoppinsRegularTextView btnViewAssignment = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAssignment == null) {
        break missingId;
      }

      return new ItemBottomSheetViewDownloadBinding((LinearLayout) rootView, btnCancel,
          btnDownloadAssignment, btnViewAssignment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A lookup failure surfaces as a NullPointerException carrying the resource name rather than
    // as a null field, so callers receive either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
