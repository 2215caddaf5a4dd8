/*
 * Wraps one inflated item_scheduled_report view tree so callers reach its views through typed
 * fields instead of repeated lookups. Either inflate overload builds the tree from the layout
 * resource and hands it to bind. bind finds all eleven child views by ID under a LinearLayout root
 * and passes them to the private constructor. A tree built elsewhere can go straight to bind. The
 * object holds only these references, each set once, and a tree that lacks any of the IDs makes
 * bind throw instead of returning a partly filled binding.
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
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ItemScheduledReportBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it with the LinearLayout type, which is narrower than the interface's
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMoreOptions;

  @NonNull
  public final PoppinsMediumTextView tvEndDateLabel;

  @NonNull
  public final PoppinsRegularTextView tvEndDateValue;

  @NonNull
  public final PoppinsMediumTextView tvFrequencyLabel;

  @NonNull
  public final PoppinsRegularTextView tvFrequencyValue;

  @NonNull
  public final PoppinsMediumTextView tvName;

  @NonNull
  public final PoppinsMediumTextView tvRecipientCount;

  @NonNull
  public final PoppinsMediumTextView tvSentToLabel;

  @NonNull
  public final PoppinsMediumTextView tvStartDateLabel;

  @NonNull
  public final PoppinsRegularTextView tvStartDateValue;

  @NonNull
  public final PoppinsMediumTextView tvType;

  /**
   * Private, so an instance only comes from bind, directly or through inflate, after every
   * argument has been found non-null.
   */
  private ItemScheduledReportBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMoreOptions,
      @NonNull PoppinsMediumTextView tvEndDateLabel, @NonNull PoppinsRegularTextView tvEndDateValue,
      @NonNull PoppinsMediumTextView tvFrequencyLabel, @NonNull PoppinsRegularTextView tvFrequencyValue,
      @NonNull PoppinsMediumTextView tvName, @NonNull PoppinsMediumTextView tvRecipientCount,
      @NonNull PoppinsMediumTextView tvSentToLabel, @NonNull PoppinsMediumTextView tvStartDateLabel,
      @NonNull PoppinsRegularTextView tvStartDateValue, @NonNull PoppinsMediumTextView tvType) {
    this.rootView = rootView;
    this.ivMoreOptions = ivMoreOptions;
    this.tvEndDateLabel = tvEndDateLabel;
    this.tvEndDateValue = tvEndDateValue;
    this.tvFrequencyLabel = tvFrequencyLabel;
    this.tvFrequencyValue = tvFrequencyValue;
    this.tvName = tvName;
    this.tvRecipientCount = tvRecipientCount;
    this.tvSentToLabel = tvSentToLabel;
    this.tvStartDateLabel = tvStartDateLabel;
    this.tvStartDateValue = tvStartDateValue;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduledReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; with a null parent the inflater has no container to
    // build the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduledReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are built for the root. false keeps the inflater
    // from attaching it, so it returns the root itself and not the parent, and that root is what
    // bind receives.
    View root = inflater.inflate(R.layout.item_scheduled_report, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // root is added before bind runs, so it stays in parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduledReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, so when a lookup returns null the break leaves id
    // naming that exact view. Example: if tv_end_date_value is absent, the first two lookups
    // succeed, id holds R.id.tv_end_date_value at the break, and the remaining eight lookups never
    // run.
    missingId: {
      id = R.id.iv_more_options;
      ImageView ivMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreOptions == null) {
        break missingId;
      }

      id = R.id.tv_end_date_label;
      PoppinsMediumTextView tvEndDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_end_date_value;
      PoppinsRegularTextView tvEndDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDateValue == null) {
        break missingId;
      }

      id = R.id.tv_frequency_label;
      PoppinsMediumTextView tvFrequencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequencyLabel == null) {
        break missingId;
      }

      id = R.id.tv_frequency_value;
      PoppinsRegularTextView tvFrequencyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequencyValue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      PoppinsMediumTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_recipient_count;
      PoppinsMediumTextView tvRecipientCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipientCount == null) {
        break missingId;
      }

      id = R.id.tv_sent_to_label;
      PoppinsMediumTextView tvSentToLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSentToLabel == null) {
        break missingId;
      }

      id = R.id.tv_start_date_label;
      PoppinsMediumTextView tvStartDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_start_date_value;
      PoppinsRegularTextView tvStartDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDateValue == null) {
        break missingId;
      }

      id = R.id.tv_type;
      PoppinsMediumTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type raises
      // ClassCastException here rather than the missing-view error.
      return new ItemScheduledReportBinding((LinearLayout) rootView, ivMoreOptions, tvEndDateLabel,
          tvEndDateValue, tvFrequencyLabel, tvFrequencyValue, tvName, tvRecipientCount,
          tvSentToLabel, tvStartDateLabel, tvStartDateValue, tvType);
    }
    // Reached only through a break. getResourceName turns the integer ID into its
    // package:type/entry name, so the message ends in something like id/tv_end_date_value rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
