/*
 * Wraps the root of the roboto_calendar_week_layout resource and exposes that same LinearLayout
 * twice, as the root and as daysContainer. Inflation ends in bind, which only checks for null and
 * casts, so no child lookup can fail here.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privivia.base.R;

public final class RobotoCalendarWeekLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns the one cast root to both fields.
   */
  @NonNull
  public final LinearLayout daysContainer;

  private RobotoCalendarWeekLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout daysContainer) {
    this.rootView = rootView;
    this.daysContainer = daysContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RobotoCalendarWeekLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RobotoCalendarWeekLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.roboto_calendar_week_layout, parent, false);
    // A true value needs a non-null parent; with a null parent the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RobotoCalendarWeekLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a LinearLayout.
    LinearLayout daysContainer = (LinearLayout) rootView;

    return new RobotoCalendarWeekLayoutBinding((LinearLayout) rootView, daysContainer);
  }
}
