/*
 * Binds the cancel icon and the title text of the chip_layout layout under a LinearLayout root.
 * Either inflate overload, or a direct call to bind with an existing root, yields a binding. bind
 * looks up the two children by ID and throws an exception naming the first one it cannot find.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ChipLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChipCancel;

  @NonNull
  public final PoppinsRegularTextView tvChipTitle;

  /**
   * Reached only from bind once both views are found, so neither field is null.
   */
  private ChipLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChipCancel,
      @NonNull PoppinsRegularTextView tvChipTitle) {
    this.rootView = rootView;
    this.ivChipCancel = ivChipCancel;
    this.tvChipTitle = tvChipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. It must be non-null when attachToParent is true,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.chip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so after a break it holds the ID that was missing.
    missingId: {
      id = R.id.iv_chip_cancel;
      ImageView ivChipCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivChipCancel == null) {
        break missingId;
      }

      id = R.id.tv_chip_title;
      PoppinsRegularTextView tvChipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChipTitle == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new ChipLayoutBinding((LinearLayout) rootView, ivChipCancel, tvChipTitle);
    }
    // Example: if tv_chip_title is absent, iv_chip_cancel is found, the block breaks with id equal
    // to R.id.tv_chip_title, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
