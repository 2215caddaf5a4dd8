/*
 * Gives typed references to the fourteen child views of the item_assessment_list layout and to its
 * ConstraintLayout root. Both inflate overloads build the view tree from that layout resource and
 * pass it to bind. bind looks up each required id in a fixed order and only then calls the private
 * constructor. At the first id it cannot find, it stops and throws a NullPointerException carrying
 * that id's resource name, so any instance that exists has all fifteen fields non-null.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ItemAssessmentListBinding implements ViewBinding {
  /**
   * Cast from the bound view in bind, so it is the very object passed to bind or returned by the
   * inflater, not a child of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout dateIconNew;

  @NonNull
  public final AppCompatImageView ivMoreDetail;

  @NonNull
  public final LinearLayout level;

  /**
   * level, result and score are looked up as containers independently of tvLevel, tvResult and
   * tvScore; bind does not check which view sits inside which.
   */
  @NonNull
  public final LinearLayout result;

  @NonNull
  public final LinearLayout score;

  @NonNull
  public final PoppinsSemiBoldTextView testDateDayTv;

  @NonNull
  public final PoppinsSemiBoldTextView testDateMonthTv;

  @NonNull
  public final AppCompatImageView testIconIv;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final PoppinsRegularTextView tvLevelTitle;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final PoppinsRegularTextView tvResultTitle;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final PoppinsRegularTextView tvScoreTitle;

  private ItemAssessmentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout dateIconNew, @NonNull AppCompatImageView ivMoreDetail,
      @NonNull LinearLayout level, @NonNull LinearLayout result, @NonNull LinearLayout score,
      @NonNull PoppinsSemiBoldTextView testDateDayTv,
      @NonNull PoppinsSemiBoldTextView testDateMonthTv, @NonNull AppCompatImageView testIconIv,
      @NonNull TextView tvLevel, @NonNull PoppinsRegularTextView tvLevelTitle,
      @NonNull TextView tvResult, @NonNull PoppinsRegularTextView tvResultTitle,
      @NonNull TextView tvScore, @NonNull PoppinsRegularTextView tvScoreTitle) {
    this.rootView = rootView;
    this.dateIconNew = dateIconNew;
    this.ivMoreDetail = ivMoreDetail;
    this.level = level;
    this.result = result;
    this.score = score;
    this.testDateDayTv = testDateDayTv;
    this.testDateMonthTv = testDateMonthTv;
    this.testIconIv = testIconIv;
    this.tvLevel = tvLevel;
    this.tvLevelTitle = tvLevelTitle;
    this.tvResult = tvResult;
    this.tvResultTitle = tvResultTitle;
    this.tvScore = tvScore;
    this.tvScoreTitle = tvScoreTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssessmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssessmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent, when given, only supplies layout params, and
    // attaching is done separately by addView once inflation is finished.
    View root = inflater.inflate(R.layout.item_assessment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssessmentListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the throw below it; id is declared outside so it still holds the failing id.
    missingId: {
      id = R.id.date_icon_new;
      // findChildViewById searches below rootView for the id and returns null when nothing
      // matches; the declared variable type decides the cast applied to the result.
      FrameLayout dateIconNew = ViewBindings.findChildViewById(rootView, id);
      if (dateIconNew == null) {
        break missingId;
      }

      id = R.id.iv_more_detail;
      AppCompatImageView ivMoreDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreDetail == null) {
        break missingId;
      }

      id = R.id.level;
      LinearLayout level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.result;
      LinearLayout result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.score;
      LinearLayout score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.test_date_day_tv;
      PoppinsSemiBoldTextView testDateDayTv = ViewBindings.findChildViewById(rootView, id);
      if (testDateDayTv == null) {
        break missingId;
      }

      id = R.id.test_date_month_tv;
      PoppinsSemiBoldTextView testDateMonthTv = ViewBindings.findChildViewById(rootView, id);
      if (testDateMonthTv == null) {
        break missingId;
      }

      id = R.id.test_icon_iv;
      AppCompatImageView testIconIv = ViewBindings.findChildViewById(rootView, id);
      if (testIconIv == null) {
        break missingId;
      }

      // Order matters for which id is reported: if both tv_level and tv_score were missing, the
      // break here fires first, so the message names tv_level.
      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_level_title;
      PoppinsRegularTextView tvLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelTitle == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_result_title;
      PoppinsRegularTextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_score_title;
      PoppinsRegularTextView tvScoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast requires the bound view to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ItemAssessmentListBinding((ConstraintLayout) rootView, dateIconNew, ivMoreDetail,
          level, result, score, testDateDayTv, testDateMonthTv, testIconIv, tvLevel, tvLevelTitle,
          tvResult, tvResultTitle, tvScore, tvScoreTitle);
    }
    // Turns the int id into its full package:type/name string; for example a missing
    // tv_score_title leaves id at R.id.tv_score_title and the text names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of inflate and bind need no try block; the failure shows up at bind
    // time rather than when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
