/*
 * Gives typed access to the bottom_sheet_section_menu layout: three PoppinsRegularTextView entries
 * and one PoppinsMediumTextView under a LinearLayout root. Callers get an instance through
 * inflate, which inflates that layout and passes the root to bind, or by calling bind directly on
 * a view that is already inflated. bind finds each child by id in a fixed order. It either returns
 * a fully populated instance or throws, naming the first id it could not find.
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

public final class BottomSheetSectionMenuBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which is the only way to reach the whole inflated tree
   * from this object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView tvCancel;

  @NonNull
  public final PoppinsRegularTextView tvEditSection;

  @NonNull
  public final PoppinsRegularTextView tvRemoveSection;

  @NonNull
  public final PoppinsMediumTextView tvSectionName;

  private BottomSheetSectionMenuBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView tvCancel, @NonNull PoppinsRegularTextView tvEditSection,
      @NonNull PoppinsRegularTextView tvRemoveSection,
      @NonNull PoppinsMediumTextView tvSectionName) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvEditSection = tvEditSection;
    this.tvRemoveSection = tvRemoveSection;
    this.tvSectionName = tvSectionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSectionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated without attaching. If attachToParent is true, it is added
   * afterwards with addView, which needs a non-null parent.
   */
  @NonNull
  public static BottomSheetSectionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_section_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is tv_cancel, tv_edit_section, tv_remove_section, tv_section_name. If
   * tv_edit_section and tv_section_name are both missing, bind stops at the second check and
   * reports tv_edit_section.
   */
  @NonNull
  public static BottomSheetSectionMenuBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      PoppinsRegularTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_edit_section;
      PoppinsRegularTextView tvEditSection = ViewBindings.findChildViewById(rootView, id);
      if (tvEditSection == null) {
        break missingId;
      }

      id = R.id.tv_remove_section;
      PoppinsRegularTextView tvRemoveSection = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveSection == null) {
        break missingId;
      }

      id = R.id.tv_section_name;
      PoppinsMediumTextView tvSectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionName == null) {
        break missingId;
      }

      return new BottomSheetSectionMenuBinding((LinearLayout) rootView, tvCancel, tvEditSection,
          tvRemoveSection, tvSectionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
