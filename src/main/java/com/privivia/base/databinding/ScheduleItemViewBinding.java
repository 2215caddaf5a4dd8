/*
 * Binds a schedule item layout: the root LinearLayout, one ImageView, and three
 * PoppinsMediumTextView children for name, start time and end time. inflate builds the view from
 * schedule_item_view and passes it to bind. bind resolves each child by id and either returns a
 * binding with every field set or throws an exception that names the absent id.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;

public final class ScheduleItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root itself, not a child; bind casts rootView into both this field and rootView.
   */
  @NonNull
  public final LinearLayout dailyContainer;

  @NonNull
  public final ImageView ivAddNewSchedule;

  @NonNull
  public final PoppinsMediumTextView tvDailyEndTime;

  @NonNull
  public final PoppinsMediumTextView tvDailyName;

  @NonNull
  public final PoppinsMediumTextView tvDailyStartTime;

  private ScheduleItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dailyContainer, @NonNull ImageView ivAddNewSchedule,
      @NonNull PoppinsMediumTextView tvDailyEndTime, @NonNull PoppinsMediumTextView tvDailyName,
      @NonNull PoppinsMediumTextView tvDailyStartTime) {
    this.rootView = rootView;
    this.dailyContainer = dailyContainer;
    this.ivAddNewSchedule = ivAddNewSchedule;
    this.tvDailyEndTime = tvDailyEndTime;
    this.tvDailyName = tvDailyName;
    this.tvDailyStartTime = tvDailyStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the view the parent's layout params but
    // still returns the layout root, which bind needs. The explicit addView then attaches it, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.schedule_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out leaves id holding the first one
    // not found, and later views are never looked up. For example, if tv_daily_end_time is absent,
    // the checks stop there and the message names that id even if tv_daily_name is missing too.
    missingId: {
      LinearLayout dailyContainer = (LinearLayout) rootView;

      id = R.id.iv_add_new_schedule;
      ImageView ivAddNewSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ivAddNewSchedule == null) {
        break missingId;
      }

      id = R.id.tv_daily_end_time;
      PoppinsMediumTextView tvDailyEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyEndTime == null) {
        break missingId;
      }

      id = R.id.tv_daily_name;
      PoppinsMediumTextView tvDailyName = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyName == null) {
        break missingId;
      }

      id = R.id.tv_daily_start_time;
      PoppinsMediumTextView tvDailyStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyStartTime == null) {
        break missingId;
      }

      return new ScheduleItemViewBinding((LinearLayout) rootView, dailyContainer, ivAddNewSchedule,
          tvDailyEndTime, tvDailyName, tvDailyStartTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
