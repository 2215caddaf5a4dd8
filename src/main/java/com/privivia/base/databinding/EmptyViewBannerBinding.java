/*
 * Wraps the empty-view banner layout, whose only bound view is its LinearLayout root. No children
 * are looked up, so bind just checks and casts the view it is given.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privivia.base.R;

public final class EmptyViewBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EmptyViewBannerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_view_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewBannerBinding bind(@NonNull View rootView) {
    // Without child lookups nothing else touches rootView, so a null root would pass the cast
    // unchanged and yield a binding whose getRoot returns null; this check throws instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a LinearLayout.
    return new EmptyViewBannerBinding((LinearLayout) rootView);
  }
}
