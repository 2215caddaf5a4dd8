/*
 * Holds typed references to the views of the assigned_form_history_log_item layout, a
 * ConstraintLayout row with an embedded person avatar, a step status container and seven text
 * views. Both inflate overloads funnel into bind, which looks up every required child by id and
 * hands them to the private constructor, so callers can only get an instance through inflate or
 * bind. The object keeps no state beyond these final references, so one instance belongs to one
 * inflated view tree.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;

public final class AssignedFormHistoryLogItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not the raw avatar view but the nested binding built from it in bind, so callers reach the
   * avatar's own children through this object.
   */
  @NonNull
  public final PersonAvatarBinding personAvatar;

  @NonNull
  public final LinearLayout stepStatus;

  @NonNull
  public final TextView tvAccepted;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRejected;

  @NonNull
  public final TextView tvStepName;

  @NonNull
  public final TextView tvThe;

  private AssignedFormHistoryLogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull PersonAvatarBinding personAvatar, @NonNull LinearLayout stepStatus,
      @NonNull TextView tvAccepted, @NonNull TextView tvDate, @NonNull TextView tvFileName,
      @NonNull TextView tvName, @NonNull TextView tvRejected, @NonNull TextView tvStepName,
      @NonNull TextView tvThe) {
    this.rootView = rootView;
    this.personAvatar = personAvatar;
    this.stepStatus = stepStatus;
    this.tvAccepted = tvAccepted;
    this.tvDate = tvDate;
    this.tvFileName = tvFileName;
    this.tvName = tvName;
    this.tvRejected = tvRejected;
    this.tvStepName = tvStepName;
    this.tvThe = tvThe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignedFormHistoryLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignedFormHistoryLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false so the parent only supplies layout parameters,
    // and attaching happens below by hand. This keeps the returned root equal to the inflated view
    // rather than the parent. A true attachToParent with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.assigned_form_history_log_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignedFormHistoryLogItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so when a break leaves the block this holds the id of
    // the first missing view, in the order the lookups run.
    int id;
    missingId: {
      id = R.id.person_avatar;
      View personAvatar = ViewBindings.findChildViewById(rootView, id);
      if (personAvatar == null) {
        break missingId;
      }
      PersonAvatarBinding binding_personAvatar = PersonAvatarBinding.bind(personAvatar);

      id = R.id.step_status;
      LinearLayout stepStatus = ViewBindings.findChildViewById(rootView, id);
      if (stepStatus == null) {
        break missingId;
      }

      id = R.id.tv_accepted;
      TextView tvAccepted = ViewBindings.findChildViewById(rootView, id);
      if (tvAccepted == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rejected;
      TextView tvRejected = ViewBindings.findChildViewById(rootView, id);
      if (tvRejected == null) {
        break missingId;
      }

      id = R.id.tv_step_name;
      TextView tvStepName = ViewBindings.findChildViewById(rootView, id);
      if (tvStepName == null) {
        break missingId;
      }

      id = R.id.tv_the;
      TextView tvThe = ViewBindings.findChildViewById(rootView, id);
      if (tvThe == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout means a root of another type ends in
      // ClassCastException even when every child is found.
      return new AssignedFormHistoryLogItemBinding((ConstraintLayout) rootView, binding_personAvatar,
          stepStatus, tvAccepted, tvDate, tvFileName, tvName, tvRejected, tvStepName, tvThe);
    }
    // Reached only through a break; getResourceName turns the stored id into its full resource
    // name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
