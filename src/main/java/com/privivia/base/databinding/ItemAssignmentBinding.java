/*
 * Binds the item_assignment layout, a ConstraintLayout root with nine required children, among
 * them a CircleImageView icon and a LinearLayoutCompat submission-count container. Inflation goes
 * through bind. bind checks each id in order and either returns a fully populated binding or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemAssignmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PoppinsRegularTextView classHeading;

  /**
   * Declared as CircleImageView from the hdodenhof library, so the view found under
   * iv_assignment_icon is cast to that type when assigned.
   */
  @NonNull
  public final CircleImageView ivAssignmentIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final PoppinsMediumTextView tvAssignmentTitle;

  @NonNull
  public final PoppinsRegularTextView tvClassName;

  @NonNull
  public final PoppinsRegularTextView tvDueDate;

  /**
   * Typed as a plain TextView, unlike its Poppins neighbours, so any TextView subclass placed
   * under tv_status satisfies the cast.
   */
  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final PoppinsMediumTextView viewAssignmentStatus;

  @NonNull
  public final LinearLayoutCompat viewSubmissionCount;

  /**
   * Private and called only from bind once all nine lookups are non-null.
   */
  private ItemAssignmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PoppinsRegularTextView classHeading, @NonNull CircleImageView ivAssignmentIcon,
      @NonNull ImageView ivMore, @NonNull PoppinsMediumTextView tvAssignmentTitle,
      @NonNull PoppinsRegularTextView tvClassName, @NonNull PoppinsRegularTextView tvDueDate,
      @NonNull TextView tvStatus, @NonNull PoppinsMediumTextView viewAssignmentStatus,
      @NonNull LinearLayoutCompat viewSubmissionCount) {
    this.rootView = rootView;
    this.classHeading = classHeading;
    this.ivAssignmentIcon = ivAssignmentIcon;
    this.ivMore = ivMore;
    this.tvAssignmentTitle = tvAssignmentTitle;
    this.tvClassName = tvClassName;
    this.tvDueDate = tvDueDate;
    this.tvStatus = tvStatus;
    this.viewAssignmentStatus = viewAssignmentStatus;
    this.viewSubmissionCount = viewSubmissionCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the returned root is detached; the caller has to add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attachToParent is true, so the parent provides
    // layout params and the explicit addView does the attaching.
    View root = inflater.inflate(R.layout.item_assignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssignmentBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so the throw below knows which lookup failed.
    int id;
    missingId: {
      id = R.id.class_heading;
      PoppinsRegularTextView classHeading = ViewBindings.findChildViewById(rootView, id);
      if (classHeading == null) {
        break missingId;
      }

      id = R.id.iv_assignment_icon;
      // The result is cast to the declared CircleImageView; a view of another class under this id
      // throws ClassCastException, not the missing-id error.
      CircleImageView ivAssignmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAssignmentIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_assignment_title;
      PoppinsMediumTextView tvAssignmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentTitle == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      PoppinsRegularTextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_due_date;
      PoppinsRegularTextView tvDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.view_assignment_status;
      PoppinsMediumTextView viewAssignmentStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewAssignmentStatus == null) {
        break missingId;
      }

      // Last check, so a missing view_submission_count is reported only after the eight earlier
      // lookups pass.
      id = R.id.view_submission_count;
      LinearLayoutCompat viewSubmissionCount = ViewBindings.findChildViewById(rootView, id);
      if (viewSubmissionCount == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; the cast fails otherwise.
      return new ItemAssignmentBinding((ConstraintLayout) rootView, classHeading, ivAssignmentIcon,
          ivMore, tvAssignmentTitle, tvClassName, tvDueDate, tvStatus, viewAssignmentStatus,
          viewSubmissionCount);
    }
    // For example, if class_heading is absent, the very first lookup breaks with id still holding
    // R.id.class_heading, and the message shows that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so neither inflate nor bind declares it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
