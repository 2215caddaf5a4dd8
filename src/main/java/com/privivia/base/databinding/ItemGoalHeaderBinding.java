/*
 * Wraps the item_goal_header layout, whose root is itself the only view. There are no child
 * lookups, and headingTv and getRoot return the same object.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ItemGoalHeaderBinding implements ViewBinding {
  @NonNull
  private final PoppinsSemiBoldTextView rootView;

  @NonNull
  public final PoppinsSemiBoldTextView headingTv;

  private ItemGoalHeaderBinding(@NonNull PoppinsSemiBoldTextView rootView,
      @NonNull PoppinsSemiBoldTextView headingTv) {
    this.rootView = rootView;
    this.headingTv = headingTv;
  }

  @Override
  @NonNull
  public PoppinsSemiBoldTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoalHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_goal_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoalHeaderBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with a named message before the cast, even though
    // the parameter is annotated @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The heading is the root itself, so this cast throws ClassCastException if the inflated root
    // is some other view type.
    PoppinsSemiBoldTextView headingTv = (PoppinsSemiBoldTextView) rootView;

    return new ItemGoalHeaderBinding((PoppinsSemiBoldTextView) rootView, headingTv);
  }
}
