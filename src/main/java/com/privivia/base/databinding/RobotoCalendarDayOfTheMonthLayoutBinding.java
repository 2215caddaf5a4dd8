/*
 * Binds roboto_calendar_day_of_the_month_layout, a RelativeLayout root with one required child,
 * textView, exposed as a typed field. The inflate overloads inflate the layout, optionally add it
 * to a parent, then call bind, which throws if textView is absent.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class RobotoCalendarDayOfTheMonthLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PoppinsRegularTextView textView;

  private RobotoCalendarDayOfTheMonthLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull PoppinsRegularTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RobotoCalendarDayOfTheMonthLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RobotoCalendarDayOfTheMonthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; adding it happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.roboto_calendar_day_of_the_month_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RobotoCalendarDayOfTheMonthLayoutBinding bind(@NonNull View rootView) {
    // Only one lookup follows, so on failure id is always R.id.textView.
    int id;
    missingId: {
      id = R.id.textView;
      PoppinsRegularTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast only after the lookup, so a missing textView is reported before a root
      // that is not a RelativeLayout fails with ClassCastException.
      return new RobotoCalendarDayOfTheMonthLayoutBinding((RelativeLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
