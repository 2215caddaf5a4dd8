/*
 * Binds the item_notes layout, whose root is a ConstraintLayout, to eleven typed child views.
 * Callers either inflate the layout through one of the two inflate methods or hand an existing
 * view to bind. Both paths end in bind, which resolves every child by id before the constructor
 * runs. A missing child aborts the whole binding with a NullPointerException naming its resource,
 * so no instance ever holds a null field.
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
import com.privivia.base.customViews.LinkTextView;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ItemNotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout attachmentContainer;

  @NonNull
  public final PoppinsRegularTextView descriptionTv;

  @NonNull
  public final LinearLayout expendedLayout;

  @NonNull
  public final AppCompatImageView ivCalender;

  @NonNull
  public final AppCompatImageView ivMoreDetail;

  @NonNull
  public final AppCompatImageView ivPrivacy;

  @NonNull
  public final LinkTextView tvAttachment;

  @NonNull
  public final PoppinsMediumTextView tvAttachmentTitle;

  @NonNull
  public final PoppinsRegularTextView tvCreatedDate;

  @NonNull
  public final PoppinsMediumTextView tvNotesTitle;

  @NonNull
  public final PoppinsRegularTextView tvPrivacy;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor only stores references and does no lookups of its own.
   */
  private ItemNotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout attachmentContainer, @NonNull PoppinsRegularTextView descriptionTv,
      @NonNull LinearLayout expendedLayout, @NonNull AppCompatImageView ivCalender,
      @NonNull AppCompatImageView ivMoreDetail, @NonNull AppCompatImageView ivPrivacy,
      @NonNull LinkTextView tvAttachment, @NonNull PoppinsMediumTextView tvAttachmentTitle,
      @NonNull PoppinsRegularTextView tvCreatedDate, @NonNull PoppinsMediumTextView tvNotesTitle,
      @NonNull PoppinsRegularTextView tvPrivacy) {
    this.rootView = rootView;
    this.attachmentContainer = attachmentContainer;
    this.descriptionTv = descriptionTv;
    this.expendedLayout = expendedLayout;
    this.ivCalender = ivCalender;
    this.ivMoreDetail = ivMoreDetail;
    this.ivPrivacy = ivPrivacy;
    this.tvAttachment = tvAttachment;
    this.tvAttachmentTitle = tvAttachmentTitle;
    this.tvCreatedDate = tvCreatedDate;
    this.tvNotesTitle = tvNotesTitle;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached. The
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Adding the view happens below, and
    // only when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.item_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it. Reaching
    // the return inside means all eleven lookups succeeded.
    missingId: {
      id = R.id.attachment_container;
      // findChildViewById searches only the descendants of rootView and returns null when rootView
      // is not a ViewGroup, so a wrong root fails on this first lookup.
      LinearLayout attachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentContainer == null) {
        break missingId;
      }

      id = R.id.description_tv;
      PoppinsRegularTextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.expended_layout;
      LinearLayout expendedLayout = ViewBindings.findChildViewById(rootView, id);
      if (expendedLayout == null) {
        break missingId;
      }

      id = R.id.iv_calender;
      AppCompatImageView ivCalender = ViewBindings.findChildViewById(rootView, id);
      if (ivCalender == null) {
        break missingId;
      }

      id = R.id.iv_more_detail;
      AppCompatImageView ivMoreDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreDetail == null) {
        break missingId;
      }

      id = R.id.iv_privacy;
      AppCompatImageView ivPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_attachment;
      LinkTextView tvAttachment = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachment == null) {
        break missingId;
      }

      id = R.id.tv_attachment_title;
      PoppinsMediumTextView tvAttachmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentTitle == null) {
        break missingId;
      }

      id = R.id.tv_created_date;
      PoppinsRegularTextView tvCreatedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedDate == null) {
        break missingId;
      }

      id = R.id.tv_notes_title;
      PoppinsMediumTextView tvNotesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesTitle == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      PoppinsRegularTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. Argument order
      // must match the constructor, since several parameters share a type and a swap would still
      // compile.
      return new ItemNotesBinding((ConstraintLayout) rootView, attachmentContainer, descriptionTv,
          expendedLayout, ivCalender, ivMoreDetail, ivPrivacy, tvAttachment, tvAttachmentTitle,
          tvCreatedDate, tvNotesTitle, tvPrivacy);
    }
    // Reached only through a break, while id still holds the lookup that failed. For example, if
    // attachment_container and description_tv are found but expended_layout is not, id is
    // R.id.expended_layout and that name is reported, even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
