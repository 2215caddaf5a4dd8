/*
 * Binds one process_step_item_layout tree into typed fields: buttons, an edit field, images,
 * containers, a RecyclerView, many text views and two nested bindings for included sub-layouts.
 * inflate creates the tree and delegates to bind; bind can also be called on a tree that already
 * exists, such as a recycled item view. bind resolves every id in field-name order and leaves a
 * labelled block at the first one it cannot find. The private constructor runs only after every
 * lookup has succeeded, so each public field is non-null for the life of the instance. The nested
 * sub-layouts are resolved as plain views and then bound through their own binding classes.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;

public final class ProcessStepItemLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this; bind stores the same object in rootLayout as well.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * Declared and looked up as a TextView, so code that uses it only has TextView methods.
   */
  @NonNull
  public final TextView btnViewReson;

  @NonNull
  public final EditText etNotes;

  @NonNull
  public final ImageView expandView;

  @NonNull
  public final LinearLayout hideAbleView;

  @NonNull
  public final ImageView ivAddAttachment;

  @NonNull
  public final ImageView ivSeeTranslationDescriptionMain;

  @NonNull
  public final ImageView ivSeeTranslationDescriptionReason;

  @NonNull
  public final LinearLayout llAttachmentContainer;

  @NonNull
  public final LinearLayout mainContainer;

  /**
   * This is a nested binding, not a view: its root is the child found under multiple_sub_layout,
   * and its own children are reached through it.
   */
  @NonNull
  public final OriginalDocLayoutBinding multipleSubLayout;

  @NonNull
  public final LinearLayout originalDocContainer;

  /**
   * This is the root view itself, not a child, so any change to its visibility or padding also
   * affects what getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView rvAttachments;

  @NonNull
  public final LinearLayout seeTranslationContainerDescriptionMain;

  @NonNull
  public final LinearLayout seeTranslationContainerDescriptionReason;

  @NonNull
  public final LinearLayout signingFile;

  /**
   * This is a nested binding built from the child with id single_sub_layout; through it a caller
   * reaches that sub-layout's views.
   */
  @NonNull
  public final AssignedFormAttachmentItemBinding singleSubLayout;

  @NonNull
  public final ImageView stepTypeIv;

  @NonNull
  public final TextView tvAddAttachment;

  @NonNull
  public final TextView tvApproved;

  @NonNull
  public final TextView tvApproved2;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvOrignal;

  @NonNull
  public final TextView tvSeeTranslationDescriptionMain;

  @NonNull
  public final TextView tvSeeTranslationDescriptionReason;

  @NonNull
  public final TextView tvStepDataTime;

  @NonNull
  public final TextView tvStepDataTime2;

  @NonNull
  public final TextView tvStepDepend;

  @NonNull
  public final TextView tvStepDescription;

  @NonNull
  public final TextView tvStepSubTitle;

  @NonNull
  public final TextView tvStepTitle;

  @NonNull
  public final TextView tvStepWarning;

  @NonNull
  public final TextView tvSubmitted;

  @NonNull
  public final TextView tvSubmitted2;

  /**
   * Several adjacent parameters share the type TextView or ImageView. Swapping two of them still
   * compiles but binds the wrong views, so the argument order at the return in bind must match
   * this list exactly.
   */
  private ProcessStepItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull TextView btnViewReson, @NonNull EditText etNotes, @NonNull ImageView expandView,
      @NonNull LinearLayout hideAbleView, @NonNull ImageView ivAddAttachment,
      @NonNull ImageView ivSeeTranslationDescriptionMain,
      @NonNull ImageView ivSeeTranslationDescriptionReason,
      @NonNull LinearLayout llAttachmentContainer, @NonNull LinearLayout mainContainer,
      @NonNull OriginalDocLayoutBinding multipleSubLayout,
      @NonNull LinearLayout originalDocContainer, @NonNull LinearLayout rootLayout,
      @NonNull RecyclerView rvAttachments,
      @NonNull LinearLayout seeTranslationContainerDescriptionMain,
      @NonNull LinearLayout seeTranslationContainerDescriptionReason,
      @NonNull LinearLayout signingFile, @NonNull AssignedFormAttachmentItemBinding singleSubLayout,
      @NonNull ImageView stepTypeIv, @NonNull TextView tvAddAttachment, @NonNull TextView tvApproved,
      @NonNull TextView tvApproved2, @NonNull TextView tvAttention, @NonNull TextView tvNotes,
      @NonNull TextView tvOrignal, @NonNull TextView tvSeeTranslationDescriptionMain,
      @NonNull TextView tvSeeTranslationDescriptionReason, @NonNull TextView tvStepDataTime,
      @NonNull TextView tvStepDataTime2, @NonNull TextView tvStepDepend,
      @NonNull TextView tvStepDescription, @NonNull TextView tvStepSubTitle,
      @NonNull TextView tvStepTitle, @NonNull TextView tvStepWarning, @NonNull TextView tvSubmitted,
      @NonNull TextView tvSubmitted2) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.btnViewReson = btnViewReson;
    this.etNotes = etNotes;
    this.expandView = expandView;
    this.hideAbleView = hideAbleView;
    this.ivAddAttachment = ivAddAttachment;
    this.ivSeeTranslationDescriptionMain = ivSeeTranslationDescriptionMain;
    this.ivSeeTranslationDescriptionReason = ivSeeTranslationDescriptionReason;
    this.llAttachmentContainer = llAttachmentContainer;
    this.mainContainer = mainContainer;
    this.multipleSubLayout = multipleSubLayout;
    this.originalDocContainer = originalDocContainer;
    this.rootLayout = rootLayout;
    this.rvAttachments = rvAttachments;
    this.seeTranslationContainerDescriptionMain = seeTranslationContainerDescriptionMain;
    this.seeTranslationContainerDescriptionReason = seeTranslationContainerDescriptionReason;
    this.signingFile = signingFile;
    this.singleSubLayout = singleSubLayout;
    this.stepTypeIv = stepTypeIv;
    this.tvAddAttachment = tvAddAttachment;
    this.tvApproved = tvApproved;
    this.tvApproved2 = tvApproved2;
    this.tvAttention = tvAttention;
    this.tvNotes = tvNotes;
    this.tvOrignal = tvOrignal;
    this.tvSeeTranslationDescriptionMain = tvSeeTranslationDescriptionMain;
    this.tvSeeTranslationDescriptionReason = tvSeeTranslationDescriptionReason;
    this.tvStepDataTime = tvStepDataTime;
    this.tvStepDataTime2 = tvStepDataTime2;
    this.tvStepDepend = tvStepDepend;
    this.tvStepDescription = tvStepDescription;
    this.tvStepSubTitle = tvStepSubTitle;
    this.tvStepTitle = tvStepTitle;
    this.tvStepWarning = tvStepWarning;
    this.tvSubmitted = tvSubmitted;
    this.tvSubmitted2 = tvSubmitted2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProcessStepItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProcessStepItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is left to the explicit addView so that
    // root itself, and not the parent, reaches bind.
    View root = inflater.inflate(R.layout.process_step_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the detached or attached root alike; attaching does not change the tree it
    // searches.
    return bind(root);
  }

  @NonNull
  public static ProcessStepItemLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Every lookup reassigns id before it searches, so at a break id names the first view that
      // is absent. If btn_submit exists but btn_view_reson does not, the error names
      // btn_view_reson.
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btn_view_reson;
      TextView btnViewReson = ViewBindings.findChildViewById(rootView, id);
      if (btnViewReson == null) {
        break missingId;
      }

      id = R.id.et_notes;
      EditText etNotes = ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.expand_view;
      ImageView expandView = ViewBindings.findChildViewById(rootView, id);
      if (expandView == null) {
        break missingId;
      }

      id = R.id.hide_able_view;
      LinearLayout hideAbleView = ViewBindings.findChildViewById(rootView, id);
      if (hideAbleView == null) {
        break missingId;
      }

      id = R.id.iv_add_attachment;
      ImageView ivAddAttachment = ViewBindings.findChildViewById(rootView, id);
      if (ivAddAttachment == null) {
        break missingId;
      }

      id = R.id.iv_see_translation_description_main;
      ImageView ivSeeTranslationDescriptionMain = ViewBindings.findChildViewById(rootView, id);
      if (ivSeeTranslationDescriptionMain == null) {
        break missingId;
      }

      id = R.id.iv_see_translation_description_reason;
      ImageView ivSeeTranslationDescriptionReason = ViewBindings.findChildViewById(rootView, id);
      if (ivSeeTranslationDescriptionReason == null) {
        break missingId;
      }

      id = R.id.ll_attachment_container;
      LinearLayout llAttachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAttachmentContainer == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.multiple_sub_layout;
      // The included sub-layout is fetched as a plain View, because its type is decided by the
      // other layout's root, and it is null-checked like any other child.
      View multipleSubLayout = ViewBindings.findChildViewById(rootView, id);
      if (multipleSubLayout == null) {
        break missingId;
      }
      // The found view becomes the root of an OriginalDocLayoutBinding. This happens inside the
      // block, so its binding is built only after the include itself has been found.
      OriginalDocLayoutBinding binding_multipleSubLayout = OriginalDocLayoutBinding.bind(multipleSubLayout);

      // Lookups continue after the nested bind. A sub-layout that binds but is followed by a
      // missing sibling is still thrown away with the rest.
      id = R.id.original_doc_container;
      LinearLayout originalDocContainer = ViewBindings.findChildViewById(rootView, id);
      if (originalDocContainer == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since findChildViewById looks only below it. A
      // root that is not a LinearLayout throws ClassCastException here, midway through the
      // lookups, and no missing-id message is produced.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.rv_attachments;
      RecyclerView rvAttachments = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachments == null) {
        break missingId;
      }

      id = R.id.see_translation_container_description_main;
      LinearLayout seeTranslationContainerDescriptionMain = ViewBindings.findChildViewById(rootView, id);
      if (seeTranslationContainerDescriptionMain == null) {
        break missingId;
      }

      id = R.id.see_translation_container_description_reason;
      LinearLayout seeTranslationContainerDescriptionReason = ViewBindings.findChildViewById(rootView, id);
      if (seeTranslationContainerDescriptionReason == null) {
        break missingId;
      }

      id = R.id.signing_file;
      LinearLayout signingFile = ViewBindings.findChildViewById(rootView, id);
      if (signingFile == null) {
        break missingId;
      }

      // This follows the same pattern as multiple_sub_layout: a plain View check first, then a
      // typed nested binding.
      id = R.id.single_sub_layout;
      View singleSubLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleSubLayout == null) {
        break missingId;
      }
      // The view found under single_sub_layout becomes the root of an
      // AssignedFormAttachmentItemBinding.
      AssignedFormAttachmentItemBinding binding_singleSubLayout = AssignedFormAttachmentItemBinding.bind(singleSubLayout);

      id = R.id.step_type_iv;
      ImageView stepTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (stepTypeIv == null) {
        break missingId;
      }

      id = R.id.tv_add_attachment;
      TextView tvAddAttachment = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAttachment == null) {
        break missingId;
      }

      id = R.id.tv_approved;
      TextView tvApproved = ViewBindings.findChildViewById(rootView, id);
      if (tvApproved == null) {
        break missingId;
      }

      id = R.id.tv_approved2;
      TextView tvApproved2 = ViewBindings.findChildViewById(rootView, id);
      if (tvApproved2 == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_notes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tv_orignal;
      TextView tvOrignal = ViewBindings.findChildViewById(rootView, id);
      if (tvOrignal == null) {
        break missingId;
      }

      id = R.id.tv_see_translation_description_main;
      TextView tvSeeTranslationDescriptionMain = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeTranslationDescriptionMain == null) {
        break missingId;
      }

      id = R.id.tv_see_translation_description_reason;
      TextView tvSeeTranslationDescriptionReason = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeTranslationDescriptionReason == null) {
        break missingId;
      }

      id = R.id.tv_step_data_time;
      TextView tvStepDataTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStepDataTime == null) {
        break missingId;
      }

      id = R.id.tv_step_data_time2;
      TextView tvStepDataTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStepDataTime2 == null) {
        break missingId;
      }

      id = R.id.tv_step_depend;
      TextView tvStepDepend = ViewBindings.findChildViewById(rootView, id);
      if (tvStepDepend == null) {
        break missingId;
      }

      id = R.id.tv_step_description;
      TextView tvStepDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvStepDescription == null) {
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

      id = R.id.tv_step_warning;
      TextView tvStepWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvStepWarning == null) {
        break missingId;
      }

      id = R.id.tv_submitted;
      TextView tvSubmitted = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitted == null) {
        break missingId;
      }

      // tv_submitted2 is the last lookup; if it passes, no break is possible and the block ends in
      // the return below.
      id = R.id.tv_submitted2;
      TextView tvSubmitted2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitted2 == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout a second time here; it is the same object as rootLayout,
      // so both fields refer to one view.
      return new ProcessStepItemLayoutBinding((LinearLayout) rootView, btnSubmit, btnViewReson,
          etNotes, expandView, hideAbleView, ivAddAttachment, ivSeeTranslationDescriptionMain,
          ivSeeTranslationDescriptionReason, llAttachmentContainer, mainContainer,
          binding_multipleSubLayout, originalDocContainer, rootLayout, rvAttachments,
          seeTranslationContainerDescriptionMain, seeTranslationContainerDescriptionReason,
          signingFile, binding_singleSubLayout, stepTypeIv, tvAddAttachment, tvApproved, tvApproved2,
          tvAttention, tvNotes, tvOrignal, tvSeeTranslationDescriptionMain,
          tvSeeTranslationDescriptionReason, tvStepDataTime, tvStepDataTime2, tvStepDepend,
          tvStepDescription, tvStepSubTitle, tvStepTitle, tvStepWarning, tvSubmitted, tvSubmitted2);
    }
    // Execution reaches this point only after a break, because success returns inside the block.
    // getResourceName expands the kept integer id into its full name, such as one ending in
    // id/tv_step_title, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
