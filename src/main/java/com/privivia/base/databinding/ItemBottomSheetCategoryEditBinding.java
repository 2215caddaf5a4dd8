/*
 * Inflates or wraps the category-edit bottom-sheet layout and exposes its LinearLayout root plus
 * four child views as final fields. Both inflate overloads end in bind, and only bind calls the
 * private constructor, so a returned instance holds all five views. The first child that is not
 * found stops binding with an exception that names its id.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ItemBottomSheetCategoryEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout actions;

  @NonNull
  public final EditText etCategories;

  @NonNull
  public final PoppinsRegularTextView tvCancel;

  @NonNull
  public final PoppinsSemiBoldTextView tvSave;

  /**
   * Only bind calls this constructor. Arguments are positional, so a new field needs its
   * parameter, its assignment and bind's argument list kept in the same order.
   */
  private ItemBottomSheetCategoryEditBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout actions, @NonNull EditText etCategories,
      @NonNull PoppinsRegularTextView tvCancel, @NonNull PoppinsSemiBoldTextView tvSave) {
    this.rootView = rootView;
    this.actions = actions;
    this.etCategories = etCategories;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomSheetCategoryEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomSheetCategoryEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // stays false here and is done below instead; a true flag with a null parent fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.item_bottom_sheet_category_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomSheetCategoryEditBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id so the error can name it.
    int id;
    // Children are checked in the order written, so only the first missing one is reported. With
    // both tv_cancel and tv_save absent, id still holds R.id.tv_cancel when the block is left.
    missingId: {
      id = R.id.actions;
      RelativeLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.et_categories;
      EditText etCategories = ViewBindings.findChildViewById(rootView, id);
      if (etCategories == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      PoppinsRegularTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      PoppinsSemiBoldTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new ItemBottomSheetCategoryEditBinding((LinearLayout) rootView, actions, etCategories,
          tvCancel, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
