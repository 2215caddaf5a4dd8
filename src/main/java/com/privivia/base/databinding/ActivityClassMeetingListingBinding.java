/*
 * Binds the activity_class_meeting_listing layout: a floating action button, an empty-state
 * include, an EmptyRecyclerView and a Toolbar2Binding toolbar, under a ConstraintLayout root. Both
 * inflate overloads end in bind. bind checks four ids in order, wraps the two includes in nested
 * bindings and returns a fully populated instance. If a view is absent, it throws a
 * NullPointerException naming the first missing id's resource.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.EmptyRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * All fields are final and set once by the private constructor, which only bind calls after every
 * lookup has succeeded.
 */
public final class ActivityClassMeetingListingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnClassMeeting;

  @NonNull
  public final EmptyViewBinding meetingEmptyView;

  @NonNull
  public final EmptyRecyclerView rvClassMeeting;

  @NonNull
  public final Toolbar2Binding toolbarContainer;

  private ActivityClassMeetingListingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnClassMeeting, @NonNull EmptyViewBinding meetingEmptyView,
      @NonNull EmptyRecyclerView rvClassMeeting, @NonNull Toolbar2Binding toolbarContainer) {
    this.rootView = rootView;
    this.btnClassMeeting = btnClassMeeting;
    this.meetingEmptyView = meetingEmptyView;
    this.rvClassMeeting = rvClassMeeting;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassMeetingListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassMeetingListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the layout root instead of parent, so bind receives
    // the view it expects; parent is used only for layout params.
    View root = inflater.inflate(R.layout.activity_class_meeting_listing, parent, false);
    // attachToParent true with a null parent fails at addView, so callers attaching must pass a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassMeetingListingBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_class_meeting;
      // findChildViewById is generic, so the result is cast to FloatingActionButton here. A view
      // with this id of another type raises ClassCastException, not the missing-view exception
      // below.
      FloatingActionButton btnClassMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnClassMeeting == null) {
        break missingId;
      }

      id = R.id.meeting_empty_view;
      View meetingEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (meetingEmptyView == null) {
        break missingId;
      }
      // The include is wrapped straight away, so meetingEmptyView exposes the nested binding's
      // fields and not a plain View.
      EmptyViewBinding binding_meetingEmptyView = EmptyViewBinding.bind(meetingEmptyView);

      id = R.id.rv_class_meeting;
      EmptyRecyclerView rvClassMeeting = ViewBindings.findChildViewById(rootView, id);
      if (rvClassMeeting == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // This screen's toolbar include is wrapped by Toolbar2Binding, not ToolbarBinding, so its
      // fields follow that binding.
      Toolbar2Binding binding_toolbarContainer = Toolbar2Binding.bind(toolbarContainer);

      // The root cast assumes a ConstraintLayout at the top of the layout.
      return new ActivityClassMeetingListingBinding((ConstraintLayout) rootView, btnClassMeeting,
          binding_meetingEmptyView, rvClassMeeting, binding_toolbarContainer);
    }
    // id holds whichever id failed last. If the button and the empty view are found but
    // rv_class_meeting is not, the message carries rv_class_meeting's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
