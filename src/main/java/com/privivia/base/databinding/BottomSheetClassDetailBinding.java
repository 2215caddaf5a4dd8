/*
 * Wraps the class-detail menu layout, a LinearLayout holding five regular text views for archive,
 * detail, leave, setting and unarchive. Both inflate overloads inflate without attaching,
 * optionally add the root to the given parent, then call bind. bind resolves the five children in
 * alphabetical id order and builds the holder. If any child is missing, it throws with that view's
 * resource name instead.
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

public final class BottomSheetClassDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView classArchiveBtn;

  @NonNull
  public final PoppinsRegularTextView classDetailBtn;

  @NonNull
  public final PoppinsRegularTextView classLeaveBtn;

  @NonNull
  public final PoppinsRegularTextView classSettingBtn;

  @NonNull
  public final PoppinsRegularTextView classUnarchiveBtn;

  /**
   * Private, so instances come only from bind after every child has been found.
   */
  private BottomSheetClassDetailBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView classArchiveBtn,
      @NonNull PoppinsRegularTextView classDetailBtn,
      @NonNull PoppinsRegularTextView classLeaveBtn,
      @NonNull PoppinsRegularTextView classSettingBtn,
      @NonNull PoppinsRegularTextView classUnarchiveBtn) {
    this.rootView = rootView;
    this.classArchiveBtn = classArchiveBtn;
    this.classDetailBtn = classDetailBtn;
    this.classLeaveBtn = classLeaveBtn;
    this.classSettingBtn = classSettingBtn;
    this.classUnarchiveBtn = classUnarchiveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetClassDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetClassDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the return value is the layout root rather than the parent. A non-null
    // parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.bottom_sheet_class_detail, parent, false);
    if (attachToParent) {
      // The caller must pass a parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetClassDetailBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Breaking from this label skips the constructor call, and id still holds the failed lookup's
    // id. Example: if class_leave_btn is absent, the first two lookups succeed and the third
    // breaks. The message then names class_leave_btn even if later views are also missing.
    missingId: {
      id = R.id.class_archive_btn;
      PoppinsRegularTextView classArchiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (classArchiveBtn == null) {
        break missingId;
      }

      id = R.id.class_detail_btn;
      PoppinsRegularTextView classDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (classDetailBtn == null) {
        break missingId;
      }

      id = R.id.class_leave_btn;
      PoppinsRegularTextView classLeaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (classLeaveBtn == null) {
        break missingId;
      }

      id = R.id.class_setting_btn;
      PoppinsRegularTextView classSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (classSettingBtn == null) {
        break missingId;
      }

      id = R.id.class_unarchive_btn;
      PoppinsRegularTextView classUnarchiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (classUnarchiveBtn == null) {
        break missingId;
      }

      // All five views were found; the cast requires the root to be a LinearLayout.
      return new BottomSheetClassDetailBinding((LinearLayout) rootView, classArchiveBtn,
          classDetailBtn, classLeaveBtn, classSettingBtn, classUnarchiveBtn);
    }
    // Reached only through a break; converts the int id to its readable package:id/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
