/*
 * Wraps the fragment_class_calender_event layout, whose root is a ConstraintLayout. It holds a
 * class header (image, layout, name), a clear button, an included empty view, an event calendar, a
 * filter container with three text views and a list. inflate builds the tree and passes it to
 * bind. bind looks up the eleven children in a fixed order, wrapping empty_view in an
 * EmptyViewBinding. The first child that is absent stops binding with a NullPointerException
 * naming its id, so every public field is non-null in any instance that exists.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.EmptyRecyclerView;
import com.privivia.base.customViews.EventCalendarView;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class FragmentClassCalenderEventBinding implements ViewBinding {
  /**
   * Exposed only through getRoot and never looked up by id; bind takes it by casting the view it
   * is given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView classImageView;

  @NonNull
  public final LinearLayout classLayout;

  @NonNull
  public final PoppinsRegularTextView classNameTv;

  @NonNull
  public final AppCompatImageView clearBtn;

  /**
   * A nested binding: the included layout root is found by id, then bound by
   * EmptyViewBinding.bind.
   */
  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final EventCalendarView eventCalender;

  /**
   * This container and the three text views after the list below are all required; removing any of
   * them from the layout makes bind throw.
   */
  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final EmptyRecyclerView rvClassCalenderEvent;

  @NonNull
  public final TextView tvAllItems;

  @NonNull
  public final TextView tvEventItems;

  @NonNull
  public final TextView tvMeetingItems;

  private FragmentClassCalenderEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView classImageView, @NonNull LinearLayout classLayout,
      @NonNull PoppinsRegularTextView classNameTv, @NonNull AppCompatImageView clearBtn,
      @NonNull EmptyViewBinding emptyView, @NonNull EventCalendarView eventCalender,
      @NonNull LinearLayout filterContainer, @NonNull EmptyRecyclerView rvClassCalenderEvent,
      @NonNull TextView tvAllItems, @NonNull TextView tvEventItems,
      @NonNull TextView tvMeetingItems) {
    this.rootView = rootView;
    this.classImageView = classImageView;
    this.classLayout = classLayout;
    this.classNameTv = classNameTv;
    this.clearBtn = clearBtn;
    this.emptyView = emptyView;
    this.eventCalender = eventCalender;
    this.filterContainer = filterContainer;
    this.rvClassCalenderEvent = rvClassCalenderEvent;
    this.tvAllItems = tvAllItems;
    this.tvEventItems = tvEventItems;
    this.tvMeetingItems = tvMeetingItems;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassCalenderEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller is responsible for adding it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassCalenderEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the inflater returns the layout root and not the parent, even
    // when attaching is wanted.
    View root = inflater.inflate(R.layout.fragment_class_calender_event, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and throws if parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassCalenderEventBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress; after a break it identifies the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.class_image_view;
      ImageView classImageView = ViewBindings.findChildViewById(rootView, id);
      if (classImageView == null) {
        break missingId;
      }

      id = R.id.class_layout;
      LinearLayout classLayout = ViewBindings.findChildViewById(rootView, id);
      if (classLayout == null) {
        break missingId;
      }

      id = R.id.class_name_tv;
      PoppinsRegularTextView classNameTv = ViewBindings.findChildViewById(rootView, id);
      if (classNameTv == null) {
        break missingId;
      }

      // clear_btn and empty_view are looked up only after the three class header views, so if
      // several are missing the first in this order is the one reported.
      id = R.id.clear_btn;
      AppCompatImageView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // Found as a plain View because it is an included layout; its own children are bound on the
      // next step.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.event_calender;
      EventCalendarView eventCalender = ViewBindings.findChildViewById(rootView, id);
      if (eventCalender == null) {
        break missingId;
      }

      id = R.id.filter_container;
      LinearLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.rv_class_calender_event;
      EmptyRecyclerView rvClassCalenderEvent = ViewBindings.findChildViewById(rootView, id);
      if (rvClassCalenderEvent == null) {
        break missingId;
      }

      id = R.id.tv_all_items;
      // findChildViewById is generic, so if the view at an id has a different type than the
      // variable, the assignment throws ClassCastException rather than returning null.
      TextView tvAllItems = ViewBindings.findChildViewById(rootView, id);
      if (tvAllItems == null) {
        break missingId;
      }

      id = R.id.tv_event_items;
      TextView tvEventItems = ViewBindings.findChildViewById(rootView, id);
      if (tvEventItems == null) {
        break missingId;
      }

      id = R.id.tv_meeting_items;
      TextView tvMeetingItems = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingItems == null) {
        break missingId;
      }

      // Arguments are positional, and several share a type (three TextViews, two LinearLayouts),
      // so swapping two would compile but bind the wrong views. The cast throws ClassCastException
      // for a non-ConstraintLayout root.
      return new FragmentClassCalenderEventBinding((ConstraintLayout) rootView, classImageView,
          classLayout, classNameTv, clearBtn, binding_emptyView, eventCalender, filterContainer,
          rvClassCalenderEvent, tvAllItems, tvEventItems, tvMeetingItems);
    }
    // getResourceName gives the readable name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
