/*
 * Binds the test-type list bottom sheet: a LinearLayout root holding a RecyclerView of tests and a
 * medium-weight text. inflate creates the tree and calls bind, which finds both children by id.
 * bind returns a binding only when both are present, so both public fields are non-null on every
 * instance.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;

public final class BottomSheetTestTypeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTests;

  @NonNull
  public final PoppinsMediumTextView tvFileName;

  private BottomSheetTestTypeListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTests, @NonNull PoppinsMediumTextView tvFileName) {
    this.rootView = rootView;
    this.rvTests = rvTests;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTestTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTestTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout's root as the returned view. The manual add
    // below runs only when attachToParent is true and throws on a null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_test_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTestTypeListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The list is looked up first, so if both views are absent the error names the list.
      id = R.id.rv_tests;
      RecyclerView rvTests = ViewBindings.findChildViewById(rootView, id);
      if (rvTests == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      PoppinsMediumTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, after both lookups
      // have succeeded.
      return new BottomSheetTestTypeListBinding((LinearLayout) rootView, rvTests, tvFileName);
    }
    // The message carries the resource name of whichever id was last assigned before the break.
    // For example, a layout with the list but no file-name text reports the text's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
