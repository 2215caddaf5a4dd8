/*
 * Binds the assessment layout: a heading, a title, content text and two icons under a LinearLayout
 * root. inflate loads the layout and delegates to bind, which looks up the children in order and
 * builds the holder only if all are found. assessmentRoot and rootView are the same object. The
 * first id not found ends bind with a NullPointerException carrying that id's resource name.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class AssessmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView assessmentContentTv;

  @NonNull
  public final LinearLayout assessmentRoot;

  @NonNull
  public final PoppinsMediumTextView assessmentTitleTv;

  @NonNull
  public final PoppinsSemiBoldTextView headingTv;

  @NonNull
  public final AppCompatImageView ivShowAll;

  @NonNull
  public final AppCompatImageView notesIcon;

  private AssessmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView assessmentContentTv,
      @NonNull LinearLayout assessmentRoot, @NonNull PoppinsMediumTextView assessmentTitleTv,
      @NonNull PoppinsSemiBoldTextView headingTv, @NonNull AppCompatImageView ivShowAll,
      @NonNull AppCompatImageView notesIcon) {
    this.rootView = rootView;
    this.assessmentContentTv = assessmentContentTv;
    this.assessmentRoot = assessmentRoot;
    this.assessmentTitleTv = assessmentTitleTv;
    this.headingTv = headingTv;
    this.ivShowAll = ivShowAll;
    this.notesIcon = notesIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssessmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssessmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens below and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.assessment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssessmentLayoutBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so at the break it holds the id that failed. For example, if
    // heading_tv is missing, id is R.id.heading_tv, and iv_show_all and notes_icon are never
    // searched.
    int id;
    missingId: {
      id = R.id.assessment_content_tv;
      PoppinsRegularTextView assessmentContentTv = ViewBindings.findChildViewById(rootView, id);
      if (assessmentContentTv == null) {
        break missingId;
      }

      // Taken from the root by a cast, so it has no id lookup and no null check. If the root is
      // not a LinearLayout, this throws ClassCastException after assessment_content_tv has already
      // been found.
      LinearLayout assessmentRoot = (LinearLayout) rootView;

      id = R.id.assessment_title_tv;
      PoppinsMediumTextView assessmentTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (assessmentTitleTv == null) {
        break missingId;
      }

      id = R.id.heading_tv;
      PoppinsSemiBoldTextView headingTv = ViewBindings.findChildViewById(rootView, id);
      if (headingTv == null) {
        break missingId;
      }

      id = R.id.iv_show_all;
      AppCompatImageView ivShowAll = ViewBindings.findChildViewById(rootView, id);
      if (ivShowAll == null) {
        break missingId;
      }

      id = R.id.notes_icon;
      AppCompatImageView notesIcon = ViewBindings.findChildViewById(rootView, id);
      if (notesIcon == null) {
        break missingId;
      }

      // The root is passed both as rootView and as assessmentRoot.
      return new AssessmentLayoutBinding((LinearLayout) rootView, assessmentContentTv,
          assessmentRoot, assessmentTitleTv, headingTv, ivShowAll, notesIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
