/*
 * Gives typed access to the views of activity_goal_file_create_edit: a title field, attachment
 * containers and icons, a progress bar, a guideline, several text views, and the included toolbar
 * wrapped in Toolbar2Binding. inflate builds the tree and passes its root to bind. bind runs
 * sixteen id lookups in a fixed order, throws on the first miss, and otherwise calls the private
 * constructor. The root LinearLayout is stored twice, as rootView and as the public root field, so
 * getRoot and root always refer to the same view.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ActivityGoalFileCreateEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout attachmentContainer;

  @NonNull
  public final AppCompatImageView attachmentIcon;

  @NonNull
  public final AppCompatEditText etFileTitle;

  @NonNull
  public final LinearLayout fileUploadContainer;

  /**
   * A Guideline is a View, so it is looked up by id and required like any other child even though
   * it draws nothing.
   */
  @NonNull
  public final Guideline glNoteBody;

  @NonNull
  public final AppCompatImageView ivAttachmentIcon;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final AppCompatImageView ivCancelAttachment;

  @NonNull
  public final AppCompatImageView ivOpenAttachment;

  @NonNull
  public final AppCompatImageView ivViewAttachment;

  @NonNull
  public final ProgressBar pbAttachment;

  /**
   * Not found by id: bind sets it from the cast root, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Toolbar2Binding toolbarContainer;

  @NonNull
  public final PoppinsRegularTextView tvFileAttachmentContent;

  @NonNull
  public final PoppinsMediumTextView tvFileAttachmentTitle;

  @NonNull
  public final PoppinsMediumTextView tvFileName;

  @NonNull
  public final PoppinsMediumTextView tvFileTitle;

  /**
   * Private with eighteen parameters, five of them adjacent AppCompatImageView values. The order
   * in bind's call must match this list exactly, because a swap of same-typed arguments still
   * compiles.
   */
  private ActivityGoalFileCreateEditBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout attachmentContainer, @NonNull AppCompatImageView attachmentIcon,
      @NonNull AppCompatEditText etFileTitle, @NonNull LinearLayout fileUploadContainer,
      @NonNull Guideline glNoteBody, @NonNull AppCompatImageView ivAttachmentIcon,
      @NonNull AppCompatImageView ivCancel, @NonNull AppCompatImageView ivCancelAttachment,
      @NonNull AppCompatImageView ivOpenAttachment, @NonNull AppCompatImageView ivViewAttachment,
      @NonNull ProgressBar pbAttachment, @NonNull LinearLayout root,
      @NonNull Toolbar2Binding toolbarContainer,
      @NonNull PoppinsRegularTextView tvFileAttachmentContent,
      @NonNull PoppinsMediumTextView tvFileAttachmentTitle,
      @NonNull PoppinsMediumTextView tvFileName, @NonNull PoppinsMediumTextView tvFileTitle) {
    this.rootView = rootView;
    this.attachmentContainer = attachmentContainer;
    this.attachmentIcon = attachmentIcon;
    this.etFileTitle = etFileTitle;
    this.fileUploadContainer = fileUploadContainer;
    this.glNoteBody = glNoteBody;
    this.ivAttachmentIcon = ivAttachmentIcon;
    this.ivCancel = ivCancel;
    this.ivCancelAttachment = ivCancelAttachment;
    this.ivOpenAttachment = ivOpenAttachment;
    this.ivViewAttachment = ivViewAttachment;
    this.pbAttachment = pbAttachment;
    this.root = root;
    this.toolbarContainer = toolbarContainer;
    this.tvFileAttachmentContent = tvFileAttachmentContent;
    this.tvFileAttachmentTitle = tvFileAttachmentTitle;
    this.tvFileName = tvFileName;
    this.tvFileTitle = tvFileTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoalFileCreateEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoalFileCreateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive layout parameters. Attaching is left to the
    // check below.
    View root = inflater.inflate(R.layout.activity_goal_file_create_edit, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and a null parent makes this throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoalFileCreateEditBinding bind(@NonNull View rootView) {
    // Breaks out to missingId with the id of the first view that is not found.
    int id;
    // Sixteen lookups stop at the first null. If iv_cancel, the seventh, is missing, the six
    // before it are found, the message names iv_cancel, and the nine after it are never searched.
    missingId: {
      id = R.id.attachment_container;
      LinearLayout attachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentContainer == null) {
        break missingId;
      }

      id = R.id.attachment_icon;
      AppCompatImageView attachmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (attachmentIcon == null) {
        break missingId;
      }

      id = R.id.et_file_title;
      AppCompatEditText etFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (etFileTitle == null) {
        break missingId;
      }

      id = R.id.file_upload_container;
      LinearLayout fileUploadContainer = ViewBindings.findChildViewById(rootView, id);
      if (fileUploadContainer == null) {
        break missingId;
      }

      id = R.id.gl_note_body;
      Guideline glNoteBody = ViewBindings.findChildViewById(rootView, id);
      if (glNoteBody == null) {
        break missingId;
      }

      id = R.id.iv_attachment_icon;
      AppCompatImageView ivAttachmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachmentIcon == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      AppCompatImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_cancel_attachment;
      AppCompatImageView ivCancelAttachment = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelAttachment == null) {
        break missingId;
      }

      id = R.id.iv_open_attachment;
      AppCompatImageView ivOpenAttachment = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenAttachment == null) {
        break missingId;
      }

      id = R.id.iv_view_attachment;
      AppCompatImageView ivViewAttachment = ViewBindings.findChildViewById(rootView, id);
      if (ivViewAttachment == null) {
        break missingId;
      }

      id = R.id.pb_attachment;
      ProgressBar pbAttachment = ViewBindings.findChildViewById(rootView, id);
      if (pbAttachment == null) {
        break missingId;
      }

      // This cast sits after the eleventh lookup, pb_attachment. A root that is not a LinearLayout
      // therefore throws ClassCastException only once those eleven views are found, and before
      // toolbarContainer is searched.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The container is null-checked first, so a missing include is reported as toolbarContainer
      // rather than failing inside Toolbar2Binding.bind.
      Toolbar2Binding binding_toolbarContainer = Toolbar2Binding.bind(toolbarContainer);

      id = R.id.tv_file_attachment_content;
      PoppinsRegularTextView tvFileAttachmentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFileAttachmentContent == null) {
        break missingId;
      }

      id = R.id.tv_file_attachment_title;
      PoppinsMediumTextView tvFileAttachmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFileAttachmentTitle == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      PoppinsMediumTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_title;
      PoppinsMediumTextView tvFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTitle == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside root, which gives the rootView and root fields
      // one shared object.
      return new ActivityGoalFileCreateEditBinding((LinearLayout) rootView, attachmentContainer,
          attachmentIcon, etFileTitle, fileUploadContainer, glNoteBody, ivAttachmentIcon, ivCancel,
          ivCancelAttachment, ivOpenAttachment, ivViewAttachment, pbAttachment, root,
          binding_toolbarContainer, tvFileAttachmentContent, tvFileAttachmentTitle, tvFileName,
          tvFileTitle);
    }
    // id holds the failing lookup's value, and getResourceName gives its package:id/entry name,
    // for example ending in id/tv_file_name when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
