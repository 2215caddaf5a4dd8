/*
 * Binds the attendance report layout to typed view references. The inflate overloads build the
 * view tree and hand its root to bind. bind looks up each required child by resource id and stops
 * at the first one that is absent, reporting that id's name. All fields are final and set once in
 * the private constructor, which only bind calls after every lookup succeeds, so an instance
 * always holds a complete set of views. The toolbar include is held as its own ToolbarBinding
 * rather than as a raw view.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;

public final class ActivityAttendanceReportBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout because bind casts the root to that type; a root of any
   * other class fails in bind with a ClassCastException, so this field is never set from it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalBarChart barChart;

  @NonNull
  public final LinearLayout chartsContainer;

  @NonNull
  public final ConstraintLayout dateFilter;

  @NonNull
  public final AppCompatImageView emptyImageView;

  @NonNull
  public final Space emptySpace;

  @NonNull
  public final PoppinsRegularTextView emptySubtitle;

  @NonNull
  public final PoppinsSemiBoldTextView emptyTitle;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final Guideline glCenter;

  @NonNull
  public final ProgressBar pbAbsentTime;

  @NonNull
  public final ProgressBar pbClassTime;

  @NonNull
  public final ProgressBar pbMakeUpTime;

  @NonNull
  public final PieChart piChart;

  /**
   * A nested binding object, not a view; the toolbar's own children are reached through this
   * object's fields rather than through this class.
   */
  @NonNull
  public final ToolbarBinding toolbarContainer;

  @NonNull
  public final PoppinsRegularTextView tvAbsentTime;

  @NonNull
  public final PoppinsRegularTextView tvClass;

  @NonNull
  public final PoppinsRegularTextView tvClassTime;

  @NonNull
  public final PoppinsMediumTextView tvDate;

  @NonNull
  public final PoppinsRegularTextView tvMakeupTime;

  @NonNull
  public final PoppinsMediumTextView tvTotalTime;

  private ActivityAttendanceReportBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalBarChart barChart, @NonNull LinearLayout chartsContainer,
      @NonNull ConstraintLayout dateFilter, @NonNull AppCompatImageView emptyImageView,
      @NonNull Space emptySpace, @NonNull PoppinsRegularTextView emptySubtitle,
      @NonNull PoppinsSemiBoldTextView emptyTitle, @NonNull LinearLayout emptyView,
      @NonNull Guideline glCenter, @NonNull ProgressBar pbAbsentTime,
      @NonNull ProgressBar pbClassTime, @NonNull ProgressBar pbMakeUpTime,
      @NonNull PieChart piChart, @NonNull ToolbarBinding toolbarContainer,
      @NonNull PoppinsRegularTextView tvAbsentTime, @NonNull PoppinsRegularTextView tvClass,
      @NonNull PoppinsRegularTextView tvClassTime, @NonNull PoppinsMediumTextView tvDate,
      @NonNull PoppinsRegularTextView tvMakeupTime, @NonNull PoppinsMediumTextView tvTotalTime) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.chartsContainer = chartsContainer;
    this.dateFilter = dateFilter;
    this.emptyImageView = emptyImageView;
    this.emptySpace = emptySpace;
    this.emptySubtitle = emptySubtitle;
    this.emptyTitle = emptyTitle;
    this.emptyView = emptyView;
    this.glCenter = glCenter;
    this.pbAbsentTime = pbAbsentTime;
    this.pbClassTime = pbClassTime;
    this.pbMakeUpTime = pbMakeUpTime;
    this.piChart = piChart;
    this.toolbarContainer = toolbarContainer;
    this.tvAbsentTime = tvAbsentTime;
    this.tvClass = tvClass;
    this.tvClassTime = tvClassTime;
    this.tvDate = tvDate;
    this.tvMakeupTime = tvMakeupTime;
    this.tvTotalTime = tvTotalTime;
  }

  /**
   * Returns the exact view passed to bind. After the single-argument inflate, that view has no
   * parent until the caller attaches it somewhere.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither attached nor given layout params built
   * from a container; the XML layout params of the root are therefore not applied.
   */
  @NonNull
  public static ActivityAttendanceReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root's layout params can be built from it;
   * attachment is always passed as false, and the root is then added by hand when attachToParent
   * is true. A null parent with attachToParent true reaches addView on null.
   */
  @NonNull
  public static ActivityAttendanceReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_attendance_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendanceReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor call. It then
    // goes to the error path below, with id still holding the resource id that was not found.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first in the
      // sequence is reported; for example, with both bar_chart and tv_total_time absent, the
      // message names bar_chart.
      id = R.id.bar_chart;
      HorizontalBarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.charts_container;
      LinearLayout chartsContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartsContainer == null) {
        break missingId;
      }

      id = R.id.date_filter;
      ConstraintLayout dateFilter = ViewBindings.findChildViewById(rootView, id);
      if (dateFilter == null) {
        break missingId;
      }

      id = R.id.empty_image_view;
      AppCompatImageView emptyImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageView == null) {
        break missingId;
      }

      id = R.id.empty_space;
      Space emptySpace = ViewBindings.findChildViewById(rootView, id);
      if (emptySpace == null) {
        break missingId;
      }

      id = R.id.empty_subtitle;
      PoppinsRegularTextView emptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emptySubtitle == null) {
        break missingId;
      }

      id = R.id.empty_title;
      PoppinsSemiBoldTextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.gl_center;
      Guideline glCenter = ViewBindings.findChildViewById(rootView, id);
      if (glCenter == null) {
        break missingId;
      }

      id = R.id.pb_absent_time;
      ProgressBar pbAbsentTime = ViewBindings.findChildViewById(rootView, id);
      if (pbAbsentTime == null) {
        break missingId;
      }

      id = R.id.pb_class_time;
      ProgressBar pbClassTime = ViewBindings.findChildViewById(rootView, id);
      if (pbClassTime == null) {
        break missingId;
      }

      id = R.id.pb_make_up_time;
      ProgressBar pbMakeUpTime = ViewBindings.findChildViewById(rootView, id);
      if (pbMakeUpTime == null) {
        break missingId;
      }

      id = R.id.pi_chart;
      PieChart piChart = ViewBindings.findChildViewById(rootView, id);
      if (piChart == null) {
        break missingId;
      }

      // The include is first found as a plain View, so the null check works the same way as for
      // the others. Only then is it wrapped by ToolbarBinding.bind into a nested binding over that
      // subtree.
      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      id = R.id.tv_absent_time;
      PoppinsRegularTextView tvAbsentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAbsentTime == null) {
        break missingId;
      }

      id = R.id.tv_class;
      PoppinsRegularTextView tvClass = ViewBindings.findChildViewById(rootView, id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tv_class_time;
      PoppinsRegularTextView tvClassTime = ViewBindings.findChildViewById(rootView, id);
      if (tvClassTime == null) {
        break missingId;
      }

      id = R.id.tv_date;
      PoppinsMediumTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_makeup_time;
      PoppinsRegularTextView tvMakeupTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeupTime == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      PoppinsMediumTextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null; the cast of the root happens here,
      // after the child checks, so a missing child is reported before a wrong root type.
      return new ActivityAttendanceReportBinding((LinearLayout) rootView, barChart, chartsContainer,
          dateFilter, emptyImageView, emptySpace, emptySubtitle, emptyTitle, emptyView, glCenter,
          pbAbsentTime, pbClassTime, pbMakeUpTime, piChart, binding_toolbarContainer,
          tvAbsentTime, tvClass, tvClassTime, tvDate, tvMakeupTime, tvTotalTime);
    }
    // getResourceName turns the numeric id into its full resource name so the message identifies
    // which view is absent. The failure surfaces as a NullPointerException, so code handling a
    // layout mismatch must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
