/*
 * Wraps the teacher-profile bottom sheet, whose binding keeps only its LinearLayoutCompat root and
 * exposes no child views. inflate builds the tree and bind checks the root for null and casts it.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.privivia.base.R;

public final class BottomSheetTeacherProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private BottomSheetTeacherProfileBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTeacherProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTeacherProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the root is attached afterwards only on
    // request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_teacher_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTeacherProfileBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayoutCompat throws ClassCastException here.
    return new BottomSheetTeacherProfileBinding((LinearLayoutCompat) rootView);
  }
}
