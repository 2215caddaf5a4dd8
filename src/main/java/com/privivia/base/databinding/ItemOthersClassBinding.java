/*
 * Gives typed references to a list row holding three text views, an icon and a selection image.
 * inflate builds R.layout.item_others_class and hands the root to bind. bind looks up five child
 * ids in a fixed order, then reuses the root as listItemRoot. The first absent id ends bind with a
 * NullPointerException naming it, so a returned binding has all six public fields set.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ItemOthersClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView classCodeTv;

  @NonNull
  public final AppCompatImageView classIcon;

  @NonNull
  public final PoppinsRegularTextView classNameTv;

  @NonNull
  public final PoppinsRegularTextView classOwnerTv;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Same object as rootView; bind casts the root into it instead of looking it up.
   */
  @NonNull
  public final LinearLayout listItemRoot;

  private ItemOthersClassBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView classCodeTv, @NonNull AppCompatImageView classIcon,
      @NonNull PoppinsRegularTextView classNameTv, @NonNull PoppinsRegularTextView classOwnerTv,
      @NonNull ImageView ivSelect, @NonNull LinearLayout listItemRoot) {
    this.rootView = rootView;
    this.classCodeTv = classCodeTv;
    this.classIcon = classIcon;
    this.classNameTv = classNameTv;
    this.classOwnerTv = classOwnerTv;
    this.ivSelect = ivSelect;
    this.listItemRoot = listItemRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOthersClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOthersClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot stays false gives the row the parent's layout params but
    // returns the row itself. Attaching, if asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_others_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOthersClassBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // Lookup order is class_code_tv, class_icon, class_name_tv, class_owner_tv, iv_select. With
    // class_name_tv and iv_select both absent, the message names class_name_tv.
    missingId: {
      id = R.id.class_code_tv;
      PoppinsRegularTextView classCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (classCodeTv == null) {
        break missingId;
      }

      id = R.id.class_icon;
      AppCompatImageView classIcon = ViewBindings.findChildViewById(rootView, id);
      if (classIcon == null) {
        break missingId;
      }

      id = R.id.class_name_tv;
      PoppinsRegularTextView classNameTv = ViewBindings.findChildViewById(rootView, id);
      if (classNameTv == null) {
        break missingId;
      }

      id = R.id.class_owner_tv;
      PoppinsRegularTextView classOwnerTv = ViewBindings.findChildViewById(rootView, id);
      if (classOwnerTv == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // Reached only when all five children exist; a root that is not a LinearLayout throws a
      // ClassCastException here.
      LinearLayout listItemRoot = (LinearLayout) rootView;

      return new ItemOthersClassBinding((LinearLayout) rootView, classCodeTv, classIcon,
          classNameTv, classOwnerTv, ivSelect, listItemRoot);
    }
    // getResourceName maps the failed id to its package:id/entry name, for example ending in
    // ":id/class_owner_tv" when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
