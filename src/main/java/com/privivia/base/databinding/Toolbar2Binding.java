/*
 * Binds the toolbar_2 layout, whose root is an AppBarLayout, and exposes two text views, the
 * Toolbar and the root itself as typed fields. Both inflate overloads end in bind, which requires
 * action_btn, activity_title_tv and toolbar to be present under the root.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.google.android.material.appbar.AppBarLayout;

public final class Toolbar2Binding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppCompatTextView actionBtn;

  @NonNull
  public final AppCompatTextView activityTitleTv;

  /**
   * Same object as rootView, made public so callers can reach the AppBarLayout without going
   * through getRoot.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Toolbar toolbar;

  private Toolbar2Binding(@NonNull AppBarLayout rootView, @NonNull AppCompatTextView actionBtn,
      @NonNull AppCompatTextView activityTitleTv, @NonNull AppBarLayout appBarLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.activityTitleTv = activityTitleTv;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Toolbar2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Toolbar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the layout root, not the parent. That
    // keeps bind's argument right whether or not the view is added below.
    View root = inflater.inflate(R.layout.toolbar_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Toolbar2Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_btn;
      AppCompatTextView actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.activity_title_tv;
      AppCompatTextView activityTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (activityTitleTv == null) {
        break missingId;
      }

      // This cast sits between the title lookup and the toolbar lookup. A root of another type
      // throws ClassCastException before toolbar is ever checked.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new Toolbar2Binding((AppBarLayout) rootView, actionBtn, activityTitleTv, appBarLayout,
          toolbar);
    }
    // The cast step does not assign id, so id still names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
