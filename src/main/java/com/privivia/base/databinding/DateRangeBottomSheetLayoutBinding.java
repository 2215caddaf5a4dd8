/*
 * Binds the date_range_bottom_sheet_layout layout, a LinearLayout root holding a
 * CalendarPickerView and two PoppinsRegularTextView labels for cancel and done. Both inflate
 * overloads funnel into bind. bind resolves the three children in a fixed order and builds the
 * binding only when all three are found. Otherwise it throws a NullPointerException that names the
 * resource of the first missing id.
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
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.wisnu.datetimerangepickerandroid.CalendarPickerView;

public final class DateRangeBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The date picker comes from the com.wisnu.datetimerangepickerandroid library. The binding only
   * keeps the reference; it does not configure the picker.
   */
  @NonNull
  public final CalendarPickerView filterCalendarView;

  @NonNull
  public final PoppinsRegularTextView tvCalendarCancel;

  @NonNull
  public final PoppinsRegularTextView tvCalendarDone;

  private DateRangeBottomSheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarPickerView filterCalendarView,
      @NonNull PoppinsRegularTextView tvCalendarCancel,
      @NonNull PoppinsRegularTextView tvCalendarDone) {
    this.rootView = rootView;
    this.filterCalendarView = filterCalendarView;
    this.tvCalendarCancel = tvCalendarCancel;
    this.tvCalendarDone = tvCalendarDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateRangeBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateRangeBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.date_range_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateRangeBottomSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Checks run calendar, cancel, done. The id variable is overwritten before each one, so when
    // the block is left early it reflects the exact view not found.
    missingId: {
      id = R.id.filter_calendar_view;
      CalendarPickerView filterCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (filterCalendarView == null) {
        break missingId;
      }

      id = R.id.tv_calendar_cancel;
      PoppinsRegularTextView tvCalendarCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarCancel == null) {
        break missingId;
      }

      id = R.id.tv_calendar_done;
      PoppinsRegularTextView tvCalendarDone = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarDone == null) {
        break missingId;
      }

      // Reaching this line means all three lookups were non-null. The cast to LinearLayout throws
      // ClassCastException if the root is another type.
      return new DateRangeBottomSheetLayoutBinding((LinearLayout) rootView, filterCalendarView,
          tvCalendarCancel, tvCalendarDone);
    }
    // For example, with tv_calendar_done missing but the other two present, the message names
    // id/tv_calendar_done, because the earlier lookups succeeded and id was last set to that
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
