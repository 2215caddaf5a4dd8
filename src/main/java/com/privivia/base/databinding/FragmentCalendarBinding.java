/*
 * Wraps the fragment_calendar layout, whose root is a SwipeRefreshLayout, and holds typed
 * references to its required child views. Callers get an instance either from inflate, which
 * builds the view tree and passes it to bind, or by calling bind on a tree that already exists.
 * bind looks up each child by id in a fixed order and stops at the first one that is absent,
 * throwing a NullPointerException that names that id. The empty_view child is wrapped in its own
 * EmptyViewBinding. All fields are final and set once, so the references describe the tree as it
 * was when bind ran.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.EmptyRecyclerView;
import com.privivia.base.customViews.EventCalendarView;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final EmptyRecyclerView calendarRv;

  @NonNull
  public final AppCompatImageView clearBtn;

  /**
   * Holds a nested binding rather than a view: bind finds the included layout's root by id and
   * passes it to EmptyViewBinding.bind.
   */
  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final EventCalendarView eventCalender;

  @NonNull
  public final ImageView schoolImageView;

  @NonNull
  public final LinearLayout schoolLayout;

  @NonNull
  public final PoppinsRegularTextView schoolNameTv;

  /**
   * Refers to the root view itself, not to a child, so bind never looks it up by id.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentCalendarBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull EmptyRecyclerView calendarRv, @NonNull AppCompatImageView clearBtn,
      @NonNull EmptyViewBinding emptyView, @NonNull EventCalendarView eventCalender,
      @NonNull ImageView schoolImageView, @NonNull LinearLayout schoolLayout,
      @NonNull PoppinsRegularTextView schoolNameTv,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.calendarRv = calendarRv;
    this.clearBtn = clearBtn;
    this.emptyView = emptyView;
    this.eventCalender = eventCalender;
    this.schoolImageView = schoolImageView;
    this.schoolLayout = schoolLayout;
    this.schoolNameTv = schoolNameTv;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root is detached and the caller must add it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when the caller asks to attach, so that the inflater
    // returns the layout root and not the parent. The parent is still passed so the root's layout
    // attributes are resolved against it.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after any break out of the labelled block it
    // still names the view that was missing.
    int id;
    missingId: {
      id = R.id.calendar_rv;
      // findChildViewById searches the descendants below rootView and does not match rootView
      // itself.
      EmptyRecyclerView calendarRv = ViewBindings.findChildViewById(rootView, id);
      if (calendarRv == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      AppCompatImageView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // Looked up as a plain View because it is the root of an included layout. Its children are
      // bound separately on the next line.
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

      id = R.id.school_image_view;
      ImageView schoolImageView = ViewBindings.findChildViewById(rootView, id);
      if (schoolImageView == null) {
        break missingId;
      }

      id = R.id.school_layout;
      LinearLayout schoolLayout = ViewBindings.findChildViewById(rootView, id);
      if (schoolLayout == null) {
        break missingId;
      }

      id = R.id.school_name_tv;
      PoppinsRegularTextView schoolNameTv = ViewBindings.findChildViewById(rootView, id);
      if (schoolNameTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root of any other type throws ClassCastException
      // here.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentCalendarBinding((SwipeRefreshLayout) rootView, calendarRv, clearBtn,
          binding_emptyView, eventCalender, schoolImageView, schoolLayout, schoolNameTv,
          swipeRefreshLayout);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name, so the
    // exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
