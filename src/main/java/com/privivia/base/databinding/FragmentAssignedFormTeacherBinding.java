/*
 * Binds the fragment_assigned_form_teacher layout to an object that holds typed references to its
 * root and its 23 child views, so callers read fields instead of repeating lookups. Both inflate
 * overloads inflate the layout and then pass the root to bind. bind looks up each child by id in a
 * fixed order and builds the instance only after every lookup has succeeded. The first id that is
 * not found stops the lookups and is named in a NullPointerException, so no instance can have a
 * null field. Every field is final and is set once by the private constructor.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;

/**
 * Implementing ViewBinding lets generic code ask any binding for its root through getRoot. Here
 * the root is typed as a LinearLayout.
 */
public final class FragmentAssignedFormTeacherBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to LinearLayout. It is private and reached only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attachmentHeading;

  @NonNull
  public final Button btnSubmitFinal;

  @NonNull
  public final Button btnViewNote;

  @NonNull
  public final TextView etNotes;

  @NonNull
  public final ImageView ivSeeTranslationDescription;

  @NonNull
  public final ImageView ivSeeTranslationNotes;

  @NonNull
  public final LinearLayout llAttachmentContainer;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvAttachments;

  /**
   * rvFormSteps and rvAttachments share the type RecyclerView, so only their ids in bind tell them
   * apart; swapping those two lookups would cross the fields without any error.
   */
  @NonNull
  public final RecyclerView rvFormSteps;

  @NonNull
  public final LinearLayout seeTranslationContainerDescription;

  @NonNull
  public final LinearLayout seeTranslationContainerNotes;

  @NonNull
  public final TextView tvActive;

  @NonNull
  public final TextView tvAssignedForms;

  @NonNull
  public final TextView tvDueDate;

  @NonNull
  public final TextView tvDueDateValue;

  @NonNull
  public final TextView tvInstructionHead;

  @NonNull
  public final TextView tvInstructions;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvOverdue;

  @NonNull
  public final TextView tvSeeTranslationDescription;

  @NonNull
  public final TextView tvSeeTranslationNotes;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null. The constructor itself does no checks and only stores the references.
   */
  private FragmentAssignedFormTeacherBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attachmentHeading, @NonNull Button btnSubmitFinal,
      @NonNull Button btnViewNote, @NonNull TextView etNotes,
      @NonNull ImageView ivSeeTranslationDescription, @NonNull ImageView ivSeeTranslationNotes,
      @NonNull LinearLayout llAttachmentContainer, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView rvAttachments, @NonNull RecyclerView rvFormSteps,
      @NonNull LinearLayout seeTranslationContainerDescription,
      @NonNull LinearLayout seeTranslationContainerNotes, @NonNull TextView tvActive,
      @NonNull TextView tvAssignedForms, @NonNull TextView tvDueDate,
      @NonNull TextView tvDueDateValue, @NonNull TextView tvInstructionHead,
      @NonNull TextView tvInstructions, @NonNull TextView tvNotes, @NonNull TextView tvOverdue,
      @NonNull TextView tvSeeTranslationDescription, @NonNull TextView tvSeeTranslationNotes,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.attachmentHeading = attachmentHeading;
    this.btnSubmitFinal = btnSubmitFinal;
    this.btnViewNote = btnViewNote;
    this.etNotes = etNotes;
    this.ivSeeTranslationDescription = ivSeeTranslationDescription;
    this.ivSeeTranslationNotes = ivSeeTranslationNotes;
    this.llAttachmentContainer = llAttachmentContainer;
    this.nestedScrollView = nestedScrollView;
    this.rvAttachments = rvAttachments;
    this.rvFormSteps = rvFormSteps;
    this.seeTranslationContainerDescription = seeTranslationContainerDescription;
    this.seeTranslationContainerNotes = seeTranslationContainerNotes;
    this.tvActive = tvActive;
    this.tvAssignedForms = tvAssignedForms;
    this.tvDueDate = tvDueDate;
    this.tvDueDateValue = tvDueDateValue;
    this.tvInstructionHead = tvInstructionHead;
    this.tvInstructions = tvInstructions;
    this.tvNotes = tvNotes;
    this.tvOverdue = tvOverdue;
    this.tvSeeTranslationDescription = tvSeeTranslationDescription;
    this.tvSeeTranslationNotes = tvSeeTranslationNotes;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored reference, not a copy, so adding it to a container or removing it changes
    // the live layout.
    return rootView;
  }

  /**
   * This overload leaves the root detached, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static FragmentAssignedFormTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not turned into layout params here.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static FragmentAssignedFormTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when a parent is given. The parent only supplies layout params, and with
    // false the inflater returns the inflated root itself rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_assigned_form_teacher, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs, so if a child id is missing, the exception is
      // thrown after the root is already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere, as long as it is a LinearLayout with every required
   * id beneath it.
   */
  @NonNull
  public static FragmentAssignedFormTeacherBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below, with id holding the missing one.
    int id;
    // A successful run returns from inside the labeled block, so the code after the block runs
    // only after a break.
    missingId: {
      // id is set before each lookup, so after a break it names the view that failed, not the one
      // checked before it.
      id = R.id.attachment_heading;
      TextView attachmentHeading = ViewBindings.findChildViewById(rootView, id);
      if (attachmentHeading == null) {
        break missingId;
      }

      id = R.id.btn_submit_final;
      Button btnSubmitFinal = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitFinal == null) {
        break missingId;
      }

      id = R.id.btn_view_note;
      Button btnViewNote = ViewBindings.findChildViewById(rootView, id);
      if (btnViewNote == null) {
        break missingId;
      }

      id = R.id.et_notes;
      TextView etNotes = ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.iv_see_translation_description;
      ImageView ivSeeTranslationDescription = ViewBindings.findChildViewById(rootView, id);
      if (ivSeeTranslationDescription == null) {
        break missingId;
      }

      id = R.id.iv_see_translation_notes;
      ImageView ivSeeTranslationNotes = ViewBindings.findChildViewById(rootView, id);
      if (ivSeeTranslationNotes == null) {
        break missingId;
      }

      id = R.id.ll_attachment_container;
      LinearLayout llAttachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAttachmentContainer == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rv_attachments;
      RecyclerView rvAttachments = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachments == null) {
        break missingId;
      }

      id = R.id.rv_form_steps;
      RecyclerView rvFormSteps = ViewBindings.findChildViewById(rootView, id);
      if (rvFormSteps == null) {
        break missingId;
      }

      id = R.id.see_translation_container_description;
      LinearLayout seeTranslationContainerDescription = ViewBindings.findChildViewById(rootView, id);
      if (seeTranslationContainerDescription == null) {
        break missingId;
      }

      id = R.id.see_translation_container_notes;
      LinearLayout seeTranslationContainerNotes = ViewBindings.findChildViewById(rootView, id);
      if (seeTranslationContainerNotes == null) {
        break missingId;
      }

      id = R.id.tv_active;
      TextView tvActive = ViewBindings.findChildViewById(rootView, id);
      if (tvActive == null) {
        break missingId;
      }

      id = R.id.tv_assigned_forms;
      TextView tvAssignedForms = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignedForms == null) {
        break missingId;
      }

      id = R.id.tv_due_date;
      TextView tvDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tv_due_date_value;
      TextView tvDueDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDateValue == null) {
        break missingId;
      }

      id = R.id.tv_instruction_head;
      TextView tvInstructionHead = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionHead == null) {
        break missingId;
      }

      id = R.id.tv_instructions;
      TextView tvInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.id.tv_notes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tv_overdue;
      TextView tvOverdue = ViewBindings.findChildViewById(rootView, id);
      if (tvOverdue == null) {
        break missingId;
      }

      id = R.id.tv_see_translation_description;
      TextView tvSeeTranslationDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeTranslationDescription == null) {
        break missingId;
      }

      id = R.id.tv_see_translation_notes;
      TextView tvSeeTranslationNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeTranslationNotes == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null. The cast still throws
      // ClassCastException if the root is not a LinearLayout, which no id check catches.
      return new FragmentAssignedFormTeacherBinding((LinearLayout) rootView, attachmentHeading,
          btnSubmitFinal, btnViewNote, etNotes, ivSeeTranslationDescription,
          ivSeeTranslationNotes, llAttachmentContainer, nestedScrollView, rvAttachments,
          rvFormSteps, seeTranslationContainerDescription, seeTranslationContainerNotes, tvActive,
          tvAssignedForms, tvDueDate, tvDueDateValue, tvInstructionHead, tvInstructions, tvNotes,
          tvOverdue, tvSeeTranslationDescription, tvSeeTranslationNotes, tvStatus);
    }
    // getResourceName returns a name of the form package:id/entry. For example, if only tv_status
    // is absent, every earlier lookup succeeds, id ends as R.id.tv_status, and the message ends
    // with id/tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, so a layout missing both
    // btn_submit_final and tv_status names only btn_submit_final. Being unchecked, the exception
    // needs no try block at the call site.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
