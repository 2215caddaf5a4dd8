/*
 * Binds goal_layout, whose LinearLayout root also serves as the public goalsRoot field, to six
 * typed view references. inflate produces the root and delegates to bind. bind looks up five
 * children in order, takes goalsRoot from the root directly, and builds the holder only when
 * nothing is missing. A missing child raises a NullPointerException that carries its resource
 * name.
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

public final class GoalLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView goalsContentTv;

  @NonNull
  public final AppCompatImageView goalsIcon;

  /**
   * Always the same object as rootView, so changes made through either reference affect the one
   * view.
   */
  @NonNull
  public final LinearLayout goalsRoot;

  @NonNull
  public final PoppinsMediumTextView goalsTitleTv;

  @NonNull
  public final PoppinsSemiBoldTextView headingTv;

  @NonNull
  public final AppCompatImageView ivShowAll;

  private GoalLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView goalsContentTv, @NonNull AppCompatImageView goalsIcon,
      @NonNull LinearLayout goalsRoot, @NonNull PoppinsMediumTextView goalsTitleTv,
      @NonNull PoppinsSemiBoldTextView headingTv, @NonNull AppCompatImageView ivShowAll) {
    this.rootView = rootView;
    this.goalsContentTv = goalsContentTv;
    this.goalsIcon = goalsIcon;
    this.goalsRoot = goalsRoot;
    this.goalsTitleTv = goalsTitleTv;
    this.headingTv = headingTv;
    this.ivShowAll = ivShowAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; attach stays false so that bind receives the
    // inflated root and not parent.
    View root = inflater.inflate(R.layout.goal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoalLayoutBinding bind(@NonNull View rootView) {
    // The current id is kept so a missing view can be named in the exception.
    int id;
    // id records the last lookup attempted, and on a break it names the missing view. goalsRoot
    // sets no id because its step cannot fail.
    missingId: {
      id = R.id.goals_content_tv;
      PoppinsRegularTextView goalsContentTv = ViewBindings.findChildViewById(rootView, id);
      if (goalsContentTv == null) {
        break missingId;
      }

      id = R.id.goals_icon;
      AppCompatImageView goalsIcon = ViewBindings.findChildViewById(rootView, id);
      if (goalsIcon == null) {
        break missingId;
      }

      // findChildViewById only searches below the root, so the root is taken by cast instead of a
      // lookup. This step has no null case and so needs no break.
      LinearLayout goalsRoot = (LinearLayout) rootView;

      id = R.id.goals_title_tv;
      PoppinsMediumTextView goalsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (goalsTitleTv == null) {
        break missingId;
      }

      id = R.id.heading_tv;
      PoppinsSemiBoldTextView headingTv = ViewBindings.findChildViewById(rootView, id);
      if (headingTv == null) {
        break missingId;
      }

      id = R.id.iv_show_all;
      AppCompatImageView ivShowAll = ViewBindings.findChildViewById(rootView, id);
      if (ivShowAll == null) {
        break missingId;
      }

      // rootView is cast a second time for the private field, giving two references to the same
      // LinearLayout.
      return new GoalLayoutBinding((LinearLayout) rootView, goalsContentTv, goalsIcon, goalsRoot,
          goalsTitleTv, headingTv, ivShowAll);
    }
    // Example: if goals_icon is absent, the block is left right after that check with id equal to
    // R.id.goals_icon. The title, heading and show-all lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
