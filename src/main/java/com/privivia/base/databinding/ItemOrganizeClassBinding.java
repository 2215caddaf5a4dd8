/*
 * Gives typed references to the class list-item row and its three looked-up children. inflate
 * builds R.layout.item_organize_class and passes the root to bind, which checks action_icon,
 * class_icon and class_name_tv in that order. The first one missing ends bind with a
 * NullPointerException naming its id; otherwise the instance is built with every field set.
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
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ItemOrganizeClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView actionIcon;

  @NonNull
  public final AppCompatImageView classIcon;

  @NonNull
  public final PoppinsRegularTextView classNameTv;

  /**
   * Not a separate child: bind sets it to the root itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout listItemRoot;

  private ItemOrganizeClassBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView actionIcon, @NonNull AppCompatImageView classIcon,
      @NonNull PoppinsRegularTextView classNameTv, @NonNull LinearLayout listItemRoot) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.classIcon = classIcon;
    this.classNameTv = classNameTv;
    this.listItemRoot = listItemRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrganizeClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrganizeClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left false for the inflater and done below, so bind gets the inflated row
    // rather than the parent. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_organize_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrganizeClassBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // If class_icon is missing, action_icon has already been found but is discarded, and the
    // message names class_icon.
    missingId: {
      id = R.id.action_icon;
      AppCompatImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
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

      // The root is cast rather than searched for, since findChildViewById looks only below the
      // root. A root that is not a LinearLayout throws a ClassCastException here, after the three
      // children are found.
      LinearLayout listItemRoot = (LinearLayout) rootView;

      return new ItemOrganizeClassBinding((LinearLayout) rootView, actionIcon, classIcon,
          classNameTv, listItemRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
