/*
 * Binds the main app bar layout, a CoordinatorLayout that includes three other layouts: main
 * content, event detail and toolbar. bind finds each included root by id and wraps it with that
 * layout's own binding, and only then builds this holder. Nested views are therefore reached
 * through contentMain, eventDetailFragmentLayout and toolbarContainer. The first include that is
 * not found stops bind with a NullPointerException naming its id.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;

public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ContentMainBinding contentMain;

  @NonNull
  public final EventDetailFragmentLayoutBinding eventDetailFragmentLayout;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  private AppBarMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentMainBinding contentMain,
      @NonNull EventDetailFragmentLayoutBinding eventDetailFragmentLayout,
      @NonNull ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.contentMain = contentMain;
    this.eventDetailFragmentLayout = eventDetailFragmentLayout;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attached manually below; passing true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // Tracks the include being looked up, so the error names the one that failed. For example,
    // with content_main present and event_detail_fragment_layout absent, the toolbar is never
    // looked up and the message names event_detail_fragment_layout.
    int id;
    missingId: {
      id = R.id.content_main;
      View contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }
      // Each nested bind runs as soon as its root is found, before later includes are checked. Any
      // exception from it propagates from here, ahead of the remaining lookups.
      ContentMainBinding binding_contentMain = ContentMainBinding.bind(contentMain);

      id = R.id.event_detail_fragment_layout;
      View eventDetailFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailFragmentLayout == null) {
        break missingId;
      }
      EventDetailFragmentLayoutBinding binding_eventDetailFragmentLayout = EventDetailFragmentLayoutBinding.bind(eventDetailFragmentLayout);

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      // Throws ClassCastException if the root is not a CoordinatorLayout.
      return new AppBarMainBinding((CoordinatorLayout) rootView, binding_contentMain,
          binding_eventDetailFragmentLayout, binding_toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
