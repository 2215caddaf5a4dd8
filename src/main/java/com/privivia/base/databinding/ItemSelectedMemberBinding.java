/*
 * Gives typed access to the child views of the item_selected_member layout, whose root is a
 * FrameLayout. The two inflate methods build the view tree from the layout resource and pass its
 * root to bind. bind looks up seven children by id, fails if any one is missing, and wraps them
 * all in one holder. Callers then reach the views through the public final fields, and reach the
 * root through getRoot.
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
import com.privivia.base.customViews.PoppinsRegularTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds references only; every field is set once in the private constructor, so the only way to
 * get an instance is through bind or inflate.
 */
public final class ItemSelectedMemberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout groupIconView;

  @NonNull
  public final AppCompatImageView ownerIcon;

  @NonNull
  public final PoppinsRegularTextView personInitialsTv;

  @NonNull
  public final CircleImageView personPic;

  @NonNull
  public final FrameLayout personPlaceholder;

  @NonNull
  public final AppCompatImageView removeBtn;

  @NonNull
  public final FrameLayout userIconView;

  private ItemSelectedMemberBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout groupIconView, @NonNull AppCompatImageView ownerIcon,
      @NonNull PoppinsRegularTextView personInitialsTv, @NonNull CircleImageView personPic,
      @NonNull FrameLayout personPlaceholder, @NonNull AppCompatImageView removeBtn,
      @NonNull FrameLayout userIconView) {
    this.rootView = rootView;
    this.groupIconView = groupIconView;
    this.ownerIcon = ownerIcon;
    this.personInitialsTv = personInitialsTv;
    this.personPic = personPic;
    this.personPlaceholder = personPlaceholder;
    this.removeBtn = removeBtn;
    this.userIconView = userIconView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout root's own layout params have no parent to be resolved
    // against, and the view is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, because attaching here would make inflate
    // return the parent instead of the item root. Adding the view by hand afterwards keeps bind
    // working on the item root itself.
    View root = inflater.inflate(R.layout.item_selected_member, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedMemberBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id so the error can name it.
    int id;
    // Each lookup assigns id before searching, so after a break id holds the first view not found.
    // The checks run in a fixed order: if both owner_icon and remove_btn are missing, the error
    // names owner_icon.
    missingId: {
      id = R.id.group_icon_view;
      FrameLayout groupIconView = ViewBindings.findChildViewById(rootView, id);
      if (groupIconView == null) {
        break missingId;
      }

      id = R.id.owner_icon;
      AppCompatImageView ownerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ownerIcon == null) {
        break missingId;
      }

      id = R.id.person_initials_tv;
      PoppinsRegularTextView personInitialsTv = ViewBindings.findChildViewById(rootView, id);
      if (personInitialsTv == null) {
        break missingId;
      }

      id = R.id.person_pic;
      CircleImageView personPic = ViewBindings.findChildViewById(rootView, id);
      if (personPic == null) {
        break missingId;
      }

      id = R.id.person_placeholder;
      FrameLayout personPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (personPlaceholder == null) {
        break missingId;
      }

      id = R.id.remove_btn;
      AppCompatImageView removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
        break missingId;
      }

      id = R.id.user_icon_view;
      FrameLayout userIconView = ViewBindings.findChildViewById(rootView, id);
      if (userIconView == null) {
        break missingId;
      }

      // The cast assumes the bound view is the layout's FrameLayout root; any other view type
      // fails here with a ClassCastException.
      return new ItemSelectedMemberBinding((FrameLayout) rootView, groupIconView, ownerIcon,
          personInitialsTv, personPic, personPlaceholder, removeBtn, userIconView);
    }
    // getResourceName returns the full package:type/entry name, so the exception message points
    // straight at the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
