/*
 * Wraps the root of an activity layout that has no views referenced by id, so it holds only the
 * ConstraintLayout root. inflate creates the tree, and bind wraps the root without any child
 * lookups.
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

public final class ActivityDocusignTemplateListingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityDocusignTemplateListingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocusignTemplateListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocusignTemplateListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_docusign_template_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocusignTemplateListingBinding bind(@NonNull View rootView) {
    // Needed because there are no id lookups to fail. Without it, a null root would pass the cast
    // below, since casting null always succeeds, and getRoot would then return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new ActivityDocusignTemplateListingBinding((ConstraintLayout) rootView);
  }
}
