/*
 * Holds typed references to the five child views of the item_resource layout: three image views
 * and two text views. The inflate overloads build the tree and hand it to bind. bind looks up each
 * child by id and throws with the missing id's resource name if any lookup fails.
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
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ItemResourceBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatImageView copyUrlIv;

  public final PoppinsRegularTextView linkTv;

  public final AppCompatImageView openUrlIv;

  public final PoppinsMediumTextView recordTitleTv;

  public final AppCompatImageView resImg;

  /**
   * Private, so every instance comes from bind with all five children already checked against
   * null.
   */
  private ItemResourceBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView copyUrlIv,
      @NonNull PoppinsRegularTextView linkTv, @NonNull AppCompatImageView openUrlIv,
      @NonNull PoppinsMediumTextView recordTitleTv, @NonNull AppCompatImageView resImg) {
    this.rootView = rootView;
    this.copyUrlIv = copyUrlIv;
    this.linkTv = linkTv;
    this.openUrlIv = openUrlIv;
    this.recordTitleTv = recordTitleTv;
    this.resImg = resImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResourceBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup so that a break leaves the absent id in place. The code
    // after the block turns that id into the exception message.
    missingId: {
      id = R.id.copy_url_iv;
      AppCompatImageView copyUrlIv = ViewBindings.findChildViewById(rootView, id);
      if (copyUrlIv == null) {
        break missingId;
      }

      id = R.id.link_tv;
      PoppinsRegularTextView linkTv = ViewBindings.findChildViewById(rootView, id);
      if (linkTv == null) {
        break missingId;
      }

      id = R.id.open_url_iv;
      AppCompatImageView openUrlIv = ViewBindings.findChildViewById(rootView, id);
      if (openUrlIv == null) {
        break missingId;
      }

      id = R.id.record_title_tv;
      PoppinsMediumTextView recordTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (recordTitleTv == null) {
        break missingId;
      }

      id = R.id.res_img;
      AppCompatImageView resImg = ViewBindings.findChildViewById(rootView, id);
      if (resImg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, and another type fails here with
      // ClassCastException.
      return new ItemResourceBinding((LinearLayout) rootView, copyUrlIv, linkTv, openUrlIv,
          recordTitleTv, resImg);
    }
    // Example: if only res_img is missing, the first four lookups succeed, and the message names
    // res_img in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
