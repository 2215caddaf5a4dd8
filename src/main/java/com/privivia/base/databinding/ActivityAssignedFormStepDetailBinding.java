/*
 * Maps the activity_assigned_form_step_detail layout to typed fields: due-date, status,
 * instruction, translation and attachment views, plus three included layouts held as nested
 * bindings. inflate creates the tree with a LinearLayout at the top and delegates to bind. bind
 * searches for 21 required IDs in field order and stops at the first one absent. It then throws
 * with that ID's resource name, so an instance exists only when every view was found. Callers read
 * the public final fields directly; nothing here changes after construction.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * The constructor is private, so bind is the only way to get an instance, and bind never passes
 * null for any field.
 */
public final class ActivityAssignedFormStepDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout dueDateCont;

    @NonNull
    public final ImageView ivInfo;

    @NonNull
    public final ImageView ivSeeTranslationDescription;

    @NonNull
    public final LinearLayout llAttachmentContainer;

    /**
     * Like singleSubLayout and toolbar, this is a binding for an included layout rather than a
     * View. Reach its top-level View through multipleSubLayout.getRoot().
     */
    @NonNull
    public final OriginalDocLayoutBinding multipleSubLayout;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final RecyclerView rvOriginalDoc;

    @NonNull
    public final LinearLayout seeTranslationContainerDescription;

    @NonNull
    public final AssignedFormAttachmentItemBinding singleSubLayout;

    @NonNull
    public final LinearLayout stepStatus;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final TextView tvApproved;

    @NonNull
    public final TextView tvAttention;

    @NonNull
    public final TextView tvDueDate;

    @NonNull
    public final TextView tvDueDateValue;

    @NonNull
    public final TextView tvInProgress;

    @NonNull
    public final TextView tvInstructionHeading;

    @NonNull
    public final TextView tvInstructions;

    @NonNull
    public final TextView tvOrignalDoc;

    @NonNull
    public final TextView tvSeeTranslationDescription;

    @NonNull
    public final TextView tvSubmitted;

    /**
     * Arguments are positional and many share the type TextView or LinearLayout. A swapped pair in
     * bind would still compile but attach a view to the wrong field, so keep this order in step
     * with the return statement in bind.
     */
    private ActivityAssignedFormStepDetailBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout dueDateCont, @NonNull ImageView ivInfo,
            @NonNull ImageView ivSeeTranslationDescription,
            @NonNull LinearLayout llAttachmentContainer,
            @NonNull OriginalDocLayoutBinding multipleSubLayout,
            @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView rvOriginalDoc,
            @NonNull LinearLayout seeTranslationContainerDescription,
            @NonNull AssignedFormAttachmentItemBinding singleSubLayout,
            @NonNull LinearLayout stepStatus, @NonNull ToolbarBinding toolbar,
            @NonNull TextView tvApproved, @NonNull TextView tvAttention, @NonNull TextView tvDueDate,
            @NonNull TextView tvDueDateValue, @NonNull TextView tvInProgress,
            @NonNull TextView tvInstructionHeading, @NonNull TextView tvInstructions,
            @NonNull TextView tvOrignalDoc, @NonNull TextView tvSeeTranslationDescription,
            @NonNull TextView tvSubmitted) {
        this.rootView = rootView;
        this.dueDateCont = dueDateCont;
        this.ivInfo = ivInfo;
        this.ivSeeTranslationDescription = ivSeeTranslationDescription;
        this.llAttachmentContainer = llAttachmentContainer;
        this.multipleSubLayout = multipleSubLayout;
        this.nestedScrollView = nestedScrollView;
        this.rvOriginalDoc = rvOriginalDoc;
        this.seeTranslationContainerDescription = seeTranslationContainerDescription;
        this.singleSubLayout = singleSubLayout;
        this.stepStatus = stepStatus;
        this.toolbar = toolbar;
        this.tvApproved = tvApproved;
        this.tvAttention = tvAttention;
        this.tvDueDate = tvDueDate;
        this.tvDueDateValue = tvDueDateValue;
        this.tvInProgress = tvInProgress;
        this.tvInstructionHeading = tvInstructionHeading;
        this.tvInstructions = tvInstructions;
        this.tvOrignalDoc = tvOrignalDoc;
        this.tvSeeTranslationDescription = tvSeeTranslationDescription;
        this.tvSubmitted = tvSubmitted;
    }

    /**
     * Returns the view given to bind, typed as the layout's top-level LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAssignedFormStepDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container; the caller
        // attaches it, for example through setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAssignedFormStepDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while the inflater still returns the layout root.
        // Adding to the parent happens below, so attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.activity_assigned_form_step_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAssignedFormStepDetailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // All 21 lookups run in field order, and each assigns id first. When one returns null, the
        // break lands after this block with id naming that view. For instance, if everything
        // through tv_due_date is found but tv_due_date_value is missing, tv_in_progress and later
        // IDs are never searched.
        missingId: {
            id = R.id.due_date_cont;
            ConstraintLayout dueDateCont = ViewBindings.findChildViewById(rootView, id);
            if (dueDateCont == null) {
                break missingId;
            }

            id = R.id.iv_info;
            ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivInfo == null) {
                break missingId;
            }

            id = R.id.iv_see_translation_description;
            ImageView ivSeeTranslationDescription = ViewBindings.findChildViewById(rootView, id);
            if (ivSeeTranslationDescription == null) {
                break missingId;
            }

            id = R.id.ll_attachment_container;
            LinearLayout llAttachmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (llAttachmentContainer == null) {
                break missingId;
            }

            id = R.id.multiple_sub_layout;
            View multipleSubLayout = ViewBindings.findChildViewById(rootView, id);
            if (multipleSubLayout == null) {
                break missingId;
            }
            // OriginalDocLayoutBinding.bind runs as soon as its container is found. Any exception
            // it throws leaves this method before the remaining IDs are checked.
            OriginalDocLayoutBinding binding_multipleSubLayout = OriginalDocLayoutBinding.bind(multipleSubLayout);

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.rv_original_doc;
            RecyclerView rvOriginalDoc = ViewBindings.findChildViewById(rootView, id);
            if (rvOriginalDoc == null) {
                break missingId;
            }

            id = R.id.see_translation_container_description;
            LinearLayout seeTranslationContainerDescription = ViewBindings.findChildViewById(rootView, id);
            if (seeTranslationContainerDescription == null) {
                break missingId;
            }

            id = R.id.single_sub_layout;
            View singleSubLayout = ViewBindings.findChildViewById(rootView, id);
            if (singleSubLayout == null) {
                break missingId;
            }
            // As with the other nested bindings, a failure inside
            // AssignedFormAttachmentItemBinding.bind escapes from here instead of the missing-ID
            // path below.
            AssignedFormAttachmentItemBinding binding_singleSubLayout = AssignedFormAttachmentItemBinding.bind(singleSubLayout);

            id = R.id.step_status;
            LinearLayout stepStatus = ViewBindings.findChildViewById(rootView, id);
            if (stepStatus == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The view found under R.id.toolbar is wrapped as a ToolbarBinding; this field gives
            // no direct View reference.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.tv_approved;
            TextView tvApproved = ViewBindings.findChildViewById(rootView, id);
            if (tvApproved == null) {
                break missingId;
            }

            id = R.id.tv_attention;
            TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
            if (tvAttention == null) {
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

            id = R.id.tv_in_progress;
            TextView tvInProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvInProgress == null) {
                break missingId;
            }

            id = R.id.tv_instruction_heading;
            TextView tvInstructionHeading = ViewBindings.findChildViewById(rootView, id);
            if (tvInstructionHeading == null) {
                break missingId;
            }

            id = R.id.tv_instructions;
            TextView tvInstructions = ViewBindings.findChildViewById(rootView, id);
            if (tvInstructions == null) {
                break missingId;
            }

            id = R.id.tv_orignal_doc;
            TextView tvOrignalDoc = ViewBindings.findChildViewById(rootView, id);
            if (tvOrignalDoc == null) {
                break missingId;
            }

            id = R.id.tv_see_translation_description;
            TextView tvSeeTranslationDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvSeeTranslationDescription == null) {
                break missingId;
            }

            id = R.id.tv_submitted;
            TextView tvSubmitted = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmitted == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout only here, after all lookups succeed. If the
            // top-level view is another class, the result is a ClassCastException, not the
            // missing-ID message.
            return new ActivityAssignedFormStepDetailBinding((LinearLayout) rootView, dueDateCont,
                    ivInfo, ivSeeTranslationDescription, llAttachmentContainer,
                    binding_multipleSubLayout, nestedScrollView, rvOriginalDoc,
                    seeTranslationContainerDescription, binding_singleSubLayout, stepStatus,
                    binding_toolbar, tvApproved, tvAttention, tvDueDate, tvDueDateValue,
                    tvInProgress, tvInstructionHeading, tvInstructions, tvOrignalDoc,
                    tvSeeTranslationDescription, tvSubmitted);
        }
        // Reached only through a break. id still holds the failed lookup, so the message reads
        // like "Missing required view with ID: <package>:id/tv_due_date_value".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
