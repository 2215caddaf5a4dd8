/*
 * Wraps the fragment_calendar_parent layout, which has a LinearLayout root holding an app bar, a
 * ViewPager and a TabLayout. inflate builds the tree and passes it to bind. bind finds each of the
 * three children by id in the order app bar, pager, tabs. If one is absent it stops there and
 * throws a NullPointerException naming that id, so a binding only exists when all three were
 * found.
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentCalendarParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarCalendar;

  @NonNull
  public final ViewPager calendarViewPager;

  @NonNull
  public final TabLayout slidingTabsCalendar;

  private FragmentCalendarParentBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbarCalendar, @NonNull ViewPager calendarViewPager,
      @NonNull TabLayout slidingTabsCalendar) {
    this.rootView = rootView;
    this.appbarCalendar = appbarCalendar;
    this.calendarViewPager = calendarViewPager;
    this.slidingTabsCalendar = slidingTabsCalendar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that leaves the inflated root detached; the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so it returns the layout root; the parent, when given, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_calendar_parent, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarParentBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the error after the block can name the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.appbar_calendar;
      AppBarLayout appbarCalendar = ViewBindings.findChildViewById(rootView, id);
      if (appbarCalendar == null) {
        break missingId;
      }

      id = R.id.calendar_view_pager;
      ViewPager calendarViewPager = ViewBindings.findChildViewById(rootView, id);
      if (calendarViewPager == null) {
        break missingId;
      }

      id = R.id.sliding_tabs_calendar;
      TabLayout slidingTabsCalendar = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabsCalendar == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout with a different root type throws
      // ClassCastException here.
      return new FragmentCalendarParentBinding((LinearLayout) rootView, appbarCalendar,
          calendarViewPager, slidingTabsCalendar);
    }
    // Converts the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
