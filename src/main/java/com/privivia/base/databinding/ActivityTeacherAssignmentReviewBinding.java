/*
 * Holds typed references to the views of the activity_teacher_assignment_review layout, whose root
 * is a LinearLayout. These include a NestedScrollView, a RecyclerView, a RoundedImageView from the
 * makeramen library, and a nested ToolbarBinding for the included toolbar. Both inflate overloads
 * funnel into bind, which finds fourteen required views in declaration order and constructs the
 * binding only when all are present. A missing view stops the lookup at once and is reported by
 * resource name through a NullPointerException, so a partly filled binding is never returned.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityTeacherAssignmentReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddNewComment;

  /**
   * Despite the btn prefix, btnAssignmentDownload is an ImageView and btnViewMoreComments is a
   * PoppinsMediumTextView; only btnAddNewComment is a Button. Code using these fields must go by
   * their declared types.
   */
  @NonNull
  public final ImageView btnAssignmentDownload;

  @NonNull
  public final PoppinsMediumTextView btnViewMoreComments;

  @NonNull
  public final AppCompatEditText etAddNewComment;

  @NonNull
  public final RoundedImageView ivStudentPicture;

  /**
   * Holds a ToolbarBinding, a different nested type from the Toolbar2Binding used by the
   * attendance and student listing bindings. The included views are reached through its fields,
   * not through a raw View.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final NestedScrollView mainScrollview;

  @NonNull
  public final RecyclerView rvAllComments;

  @NonNull
  public final PoppinsMediumTextView tvAssignmentSubmissionDate;

  @NonNull
  public final PoppinsMediumTextView tvDocumentName;

  @NonNull
  public final PoppinsMediumTextView tvNoCommentsYetTeacher;

  @NonNull
  public final PoppinsMediumTextView tvStudentId;

  @NonNull
  public final PoppinsMediumTextView tvStudentName;

  @NonNull
  public final PoppinsMediumTextView viewAssignmentReviewed;

  /**
   * Private, so the only way to obtain an instance is bind, which calls this only after all
   * fourteen lookups succeed. Adjacent parameters of the same type mean argument order in bind
   * must be kept in step with this list.
   */
  private ActivityTeacherAssignmentReviewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddNewComment, @NonNull ImageView btnAssignmentDownload,
      @NonNull PoppinsMediumTextView btnViewMoreComments,
      @NonNull AppCompatEditText etAddNewComment, @NonNull RoundedImageView ivStudentPicture,
      @NonNull ToolbarBinding layoutToolbar, @NonNull NestedScrollView mainScrollview,
      @NonNull RecyclerView rvAllComments,
      @NonNull PoppinsMediumTextView tvAssignmentSubmissionDate,
      @NonNull PoppinsMediumTextView tvDocumentName,
      @NonNull PoppinsMediumTextView tvNoCommentsYetTeacher,
      @NonNull PoppinsMediumTextView tvStudentId, @NonNull PoppinsMediumTextView tvStudentName,
      @NonNull PoppinsMediumTextView viewAssignmentReviewed) {
    this.rootView = rootView;
    this.btnAddNewComment = btnAddNewComment;
    this.btnAssignmentDownload = btnAssignmentDownload;
    this.btnViewMoreComments = btnViewMoreComments;
    this.etAddNewComment = etAddNewComment;
    this.ivStudentPicture = ivStudentPicture;
    this.layoutToolbar = layoutToolbar;
    this.mainScrollview = mainScrollview;
    this.rvAllComments = rvAllComments;
    this.tvAssignmentSubmissionDate = tvAssignmentSubmissionDate;
    this.tvDocumentName = tvDocumentName;
    this.tvNoCommentsYetTeacher = tvNoCommentsYetTeacher;
    this.tvStudentId = tvStudentId;
    this.tvStudentName = tvStudentName;
    this.viewAssignmentReviewed = viewAssignmentReviewed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherAssignmentReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching the returned root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherAssignmentReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root. attachToRoot is false so
    // the call returns the inflated root, not parent, and bind can search under it. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_teacher_assignment_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherAssignmentReviewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // id is updated before every lookup so that a break leaves it naming the view that failed.
      // Because lookups follow this fixed order, btn_add_new_comment is reported first if several
      // views are absent.
      id = R.id.btn_add_new_comment;
      Button btnAddNewComment = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewComment == null) {
        break missingId;
      }

      id = R.id.btn_assignment_download;
      ImageView btnAssignmentDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnAssignmentDownload == null) {
        break missingId;
      }

      id = R.id.btn_view_more_comments;
      PoppinsMediumTextView btnViewMoreComments = ViewBindings.findChildViewById(rootView, id);
      if (btnViewMoreComments == null) {
        break missingId;
      }

      id = R.id.et_add_new_comment;
      AppCompatEditText etAddNewComment = ViewBindings.findChildViewById(rootView, id);
      if (etAddNewComment == null) {
        break missingId;
      }

      id = R.id.iv_student_picture;
      RoundedImageView ivStudentPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivStudentPicture == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // Fetched as a plain View because only its presence is tested here. ToolbarBinding.bind then
      // wraps it into the nested binding stored in layoutToolbar.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

      id = R.id.main_scrollview;
      NestedScrollView mainScrollview = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollview == null) {
        break missingId;
      }

      id = R.id.rv_all_comments;
      RecyclerView rvAllComments = ViewBindings.findChildViewById(rootView, id);
      if (rvAllComments == null) {
        break missingId;
      }

      id = R.id.tv_assignment_submission_date;
      PoppinsMediumTextView tvAssignmentSubmissionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentSubmissionDate == null) {
        break missingId;
      }

      id = R.id.tv_document_name;
      PoppinsMediumTextView tvDocumentName = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentName == null) {
        break missingId;
      }

      id = R.id.tv_no_comments_yet_teacher;
      PoppinsMediumTextView tvNoCommentsYetTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCommentsYetTeacher == null) {
        break missingId;
      }

      id = R.id.tv_student_id;
      PoppinsMediumTextView tvStudentId = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentId == null) {
        break missingId;
      }

      id = R.id.tv_student_name;
      PoppinsMediumTextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      id = R.id.view_assignment_reviewed;
      PoppinsMediumTextView viewAssignmentReviewed = ViewBindings.findChildViewById(rootView, id);
      if (viewAssignmentReviewed == null) {
        break missingId;
      }

      // The cast requires bind's argument to be this layout's LinearLayout root. Any other root
      // type raises ClassCastException here, although every child lookup has already succeeded.
      return new ActivityTeacherAssignmentReviewBinding((LinearLayout) rootView, btnAddNewComment,
          btnAssignmentDownload, btnViewMoreComments, etAddNewComment, ivStudentPicture,
          binding_layoutToolbar, mainScrollview, rvAllComments, tvAssignmentSubmissionDate,
          tvDocumentName, tvNoCommentsYetTeacher, tvStudentId, tvStudentName, viewAssignmentReviewed);
    }
    // Reached only by a break. getResourceName converts the saved id into its full resource name
    // so the exception message identifies which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
