/*
 * Gives typed access to the views of the bottom_sheet_notes_detail layout, whose root is a
 * CardView rather than a LinearLayout. The views are one RelativeLayout, three ImageViews and
 * eleven text views in two text view types. inflate builds the layout and passes it to bind. bind
 * finds every required view by id, in the order listed, then builds the holder or throws naming
 * the first id it could not find. The constructor is private and only bind calls it, so each of
 * the fifteen public fields is non-null and set once.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class BottomSheetNotesDetailBinding implements ViewBinding {
  /**
   * getRoot returns this as a CardView, so callers get CardView methods without a cast.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Held as a RelativeLayout, so its own methods are available directly; the image views found
   * after it are reached through their own fields.
   */
  @NonNull
  public final RelativeLayout actions;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final PoppinsRegularTextView tvCreatedBy;

  @NonNull
  public final PoppinsRegularTextView tvNoteAttachment;

  @NonNull
  public final PoppinsMediumTextView tvNoteAttachmentTitle;

  @NonNull
  public final PoppinsRegularTextView tvNoteCreatedDate;

  @NonNull
  public final PoppinsMediumTextView tvNoteDateTitle;

  @NonNull
  public final PoppinsRegularTextView tvNoteDescription;

  @NonNull
  public final PoppinsMediumTextView tvNoteDescriptionTitle;

  @NonNull
  public final PoppinsMediumTextView tvNoteTitle;

  @NonNull
  public final PoppinsRegularTextView tvNoteVisibility;

  @NonNull
  public final PoppinsMediumTextView tvNoteVisibilityTitle;

  /**
   * The parameter order must match the argument order in bind. Several parameters share a type
   * (three ImageViews, six regular and five medium text views), so a swap would compile but
   * cross-wire the fields.
   */
  private BottomSheetNotesDetailBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout actions, @NonNull ImageView ivCancel, @NonNull ImageView ivEdit,
      @NonNull ImageView ivLock, @NonNull PoppinsRegularTextView tvCreatedBy,
      @NonNull PoppinsRegularTextView tvNoteAttachment,
      @NonNull PoppinsMediumTextView tvNoteAttachmentTitle,
      @NonNull PoppinsRegularTextView tvNoteCreatedDate,
      @NonNull PoppinsMediumTextView tvNoteDateTitle,
      @NonNull PoppinsRegularTextView tvNoteDescription,
      @NonNull PoppinsMediumTextView tvNoteDescriptionTitle,
      @NonNull PoppinsMediumTextView tvNoteTitle,
      @NonNull PoppinsRegularTextView tvNoteVisibility,
      @NonNull PoppinsMediumTextView tvNoteVisibilityTitle) {
    this.rootView = rootView;
    this.actions = actions;
    this.ivCancel = ivCancel;
    this.ivEdit = ivEdit;
    this.ivLock = ivLock;
    this.tvCreatedBy = tvCreatedBy;
    this.tvNoteAttachment = tvNoteAttachment;
    this.tvNoteAttachmentTitle = tvNoteAttachmentTitle;
    this.tvNoteCreatedDate = tvNoteCreatedDate;
    this.tvNoteDateTitle = tvNoteDateTitle;
    this.tvNoteDescription = tvNoteDescription;
    this.tvNoteDescriptionTitle = tvNoteDescriptionTitle;
    this.tvNoteTitle = tvNoteTitle;
    this.tvNoteVisibility = tvNoteVisibility;
    this.tvNoteVisibilityTitle = tvNoteVisibilityTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetNotesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetNotesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the CardView root its layout params without attaching it. The manual
    // addView below needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_notes_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetNotesDetailBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in "id", so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups start with the container and then cover the image and text views. The first absent
      // id ends the block, so later missing ids are not reported in the same error.
      id = R.id.actions;
      RelativeLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      // Each view's declared type must match its class in the layout. A mismatch, such as a text
      // view carrying the iv_lock id, fails the assignment with ClassCastException instead of the
      // missing-view error.
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.tv_created_by;
      PoppinsRegularTextView tvCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedBy == null) {
        break missingId;
      }

      id = R.id.tv_note_attachment;
      PoppinsRegularTextView tvNoteAttachment = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteAttachment == null) {
        break missingId;
      }

      id = R.id.tv_note_attachment_title;
      PoppinsMediumTextView tvNoteAttachmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteAttachmentTitle == null) {
        break missingId;
      }

      id = R.id.tv_note_created_date;
      PoppinsRegularTextView tvNoteCreatedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteCreatedDate == null) {
        break missingId;
      }

      id = R.id.tv_note_date_title;
      PoppinsMediumTextView tvNoteDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteDateTitle == null) {
        break missingId;
      }

      id = R.id.tv_note_description;
      PoppinsRegularTextView tvNoteDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteDescription == null) {
        break missingId;
      }

      id = R.id.tv_note_description_title;
      PoppinsMediumTextView tvNoteDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tv_note_title;
      PoppinsMediumTextView tvNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteTitle == null) {
        break missingId;
      }

      id = R.id.tv_note_visibility;
      PoppinsRegularTextView tvNoteVisibility = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteVisibility == null) {
        break missingId;
      }

      id = R.id.tv_note_visibility_title;
      PoppinsMediumTextView tvNoteVisibilityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteVisibilityTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CardView, for example if
      // it were swapped for a LinearLayout like the other bottom sheets use.
      return new BottomSheetNotesDetailBinding((CardView) rootView, actions, ivCancel, ivEdit,
          ivLock, tvCreatedBy, tvNoteAttachment, tvNoteAttachmentTitle, tvNoteCreatedDate,
          tvNoteDateTitle, tvNoteDescription, tvNoteDescriptionTitle, tvNoteTitle, tvNoteVisibility,
          tvNoteVisibilityTitle);
    }
    // For example, if tv_note_visibility is the first missing view, id holds
    // R.id.tv_note_visibility and the message ends with a name of the form
    // package:id/tv_note_visibility.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
