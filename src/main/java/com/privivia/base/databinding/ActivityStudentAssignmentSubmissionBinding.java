/*
 * Holds typed references to the 26 views of R.layout.activity_student_assignment_submission, one
 * of them a nested ToolbarBinding for the toolbar container. Callers either inflate the layout,
 * which passes the new tree to bind, or call bind on a tree they already have. bind checks every
 * id in a fixed order and builds the instance only when all are present. The first absent id stops
 * it with an exception that names that id. All fields are final, so the binding reflects the tree
 * at bind time and never queries it again.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityStudentAssignmentSubmissionBinding implements ViewBinding {
  /**
   * This is the LinearLayout the layout inflates to. It is private and reached only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout attachmentContainer;

  @NonNull
  public final Button btnAddNewComment;

  /**
   * This is an ImageView, not a Button, so the layout must declare an ImageView or a subclass
   * under btn_assignment_download. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView btnAssignmentDownload;

  /**
   * This is a LinearLayout used as a clickable area. Only View-level APIs apply to it, not Button
   * ones.
   */
  @NonNull
  public final LinearLayout btnUploadAttachment;

  @NonNull
  public final PoppinsMediumTextView btnViewMoreComments;

  @NonNull
  public final AppCompatEditText etAddNewComment;

  /**
   * The view under iv_assignment_picture must be a RoundedImageView or a subclass for bind to
   * succeed.
   */
  @NonNull
  public final RoundedImageView ivAssignmentPicture;

  @NonNull
  public final ImageView ivAttachment;

  @NonNull
  public final ImageView ivAttachmentIcon;

  @NonNull
  public final ImageView ivIndicatorIcon;

  @NonNull
  public final LinearLayout llSubmitOn;

  @NonNull
  public final NestedScrollView mainScrollview;

  @NonNull
  public final RecyclerView rvAllComments;

  /**
   * This holds a nested binding, not a View. Its getRoot is the view found under
   * R.id.toolbarContainer, and its own fields reach the views inside that container.
   */
  @NonNull
  public final ToolbarBinding toolbarContainer;

  @NonNull
  public final PoppinsMediumTextView tvAssignmentDueDate;

  @NonNull
  public final PoppinsMediumTextView tvAssignmentInstruction;

  @NonNull
  public final PoppinsMediumTextView tvAssignmentName;

  @NonNull
  public final PoppinsSemiBoldTextView tvAttachment;

  @NonNull
  public final PoppinsSemiBoldTextView tvAttachmentHeading;

  @NonNull
  public final PoppinsMediumTextView tvAttachmentName;

  @NonNull
  public final PoppinsMediumTextView tvClassCode;

  @NonNull
  public final PoppinsMediumTextView tvDocumentNameSt;

  @NonNull
  public final PoppinsMediumTextView tvNoCommentsYet;

  /**
   * This is a plain TextView, unlike the Poppins text views around it, so the layout may declare
   * any TextView here.
   */
  @NonNull
  public final TextView tvSubmittedOn;

  @NonNull
  public final PoppinsSemiBoldTextView viewAssignmentReviewedSt;

  @NonNull
  public final LinearLayout viewReviewed;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private ActivityStudentAssignmentSubmissionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout attachmentContainer, @NonNull Button btnAddNewComment,
      @NonNull ImageView btnAssignmentDownload, @NonNull LinearLayout btnUploadAttachment,
      @NonNull PoppinsMediumTextView btnViewMoreComments, @NonNull AppCompatEditText etAddNewComment,
      @NonNull RoundedImageView ivAssignmentPicture, @NonNull ImageView ivAttachment,
      @NonNull ImageView ivAttachmentIcon, @NonNull ImageView ivIndicatorIcon,
      @NonNull LinearLayout llSubmitOn, @NonNull NestedScrollView mainScrollview,
      @NonNull RecyclerView rvAllComments, @NonNull ToolbarBinding toolbarContainer,
      @NonNull PoppinsMediumTextView tvAssignmentDueDate,
      @NonNull PoppinsMediumTextView tvAssignmentInstruction,
      @NonNull PoppinsMediumTextView tvAssignmentName,
      @NonNull PoppinsSemiBoldTextView tvAttachment,
      @NonNull PoppinsSemiBoldTextView tvAttachmentHeading,
      @NonNull PoppinsMediumTextView tvAttachmentName, @NonNull PoppinsMediumTextView tvClassCode,
      @NonNull PoppinsMediumTextView tvDocumentNameSt,
      @NonNull PoppinsMediumTextView tvNoCommentsYet, @NonNull TextView tvSubmittedOn,
      @NonNull PoppinsSemiBoldTextView viewAssignmentReviewedSt,
      @NonNull LinearLayout viewReviewed) {
    this.rootView = rootView;
    this.attachmentContainer = attachmentContainer;
    this.btnAddNewComment = btnAddNewComment;
    this.btnAssignmentDownload = btnAssignmentDownload;
    this.btnUploadAttachment = btnUploadAttachment;
    this.btnViewMoreComments = btnViewMoreComments;
    this.etAddNewComment = etAddNewComment;
    this.ivAssignmentPicture = ivAssignmentPicture;
    this.ivAttachment = ivAttachment;
    this.ivAttachmentIcon = ivAttachmentIcon;
    this.ivIndicatorIcon = ivIndicatorIcon;
    this.llSubmitOn = llSubmitOn;
    this.mainScrollview = mainScrollview;
    this.rvAllComments = rvAllComments;
    this.toolbarContainer = toolbarContainer;
    this.tvAssignmentDueDate = tvAssignmentDueDate;
    this.tvAssignmentInstruction = tvAssignmentInstruction;
    this.tvAssignmentName = tvAssignmentName;
    this.tvAttachment = tvAttachment;
    this.tvAttachmentHeading = tvAttachmentHeading;
    this.tvAttachmentName = tvAttachmentName;
    this.tvClassCode = tvClassCode;
    this.tvDocumentNameSt = tvDocumentNameSt;
    this.tvNoCommentsYet = tvNoCommentsYet;
    this.tvSubmittedOn = tvSubmittedOn;
    this.viewAssignmentReviewedSt = viewAssignmentReviewedSt;
    this.viewReviewed = viewReviewed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentAssignmentSubmissionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets default layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentAssignmentSubmissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params can be applied. Attach is always false, so
    // the inflater returns the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_student_assignment_submission, parent, false);
    // Attaching is done here by hand. parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if any id is missing, so renaming or removing one of these ids in the layout
    // makes this call fail.
    return bind(root);
  }

  @NonNull
  public static ActivityStudentAssignmentSubmissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this labeled block skips the return and goes to the throw. id still holds the
    // lookup that failed, because each step sets id before searching.
    missingId: {
      id = R.id.attachment_container;
      // findChildViewById searches the children below rootView for the id and returns null when
      // none matches. The result is cast to the declared type, so a view of the wrong class throws
      // ClassCastException instead of returning null.
      LinearLayout attachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentContainer == null) {
        break missingId;
      }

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

      id = R.id.btn_upload_attachment;
      LinearLayout btnUploadAttachment = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadAttachment == null) {
        break missingId;
      }

      id = R.id.btn_view_more_comments;
      // This is a text view that acts as a button. Its declared type, PoppinsMediumTextView, must
      // match the layout.
      PoppinsMediumTextView btnViewMoreComments = ViewBindings.findChildViewById(rootView, id);
      if (btnViewMoreComments == null) {
        break missingId;
      }

      id = R.id.et_add_new_comment;
      AppCompatEditText etAddNewComment = ViewBindings.findChildViewById(rootView, id);
      if (etAddNewComment == null) {
        break missingId;
      }

      id = R.id.iv_assignment_picture;
      RoundedImageView ivAssignmentPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivAssignmentPicture == null) {
        break missingId;
      }

      id = R.id.iv_attachment;
      ImageView ivAttachment = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachment == null) {
        break missingId;
      }

      id = R.id.iv_attachment_icon;
      ImageView ivAttachmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachmentIcon == null) {
        break missingId;
      }

      id = R.id.iv_indicator_icon;
      ImageView ivIndicatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicatorIcon == null) {
        break missingId;
      }

      id = R.id.ll_submit_on;
      LinearLayout llSubmitOn = ViewBindings.findChildViewById(rootView, id);
      if (llSubmitOn == null) {
        break missingId;
      }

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

      id = R.id.toolbarContainer;
      // The container is fetched as a plain View because its children are bound separately by
      // ToolbarBinding below.
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // ToolbarBinding.bind does its own id checks and may throw for views inside the toolbar.
      // That exception is not caught, so it reaches the caller as it is.
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      id = R.id.tv_assignment_due_date;
      PoppinsMediumTextView tvAssignmentDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentDueDate == null) {
        break missingId;
      }

      id = R.id.tv_assignment_instruction;
      PoppinsMediumTextView tvAssignmentInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentInstruction == null) {
        break missingId;
      }

      id = R.id.tv_assignment_name;
      PoppinsMediumTextView tvAssignmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentName == null) {
        break missingId;
      }

      id = R.id.tv_attachment;
      PoppinsSemiBoldTextView tvAttachment = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachment == null) {
        break missingId;
      }

      id = R.id.tv_attachment_heading;
      PoppinsSemiBoldTextView tvAttachmentHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentHeading == null) {
        break missingId;
      }

      id = R.id.tv_attachment_name;
      PoppinsMediumTextView tvAttachmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentName == null) {
        break missingId;
      }

      id = R.id.tv_class_code;
      PoppinsMediumTextView tvClassCode = ViewBindings.findChildViewById(rootView, id);
      if (tvClassCode == null) {
        break missingId;
      }

      id = R.id.tv_document_name_st;
      PoppinsMediumTextView tvDocumentNameSt = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentNameSt == null) {
        break missingId;
      }

      id = R.id.tv_no_comments_yet;
      PoppinsMediumTextView tvNoCommentsYet = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCommentsYet == null) {
        break missingId;
      }

      id = R.id.tv_submitted_on;
      TextView tvSubmittedOn = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmittedOn == null) {
        break missingId;
      }

      id = R.id.view_assignment_reviewed_st;
      // The local name keeps the id's trailing st as it stands; the field it fills is
      // viewAssignmentReviewedSt.
      PoppinsSemiBoldTextView viewAssignmentReviewedSt = ViewBindings.findChildViewById(rootView, id);
      if (viewAssignmentReviewedSt == null) {
        break missingId;
      }

      id = R.id.view_reviewed;
      LinearLayout viewReviewed = ViewBindings.findChildViewById(rootView, id);
      if (viewReviewed == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all 26
      // lookups have passed.
      return new ActivityStudentAssignmentSubmissionBinding((LinearLayout) rootView,
          attachmentContainer, btnAddNewComment, btnAssignmentDownload, btnUploadAttachment,
          btnViewMoreComments, etAddNewComment, ivAssignmentPicture, ivAttachment, ivAttachmentIcon,
          ivIndicatorIcon, llSubmitOn, mainScrollview, rvAllComments, binding_toolbarContainer,
          tvAssignmentDueDate, tvAssignmentInstruction, tvAssignmentName, tvAttachment,
          tvAttachmentHeading, tvAttachmentName, tvClassCode, tvDocumentNameSt, tvNoCommentsYet,
          tvSubmittedOn, viewAssignmentReviewedSt, viewReviewed);
    }
    // If both tv_class_code and tv_submitted_on are missing, only tv_class_code is reported,
    // because lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
