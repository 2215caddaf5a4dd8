/*
 * Holds a fragment_resourse_with_folder layout as a typed binding that exposes only its
 * FrameLayout root, since no child views are bound; inflation goes through bind, which checks for
 * null and casts.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privivia.base.R;

public final class FragmentResourseWithFolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentResourseWithFolderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResourseWithFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResourseWithFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the root by hand; with attachToParent true, a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.fragment_resourse_with_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResourseWithFolderBinding bind(@NonNull View rootView) {
    // There are no child lookups that could fail, so this null check is the only validation; the
    // cast below throws ClassCastException for a root that is not a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentResourseWithFolderBinding((FrameLayout) rootView);
  }
}
