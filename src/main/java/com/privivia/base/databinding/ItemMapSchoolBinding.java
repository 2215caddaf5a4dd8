/*
 * Holds typed references to the views of the item_map_school layout, so callers can reach the list
 * icon, school image, name and distance text without looking them up again. Both inflate overloads
 * build the layout and pass its root to bind. bind finds each required child by ID and either
 * returns a filled binding or throws with the name of the first missing view. Instances are
 * created only through bind.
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
import com.privivia.base.customViews.PoppinsSemiBoldTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemMapSchoolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivMapList;

  @NonNull
  public final LinearLayout listItemRoot;

  @NonNull
  public final PoppinsMediumTextView schoolDistanceTv;

  @NonNull
  public final RoundedImageView schoolImage;

  @NonNull
  public final PoppinsSemiBoldTextView schoolNameTv;

  private ItemMapSchoolBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivMapList, @NonNull LinearLayout listItemRoot,
      @NonNull PoppinsMediumTextView schoolDistanceTv, @NonNull RoundedImageView schoolImage,
      @NonNull PoppinsSemiBoldTextView schoolNameTv) {
    this.rootView = rootView;
    this.ivMapList = ivMapList;
    this.listItemRoot = listItemRoot;
    this.schoolDistanceTv = schoolDistanceTv;
    this.schoolImage = schoolImage;
    this.schoolNameTv = schoolNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters apply to the root, and attaching happens
    // separately below; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_map_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapSchoolBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Each failed lookup leaves id holding that child's ID, and the break skips the return so the
    // code after the block can report it.
    missingId: {
      id = R.id.iv_map_list;
      AppCompatImageView ivMapList = ViewBindings.findChildViewById(rootView, id);
      if (ivMapList == null) {
        break missingId;
      }

      // The root itself serves as listItemRoot, so the root view must be a LinearLayout or this
      // cast throws ClassCastException.
      LinearLayout listItemRoot = (LinearLayout) rootView;

      id = R.id.school_distance_tv;
      PoppinsMediumTextView schoolDistanceTv = ViewBindings.findChildViewById(rootView, id);
      if (schoolDistanceTv == null) {
        break missingId;
      }

      id = R.id.school_image;
      RoundedImageView schoolImage = ViewBindings.findChildViewById(rootView, id);
      if (schoolImage == null) {
        break missingId;
      }

      id = R.id.school_name_tv;
      PoppinsSemiBoldTextView schoolNameTv = ViewBindings.findChildViewById(rootView, id);
      if (schoolNameTv == null) {
        break missingId;
      }

      return new ItemMapSchoolBinding((LinearLayout) rootView, ivMapList, listItemRoot,
          schoolDistanceTv, schoolImage, schoolNameTv);
    }
    // The numeric ID is turned into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
