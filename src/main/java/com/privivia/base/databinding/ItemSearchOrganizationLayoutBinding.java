/*
 * Binds the item_search_organization_layout layout: bind finds two image views and one text view
 * by ID under a LinearLayout root and passes them to the private constructor. The inflate
 * overloads only produce the view tree and defer to bind, so every instance has all three
 * references non-null.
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
import com.privivia.base.customViews.PoppinsMediumTextView;

public final class ItemSearchOrganizationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCurvedIcon;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final PoppinsMediumTextView tvOrganizationName;

  /**
   * Only bind calls this, after checking that each view is non-null.
   */
  private ItemSearchOrganizationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCurvedIcon, @NonNull ImageView ivSelect,
      @NonNull PoppinsMediumTextView tvOrganizationName) {
    this.rootView = rootView;
    this.ivCurvedIcon = ivCurvedIcon;
    this.ivSelect = ivSelect;
    this.tvOrganizationName = tvOrganizationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchOrganizationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until something adds it to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchOrganizationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so it returns the root itself. Attaching is then
    // done by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_search_organization_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchOrganizationLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null, and id keeps that failing ID for the
    // message. Example: if iv_curved_icon is present and iv_select is absent, the break leaves id
    // as R.id.iv_select and tv_organization_name is never searched.
    missingId: {
      id = R.id.iv_curved_icon;
      ImageView ivCurvedIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCurvedIcon == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_organization_name;
      PoppinsMediumTextView tvOrganizationName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizationName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout with no check; any other root type raises
      // ClassCastException.
      return new ItemSearchOrganizationLayoutBinding((LinearLayout) rootView, ivCurvedIcon, ivSelect,
          tvOrganizationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
