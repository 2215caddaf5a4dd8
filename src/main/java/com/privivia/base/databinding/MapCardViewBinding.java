/*
 * Gives typed access to the map card layout: the root view, six child views found by id, and the
 * root again under a second name. The inflate methods inflate the layout and hand it to bind. bind
 * looks up each child in turn and constructs the object only when all six are present; otherwise
 * it throws with the first missing id's resource name.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class MapCardViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind sets this field and mapCardViewLayout from the same cast, so both
   * hold the root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final Button mapCardDetailBtn;

  @NonNull
  public final PoppinsSemiBoldTextView mapCardSchoolAddressTv;

  @NonNull
  public final PoppinsMediumTextView mapCardSchoolDistanceTv;

  @NonNull
  public final RoundedImageView mapCardSchoolImage;

  @NonNull
  public final PoppinsSemiBoldTextView mapCardSchoolNameTv;

  @NonNull
  public final ConstraintLayout mapCardViewLayout;

  private MapCardViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView closeBtn,
      @NonNull Button mapCardDetailBtn, @NonNull PoppinsSemiBoldTextView mapCardSchoolAddressTv,
      @NonNull PoppinsMediumTextView mapCardSchoolDistanceTv,
      @NonNull RoundedImageView mapCardSchoolImage, @NonNull PoppinsSemiBoldTextView mapCardSchoolNameTv,
      @NonNull ConstraintLayout mapCardViewLayout) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.mapCardDetailBtn = mapCardDetailBtn;
    this.mapCardSchoolAddressTv = mapCardSchoolAddressTv;
    this.mapCardSchoolDistanceTv = mapCardSchoolDistanceTv;
    this.mapCardSchoolImage = mapCardSchoolImage;
    this.mapCardSchoolNameTv = mapCardSchoolNameTv;
    this.mapCardViewLayout = mapCardViewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so no parent layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params here. Attachment happens below, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.map_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapCardViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so only one missing id is
      // reported even when more are absent.
      id = R.id.close_btn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.map_card_detail_btn;
      Button mapCardDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (mapCardDetailBtn == null) {
        break missingId;
      }

      id = R.id.map_card_school_address_tv;
      PoppinsSemiBoldTextView mapCardSchoolAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (mapCardSchoolAddressTv == null) {
        break missingId;
      }

      id = R.id.map_card_school_distance_tv;
      PoppinsMediumTextView mapCardSchoolDistanceTv = ViewBindings.findChildViewById(rootView, id);
      if (mapCardSchoolDistanceTv == null) {
        break missingId;
      }

      id = R.id.map_card_school_image;
      RoundedImageView mapCardSchoolImage = ViewBindings.findChildViewById(rootView, id);
      if (mapCardSchoolImage == null) {
        break missingId;
      }

      id = R.id.map_card_school_name_tv;
      PoppinsSemiBoldTextView mapCardSchoolNameTv = ViewBindings.findChildViewById(rootView, id);
      if (mapCardSchoolNameTv == null) {
        break missingId;
      }

      // The root cast comes after all lookups. A root of the wrong type therefore throws
      // ClassCastException only once every child was found, and an absent child is reported first.
      ConstraintLayout mapCardViewLayout = (ConstraintLayout) rootView;

      return new MapCardViewBinding((ConstraintLayout) rootView, closeBtn, mapCardDetailBtn,
          mapCardSchoolAddressTv, mapCardSchoolDistanceTv, mapCardSchoolImage, mapCardSchoolNameTv,
          mapCardViewLayout);
    }
    // For example, if close_btn and map_card_detail_btn exist but map_card_school_address_tv does
    // not, id holds that third id here and the message gives its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
