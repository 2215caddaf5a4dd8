/*
 * Binds the activity_settings_records layout: a LinearLayout root holding an AppBarLayout, a
 * TabLayout, a toolbar container and a ViewPager2. The inflate methods build the tree and pass it
 * to bind, which looks up the four ids in order, wraps the toolbar container in a ToolbarBinding
 * and only then constructs the object, throwing for the first id it cannot find.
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
import androidx.viewpager2.widget.ViewPager2;

import com.privivia.base.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivitySettingsRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TabLayout slidingTabs;

  /**
   * A ToolbarBinding, not the Toolbar2Binding used in the profile binding; bind builds it from the
   * view with id toolbarContainer.
   */
  @NonNull
  public final ToolbarBinding toolbarContainer;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivitySettingsRecordsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TabLayout slidingTabs,
      @NonNull ToolbarBinding toolbarContainer, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.slidingTabs = slidingTabs;
    this.toolbarContainer = toolbarContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root only when attachToParent is true, so parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_settings_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsRecordsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // The four lookups run in this order, so a layout missing both sliding_tabs and viewPager
    // reports sliding_tabs.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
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
      ToolbarBinding toolbarContainer1 = ToolbarBinding.bind(toolbarContainer);

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new ActivitySettingsRecordsBinding((LinearLayout) rootView, appBar, slidingTabs,
          toolbarContainer1, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
