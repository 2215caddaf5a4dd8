/*
 * Holds typed references to the children of the activity_settings_blocked_users layout: an
 * EmptyRecyclerView plus nested bindings for the empty_view and toolbarContainer views. Both
 * inflate overloads inflate that layout and pass the root to bind. bind finds each required child
 * by id in a fixed order and throws a NullPointerException naming the first absent id.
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

public final class ActivitySettingsBlockedUsersBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the passed view to LinearLayout, so a root of any other
   * type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  @NonNull
  public final EmptyRecyclerView userRv;

  private ActivitySettingsBlockedUsersBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyViewBinding emptyView, @NonNull ToolbarBinding toolbarContainer,
      @NonNull EmptyRecyclerView userRv) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.toolbarContainer = toolbarContainer;
    this.userRv = userRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBlockedUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBlockedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so attachToParent true with a null parent fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_settings_blocked_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBlockedUsersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id holding that lookup's id; if empty_view is absent,
    // neither toolbarContainer nor user_rv is looked up and the message names empty_view.
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      id = R.id.user_rv;
      EmptyRecyclerView userRv = ViewBindings.findChildViewById(rootView, id);
      if (userRv == null) {
        break missingId;
      }

      return new ActivitySettingsBlockedUsersBinding((LinearLayout) rootView, binding_emptyView,
          binding_toolbarContainer, userRv);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
