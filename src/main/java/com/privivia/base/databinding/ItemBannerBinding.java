/*
 * Binds the banner card layout, giving typed access to its image and two text views. Both inflate
 * methods end in bind, which resolves the three children in order and builds the binding only when
 * all are found; otherwise it throws with the missing view's resource name.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ItemBannerBinding implements ViewBinding {
  /**
   * The CardView the layout inflates to; bind casts the given root to it, so binding a view of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivSlider;

  @NonNull
  public final PoppinsRegularTextView tvMessage;

  @NonNull
  public final PoppinsSemiBoldTextView tvSpecialMsg;

  private ItemBannerBinding(@NonNull CardView rootView, @NonNull ImageView ivSlider,
      @NonNull PoppinsRegularTextView tvMessage, @NonNull PoppinsSemiBoldTextView tvSpecialMsg) {
    this.rootView = rootView;
    this.ivSlider = ivSlider;
    this.tvMessage = tvMessage;
    this.tvSpecialMsg = tvSpecialMsg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so that root is always the card itself; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // A missing view breaks out with id set to its own ID, which the code after the block turns
    // into a resource name for the message.
    missingId: {
      id = R.id.iv_slider;
      ImageView ivSlider = ViewBindings.findChildViewById(rootView, id);
      if (ivSlider == null) {
        break missingId;
      }

      id = R.id.tv_message;
      PoppinsRegularTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_special_msg;
      PoppinsSemiBoldTextView tvSpecialMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialMsg == null) {
        break missingId;
      }

      return new ItemBannerBinding((CardView) rootView, ivSlider, tvMessage, tvSpecialMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
