/*
 * Binds the activity_notification layout, which has a LinearLayout root, to typed fields for an
 * app bar, a view pager, a tab strip, a custom EmptyRecyclerView, and two included layouts wrapped
 * as EmptyViewBinding and ToolbarBinding. Either inflate overload leads to bind, which looks up
 * the six ids in order and builds the object only when all exist; otherwise it throws
 * NullPointerException naming the first missing one.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.privivia.base.R;
import com.privivia.base.customViews.EmptyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarNotification;

  /**
   * Binding of the included layout with id empty_view, produced by EmptyViewBinding.bind from the
   * view found under that id.
   */
  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final ViewPager notificationViewPager;

  @NonNull
  public final EmptyRecyclerView rvNotification;

  @NonNull
  public final TabLayout slidingTabs;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  private ActivityNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbarNotification, @NonNull EmptyViewBinding emptyView,
      @NonNull ViewPager notificationViewPager, @NonNull EmptyRecyclerView rvNotification,
      @NonNull TabLayout slidingTabs, @NonNull ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.appbarNotification = appbarNotification;
    this.emptyView = emptyView;
    this.notificationViewPager = notificationViewPager;
    this.rvNotification = rvNotification;
    this.slidingTabs = slidingTabs;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams while attachToRoot stays false; attaching is done below only
    // when asked, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.appbar_notification;
      AppBarLayout appbarNotification = ViewBindings.findChildViewById(rootView, id);
      if (appbarNotification == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // Fetched as a plain View since only the include's presence is checked here;
      // EmptyViewBinding.bind resolves what lies inside.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.notification_view_pager;
      ViewPager notificationViewPager = ViewBindings.findChildViewById(rootView, id);
      if (notificationViewPager == null) {
        break missingId;
      }

      // The lookup order decides which id is reported: with both rv_notification and sliding_tabs
      // absent, the break happens at rv_notification and sliding_tabs is never searched.
      id = R.id.rv_notification;
      EmptyRecyclerView rvNotification = ViewBindings.findChildViewById(rootView, id);
      if (rvNotification == null) {
        break missingId;
      }

      id = R.id.sliding_tabs;
      TabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      // The LinearLayout cast runs last, so a wrongly typed root surfaces as ClassCastException
      // only after all six ids are found.
      return new ActivityNotificationBinding((LinearLayout) rootView, appbarNotification,
          binding_emptyView, notificationViewPager, rvNotification, slidingTabs,
          binding_toolbarContainer);
    }
    // Reached only through a break; getResourceName gives the full name of the id left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
