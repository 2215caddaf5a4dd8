/*
 * Holds the root LinearLayout of the roboto_calendar_view_layout resource and looks up no child
 * views. Callers either inflate the layout, which ends in bind, or pass an existing view straight
 * to bind; getRoot then returns that same view.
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

public final class RobotoCalendarViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RobotoCalendarViewLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RobotoCalendarViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RobotoCalendarViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false keeps the returned
    // view as the layout root rather than the parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.roboto_calendar_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RobotoCalendarViewLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RobotoCalendarViewLayoutBinding((LinearLayout) rootView);
  }
}
