/*
 * Binds the item_school layout: inflate builds its view tree, and bind finds three child views by
 * ID under a ConstraintLayout root and stores them with the root in final fields. If any of the
 * three IDs is missing, bind throws with that ID's resource name.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemSchoolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView schoolImageView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout schoolLayout;

  @NonNull
  public final PoppinsRegularTextView schoolNameTv;

  @NonNull
  public final View view;

  private ItemSchoolBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView schoolImageView, @NonNull ConstraintLayout schoolLayout,
      @NonNull PoppinsRegularTextView schoolNameTv, @NonNull View view) {
    this.rootView = rootView;
    this.schoolImageView = schoolImageView;
    this.schoolLayout = schoolLayout;
    this.schoolNameTv = schoolNameTv;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching, if asked for, is done by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchoolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup in progress, so a break reports the first view not
    // found. Example: with school_image_view present but school_name_tv absent, the message names
    // school_name_tv and the lookup for view is skipped.
    missingId: {
      id = R.id.school_image_view;
      CircleImageView schoolImageView = ViewBindings.findChildViewById(rootView, id);
      if (schoolImageView == null) {
        break missingId;
      }

      // There is no ID check here and id is not reassigned; if the root is not a ConstraintLayout,
      // the cast throws ClassCastException instead of the missing-view message.
      ConstraintLayout schoolLayout = (ConstraintLayout) rootView;

      id = R.id.school_name_tv;
      PoppinsRegularTextView schoolNameTv = ViewBindings.findChildViewById(rootView, id);
      if (schoolNameTv == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ItemSchoolBinding((ConstraintLayout) rootView, schoolImageView, schoolLayout,
          schoolNameTv, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
