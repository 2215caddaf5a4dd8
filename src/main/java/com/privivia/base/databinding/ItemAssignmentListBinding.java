/*
 * Binds the item_assignment_list layout, a ConstraintLayout root with eleven required children: a
 * CircleImageView icon, an ImageView, eight Poppins text views and a LinearLayoutCompat. The
 * inflate overloads build the tree and pass it to bind. bind looks the ids up one by one and
 * throws a NullPointerException naming the first missing id, so every field of a returned binding
 * is set. Several ids here, such as iv_more and view_assignment_status, are the same R.id names
 * that ItemAssignmentBinding uses.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

/**
 * Final, with final fields and a private constructor, so bind is the only way to get an instance.
 */
public final class ItemAssignmentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivAssignmentIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final PoppinsRegularTextView tvAssignDate;

  @NonNull
  public final PoppinsRegularTextView tvAssignmentCategory;

  @NonNull
  public final PoppinsMediumTextView tvAssignmentTitle;

  @NonNull
  public final PoppinsRegularTextView tvDependency;

  @NonNull
  public final PoppinsRegularTextView tvDueDate;

  /**
   * tvSubmitted and tvSubmittedOne are separate ids and both required.
   */
  @NonNull
  public final PoppinsRegularTextView tvSubmitted;

  @NonNull
  public final PoppinsRegularTextView tvSubmittedOne;

  @NonNull
  public final PoppinsMediumTextView viewAssignmentStatus;

  @NonNull
  public final LinearLayoutCompat viewSubmissionCount;

  /**
   * Receives only references that bind has already checked for null.
   */
  private ItemAssignmentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivAssignmentIcon, @NonNull ImageView ivMore,
      @NonNull PoppinsRegularTextView tvAssignDate,
      @NonNull PoppinsRegularTextView tvAssignmentCategory,
      @NonNull PoppinsMediumTextView tvAssignmentTitle,
      @NonNull PoppinsRegularTextView tvDependency, @NonNull PoppinsRegularTextView tvDueDate,
      @NonNull PoppinsRegularTextView tvSubmitted, @NonNull PoppinsRegularTextView tvSubmittedOne,
      @NonNull PoppinsMediumTextView viewAssignmentStatus,
      @NonNull LinearLayoutCompat viewSubmissionCount) {
    this.rootView = rootView;
    this.ivAssignmentIcon = ivAssignmentIcon;
    this.ivMore = ivMore;
    this.tvAssignDate = tvAssignDate;
    this.tvAssignmentCategory = tvAssignmentCategory;
    this.tvAssignmentTitle = tvAssignmentTitle;
    this.tvDependency = tvDependency;
    this.tvDueDate = tvDueDate;
    this.tvSubmitted = tvSubmitted;
    this.tvSubmittedOne = tvSubmittedOne;
    this.viewAssignmentStatus = viewAssignmentStatus;
    this.viewSubmissionCount = viewSubmissionCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssignmentListBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent-less overload; the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssignmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the parent, if given, only shapes layout params;
    // attaching is left to addView.
    View root = inflater.inflate(R.layout.item_assignment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssignmentListBinding bind(@NonNull View rootView) {
    // Holds the id under lookup so that, after a break, the throw can report it.
    int id;
    missingId: {
      // R.id constants are shared by name across layouts, so this is the same integer
      // ItemAssignmentBinding searches for; each binding still searches only the tree it was
      // given.
      id = R.id.iv_assignment_icon;
      // The declared CircleImageView type is the cast target; a view of another class under this
      // id would throw ClassCastException instead.
      CircleImageView ivAssignmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAssignmentIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_assign_date;
      PoppinsRegularTextView tvAssignDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignDate == null) {
        break missingId;
      }

      id = R.id.tv_assignment_category;
      PoppinsRegularTextView tvAssignmentCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentCategory == null) {
        break missingId;
      }

      id = R.id.tv_assignment_title;
      PoppinsMediumTextView tvAssignmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentTitle == null) {
        break missingId;
      }

      id = R.id.tv_dependency;
      PoppinsRegularTextView tvDependency = ViewBindings.findChildViewById(rootView, id);
      if (tvDependency == null) {
        break missingId;
      }

      id = R.id.tv_due_date;
      PoppinsRegularTextView tvDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tv_submitted;
      PoppinsRegularTextView tvSubmitted = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitted == null) {
        break missingId;
      }

      // If tv_submitted_one were the only missing view, the first eight lookups would pass, this
      // one would break, and the message would end with its resource name.
      id = R.id.tv_submitted_one;
      PoppinsRegularTextView tvSubmittedOne = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmittedOne == null) {
        break missingId;
      }

      id = R.id.view_assignment_status;
      PoppinsMediumTextView viewAssignmentStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewAssignmentStatus == null) {
        break missingId;
      }

      id = R.id.view_submission_count;
      LinearLayoutCompat viewSubmissionCount = ViewBindings.findChildViewById(rootView, id);
      if (viewSubmissionCount == null) {
        break missingId;
      }

      // Requires the bound view to be a ConstraintLayout, or the cast fails.
      return new ItemAssignmentListBinding((ConstraintLayout) rootView, ivAssignmentIcon, ivMore,
          tvAssignDate, tvAssignmentCategory, tvAssignmentTitle, tvDependency, tvDueDate,
          tvSubmitted, tvSubmittedOne, viewAssignmentStatus, viewSubmissionCount);
    }
    // getResourceName gives the package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block; a layout lacking any of these ids fails here, at
    // bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
