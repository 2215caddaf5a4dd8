/*
 * Binds the map screen layout to typed fields: a FrameLayout root holding a MapView, two image
 * buttons, an overlay view and an included card layout. inflate passes the tree to bind. bind
 * finds each child by id and throws a NullPointerException naming the first missing one.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.google.android.gms.maps.MapView;

public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for the included card layout; its inner views are reached through it.
   */
  @NonNull
  public final MapCardViewBinding mapCardView;

  @NonNull
  public final FrameLayout mapMainLayout;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final AppCompatImageView myLocationBtn;

  /**
   * Declared as a plain View, so any view class with the overlay_view id satisfies the lookup.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final AppCompatImageView schoolListBtn;

  private FragmentMapBinding(@NonNull FrameLayout rootView,
      @NonNull MapCardViewBinding mapCardView, @NonNull FrameLayout mapMainLayout,
      @NonNull MapView mapView, @NonNull AppCompatImageView myLocationBtn,
      @NonNull View overlayView, @NonNull AppCompatImageView schoolListBtn) {
    this.rootView = rootView;
    this.mapCardView = mapCardView;
    this.mapMainLayout = mapMainLayout;
    this.mapView = mapView;
    this.myLocationBtn = myLocationBtn;
    this.overlayView = overlayView;
    this.schoolListBtn = schoolListBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get layout parameters; the addView below does the attaching
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Lookup order is card, map, location button, overlay, then school list, and the first null
    // breaks out with id still holding that view's id.
    missingId: {
      id = R.id.map_card_view;
      View mapCardView = ViewBindings.findChildViewById(rootView, id);
      if (mapCardView == null) {
        break missingId;
      }
      MapCardViewBinding binding_mapCardView = MapCardViewBinding.bind(mapCardView);

      // mapMainLayout is the root itself, cast rather than searched because findChildViewById
      // skips the root. A root that is not a FrameLayout fails here with ClassCastException before
      // map_view is looked up.
      FrameLayout mapMainLayout = (FrameLayout) rootView;

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.my_location_btn;
      AppCompatImageView myLocationBtn = ViewBindings.findChildViewById(rootView, id);
      if (myLocationBtn == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.school_list_btn;
      AppCompatImageView schoolListBtn = ViewBindings.findChildViewById(rootView, id);
      if (schoolListBtn == null) {
        break missingId;
      }

      return new FragmentMapBinding((FrameLayout) rootView, binding_mapCardView, mapMainLayout,
          mapView, myLocationBtn, overlayView, schoolListBtn);
    }
    // Reached only through a break; the message names the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
