/*
 * Binds the item_msg_history_header layout to typed fields: a ConstraintLayout root holding one
 * image view and two text views. Both inflate overloads end in bind. bind looks up each child by
 * id and builds the instance only when all three are found; otherwise it throws a
 * NullPointerException naming the first missing id in lookup order. The fields are final, so a
 * binding keeps the views found at bind time for its whole life.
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
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ItemMsgHistoryHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAll;

  @NonNull
  public final PoppinsMediumTextView tvAll;

  @NonNull
  public final PoppinsSemiBoldTextView tvHeading;

  private ItemMsgHistoryHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAll,
      @NonNull PoppinsMediumTextView tvAll, @NonNull PoppinsSemiBoldTextView tvHeading) {
    this.rootView = rootView;
    this.ivAll = ivAll;
    this.tvAll = tvAll;
    this.tvHeading = tvHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater give the root layout params suited to
    // the parent. Attaching is done separately below, so a true attachToParent needs a non-null
    // parent or addView fails.
    View root = inflater.inflate(R.layout.item_msg_history_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgHistoryHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_all;
      ImageView ivAll = ViewBindings.findChildViewById(rootView, id);
      if (ivAll == null) {
        break missingId;
      }

      id = R.id.tv_all;
      PoppinsMediumTextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_heading;
      PoppinsSemiBoldTextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout, even when
      // all three children were found.
      return new ItemMsgHistoryHeaderBinding((ConstraintLayout) rootView, ivAll, tvAll, tvHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
