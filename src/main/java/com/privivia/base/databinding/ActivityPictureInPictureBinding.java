/*
 * Wraps the activity_picture_in_picture layout, whose root must be a ConstraintLayout. No child
 * views are bound, so bind does no id lookups: inflate builds the tree and bind only wraps its
 * root.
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

public final class ActivityPictureInPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityPictureInPictureBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureInPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureInPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_picture_in_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureInPictureBinding bind(@NonNull View rootView) {
    // The only check bind makes. A non-null view that is not a ConstraintLayout fails with
    // ClassCastException at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityPictureInPictureBinding((ConstraintLayout) rootView);
  }
}
