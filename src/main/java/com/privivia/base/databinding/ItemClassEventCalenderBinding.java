/*
 * Keeps typed references to the nine child views of one item layout whose root is a LinearLayout.
 * inflate creates the view tree and passes it to bind, and bind can also wrap a tree that already
 * exists. bind looks up each child by id in a fixed order and builds the object only when all of
 * them exist, so every public field is non-null once constructed. Nothing here sets text,
 * visibility or listeners; the object only holds the references.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ItemClassEventCalenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout dateIconNew;

  @NonNull
  public final LinearLayout detailParent;

  @NonNull
  public final PoppinsRegularTextView eventDateDayTv;

  @NonNull
  public final PoppinsSemiBoldTextView eventDateMonthTv;

  @NonNull
  public final AppCompatImageView eventIconIv;

  @NonNull
  public final PoppinsRegularTextView recordTitleTv;

  @NonNull
  public final View separatorView;

  @NonNull
  public final View space;

  @NonNull
  public final PoppinsRegularTextView tvTimeDate;

  /**
   * The constructor is private, so bind is the only way to get an instance, and that keeps every
   * field non-null.
   */
  private ItemClassEventCalenderBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout dateIconNew, @NonNull LinearLayout detailParent,
      @NonNull PoppinsRegularTextView eventDateDayTv,
      @NonNull PoppinsSemiBoldTextView eventDateMonthTv, @NonNull AppCompatImageView eventIconIv,
      @NonNull PoppinsRegularTextView recordTitleTv, @NonNull View separatorView,
      @NonNull View space, @NonNull PoppinsRegularTextView tvTimeDate) {
    this.rootView = rootView;
    this.dateIconNew = dateIconNew;
    this.detailParent = detailParent;
    this.eventDateDayTv = eventDateDayTv;
    this.eventDateMonthTv = eventDateMonthTv;
    this.eventIconIv = eventIconIv;
    this.recordTitleTv = recordTitleTv;
    this.separatorView = separatorView;
    this.space = space;
    this.tvTimeDate = tvTimeDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassEventCalenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassEventCalenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root itself, and the parent only supplies
    // layout params. When attachToParent is true, parent must be non-null because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.item_class_event_calender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassEventCalenderBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    // id is written before each lookup, so after a break it names the view that failed. For
    // example, if event_date_day_tv is absent, two lookups pass, id becomes
    // R.id.event_date_day_tv, and the third check breaks with it.
    missingId: {
      id = R.id.date_icon_new;
      FrameLayout dateIconNew = ViewBindings.findChildViewById(rootView, id);
      if (dateIconNew == null) {
        break missingId;
      }

      id = R.id.detail_parent;
      LinearLayout detailParent = ViewBindings.findChildViewById(rootView, id);
      if (detailParent == null) {
        break missingId;
      }

      id = R.id.event_date_day_tv;
      PoppinsRegularTextView eventDateDayTv = ViewBindings.findChildViewById(rootView, id);
      if (eventDateDayTv == null) {
        break missingId;
      }

      id = R.id.event_date_month_tv;
      PoppinsSemiBoldTextView eventDateMonthTv = ViewBindings.findChildViewById(rootView, id);
      if (eventDateMonthTv == null) {
        break missingId;
      }

      id = R.id.event_icon_iv;
      AppCompatImageView eventIconIv = ViewBindings.findChildViewById(rootView, id);
      if (eventIconIv == null) {
        break missingId;
      }

      id = R.id.record_title_tv;
      PoppinsRegularTextView recordTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (recordTitleTv == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_time_date;
      PoppinsRegularTextView tvTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDate == null) {
        break missingId;
      }

      // The cast runs only after all nine children are found, so a root that is not a LinearLayout
      // gives a ClassCastException, not a missing-view error.
      return new ItemClassEventCalenderBinding((LinearLayout) rootView, dateIconNew, detailParent,
          eventDateDayTv, eventDateMonthTv, eventIconIv, recordTitleTv, separatorView, space,
          tvTimeDate);
    }
    // getResourceName gives the package:type/entry form, so the message shows the id's name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
