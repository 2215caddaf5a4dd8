/*
 * Binds one submitted-assignment row from the item_student_submitted_assignment_list layout.
 * inflate builds the tree. bind finds the more icon, the circular student image, the name and date
 * labels, the included avatar layout and the status text below the root. The avatar include
 * becomes a nested PersonAvatarBinding, built from the view found at user_icon_view. The other
 * five lookups are kept as plain views. Every public field is final and set once in the private
 * constructor, so instances come only from inflate or bind.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemStudentSubmittedAssignmentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final CircleImageView ivStudentImage;

  @NonNull
  public final PoppinsRegularTextView tvStudentName;

  @NonNull
  public final PoppinsRegularTextView tvSubmissionDate;

  /**
   * Nested binding for the included avatar. ivStudentImage is a separate image view in the same
   * row.
   */
  @NonNull
  public final PersonAvatarBinding userIconView;

  @NonNull
  public final PoppinsMediumTextView viewSubmissionStatus;

  private ItemStudentSubmittedAssignmentListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivMore, @NonNull CircleImageView ivStudentImage,
      @NonNull PoppinsRegularTextView tvStudentName,
      @NonNull PoppinsRegularTextView tvSubmissionDate, @NonNull PersonAvatarBinding userIconView,
      @NonNull PoppinsMediumTextView viewSubmissionStatus) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.ivStudentImage = ivStudentImage;
    this.tvStudentName = tvStudentName;
    this.tvSubmissionDate = tvSubmissionDate;
    this.userIconView = userIconView;
    this.viewSubmissionStatus = viewSubmissionStatus;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudentSubmittedAssignmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudentSubmittedAssignmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by addView, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_student_submitted_assignment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudentSubmittedAssignmentListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_student_image;
      CircleImageView ivStudentImage = ViewBindings.findChildViewById(rootView, id);
      if (ivStudentImage == null) {
        break missingId;
      }

      id = R.id.tv_student_name;
      PoppinsRegularTextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      id = R.id.tv_submission_date;
      PoppinsRegularTextView tvSubmissionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmissionDate == null) {
        break missingId;
      }

      id = R.id.user_icon_view;
      View userIconView = ViewBindings.findChildViewById(rootView, id);
      if (userIconView == null) {
        break missingId;
      }
      // The found view is the root of the included layout. Its nested binding is built before the
      // status lookup, so any exception it raises ends bind first.
      PersonAvatarBinding binding_userIconView = PersonAvatarBinding.bind(userIconView);

      id = R.id.view_submission_status;
      PoppinsMediumTextView viewSubmissionStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewSubmissionStatus == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root must be a LinearLayoutCompat, or the
      // cast throws ClassCastException.
      return new ItemStudentSubmittedAssignmentListBinding((LinearLayoutCompat) rootView, ivMore,
          ivStudentImage, tvStudentName, tvSubmissionDate, binding_userIconView, viewSubmissionStatus);
    }
    // If user_icon_view is absent, id equals R.id.user_icon_view here. PersonAvatarBinding.bind is
    // not called and view_submission_status is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
