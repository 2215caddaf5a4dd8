/*
 * Binds the item_add_header layout and exposes its heading text and its image view as fields after
 * confirming that both exist under the root. Callers either inflate through one of the inflate
 * overloads or hand an existing view to bind. Both paths end in the same lookup-and-check
 * sequence, and an instance is built only when every lookup succeeds.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;

public final class ItemAddHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsMediumTextView addHeading;

  @NonNull
  public final AppCompatImageView ivAddOwner;

  private ItemAddHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsMediumTextView addHeading, @NonNull AppCompatImageView ivAddOwner) {
    this.rootView = rootView;
    this.addHeading = addHeading;
    this.ivAddOwner = ivAddOwner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand rather than by the inflater, so the root passed to bind is the
    // inflated LinearLayout even when attachToParent is true.
    View root = inflater.inflate(R.layout.item_add_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The heading is checked before the image, so if both are missing the error names add_heading
    // and never iv_add_owner.
    missingId: {
      id = R.id.add_heading;
      PoppinsMediumTextView addHeading = ViewBindings.findChildViewById(rootView, id);
      if (addHeading == null) {
        break missingId;
      }

      id = R.id.iv_add_owner;
      AppCompatImageView ivAddOwner = ViewBindings.findChildViewById(rootView, id);
      if (ivAddOwner == null) {
        break missingId;
      }

      return new ItemAddHeaderBinding((LinearLayout) rootView, addHeading, ivAddOwner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
