/*
 * Gives typed access to the map marker layout, a FrameLayout root holding one rounded image found
 * by id. inflate feeds the inflated view to bind, which throws if that image is missing.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class MapMarkerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is not a separate child: bind assigns the root view itself, so this field and rootView
   * are the same object.
   */
  @NonNull
  public final FrameLayout customMarkerView;

  @NonNull
  public final RoundedImageView schoolMarkerImage;

  private MapMarkerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout customMarkerView, @NonNull RoundedImageView schoolMarkerImage) {
    this.rootView = rootView;
    this.customMarkerView = customMarkerView;
    this.schoolMarkerImage = schoolMarkerImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, supplies only layout params. It must be non-null when attachToParent is
    // true, because addView is called on it.
    View root = inflater.inflate(R.layout.map_marker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMarkerLayoutBinding bind(@NonNull View rootView) {
    // A root of another type fails here with ClassCastException before the image lookup.
    FrameLayout customMarkerView = (FrameLayout) rootView;

    int id = R.id.school_marker_image;
    RoundedImageView schoolMarkerImage = ViewBindings.findChildViewById(rootView, id);
    // With only one required child, no labeled block is needed, and the id is already known when
    // the message is built.
    if (schoolMarkerImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new MapMarkerLayoutBinding((FrameLayout) rootView, customMarkerView, schoolMarkerImage);
  }
}
