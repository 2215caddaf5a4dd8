/*
 * Holds typed references to one inflated person_avatar layout: its root plus six child views, so
 * callers reach them without repeated lookups. An instance comes from inflate, which inflates the
 * layout and passes the result to bind, or from bind called on a view that already exists. bind
 * looks up every child by id before it calls the private constructor, so no field is left null. A
 * missing child ends binding with a NullPointerException that names the id.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PersonAvatarBinding implements ViewBinding {
  /**
   * getRoot returns this field; bind stores the same root object here and in avatarRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout avatarRoot;

  @NonNull
  public final AppCompatImageView ivAvailabilityTag;

  @NonNull
  public final AppCompatImageView ivOwnerTag;

  @NonNull
  public final AppCompatImageView personInitialsBg;

  @NonNull
  public final PoppinsRegularTextView personInitialsTv;

  @NonNull
  public final CircleImageView personPic;

  @NonNull
  public final RelativeLayout personPlaceholder;

  private PersonAvatarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout avatarRoot, @NonNull AppCompatImageView ivAvailabilityTag,
      @NonNull AppCompatImageView ivOwnerTag, @NonNull AppCompatImageView personInitialsBg,
      @NonNull PoppinsRegularTextView personInitialsTv, @NonNull CircleImageView personPic,
      @NonNull RelativeLayout personPlaceholder) {
    this.rootView = rootView;
    this.avatarRoot = avatarRoot;
    this.ivAvailabilityTag = ivAvailabilityTag;
    this.ivOwnerTag = ivOwnerTag;
    this.personInitialsBg = personInitialsBg;
    this.personInitialsTv = personInitialsTv;
    this.personPic = personPic;
    this.personPlaceholder = personPlaceholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater builds layout params that suit it, and false keeps
    // the inflater from attaching the view.
    View root = inflater.inflate(R.layout.person_avatar, parent, false);
    // Attaching here instead of inside the inflater means root, not the parent the inflater would
    // return, is the view handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonAvatarBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The root is cast rather than looked up, so a root that is not a RelativeLayout fails here
      // with a ClassCastException before any child is checked.
      RelativeLayout avatarRoot = (RelativeLayout) rootView;

      id = R.id.iv_availability_tag;
      // findChildViewById searches below the root, not the root itself. Checks run in field-name
      // order, so if iv_availability_tag is present and iv_owner_tag is absent, the block is left
      // with id still holding iv_owner_tag.
      AppCompatImageView ivAvailabilityTag = ViewBindings.findChildViewById(rootView, id);
      if (ivAvailabilityTag == null) {
        break missingId;
      }

      id = R.id.iv_owner_tag;
      AppCompatImageView ivOwnerTag = ViewBindings.findChildViewById(rootView, id);
      if (ivOwnerTag == null) {
        break missingId;
      }

      id = R.id.person_initials_bg;
      AppCompatImageView personInitialsBg = ViewBindings.findChildViewById(rootView, id);
      if (personInitialsBg == null) {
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
      RelativeLayout personPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (personPlaceholder == null) {
        break missingId;
      }

      return new PersonAvatarBinding((RelativeLayout) rootView, avatarRoot, ivAvailabilityTag,
          ivOwnerTag, personInitialsBg, personInitialsTv, personPic, personPlaceholder);
    }
    // Execution reaches this point only through a break, because a complete set of children
    // returns inside the block. getResourceName turns the kept id into its full name, for example
    // one ending in id/iv_owner_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
