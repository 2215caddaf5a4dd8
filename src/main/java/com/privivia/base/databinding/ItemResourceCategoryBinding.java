/*
 * Holds typed references to the item_resource_category layout, whose RelativeLayout root carries
 * an image view and a title text view. The inflate overloads create the tree and pass it to bind.
 * bind finds the two children by id and exposes the root both through getRoot and through
 * resourceCategoryRoot.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ItemResourceCategoryBinding implements ViewBinding {
  /**
   * The RelativeLayout given to bind; resourceCategoryRoot is the same object.
   */
  private final RelativeLayout rootView;

  public final ImageView ivChipMore;

  public final RelativeLayout resourceCategoryRoot;

  public final PoppinsRegularTextView tvChipTitle;

  private ItemResourceCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChipMore, @NonNull RelativeLayout resourceCategoryRoot,
      @NonNull PoppinsRegularTextView tvChipTitle) {
    this.rootView = rootView;
    this.ivChipMore = ivChipMore;
    this.resourceCategoryRoot = resourceCategoryRoot;
    this.tvChipTitle = tvChipTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResourceCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResourceCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_resource_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResourceCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_chip_more;
      ImageView ivChipMore = ViewBindings.findChildViewById(rootView, id);
      if (ivChipMore == null) {
        break missingId;
      }

      // Taken from the root itself, so this step has no lookup and no failure case. id still holds
      // iv_chip_more here, but nothing reads it before it is reassigned.
      RelativeLayout resourceCategoryRoot = (RelativeLayout) rootView;

      id = R.id.tv_chip_title;
      PoppinsRegularTextView tvChipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChipTitle == null) {
        break missingId;
      }

      // The same rootView fills both the root and resourceCategoryRoot, and it must be a
      // RelativeLayout for the casts to succeed.
      return new ItemResourceCategoryBinding((RelativeLayout) rootView, ivChipMore,
          resourceCategoryRoot, tvChipTitle);
    }
    // Example: if tv_chip_title is absent, id holds R.id.tv_chip_title and the message ends with
    // that name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
