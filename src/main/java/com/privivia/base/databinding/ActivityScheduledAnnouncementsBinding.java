/*
 * Binds the scheduled announcements layout: a LinearLayout root holding an EmptyRecyclerView and a
 * toolbar child. inflate delegates to bind, which looks up both children by id, wraps the toolbar
 * view in a ToolbarBinding and returns an instance. If a view is absent, bind throws a
 * NullPointerException naming the first id it could not find.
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

import com.privivia.base.R;
import com.privivia.base.customViews.EmptyRecyclerView;

public final class ActivityScheduledAnnouncementsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyRecyclerView scheduledAnnouncementsRv;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  private ActivityScheduledAnnouncementsBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyRecyclerView scheduledAnnouncementsRv,
      @NonNull ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.scheduledAnnouncementsRv = scheduledAnnouncementsRv;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduledAnnouncementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduledAnnouncementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scheduled_announcements, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduledAnnouncementsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both views are missing the error names scheduled_announcements_rv.
      id = R.id.scheduled_announcements_rv;
      EmptyRecyclerView scheduledAnnouncementsRv = ViewBindings.findChildViewById(rootView, id);
      if (scheduledAnnouncementsRv == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Only the nested binding is kept, so the toolbar view itself is reached through its
      // getRoot.
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      // The cast throws ClassCastException unless the layout root is a LinearLayout.
      return new ActivityScheduledAnnouncementsBinding((LinearLayout) rootView,
          scheduledAnnouncementsRv, binding_toolbarContainer);
    }
    // id still holds the lookup that failed, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
