/*
 * Holds typed references to the views of the process_step_original_doc_item_layout layout, so
 * callers can reach each view without repeated ID lookups. Callers get an instance either from
 * inflate, which builds the layout and passes its root to bind, or from bind directly on a view
 * tree that already exists. bind resolves every required child by ID in a fixed order. It either
 * returns an instance with all fields filled or throws, so no partly filled binding is produced.
 * All fields are final and set once in the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;

public final class ProcessStepOriginalDocItemLayoutBinding implements ViewBinding {
  /**
   * The view tree's root, kept private and exposed through getRoot; the same object is also
   * published as rootLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Refers to the same LinearLayout as rootView rather than to a separate child, because bind
   * assigns it from the root itself.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout signingFile;

  @NonNull
  public final LinearLayout stepStatus;

  @NonNull
  public final ImageView stepTypeIv;

  @NonNull
  public final TextView tvApproved;

  @NonNull
  public final TextView tvPersonName;

  @NonNull
  public final TextView tvRejected;

  @NonNull
  public final TextView tvRejectionReason;

  @NonNull
  public final TextView tvRejectionReasonValue;

  @NonNull
  public final TextView tvStepDataTime;

  @NonNull
  public final TextView tvStepSubTitle;

  @NonNull
  public final TextView tvStepTitle;

  @NonNull
  public final TextView tvSubmitted;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ProcessStepOriginalDocItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View divider, @NonNull LinearLayout rootLayout, @NonNull LinearLayout signingFile,
      @NonNull LinearLayout stepStatus, @NonNull ImageView stepTypeIv, @NonNull TextView tvApproved,
      @NonNull TextView tvPersonName, @NonNull TextView tvRejected,
      @NonNull TextView tvRejectionReason, @NonNull TextView tvRejectionReasonValue,
      @NonNull TextView tvStepDataTime, @NonNull TextView tvStepSubTitle,
      @NonNull TextView tvStepTitle, @NonNull TextView tvSubmitted) {
    this.rootView = rootView;
    this.divider = divider;
    this.rootLayout = rootLayout;
    this.signingFile = signingFile;
    this.stepStatus = stepStatus;
    this.stepTypeIv = stepTypeIv;
    this.tvApproved = tvApproved;
    this.tvPersonName = tvPersonName;
    this.tvRejected = tvRejected;
    this.tvRejectionReason = tvRejectionReason;
    this.tvRejectionReasonValue = tvRejectionReasonValue;
    this.tvStepDataTime = tvStepDataTime;
    this.tvStepSubTitle = tvStepSubTitle;
    this.tvStepTitle = tvStepTitle;
    this.tvSubmitted = tvSubmitted;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is created without parent layout parameters and is not attached
   * anywhere.
   */
  @NonNull
  public static ProcessStepOriginalDocItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent forced to false, so the parent only supplies layout parameters,
   * then adds the root with addView when asked. Passing true with a null parent fails at addView
   * with a NullPointerException, so a parent is required in that case.
   */
  @NonNull
  public static ProcessStepOriginalDocItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.process_step_original_doc_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProcessStepOriginalDocItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID it is about to look up in id before searching. When a lookup returns
    // null, the break leaves id naming that view, and because the checks run in field order only
    // the first missing view is reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root fills the rootLayout role itself, so it is cast rather than searched for. A root
      // that is not a LinearLayout fails here with a ClassCastException before any later lookup
      // runs.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.signing_file;
      LinearLayout signingFile = ViewBindings.findChildViewById(rootView, id);
      if (signingFile == null) {
        break missingId;
      }

      id = R.id.step_status;
      LinearLayout stepStatus = ViewBindings.findChildViewById(rootView, id);
      if (stepStatus == null) {
        break missingId;
      }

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

      id = R.id.tv_person_name;
      TextView tvPersonName = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonName == null) {
        break missingId;
      }

      id = R.id.tv_rejected;
      TextView tvRejected = ViewBindings.findChildViewById(rootView, id);
      if (tvRejected == null) {
        break missingId;
      }

      id = R.id.tv_rejection_reason;
      TextView tvRejectionReason = ViewBindings.findChildViewById(rootView, id);
      if (tvRejectionReason == null) {
        break missingId;
      }

      id = R.id.tv_rejection_reason_value;
      TextView tvRejectionReasonValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRejectionReasonValue == null) {
        break missingId;
      }

      id = R.id.tv_step_data_time;
      TextView tvStepDataTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStepDataTime == null) {
        break missingId;
      }

      id = R.id.tv_step_sub_title;
      TextView tvStepSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStepSubTitle == null) {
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

      return new ProcessStepOriginalDocItemLayoutBinding((LinearLayout) rootView, divider,
          rootLayout, signingFile, stepStatus, stepTypeIv, tvApproved, tvPersonName, tvRejected,
          tvRejectionReason, tvRejectionReasonValue, tvStepDataTime, tvStepSubTitle, tvStepTitle,
          tvSubmitted);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form, e.g. a missing tv_submitted yields a message ending in
    // id/tv_submitted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
