/*
 * Binds one process_step_item_teacher_layout tree, whose root is a ConstraintLayout, to thirteen
 * typed child references: icons, a status container and text views for title, date, dependency and
 * state. inflate creates the tree and passes it to bind; bind may also be given a tree that
 * already exists. bind finds every child by id, leaves a labelled block at the first one missing
 * and throws a NullPointerException naming it. The private constructor runs only when all thirteen
 * have been found.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;

public final class ProcessStepItemTeacherLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this; unlike the other step layout, no second public field holds the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivMoreOptions;

  @NonNull
  public final LinearLayout stepStatus;

  @NonNull
  public final ImageView stepTypeIv;

  @NonNull
  public final TextView tvApproved;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvDateAndTime;

  @NonNull
  public final TextView tvDateAndTimeValue;

  @NonNull
  public final TextView tvDependency;

  @NonNull
  public final TextView tvDependencyValue;

  @NonNull
  public final TextView tvInProgress;

  @NonNull
  public final TextView tvStepTitle;

  @NonNull
  public final TextView tvSubmitted;

  /**
   * Most parameters are TextViews in a row, so the call in bind must keep this exact order or
   * views end up in the wrong fields without any compile error.
   */
  private ProcessStepItemTeacherLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivInfo, @NonNull ImageView ivMoreOptions,
      @NonNull LinearLayout stepStatus, @NonNull ImageView stepTypeIv, @NonNull TextView tvApproved,
      @NonNull TextView tvAttention, @NonNull TextView tvDateAndTime,
      @NonNull TextView tvDateAndTimeValue, @NonNull TextView tvDependency,
      @NonNull TextView tvDependencyValue, @NonNull TextView tvInProgress,
      @NonNull TextView tvStepTitle, @NonNull TextView tvSubmitted) {
    this.rootView = rootView;
    this.ivInfo = ivInfo;
    this.ivMoreOptions = ivMoreOptions;
    this.stepStatus = stepStatus;
    this.stepTypeIv = stepTypeIv;
    this.tvApproved = tvApproved;
    this.tvAttention = tvAttention;
    this.tvDateAndTime = tvDateAndTime;
    this.tvDateAndTimeValue = tvDateAndTimeValue;
    this.tvDependency = tvDependency;
    this.tvDependencyValue = tvDependencyValue;
    this.tvInProgress = tvInProgress;
    this.tvStepTitle = tvStepTitle;
    this.tvSubmitted = tvSubmitted;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProcessStepItemTeacherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProcessStepItemTeacherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false builds suitable layout params without attaching, so root
    // itself is the view bind receives.
    View root = inflater.inflate(R.layout.process_step_item_teacher_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProcessStepItemTeacherLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Every lookup stores its id first, so a break leaves id naming the first missing view in
      // field-name order; for example, with iv_info present and iv_more_options absent, id holds
      // iv_more_options.
      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_more_options;
      ImageView ivMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreOptions == null) {
        break missingId;
      }

      id = R.id.step_status;
      LinearLayout stepStatus = ViewBindings.findChildViewById(rootView, id);
      if (stepStatus == null) {
        break missingId;
      }

      // step_type_iv, tv_approved, tv_attention, tv_step_title and tv_submitted are the same id
      // constants used by the other step layout. A lookup finds the right view only because it is
      // confined to the rootView given here.
      id = R.id.step_type_iv;
      ImageView stepTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (stepTypeIv == null) {
        break missingId;
      }

      id = R.id.tv_approved;
      TextView tvApproved = ViewBindings.findChildViewById(rootView, id);
      if (tvApproved == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_date_and_time;
      TextView tvDateAndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateAndTime == null) {
        break missingId;
      }

      id = R.id.tv_date_and_time_value;
      TextView tvDateAndTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDateAndTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_dependency;
      TextView tvDependency = ViewBindings.findChildViewById(rootView, id);
      if (tvDependency == null) {
        break missingId;
      }

      id = R.id.tv_dependency_value;
      TextView tvDependencyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDependencyValue == null) {
        break missingId;
      }

      id = R.id.tv_in_progress;
      TextView tvInProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvInProgress == null) {
        break missingId;
      }

      id = R.id.tv_step_title;
      TextView tvStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTitle == null) {
        break missingId;
      }

      id = R.id.tv_submitted;
      TextView tvSubmitted = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitted == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after every lookup, so a root of another type with all
      // children present fails here with a ClassCastException, not with a missing-id error.
      return new ProcessStepItemTeacherLayoutBinding((ConstraintLayout) rootView, ivInfo,
          ivMoreOptions, stepStatus, stepTypeIv, tvApproved, tvAttention, tvDateAndTime,
          tvDateAndTimeValue, tvDependency, tvDependencyValue, tvInProgress, tvStepTitle,
          tvSubmitted);
    }
    // Execution reaches this point only through a break, because success returns inside the block;
    // getResourceName gives the full name for the id kept at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
