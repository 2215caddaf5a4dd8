/*
 * Binds the item_assessment layout: two image views, a header, a title and a count text view, with
 * the root LinearLayout also exposed as sectionRoot. inflate creates the tree and passes its root
 * to bind. bind checks the five child views in a fixed order and throws on the first absent one.
 * The constructor is reached only when all five are present.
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
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ItemAssessmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivShowDetail;

  /**
   * Alias of rootView: both fields hold the same LinearLayout, assigned in bind from the cast
   * root.
   */
  @NonNull
  public final LinearLayout sectionRoot;

  @NonNull
  public final PoppinsRegularTextView tvAssessmentCount;

  @NonNull
  public final PoppinsSemiBoldTextView tvAssessmentHeader;

  @NonNull
  public final PoppinsRegularTextView tvAssessmentTitle;

  private ItemAssessmentBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivMore,
      @NonNull AppCompatImageView ivShowDetail, @NonNull LinearLayout sectionRoot,
      @NonNull PoppinsRegularTextView tvAssessmentCount,
      @NonNull PoppinsSemiBoldTextView tvAssessmentHeader,
      @NonNull PoppinsRegularTextView tvAssessmentTitle) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.ivShowDetail = ivShowDetail;
    this.sectionRoot = sectionRoot;
    this.tvAssessmentCount = tvAssessmentCount;
    this.tvAssessmentHeader = tvAssessmentHeader;
    this.tvAssessmentTitle = tvAssessmentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for standalone use with no parent, so the resulting root carries no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_assessment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssessmentBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and lands on the error path with id still
    // set to the lookup that failed.
    missingId: {
      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_show_detail;
      AppCompatImageView ivShowDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivShowDetail == null) {
        break missingId;
      }

      // Taken from the root rather than found by findChildViewById, which does not examine
      // rootView itself.
      LinearLayout sectionRoot = (LinearLayout) rootView;

      id = R.id.tv_assessment_count;
      PoppinsRegularTextView tvAssessmentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAssessmentCount == null) {
        break missingId;
      }

      id = R.id.tv_assessment_header;
      PoppinsSemiBoldTextView tvAssessmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvAssessmentHeader == null) {
        break missingId;
      }

      id = R.id.tv_assessment_title;
      PoppinsRegularTextView tvAssessmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAssessmentTitle == null) {
        break missingId;
      }

      // The root is cast a second time here for rootView, and both casts yield the same object
      // that sectionRoot holds.
      return new ItemAssessmentBinding((LinearLayout) rootView, ivMore, ivShowDetail, sectionRoot,
          tvAssessmentCount, tvAssessmentHeader, tvAssessmentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
