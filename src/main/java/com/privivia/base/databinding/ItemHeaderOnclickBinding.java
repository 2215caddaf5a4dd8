/*
 * Builds and holds the views of the item_header_onclick layout. Both inflate overloads create the
 * view tree and pass its root to bind. bind looks up four required children by id and stores them,
 * with the ConstraintLayout root, in final fields. A finished instance therefore always holds
 * every view, and a layout lacking one of them fails in bind with an exception that names the
 * missing id.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ItemHeaderOnclickBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, typed as the ConstraintLayout that bind cast
   * it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PoppinsSemiBoldTextView headingTv;

  @NonNull
  public final ImageView ivUsage;

  @NonNull
  public final PoppinsSemiBoldTextView tvMarkAll;

  @NonNull
  public final PoppinsSemiBoldTextView tvMarkAllUsage;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ItemHeaderOnclickBinding(@NonNull ConstraintLayout rootView,
      @NonNull PoppinsSemiBoldTextView headingTv, @NonNull ImageView ivUsage,
      @NonNull PoppinsSemiBoldTextView tvMarkAll, @NonNull PoppinsSemiBoldTextView tvMarkAllUsage) {
    this.rootView = rootView;
    this.headingTv = headingTv;
    this.ivUsage = ivUsage;
    this.tvMarkAll = tvMarkAll;
    this.tvMarkAllUsage = tvMarkAllUsage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderOnclickBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against, and the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderOnclickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand below; passing parent still lets the
    // inflater build layout params suited to that parent.
    View root = inflater.inflate(R.layout.item_header_onclick, parent, false);
    if (attachToParent) {
      // Callers passing attachToParent true must also pass a parent, because addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderOnclickBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.heading_tv;
      // The lookups run in a fixed order, so with several children absent the message names the
      // first: if heading_tv and iv_usage are both missing, the exception reports heading_tv.
      PoppinsSemiBoldTextView headingTv = ViewBindings.findChildViewById(rootView, id);
      if (headingTv == null) {
        break missingId;
      }

      id = R.id.iv_usage;
      ImageView ivUsage = ViewBindings.findChildViewById(rootView, id);
      if (ivUsage == null) {
        break missingId;
      }

      id = R.id.tv_mark_all;
      PoppinsSemiBoldTextView tvMarkAll = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkAll == null) {
        break missingId;
      }

      id = R.id.tv_mark_all_usage;
      PoppinsSemiBoldTextView tvMarkAllUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkAllUsage == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException here, after all four lookups succeed.
      return new ItemHeaderOnclickBinding((ConstraintLayout) rootView, headingTv, ivUsage,
          tvMarkAll, tvMarkAllUsage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
