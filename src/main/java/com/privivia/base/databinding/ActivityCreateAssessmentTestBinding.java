/*
 * Connects the activity_create_assessment_test layout to typed references for its 29 required
 * children, with the root kept as a ConstraintLayout. Both inflate overloads build the tree from
 * that layout and pass its root to bind. bind finds each child by id in a fixed order, throws a
 * NullPointerException naming the first absent one, and otherwise builds the binding through the
 * private constructor. The child with id toolbarContainer is wrapped in a Toolbar2Binding instead
 * of being stored as a view. Every field is final, so one binding always refers to a single
 * inflated tree.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumEditText;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ActivityCreateAssessmentTestBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout; callers reach it only through getRoot, and the children
   * only through the public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addAssessment;

  @NonNull
  public final LinearLayout assessmentAttachmentContainer;

  /**
   * The dd and et fields share the PoppinsMediumEditText type but come from distinct ids.
   * ddTestLevel and etTestLevel, for example, are two separate views.
   */
  @NonNull
  public final PoppinsMediumEditText ddTestLevel;

  @NonNull
  public final PoppinsMediumEditText ddTestResult;

  @NonNull
  public final PoppinsMediumEditText ddTestScaleScore;

  @NonNull
  public final PoppinsMediumEditText ddTestScore;

  @NonNull
  public final PoppinsMediumEditText etScaleScore;

  @NonNull
  public final PoppinsMediumEditText etTestComment;

  @NonNull
  public final PoppinsMediumEditText etTestLevel;

  @NonNull
  public final PoppinsMediumEditText etTestName;

  @NonNull
  public final PoppinsMediumEditText etTestResult;

  @NonNull
  public final PoppinsMediumEditText etTestScore;

  @NonNull
  public final LinearLayout fileAttachmentContainer;

  @NonNull
  public final AppCompatImageView ivAddAssessment;

  @NonNull
  public final AppCompatImageView ivBottomLine;

  @NonNull
  public final AppCompatImageView ivCancelAttachment;

  @NonNull
  public final ImageView ivMore;

  /**
   * Only the RecyclerView itself is bound; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView rvAssessmentFile;

  @NonNull
  public final PoppinsRegularTextView sectionContentTv;

  @NonNull
  public final PoppinsRegularTextView sectionTitleTv;

  /**
   * A nested Toolbar2Binding rather than a View, built by bind from the child whose id is
   * toolbarContainer.
   */
  @NonNull
  public final Toolbar2Binding toolbarContainer;

  @NonNull
  public final PoppinsSemiBoldTextView tvAddAttachment;

  @NonNull
  public final PoppinsMediumTextView tvAssessmentAttachmentTitle;

  /**
   * Typed PoppinsMediumEditText, the same type as the dd and et fields, as is tvTestDate.
   */
  @NonNull
  public final PoppinsMediumEditText tvFutureTestDate;

  @NonNull
  public final PoppinsRegularTextView tvNotesAttachmentContent;

  @NonNull
  public final PoppinsSemiBoldTextView tvScaleScore;

  @NonNull
  public final PoppinsMediumEditText tvTestDate;

  @NonNull
  public final PoppinsSemiBoldTextView tvTestDateTitle;

  @NonNull
  public final PoppinsSemiBoldTextView tvTestTitle;

  /**
   * Private, and called only from bind after each view argument has been null-checked, so no
   * public field of a returned binding holds an unchecked view.
   */
  private ActivityCreateAssessmentTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addAssessment, @NonNull LinearLayout assessmentAttachmentContainer,
      @NonNull PoppinsMediumEditText ddTestLevel, @NonNull PoppinsMediumEditText ddTestResult,
      @NonNull PoppinsMediumEditText ddTestScaleScore, @NonNull PoppinsMediumEditText ddTestScore,
      @NonNull PoppinsMediumEditText etScaleScore, @NonNull PoppinsMediumEditText etTestComment,
      @NonNull PoppinsMediumEditText etTestLevel, @NonNull PoppinsMediumEditText etTestName,
      @NonNull PoppinsMediumEditText etTestResult, @NonNull PoppinsMediumEditText etTestScore,
      @NonNull LinearLayout fileAttachmentContainer, @NonNull AppCompatImageView ivAddAssessment,
      @NonNull AppCompatImageView ivBottomLine, @NonNull AppCompatImageView ivCancelAttachment,
      @NonNull ImageView ivMore, @NonNull RecyclerView rvAssessmentFile,
      @NonNull PoppinsRegularTextView sectionContentTv,
      @NonNull PoppinsRegularTextView sectionTitleTv, @NonNull Toolbar2Binding toolbarContainer,
      @NonNull PoppinsSemiBoldTextView tvAddAttachment,
      @NonNull PoppinsMediumTextView tvAssessmentAttachmentTitle,
      @NonNull PoppinsMediumEditText tvFutureTestDate,
      @NonNull PoppinsRegularTextView tvNotesAttachmentContent,
      @NonNull PoppinsSemiBoldTextView tvScaleScore, @NonNull PoppinsMediumEditText tvTestDate,
      @NonNull PoppinsSemiBoldTextView tvTestDateTitle,
      @NonNull PoppinsSemiBoldTextView tvTestTitle) {
    this.rootView = rootView;
    this.addAssessment = addAssessment;
    this.assessmentAttachmentContainer = assessmentAttachmentContainer;
    this.ddTestLevel = ddTestLevel;
    this.ddTestResult = ddTestResult;
    this.ddTestScaleScore = ddTestScaleScore;
    this.ddTestScore = ddTestScore;
    this.etScaleScore = etScaleScore;
    this.etTestComment = etTestComment;
    this.etTestLevel = etTestLevel;
    this.etTestName = etTestName;
    this.etTestResult = etTestResult;
    this.etTestScore = etTestScore;
    this.fileAttachmentContainer = fileAttachmentContainer;
    this.ivAddAssessment = ivAddAssessment;
    this.ivBottomLine = ivBottomLine;
    this.ivCancelAttachment = ivCancelAttachment;
    this.ivMore = ivMore;
    this.rvAssessmentFile = rvAssessmentFile;
    this.sectionContentTv = sectionContentTv;
    this.sectionTitleTv = sectionTitleTv;
    this.toolbarContainer = toolbarContainer;
    this.tvAddAttachment = tvAddAttachment;
    this.tvAssessmentAttachmentTitle = tvAssessmentAttachmentTitle;
    this.tvFutureTestDate = tvFutureTestDate;
    this.tvNotesAttachmentContent = tvNotesAttachmentContent;
    this.tvScaleScore = tvScaleScore;
    this.tvTestDate = tvTestDate;
    this.tvTestDateTitle = tvTestDateTitle;
    this.tvTestTitle = tvTestTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateAssessmentTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout root's layout_ attributes get no LayoutParams from this
    // call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAssessmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when the caller asked to attach. With true, inflate
    // would return the parent rather than the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_create_assessment_test, parent, false);
    if (attachToParent) {
      // addView places the root after the parent's existing children. A null parent with
      // attachToParent true reaches this line without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches rootView's descendants, not rootView itself, so rootView must be
   * the layout's root and not one of its children.
   */
  @NonNull
  public static ActivityCreateAssessmentTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, and the first miss skips all later ones. For example, if
      // dd_test_score and tv_test_title are both absent, only dd_test_score is reported.
      id = R.id.add_assessment;
      LinearLayout addAssessment = ViewBindings.findChildViewById(rootView, id);
      if (addAssessment == null) {
        break missingId;
      }

      id = R.id.assessment_attachment_container;
      LinearLayout assessmentAttachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (assessmentAttachmentContainer == null) {
        break missingId;
      }

      id = R.id.dd_test_level;
      PoppinsMediumEditText ddTestLevel = ViewBindings.findChildViewById(rootView, id);
      if (ddTestLevel == null) {
        break missingId;
      }

      id = R.id.dd_test_result;
      PoppinsMediumEditText ddTestResult = ViewBindings.findChildViewById(rootView, id);
      if (ddTestResult == null) {
        break missingId;
      }

      id = R.id.dd_test_scale_score;
      PoppinsMediumEditText ddTestScaleScore = ViewBindings.findChildViewById(rootView, id);
      if (ddTestScaleScore == null) {
        break missingId;
      }

      id = R.id.dd_test_score;
      PoppinsMediumEditText ddTestScore = ViewBindings.findChildViewById(rootView, id);
      if (ddTestScore == null) {
        break missingId;
      }

      id = R.id.et_scale_score;
      PoppinsMediumEditText etScaleScore = ViewBindings.findChildViewById(rootView, id);
      if (etScaleScore == null) {
        break missingId;
      }

      id = R.id.et_test_comment;
      PoppinsMediumEditText etTestComment = ViewBindings.findChildViewById(rootView, id);
      if (etTestComment == null) {
        break missingId;
      }

      id = R.id.et_test_level;
      PoppinsMediumEditText etTestLevel = ViewBindings.findChildViewById(rootView, id);
      if (etTestLevel == null) {
        break missingId;
      }

      id = R.id.et_test_name;
      PoppinsMediumEditText etTestName = ViewBindings.findChildViewById(rootView, id);
      if (etTestName == null) {
        break missingId;
      }

      id = R.id.et_test_result;
      PoppinsMediumEditText etTestResult = ViewBindings.findChildViewById(rootView, id);
      if (etTestResult == null) {
        break missingId;
      }

      id = R.id.et_test_score;
      PoppinsMediumEditText etTestScore = ViewBindings.findChildViewById(rootView, id);
      if (etTestScore == null) {
        break missingId;
      }

      id = R.id.file_attachment_container;
      LinearLayout fileAttachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fileAttachmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_add_assessment;
      AppCompatImageView ivAddAssessment = ViewBindings.findChildViewById(rootView, id);
      if (ivAddAssessment == null) {
        break missingId;
      }

      id = R.id.iv_bottom_line;
      AppCompatImageView ivBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomLine == null) {
        break missingId;
      }

      id = R.id.iv_cancel_attachment;
      AppCompatImageView ivCancelAttachment = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelAttachment == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.rv_assessment_file;
      RecyclerView rvAssessmentFile = ViewBindings.findChildViewById(rootView, id);
      if (rvAssessmentFile == null) {
        break missingId;
      }

      id = R.id.section_content_tv;
      PoppinsRegularTextView sectionContentTv = ViewBindings.findChildViewById(rootView, id);
      if (sectionContentTv == null) {
        break missingId;
      }

      id = R.id.section_title_tv;
      PoppinsRegularTextView sectionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitleTv == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      // Fetched as a plain View because it is only passed on to Toolbar2Binding.bind and never
      // stored itself.
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Runs only after the container passed its null check, so Toolbar2Binding.bind always
      // receives a non-null view; anything it throws leaves this method unchanged.
      Toolbar2Binding binding_toolbarContainer = Toolbar2Binding.bind(toolbarContainer);

      id = R.id.tv_add_attachment;
      PoppinsSemiBoldTextView tvAddAttachment = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAttachment == null) {
        break missingId;
      }

      id = R.id.tv_assessment_attachment_title;
      PoppinsMediumTextView tvAssessmentAttachmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAssessmentAttachmentTitle == null) {
        break missingId;
      }

      id = R.id.tv_future_test_date;
      PoppinsMediumEditText tvFutureTestDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFutureTestDate == null) {
        break missingId;
      }

      id = R.id.tv_notes_attachment_content;
      PoppinsRegularTextView tvNotesAttachmentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesAttachmentContent == null) {
        break missingId;
      }

      id = R.id.tv_scale_score;
      PoppinsSemiBoldTextView tvScaleScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleScore == null) {
        break missingId;
      }

      id = R.id.tv_test_date;
      PoppinsMediumEditText tvTestDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTestDate == null) {
        break missingId;
      }

      id = R.id.tv_test_date_title;
      PoppinsSemiBoldTextView tvTestDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTestDateTitle == null) {
        break missingId;
      }

      id = R.id.tv_test_title;
      PoppinsSemiBoldTextView tvTestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTestTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even after all 29 lookups succeeded.
      return new ActivityCreateAssessmentTestBinding((ConstraintLayout) rootView, addAssessment,
          assessmentAttachmentContainer, ddTestLevel, ddTestResult, ddTestScaleScore, ddTestScore,
          etScaleScore, etTestComment, etTestLevel, etTestName, etTestResult, etTestScore,
          fileAttachmentContainer, ivAddAssessment, ivBottomLine, ivCancelAttachment, ivMore,
          rvAssessmentFile, sectionContentTv, sectionTitleTv, binding_toolbarContainer,
          tvAddAttachment, tvAssessmentAttachmentTitle, tvFutureTestDate, tvNotesAttachmentContent,
          tvScaleScore, tvTestDate, tvTestDateTitle, tvTestTitle);
    }
    // Reached only through a break, so id still holds the failed lookup's id; getResourceName
    // expands it to a full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate and bind need no try block, and a layout
    // lacking any required id fails on its first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
