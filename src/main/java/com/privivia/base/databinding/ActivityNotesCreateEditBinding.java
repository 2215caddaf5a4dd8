/*
 * Turns the activity_notes_create_edit layout into an object whose final fields point at its root
 * NestedScrollView and 26 views looked up by id, one of them wrapped as a nested Toolbar2Binding.
 * Control runs from either inflate overload into bind, which resolves every id in a fixed order
 * and only then calls the private constructor, so a returned instance never has an unset view. A
 * layout lacking any expected id makes bind throw rather than return a partial object. Instances
 * hold no other state, and the referenced views belong to whatever hierarchy the root sits in.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

/**
 * Holds references only and never reassigns them after construction, so one instance stays tied to
 * the single view tree it was built from; a new inflation needs a new binding.
 */
public final class ActivityNotesCreateEditBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with the narrower NestedScrollView
   * type that Java's covariant return allows for the ViewBinding method.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout attachmentContainer;

  @NonNull
  public final AppCompatImageView attachmentIcon;

  @NonNull
  public final AppCompatEditText etNotesBody;

  @NonNull
  public final AppCompatEditText etNotesTitle;

  @NonNull
  public final LinearLayout etNotesTitleContainer;

  @NonNull
  public final LinearLayout fileUploadContainer;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final AppCompatImageView ivCancelAttachment;

  @NonNull
  public final AppCompatImageView ivNotesCancel;

  @NonNull
  public final LinearLayout noteAttachment;

  @NonNull
  public final LinearLayout noteNewAttachment;

  @NonNull
  public final ProgressBar pbAttachment;

  @NonNull
  public final LinearLayout privacyContent;

  @NonNull
  public final SwitchCompat privacySwitch;

  @NonNull
  public final RecyclerView rvAttacmentFile;

  /**
   * Not a view but the binding of the included toolbar layout, built by passing the view with id
   * toolbarContainer to Toolbar2Binding.bind; the toolbar's children are reached through it.
   */
  @NonNull
  public final Toolbar2Binding toolbarContainer;

  @NonNull
  public final AppCompatImageView tvAddAttchments;

  @NonNull
  public final PoppinsMediumTextView tvCharacterCount;

  @NonNull
  public final PoppinsMediumTextView tvFileName;

  @NonNull
  public final PoppinsMediumTextView tvNotesAttachmentContent;

  @NonNull
  public final PoppinsMediumTextView tvNotesAttachmentName;

  @NonNull
  public final PoppinsSemiBoldTextView tvNotesAttachmentTitle;

  @NonNull
  public final PoppinsSemiBoldTextView tvNotesBodyTitle;

  @NonNull
  public final PoppinsRegularTextView tvNotesPrivacyContent;

  @NonNull
  public final PoppinsSemiBoldTextView tvNotesPrivacyTitle;

  @NonNull
  public final PoppinsSemiBoldTextView tvNotesTitle;

  /**
   * Private so that bind is the only way to build an instance, which means each argument was found
   * in the tree under rootView before it is stored.
   */
  private ActivityNotesCreateEditBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout attachmentContainer, @NonNull AppCompatImageView attachmentIcon,
      @NonNull AppCompatEditText etNotesBody, @NonNull AppCompatEditText etNotesTitle,
      @NonNull LinearLayout etNotesTitleContainer, @NonNull LinearLayout fileUploadContainer,
      @NonNull AppCompatImageView ivCancel, @NonNull AppCompatImageView ivCancelAttachment,
      @NonNull AppCompatImageView ivNotesCancel, @NonNull LinearLayout noteAttachment,
      @NonNull LinearLayout noteNewAttachment, @NonNull ProgressBar pbAttachment,
      @NonNull LinearLayout privacyContent, @NonNull SwitchCompat privacySwitch,
      @NonNull RecyclerView rvAttacmentFile, @NonNull Toolbar2Binding toolbarContainer,
      @NonNull AppCompatImageView tvAddAttchments,
      @NonNull PoppinsMediumTextView tvCharacterCount,
      @NonNull PoppinsMediumTextView tvFileName,
      @NonNull PoppinsMediumTextView tvNotesAttachmentContent,
      @NonNull PoppinsMediumTextView tvNotesAttachmentName,
      @NonNull PoppinsSemiBoldTextView tvNotesAttachmentTitle,
      @NonNull PoppinsSemiBoldTextView tvNotesBodyTitle,
      @NonNull PoppinsRegularTextView tvNotesPrivacyContent,
      @NonNull PoppinsSemiBoldTextView tvNotesPrivacyTitle,
      @NonNull PoppinsSemiBoldTextView tvNotesTitle) {
    this.rootView = rootView;
    this.attachmentContainer = attachmentContainer;
    this.attachmentIcon = attachmentIcon;
    this.etNotesBody = etNotesBody;
    this.etNotesTitle = etNotesTitle;
    this.etNotesTitleContainer = etNotesTitleContainer;
    this.fileUploadContainer = fileUploadContainer;
    this.ivCancel = ivCancel;
    this.ivCancelAttachment = ivCancelAttachment;
    this.ivNotesCancel = ivNotesCancel;
    this.noteAttachment = noteAttachment;
    this.noteNewAttachment = noteNewAttachment;
    this.pbAttachment = pbAttachment;
    this.privacyContent = privacyContent;
    this.privacySwitch = privacySwitch;
    this.rvAttacmentFile = rvAttacmentFile;
    this.toolbarContainer = toolbarContainer;
    this.tvAddAttchments = tvAddAttchments;
    this.tvCharacterCount = tvCharacterCount;
    this.tvFileName = tvFileName;
    this.tvNotesAttachmentContent = tvNotesAttachmentContent;
    this.tvNotesAttachmentName = tvNotesAttachmentName;
    this.tvNotesAttachmentTitle = tvNotesAttachmentTitle;
    this.tvNotesBodyTitle = tvNotesBodyTitle;
    this.tvNotesPrivacyContent = tvNotesPrivacyContent;
    this.tvNotesPrivacyTitle = tvNotesPrivacyTitle;
    this.tvNotesTitle = tvNotesTitle;
  }

  /**
   * Returns the same NestedScrollView on each call: the view the layout's top element was inflated
   * into, or the one handed to bind.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so LayoutInflater builds no LayoutParams from a container and nothing is
   * attached; the caller must place getRoot() in a hierarchy itself.
   */
  @NonNull
  public static ActivityNotesCreateEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotesCreateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets LayoutInflater turn the root's
    // layout_ attributes into LayoutParams of the parent's type without adding the view yet; the
    // add happens below only on request.
    View root = inflater.inflate(R.layout.activity_notes_create_edit, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if an id is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Works on a view inflated elsewhere as long as its tree holds every expected id and the root is
   * a NestedScrollView; otherwise it throws NullPointerException naming the first missing id, or
   * ClassCastException from the root cast.
   */
  @NonNull
  public static ActivityNotesCreateEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup sets id before searching, so at any break the variable holds the id just found
    // absent; success returns from inside the block and never reaches the code after it.
    missingId: {
      id = R.id.attachment_container;
      // findChildViewById searches below rootView and returns null when no view has the id; its
      // generic result is cast to the local variable's type, so a view with the right id but
      // another class fails here with ClassCastException.
      LinearLayout attachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentContainer == null) {
        break missingId;
      }

      id = R.id.attachment_icon;
      // Lookups stop at the first gap: if attachment_container is found but attachment_icon is
      // not, id holds R.id.attachment_icon at the break, the exception names it, and the remaining
      // 24 ids are never checked even if they are also absent.
      AppCompatImageView attachmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (attachmentIcon == null) {
        break missingId;
      }

      id = R.id.et_notes_body;
      AppCompatEditText etNotesBody = ViewBindings.findChildViewById(rootView, id);
      if (etNotesBody == null) {
        break missingId;
      }

      id = R.id.et_notes_title;
      AppCompatEditText etNotesTitle = ViewBindings.findChildViewById(rootView, id);
      if (etNotesTitle == null) {
        break missingId;
      }

      id = R.id.et_notes_title_container;
      LinearLayout etNotesTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (etNotesTitleContainer == null) {
        break missingId;
      }

      id = R.id.file_upload_container;
      LinearLayout fileUploadContainer = ViewBindings.findChildViewById(rootView, id);
      if (fileUploadContainer == null) {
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

      id = R.id.iv_notes_cancel;
      AppCompatImageView ivNotesCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivNotesCancel == null) {
        break missingId;
      }

      id = R.id.note_attachment;
      LinearLayout noteAttachment = ViewBindings.findChildViewById(rootView, id);
      if (noteAttachment == null) {
        break missingId;
      }

      id = R.id.note_new_attachment;
      LinearLayout noteNewAttachment = ViewBindings.findChildViewById(rootView, id);
      if (noteNewAttachment == null) {
        break missingId;
      }

      id = R.id.pb_attachment;
      ProgressBar pbAttachment = ViewBindings.findChildViewById(rootView, id);
      if (pbAttachment == null) {
        break missingId;
      }

      id = R.id.privacy_content;
      LinearLayout privacyContent = ViewBindings.findChildViewById(rootView, id);
      if (privacyContent == null) {
        break missingId;
      }

      id = R.id.privacy_switch;
      SwitchCompat privacySwitch = ViewBindings.findChildViewById(rootView, id);
      if (privacySwitch == null) {
        break missingId;
      }

      id = R.id.rv_attacment_file;
      RecyclerView rvAttacmentFile = ViewBindings.findChildViewById(rootView, id);
      if (rvAttacmentFile == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      // The included toolbar is fetched as a plain View because only its id is checked at this
      // level; its inner views are resolved by Toolbar2Binding.bind.
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      Toolbar2Binding binding_toolbarContainer = Toolbar2Binding.bind(toolbarContainer);

      id = R.id.tv_add_attchments;
      AppCompatImageView tvAddAttchments = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAttchments == null) {
        break missingId;
      }

      id = R.id.tv_character_count;
      PoppinsMediumTextView tvCharacterCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacterCount == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      PoppinsMediumTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_notes_attachment_content;
      PoppinsMediumTextView tvNotesAttachmentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesAttachmentContent == null) {
        break missingId;
      }

      id = R.id.tv_notes_attachment_name;
      PoppinsMediumTextView tvNotesAttachmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesAttachmentName == null) {
        break missingId;
      }

      id = R.id.tv_notes_attachment_title;
      PoppinsSemiBoldTextView tvNotesAttachmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesAttachmentTitle == null) {
        break missingId;
      }

      id = R.id.tv_notes_body_title;
      PoppinsSemiBoldTextView tvNotesBodyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesBodyTitle == null) {
        break missingId;
      }

      id = R.id.tv_notes_privacy_content;
      PoppinsRegularTextView tvNotesPrivacyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesPrivacyContent == null) {
        break missingId;
      }

      id = R.id.tv_notes_privacy_title;
      PoppinsSemiBoldTextView tvNotesPrivacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesPrivacyTitle == null) {
        break missingId;
      }

      id = R.id.tv_notes_title;
      PoppinsSemiBoldTextView tvNotesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of the wrong type surfaces as
      // ClassCastException only when all ids exist.
      return new ActivityNotesCreateEditBinding((NestedScrollView) rootView, attachmentContainer,
          attachmentIcon, etNotesBody, etNotesTitle, etNotesTitleContainer, fileUploadContainer,
          ivCancel, ivCancelAttachment, ivNotesCancel, noteAttachment, noteNewAttachment,
          pbAttachment, privacyContent, privacySwitch, rvAttacmentFile, binding_toolbarContainer,
          tvAddAttchments, tvCharacterCount, tvFileName, tvNotesAttachmentContent,
          tvNotesAttachmentName, tvNotesAttachmentTitle, tvNotesBodyTitle, tvNotesPrivacyContent,
          tvNotesPrivacyTitle, tvNotesTitle);
    }
    // Turns the numeric id into its full resource name so the message identifies the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
