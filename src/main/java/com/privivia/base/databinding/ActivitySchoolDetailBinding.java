/*
 * Gives typed references to the views of the activity_school_detail layout, so callers need no
 * lookups of their own. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up ten required children by ID, wraps the included toolbar in a ToolbarBinding, and only
 * then calls the private constructor. Every field is final and set once, so a binding always
 * refers to the one tree it was built from. If any lookup fails, bind throws instead of returning
 * a partly filled object.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ActivitySchoolDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsMediumTextView campusMapBtn;

  @NonNull
  public final View campusMapSeparator;

  @NonNull
  public final PoppinsMediumTextView getDirectionBtn;

  @NonNull
  public final PoppinsMediumTextView schoolAddressTv;

  @NonNull
  public final TextView schoolDistanceTv;

  @NonNull
  public final ImageView schoolImage;

  @NonNull
  public final PoppinsSemiBoldTextView schoolNameTv;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  @NonNull
  public final PoppinsMediumTextView websiteBtn;

  @NonNull
  public final View websiteSeparator;

  /**
   * Private, so the only way to get an instance is through bind, after every required view has
   * been found. Each argument is stored exactly as passed.
   */
  private ActivitySchoolDetailBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsMediumTextView campusMapBtn, @NonNull View campusMapSeparator,
      @NonNull PoppinsMediumTextView getDirectionBtn,
      @NonNull PoppinsMediumTextView schoolAddressTv, @NonNull TextView schoolDistanceTv,
      @NonNull ImageView schoolImage, @NonNull PoppinsSemiBoldTextView schoolNameTv,
      @NonNull ToolbarBinding toolbarContainer, @NonNull PoppinsMediumTextView websiteBtn,
      @NonNull View websiteSeparator) {
    this.rootView = rootView;
    this.campusMapBtn = campusMapBtn;
    this.campusMapSeparator = campusMapSeparator;
    this.getDirectionBtn = getDirectionBtn;
    this.schoolAddressTv = schoolAddressTv;
    this.schoolDistanceTv = schoolDistanceTv;
    this.schoolImage = schoolImage;
    this.schoolNameTv = schoolNameTv;
    this.toolbarContainer = toolbarContainer;
    this.websiteBtn = websiteBtn;
    this.websiteSeparator = websiteSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchoolDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment, so the root gets no layout parameters from a parent
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchoolDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent can still supply layout parameters, then
    // attaches by hand in the next step. If attachToParent is true, parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_school_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchoolDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in `id` for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order, so the error names the first view that is absent. For
      // example, if both campus_map_btn and website_btn are missing, the message names
      // campus_map_btn.
      id = R.id.campus_map_btn;
      PoppinsMediumTextView campusMapBtn = ViewBindings.findChildViewById(rootView, id);
      if (campusMapBtn == null) {
        break missingId;
      }

      id = R.id.campus_map_separator;
      View campusMapSeparator = ViewBindings.findChildViewById(rootView, id);
      if (campusMapSeparator == null) {
        break missingId;
      }

      id = R.id.get_direction_btn;
      PoppinsMediumTextView getDirectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (getDirectionBtn == null) {
        break missingId;
      }

      id = R.id.school_address_tv;
      PoppinsMediumTextView schoolAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (schoolAddressTv == null) {
        break missingId;
      }

      id = R.id.school_distance_tv;
      TextView schoolDistanceTv = ViewBindings.findChildViewById(rootView, id);
      if (schoolDistanceTv == null) {
        break missingId;
      }

      id = R.id.school_image;
      ImageView schoolImage = ViewBindings.findChildViewById(rootView, id);
      if (schoolImage == null) {
        break missingId;
      }

      id = R.id.school_name_tv;
      PoppinsSemiBoldTextView schoolNameTv = ViewBindings.findChildViewById(rootView, id);
      if (schoolNameTv == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      // The included toolbar is found as a plain View, because its binding is built from it on the
      // next line.
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Runs only after the toolbar view is known to exist. The resulting ToolbarBinding, not the
      // raw view, goes into the field.
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      id = R.id.website_btn;
      PoppinsMediumTextView websiteBtn = ViewBindings.findChildViewById(rootView, id);
      if (websiteBtn == null) {
        break missingId;
      }

      id = R.id.website_separator;
      View websiteSeparator = ViewBindings.findChildViewById(rootView, id);
      if (websiteSeparator == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed. A tree whose root is not a LinearLayout
      // therefore fails here with a ClassCastException, not with the missing-view error.
      return new ActivitySchoolDetailBinding((LinearLayout) rootView, campusMapBtn,
          campusMapSeparator, getDirectionBtn, schoolAddressTv, schoolDistanceTv, schoolImage,
          schoolNameTv, binding_toolbarContainer, websiteBtn, websiteSeparator);
    }
    // Reached only through a break. The numeric ID is turned into its package:type/entry resource
    // name so the exception message identifies the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
