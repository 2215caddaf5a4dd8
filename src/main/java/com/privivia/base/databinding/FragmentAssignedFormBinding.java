/*
 * Binds the fragment_assigned_form layout, whose LinearLayout root contains twenty-five
 * descendants that become public final fields: buttons, a notes EditText, image views, two
 * RecyclerViews, a NestedScrollView, nested containers and text views. Both inflate overloads
 * build the layout and pass the root to bind. bind resolves each id in field order and constructs
 * the binding only after every lookup returns a view. The first id that resolves to nothing ends
 * the lookups and is reported by resource name in a NullPointerException, so a returned binding
 * never holds a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;

/**
 * Each public field is final and set once at construction, so replacing a view in the hierarchy
 * later does not update the field that referred to it.
 */
public final class FragmentAssignedFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRequestExtension;

  @NonNull
  public final Button btnSubmitFinal;

  @NonNull
  public final Button btnViewNote;

  /**
   * A ConstraintLayout nested inside the LinearLayout root. bind finds it like any other view
   * because lookups search all descendants.
   */
  @NonNull
  public final ConstraintLayout dueDateCont;

  @NonNull
  public final EditText etNotes;

  @NonNull
  public final ImageView ivAddAttachment;

  @NonNull
  public final ImageView ivSeeTranslationDescription;

  @NonNull
  public final ImageView ivSeeTranslationNotes;

  @NonNull
  public final LinearLayout llAttachmentContainer;

  /**
   * Found by the id nestedScrollView, the only id here written in camel case. The views inside it
   * are still reached directly by their own ids.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvAttachments;

  @NonNull
  public final RecyclerView rvFormSteps;

  @NonNull
  public final LinearLayout seeTranslationContainerDescription;

  @NonNull
  public final LinearLayout seeTranslationContainerNotes;

  @NonNull
  public final TextView tvAddAttachment;

  @NonNull
  public final TextView tvAssignedForms;

  @NonNull
  public final TextView tvDueDate;

  @NonNull
  public final TextView tvDueDateValue;

  @NonNull
  public final TextView tvInstructions;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvProcessLocked;

  @NonNull
  public final TextView tvSeeTranslationDescription;

  @NonNull
  public final TextView tvSeeTranslationNotes;

  @NonNull
  public final TextView tvSendReminder;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, with twenty-six arguments whose order must match the call in bind exactly. Many
   * neighbours share a type, such as the run of TextViews, so a swapped pair would still compile
   * and bind the wrong view to a field.
   */
  private FragmentAssignedFormBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRequestExtension, @NonNull Button btnSubmitFinal,
      @NonNull Button btnViewNote, @NonNull ConstraintLayout dueDateCont, @NonNull EditText etNotes,
      @NonNull ImageView ivAddAttachment, @NonNull ImageView ivSeeTranslationDescription,
      @NonNull ImageView ivSeeTranslationNotes, @NonNull LinearLayout llAttachmentContainer,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView rvAttachments,
      @NonNull RecyclerView rvFormSteps, @NonNull LinearLayout seeTranslationContainerDescription,
      @NonNull LinearLayout seeTranslationContainerNotes, @NonNull TextView tvAddAttachment,
      @NonNull TextView tvAssignedForms, @NonNull TextView tvDueDate,
      @NonNull TextView tvDueDateValue, @NonNull TextView tvInstructions,
      @NonNull TextView tvNotes, @NonNull TextView tvProcessLocked,
      @NonNull TextView tvSeeTranslationDescription, @NonNull TextView tvSeeTranslationNotes,
      @NonNull TextView tvSendReminder, @NonNull TextView tvStatus) {
    // Plain assignments with no checks; the non-null guarantee comes entirely from bind.
    this.rootView = rootView;
    this.btnRequestExtension = btnRequestExtension;
    this.btnSubmitFinal = btnSubmitFinal;
    this.btnViewNote = btnViewNote;
    this.dueDateCont = dueDateCont;
    this.etNotes = etNotes;
    this.ivAddAttachment = ivAddAttachment;
    this.ivSeeTranslationDescription = ivSeeTranslationDescription;
    this.ivSeeTranslationNotes = ivSeeTranslationNotes;
    this.llAttachmentContainer = llAttachmentContainer;
    this.nestedScrollView = nestedScrollView;
    this.rvAttachments = rvAttachments;
    this.rvFormSteps = rvFormSteps;
    this.seeTranslationContainerDescription = seeTranslationContainerDescription;
    this.seeTranslationContainerNotes = seeTranslationContainerNotes;
    this.tvAddAttachment = tvAddAttachment;
    this.tvAssignedForms = tvAssignedForms;
    this.tvDueDate = tvDueDate;
    this.tvDueDateValue = tvDueDateValue;
    this.tvInstructions = tvInstructions;
    this.tvNotes = tvNotes;
    this.tvProcessLocked = tvProcessLocked;
    this.tvSeeTranslationDescription = tvSeeTranslationDescription;
    this.tvSeeTranslationNotes = tvSeeTranslationNotes;
    this.tvSendReminder = tvSendReminder;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind cast and stored.
    return rootView;
  }

  @NonNull
  public static FragmentAssignedFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, which leaves the root detached and without layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssignedFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. parent only supplies layout params, and the
    // explicit addView below does the attaching, so the view passed to bind is always this
    // layout's root.
    View root = inflater.inflate(R.layout.fragment_assigned_form, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssignedFormBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. After a break out of the block, it names the view that
    // was not found.
    int id;
    // Every lookup sets id before searching and breaks on null, so lookups stop at the first miss,
    // and the order below decides which id gets reported.
    missingId: {
      id = R.id.btn_request_extension;
      // findChildViewById searches below rootView, not rootView itself. Its generic result is cast
      // to the declared type, so a view of another class under this id throws ClassCastException
      // here.
      Button btnRequestExtension = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestExtension == null) {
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

      id = R.id.due_date_cont;
      ConstraintLayout dueDateCont = ViewBindings.findChildViewById(rootView, id);
      if (dueDateCont == null) {
        break missingId;
      }

      id = R.id.et_notes;
      EditText etNotes = ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.iv_add_attachment;
      ImageView ivAddAttachment = ViewBindings.findChildViewById(rootView, id);
      if (ivAddAttachment == null) {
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
      // Example: if every view through llAttachmentContainer exists but this id is absent, id
      // equals R.id.nestedScrollView at the break. The message then reads "Missing required view
      // with ID: " followed by that id's full resource name, and the fifteen lookups after it are
      // skipped.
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

      id = R.id.tv_add_attachment;
      TextView tvAddAttachment = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAttachment == null) {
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

      id = R.id.tv_process_locked;
      TextView tvProcessLocked = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessLocked == null) {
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

      id = R.id.tv_send_reminder;
      TextView tvSendReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvSendReminder == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups have succeeded. Casting rootView to LinearLayout
      // throws ClassCastException if bind is handed a root of another type.
      return new FragmentAssignedFormBinding((LinearLayout) rootView, btnRequestExtension,
          btnSubmitFinal, btnViewNote, dueDateCont, etNotes, ivAddAttachment,
          ivSeeTranslationDescription, ivSeeTranslationNotes, llAttachmentContainer,
          nestedScrollView, rvAttachments, rvFormSteps, seeTranslationContainerDescription,
          seeTranslationContainerNotes, tvAddAttachment, tvAssignedForms, tvDueDate,
          tvDueDateValue, tvInstructions, tvNotes, tvProcessLocked, tvSeeTranslationDescription,
          tvSeeTranslationNotes, tvSendReminder, tvStatus);
    }
    // getResourceName converts the failed numeric id into a readable name, and throws
    // Resources.NotFoundException if the id cannot be resolved against these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the rule that no binding is returned with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
