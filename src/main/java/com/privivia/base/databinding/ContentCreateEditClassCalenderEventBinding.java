/*
 * Wraps the inflated content_create_edit_class_calender_event layout and exposes only its
 * ConstraintLayout root, because the class keeps no child views. Both inflate overloads end in
 * bind, and getRoot hands that root back to the caller.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privivia.base.R;

public final class ContentCreateEditClassCalenderEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentCreateEditClassCalenderEventBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCreateEditClassCalenderEventBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCreateEditClassCalenderEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater builds layout params from it
    // without adding the view. The view is added below only on request, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.content_create_edit_class_calender_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCreateEditClassCalenderEventBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is any other view type, this cast throws ClassCastException.
    return new ContentCreateEditClassCalenderEventBinding((ConstraintLayout) rootView);
  }
}
