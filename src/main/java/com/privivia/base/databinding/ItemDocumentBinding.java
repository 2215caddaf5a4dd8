/*
 * Binds the item_document layout to typed view references, so callers reach its views without
 * repeated lookups. Callers get an instance from either inflate overload, which inflates the
 * layout and then calls bind, or by calling bind on a root that is already inflated. bind finds
 * every child by ID and wraps two sub-views in their own binding classes. It runs the private
 * constructor only after all lookups succeed, so no field is filled from a failed lookup. The root
 * is exposed twice, through getRoot and through listItemRoot, and both are the same object.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;

/**
 * Holds one reference per view of the layout; every field is final and the constructor is private,
 * so an instance never changes after bind builds it.
 */
public final class ItemDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actionBtn;

  @NonNull
  public final AppCompatImageView actionBtnFaded;

  @NonNull
  public final AppCompatImageView documentIcon;

  @NonNull
  public final PoppinsMediumTextView documentTitleTv;

  @NonNull
  public final ConstraintLayout listItemRoot;

  /**
   * Holds a binding object, not the raw view: bind finds the view with ID multiple_sub_layout and
   * passes it to OriginalDocLayoutBinding.bind.
   */
  @NonNull
  public final OriginalDocLayoutBinding multipleSubLayout;

  @NonNull
  public final LinearLayout optionsCont;

  @NonNull
  public final LinearLayout originalDocContainer;

  /**
   * Built the same way as multipleSubLayout, from the view with ID single_sub_layout through
   * AssignedFormAttachmentItemBinding.bind.
   */
  @NonNull
  public final AssignedFormAttachmentItemBinding singleSubLayout;

  @NonNull
  public final PoppinsMediumTextView tvCategory;

  @NonNull
  public final PoppinsMediumTextView tvCategoryValue;

  @NonNull
  public final PoppinsMediumTextView tvDate;

  @NonNull
  public final PoppinsMediumTextView tvDateValue;

  /**
   * Only bind calls this, after every lookup has succeeded; it stores the arguments as given,
   * without checks.
   */
  private ItemDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionBtn, @NonNull AppCompatImageView actionBtnFaded,
      @NonNull AppCompatImageView documentIcon, @NonNull PoppinsMediumTextView documentTitleTv,
      @NonNull ConstraintLayout listItemRoot, @NonNull OriginalDocLayoutBinding multipleSubLayout,
      @NonNull LinearLayout optionsCont, @NonNull LinearLayout originalDocContainer,
      @NonNull AssignedFormAttachmentItemBinding singleSubLayout,
      @NonNull PoppinsMediumTextView tvCategory, @NonNull PoppinsMediumTextView tvCategoryValue,
      @NonNull PoppinsMediumTextView tvDate, @NonNull PoppinsMediumTextView tvDateValue) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.actionBtnFaded = actionBtnFaded;
    this.documentIcon = documentIcon;
    this.documentTitleTv = documentTitleTv;
    this.listItemRoot = listItemRoot;
    this.multipleSubLayout = multipleSubLayout;
    this.optionsCont = optionsCont;
    this.originalDocContainer = originalDocContainer;
    this.singleSubLayout = singleSubLayout;
    this.tvCategory = tvCategory;
    this.tvCategoryValue = tvCategoryValue;
    this.tvDate = tvDate;
    this.tvDateValue = tvDateValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * layout_ attributes are dropped and the view stays detached.
   */
  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the item's own root
    // rather than parent, and bind always receives that root; parent only supplies layout params,
    // and the addView below attaches the root when asked.
    View root = inflater.inflate(R.layout.item_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the ConstraintLayout root of item_document. A root of another type makes the casts
   * throw ClassCastException, and an absent child ends in the NullPointerException below.
   */
  @NonNull
  public static ItemDocumentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step stores its ID in id before the lookup and breaks on null, so after a break id
    // holds the ID that failed. For example, if action_btn is found but action_btn_faded is not,
    // the second check breaks with id equal to R.id.action_btn_faded, and no later lookup runs.
    missingId: {
      id = R.id.action_btn;
      AppCompatImageView actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.action_btn_faded;
      AppCompatImageView actionBtnFaded = ViewBindings.findChildViewById(rootView, id);
      if (actionBtnFaded == null) {
        break missingId;
      }

      id = R.id.document_icon;
      AppCompatImageView documentIcon = ViewBindings.findChildViewById(rootView, id);
      if (documentIcon == null) {
        break missingId;
      }

      id = R.id.document_title_tv;
      PoppinsMediumTextView documentTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (documentTitleTv == null) {
        break missingId;
      }

      // listItemRoot is the root itself, not a child, so it needs no lookup and cannot lead to the
      // missing-ID path.
      ConstraintLayout listItemRoot = (ConstraintLayout) rootView;

      id = R.id.multiple_sub_layout;
      View multipleSubLayout = ViewBindings.findChildViewById(rootView, id);
      if (multipleSubLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, so an exception from it stops
      // bind before the remaining lookups.
      OriginalDocLayoutBinding binding_multipleSubLayout = OriginalDocLayoutBinding.bind(multipleSubLayout);

      id = R.id.options_cont;
      LinearLayout optionsCont = ViewBindings.findChildViewById(rootView, id);
      if (optionsCont == null) {
        break missingId;
      }

      id = R.id.original_doc_container;
      LinearLayout originalDocContainer = ViewBindings.findChildViewById(rootView, id);
      if (originalDocContainer == null) {
        break missingId;
      }

      id = R.id.single_sub_layout;
      View singleSubLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleSubLayout == null) {
        break missingId;
      }
      AssignedFormAttachmentItemBinding binding_singleSubLayout = AssignedFormAttachmentItemBinding.bind(singleSubLayout);

      id = R.id.tv_category;
      PoppinsMediumTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_category_value;
      PoppinsMediumTextView tvCategoryValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryValue == null) {
        break missingId;
      }

      id = R.id.tv_date;
      PoppinsMediumTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_value;
      PoppinsMediumTextView tvDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDateValue == null) {
        break missingId;
      }

      return new ItemDocumentBinding((ConstraintLayout) rootView, actionBtn, actionBtnFaded,
          documentIcon, documentTitleTv, listItemRoot, binding_multipleSubLayout, optionsCont,
          originalDocContainer, binding_singleSubLayout, tvCategory, tvCategoryValue, tvDate,
          tvDateValue);
    }
    // Reached only through a break; getResourceName turns the integer ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
