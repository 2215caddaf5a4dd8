/*
 * Binds item_email_tag, a LinearLayout root holding an ImageView and a PoppinsMediumTextView, to
 * typed fields. inflate creates the view tree and passes the root to bind. bind looks up iv_remove
 * and then tv_email, and builds the instance only if both exist.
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

public final class ItemEmailTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final PoppinsMediumTextView tvEmail;

  /**
   * Private, so bind is the only way an instance is created; the views are stored without checks.
   */
  private ItemEmailTagBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRemove,
      @NonNull PoppinsMediumTextView tvEmail) {
    this.rootView = rootView;
    this.ivRemove = ivRemove;
    this.tvEmail = tvEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmailTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmailTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; when attachToParent is true, addView adds it
    // afterwards with any layout params taken from parent.
    View root = inflater.inflate(R.layout.item_email_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmailTagBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order iv_remove, then tv_email; if iv_remove is absent, id stays
    // R.id.iv_remove and tv_email is never searched.
    missingId: {
      id = R.id.iv_remove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.tv_email;
      PoppinsMediumTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a root of another type throws
      // ClassCastException here.
      return new ItemEmailTagBinding((LinearLayout) rootView, ivRemove, tvEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
