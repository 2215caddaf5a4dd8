/*
 * Wraps the root of the content_assessment_listing layout, typed as ConstraintLayout, without
 * binding any child views. Both inflate overloads end in bind, which checks the root and casts it.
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

public final class ContentAssessmentListingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentAssessmentListingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAssessmentListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAssessmentListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. With attachToParent true, it must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.content_assessment_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAssessmentListingBinding bind(@NonNull View rootView) {
    // There are no child lookups to fail, so this explicit check is the only place bind reports a
    // missing view. The message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the layout's root is not a ConstraintLayout, this cast throws ClassCastException.
    return new ContentAssessmentListingBinding((ConstraintLayout) rootView);
  }
}
