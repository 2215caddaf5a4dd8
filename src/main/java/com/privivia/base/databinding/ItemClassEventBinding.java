/*
 * Binds the item_class_event layout to its root and three child views, an image and two texts.
 * Both inflate overloads route the inflated root into bind, which looks up each child by id and
 * builds the instance only when all three are found; otherwise it throws a NullPointerException
 * naming the missing id.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ItemClassEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivMoreDetail;

  @NonNull
  public final PoppinsRegularTextView tvDateTime;

  @NonNull
  public final PoppinsMediumTextView tvEventTitle;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private ItemClassEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivMoreDetail, @NonNull PoppinsRegularTextView tvDateTime,
      @NonNull PoppinsMediumTextView tvEventTitle) {
    this.rootView = rootView;
    this.ivMoreDetail = ivMoreDetail;
    this.tvDateTime = tvDateTime;
    this.tvEventTitle = tvEventTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind receives the inflated root; when attachToParent is true the
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_class_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassEventBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // Checked in the order iv_more_detail, tv_date_time, tv_event_title; if several are absent,
    // the first in that order is reported.
    missingId: {
      id = R.id.iv_more_detail;
      AppCompatImageView ivMoreDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreDetail == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      PoppinsRegularTextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_event_title;
      PoppinsMediumTextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a ConstraintLayout, or a ClassCastException is
      // thrown.
      return new ItemClassEventBinding((ConstraintLayout) rootView, ivMoreDetail, tvDateTime,
          tvEventTitle);
    }
    // id holds the failed lookup's id, turned into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
