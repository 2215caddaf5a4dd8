/*
 * Wraps one inflated comment row. inflate builds the view tree from the
 * item_student_assignment_comments layout. bind then looks up the commenter image, the comment
 * text, the student name and two time-ago labels below the root, and keeps each in a final field.
 * Both inflate overloads end in bind, so every instance holds views found under one root. A row
 * that lacks any of these views fails when the instance is created rather than later. Callers fill
 * the row through the public fields and hand getRoot to the container that shows it.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemStudentAssignmentCommentsBinding implements ViewBinding {
  /**
   * The layout root, reachable only through getRoot. bind casts the passed view to
   * LinearLayoutCompat, so a layout with another root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CircleImageView ivCommenterImage;

  @NonNull
  public final PoppinsSemiBoldTextView tvComment;

  @NonNull
  public final PoppinsSemiBoldTextView tvStudentName;

  @NonNull
  public final PoppinsRegularTextView tvTimeAgoCollapsed;

  @NonNull
  public final PoppinsRegularTextView tvTimeAgoExpanded;

  private ItemStudentAssignmentCommentsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CircleImageView ivCommenterImage, @NonNull PoppinsSemiBoldTextView tvComment,
      @NonNull PoppinsSemiBoldTextView tvStudentName,
      @NonNull PoppinsRegularTextView tvTimeAgoCollapsed,
      @NonNull PoppinsRegularTextView tvTimeAgoExpanded) {
    this.rootView = rootView;
    this.ivCommenterImage = ivCommenterImage;
    this.tvComment = tvComment;
    this.tvStudentName = tvStudentName;
    this.tvTimeAgoCollapsed = tvTimeAgoCollapsed;
    this.tvTimeAgoExpanded = tvTimeAgoExpanded;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudentAssignmentCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the root's own layout_ attributes have no
    // container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudentAssignmentCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params here
    // and addView below does the attaching. parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_student_assignment_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudentAssignmentCommentsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_commenter_image;
      CircleImageView ivCommenterImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCommenterImage == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      PoppinsSemiBoldTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_student_name;
      PoppinsSemiBoldTextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      id = R.id.tv_time_ago_collapsed;
      PoppinsRegularTextView tvTimeAgoCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAgoCollapsed == null) {
        break missingId;
      }

      id = R.id.tv_time_ago_expanded;
      PoppinsRegularTextView tvTimeAgoExpanded = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAgoExpanded == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed, in the same order as the fields.
      return new ItemStudentAssignmentCommentsBinding((LinearLayoutCompat) rootView, ivCommenterImage,
          tvComment, tvStudentName, tvTimeAgoCollapsed, tvTimeAgoExpanded);
    }
    // id still holds the lookup that failed. For example, if tv_comment is absent, id equals
    // R.id.tv_comment, the message names that entry, and the three later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
