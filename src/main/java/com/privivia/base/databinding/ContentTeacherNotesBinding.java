/*
 * Holds the inflated content_teacher_notes layout, whose root must be a ConstraintLayout, and
 * exposes only that root. The inflate overloads pass the new view to bind, which wraps it.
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

public final class ContentTeacherNotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentTeacherNotesBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTeacherNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTeacherNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_teacher_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTeacherNotesBinding bind(@NonNull View rootView) {
    // A null root gets an explicit NullPointerException naming rootView; any other
    // non-ConstraintLayout root fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentTeacherNotesBinding((ConstraintLayout) rootView);
  }
}
