/*
 * Binds one class row from the item_this_class layout. inflate builds the tree, and bind finds the
 * class icon, the selected icon, the class name and the heading text below the root. The root
 * LinearLayout is kept both as rootView for getRoot and as the public thisClassRoot. Lookups stop
 * at the first absent view, so an instance only exists when all four are present.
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
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ItemThisClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView classIcon;

  @NonNull
  public final AppCompatImageView selectedIcon;

  /**
   * Same object as rootView. bind takes it by cast, not by a child lookup.
   */
  @NonNull
  public final LinearLayout thisClassRoot;

  @NonNull
  public final PoppinsRegularTextView tvClassName;

  @NonNull
  public final PoppinsSemiBoldTextView tvThisClassHeading;

  private ItemThisClassBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView classIcon, @NonNull AppCompatImageView selectedIcon,
      @NonNull LinearLayout thisClassRoot, @NonNull PoppinsRegularTextView tvClassName,
      @NonNull PoppinsSemiBoldTextView tvThisClassHeading) {
    this.rootView = rootView;
    this.classIcon = classIcon;
    this.selectedIcon = selectedIcon;
    this.thisClassRoot = thisClassRoot;
    this.tvClassName = tvClassName;
    this.tvThisClassHeading = tvThisClassHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThisClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThisClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by addView, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_this_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThisClassBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.class_icon;
      AppCompatImageView classIcon = ViewBindings.findChildViewById(rootView, id);
      if (classIcon == null) {
        break missingId;
      }

      id = R.id.selected_icon;
      AppCompatImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      // The root is this view and the child lookups search only below it, so it is taken by cast.
      // id keeps R.id.selected_icon until the next lookup.
      LinearLayout thisClassRoot = (LinearLayout) rootView;

      id = R.id.tv_class_name;
      PoppinsRegularTextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_this_class_heading;
      PoppinsSemiBoldTextView tvThisClassHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvThisClassHeading == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The second cast gives the same object already
      // held in thisClassRoot.
      return new ItemThisClassBinding((LinearLayout) rootView, classIcon, selectedIcon, thisClassRoot,
          tvClassName, tvThisClassHeading);
    }
    // If only tv_this_class_heading is absent, the first three lookups pass and id equals
    // R.id.tv_this_class_heading here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
