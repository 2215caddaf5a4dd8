/*
 * Inflates or wraps one top_btn_layout view tree and holds direct references to its icon, label
 * and count views, so callers need no id lookups. Both inflate methods inflate without attaching
 * and then pass the root to bind, which finds each required child by id. Any missing child stops
 * bind with the full resource name of its id.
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

/**
 * Binding for top_btn_layout, one home-screen top button: its icon, its label and its count badge.
 */
public final class TopBtnLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final PoppinsMediumTextView tvClasses;

  @NonNull
  public final PoppinsMediumTextView tvCount;

  private TopBtnLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull PoppinsMediumTextView tvClasses, @NonNull PoppinsMediumTextView tvCount) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvClasses = tvClasses;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied, as the inflater has no parent
    // to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // what bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.top_btn_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBtnLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below, with its id in "id".
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_classes;
      PoppinsMediumTextView tvClasses = ViewBindings.findChildViewById(rootView, id);
      if (tvClasses == null) {
        break missingId;
      }

      id = R.id.tv_count;
      PoppinsMediumTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; any other root type fails this cast.
      return new TopBtnLayoutBinding((LinearLayout) rootView, ivIcon, tvClasses, tvCount);
    }
    // getResourceName gives the id's full name in the form package:id/name, so the message says
    // which child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
