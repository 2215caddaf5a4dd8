/*
 * Wraps the assigned_from_in_profile_layout view tree, a LinearLayout holding two image views and
 * three styled text views, as final typed fields. inflate creates the tree and passes it to bind.
 * bind resolves each required child by id and throws NullPointerException naming the first one
 * absent; otherwise it builds the instance through the private constructor.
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
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class AssignedFromInProfileLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivShowAll;

  @NonNull
  public final AppCompatImageView messageHistoryIcon;

  /**
   * Same object as rootView: bind assigns it from the cast root instead of a lookup.
   */
  @NonNull
  public final LinearLayout messageHistoryRoot;

  @NonNull
  public final PoppinsRegularTextView tvContent;

  @NonNull
  public final PoppinsSemiBoldTextView tvHeading;

  @NonNull
  public final PoppinsMediumTextView tvTitle;

  private AssignedFromInProfileLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivShowAll, @NonNull AppCompatImageView messageHistoryIcon,
      @NonNull LinearLayout messageHistoryRoot, @NonNull PoppinsRegularTextView tvContent,
      @NonNull PoppinsSemiBoldTextView tvHeading, @NonNull PoppinsMediumTextView tvTitle) {
    this.rootView = rootView;
    this.ivShowAll = ivShowAll;
    this.messageHistoryIcon = messageHistoryIcon;
    this.messageHistoryRoot = messageHistoryRoot;
    this.tvContent = tvContent;
    this.tvHeading = tvHeading;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignedFromInProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignedFromInProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; the false flag keeps the inflated view
    // detached until the explicit addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.assigned_from_in_profile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignedFromInProfileLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so a failed check can report which view was missing.
    int id;
    missingId: {
      id = R.id.iv_show_all;
      AppCompatImageView ivShowAll = ViewBindings.findChildViewById(rootView, id);
      if (ivShowAll == null) {
        break missingId;
      }

      id = R.id.message_history_icon;
      AppCompatImageView messageHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageHistoryIcon == null) {
        break missingId;
      }

      // No id is assigned or searched here, so this step cannot trigger the missing-view
      // exception; if the root is not a LinearLayout, the cast throws ClassCastException instead.
      LinearLayout messageHistoryRoot = (LinearLayout) rootView;

      id = R.id.tv_content;
      PoppinsRegularTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_heading;
      PoppinsSemiBoldTextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.tv_title;
      PoppinsMediumTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AssignedFromInProfileLayoutBinding((LinearLayout) rootView, ivShowAll,
          messageHistoryIcon, messageHistoryRoot, tvContent, tvHeading, tvTitle);
    }
    // Only reached by break; for example, if tv_heading is absent, id still holds R.id.tv_heading
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
