/*
 * Gives typed, non-null references to the six named children of the organization list-item layout,
 * so callers need no lookups of their own. Either inflate overload builds the tree from
 * R.layout.item_organization_layout and passes its root to bind, and bind can also be called on a
 * tree inflated elsewhere. bind checks each child id in a fixed order and creates the instance
 * only when all of them are present. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemOrganizationLayoutBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as ConstraintLayout because bind casts the
   * given root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glMiddle;

  @NonNull
  public final AppCompatImageView ivBottomLine;

  @NonNull
  public final CircleImageView ivOrganizationIcon;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final PoppinsSemiBoldTextView tvOrganizationName;

  @NonNull
  public final PoppinsRegularTextView tvSchoolName;

  private ItemOrganizationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glMiddle, @NonNull AppCompatImageView ivBottomLine,
      @NonNull CircleImageView ivOrganizationIcon, @NonNull ImageView ivSelect,
      @NonNull PoppinsSemiBoldTextView tvOrganizationName,
      @NonNull PoppinsRegularTextView tvSchoolName) {
    this.rootView = rootView;
    this.glMiddle = glMiddle;
    this.ivBottomLine = ivBottomLine;
    this.ivOrganizationIcon = ivOrganizationIcon;
    this.ivSelect = ivSelect;
    this.tvOrganizationName = tvOrganizationName;
    this.tvSchoolName = tvSchoolName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrganizationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a parent and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrganizationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build fitting layout params. Attaching is left
    // false here and done by hand below, so root is always the layout's own root and never the
    // parent.
    View root = inflater.inflate(R.layout.item_organization_layout, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent, addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrganizationLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // findChildViewById searches the views below rootView, not rootView itself. If rootView is not
    // a ViewGroup, every lookup is null, so gl_middle is the id reported.
    missingId: {
      id = R.id.gl_middle;
      Guideline glMiddle = ViewBindings.findChildViewById(rootView, id);
      if (glMiddle == null) {
        break missingId;
      }

      id = R.id.iv_bottom_line;
      AppCompatImageView ivBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomLine == null) {
        break missingId;
      }

      id = R.id.iv_organization_icon;
      CircleImageView ivOrganizationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOrganizationIcon == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_organization_name;
      PoppinsSemiBoldTextView tvOrganizationName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizationName == null) {
        break missingId;
      }

      // Order decides the message: with both iv_select and tv_school_name absent, iv_select is
      // named because its check comes first.
      id = R.id.tv_school_name;
      PoppinsRegularTextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      // The cast runs only after all six children are found, so a root of another type surfaces as
      // a ClassCastException instead of a missing-view message.
      return new ItemOrganizationLayoutBinding((ConstraintLayout) rootView, glMiddle,
          ivBottomLine, ivOrganizationIcon, ivSelect, tvOrganizationName, tvSchoolName);
    }
    // id still holds the failed lookup, and getResourceName gives its package:id/entry form, as in
    // "Missing required view with ID: <package>:id/iv_select".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
