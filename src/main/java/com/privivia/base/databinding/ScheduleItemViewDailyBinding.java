/*
 * Binds the daily schedule item layout, which matches ScheduleItemViewBinding without the name
 * text view: a root LinearLayout, an ImageView, and start and end time text views. Both inflate
 * paths end in bind, which resolves the three children in order and returns a complete binding or
 * throws.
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

public final class ScheduleItemViewDailyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, cast once from the view given to bind.
   */
  @NonNull
  public final LinearLayout dailyContainer;

  @NonNull
  public final ImageView ivAddNewSchedule;

  @NonNull
  public final PoppinsMediumTextView tvDailyEndTime;

  @NonNull
  public final PoppinsMediumTextView tvDailyStartTime;

  private ScheduleItemViewDailyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dailyContainer, @NonNull ImageView ivAddNewSchedule,
      @NonNull PoppinsMediumTextView tvDailyEndTime,
      @NonNull PoppinsMediumTextView tvDailyStartTime) {
    this.rootView = rootView;
    this.dailyContainer = dailyContainer;
    this.ivAddNewSchedule = ivAddNewSchedule;
    this.tvDailyEndTime = tvDailyEndTime;
    this.tvDailyStartTime = tvDailyStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleItemViewDailyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleItemViewDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.schedule_item_view_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleItemViewDailyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout dailyContainer = (LinearLayout) rootView;

      // Lookups run image, then end time, then start time, and only the first absent id reaches
      // the exception. No binding exists on failure, because the constructor runs only after all
      // three are found.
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

      id = R.id.tv_daily_start_time;
      PoppinsMediumTextView tvDailyStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyStartTime == null) {
        break missingId;
      }

      return new ScheduleItemViewDailyBinding((LinearLayout) rootView, dailyContainer,
          ivAddNewSchedule, tvDailyEndTime, tvDailyStartTime);
    }
    // getResourceName converts the stored int id to its package-qualified name, so the message
    // shows the id's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
