/*
 * Gives typed access to the views of the activity_create_document layout, whose root is a
 * LinearLayout. Both inflate methods inflate the layout and pass the root to bind. bind finds nine
 * children by id in a fixed order and wraps the toolbar child in a Toolbar2Binding. The first
 * missing id ends the search with a NullPointerException naming it; otherwise the private
 * constructor stores all references in final fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;

public final class ActivityCreateDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView cancelBtn;

  @NonNull
  public final AppCompatImageView documentIcon;

  @NonNull
  public final AppCompatEditText documentTitleEt;

  @NonNull
  public final PoppinsMediumTextView fileNameTv;

  @NonNull
  public final LinearLayout fileUploadView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvDocumentsList;

  /**
   * Uses Toolbar2Binding, not the ToolbarBinding of the class screen, so the toolbar container in
   * this layout must satisfy Toolbar2Binding's own required ids.
   */
  @NonNull
  public final Toolbar2Binding toolbarContainer;

  @NonNull
  public final PoppinsMediumTextView uploadFileBtn;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private ActivityCreateDocumentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView cancelBtn, @NonNull AppCompatImageView documentIcon,
      @NonNull AppCompatEditText documentTitleEt, @NonNull PoppinsMediumTextView fileNameTv,
      @NonNull LinearLayout fileUploadView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvDocumentsList, @NonNull Toolbar2Binding toolbarContainer,
      @NonNull PoppinsMediumTextView uploadFileBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.documentIcon = documentIcon;
    this.documentTitleEt = documentTitleEt;
    this.fileNameTv = fileNameTv;
    this.fileUploadView = fileUploadView;
    this.progressBar = progressBar;
    this.rvDocumentsList = rvDocumentsList;
    this.toolbarContainer = toolbarContainer;
    this.uploadFileBtn = uploadFileBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent has to be non-null or the addView below throws.
   */
  @NonNull
  public static ActivityCreateDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; parent only shapes the root's layout params,
    // and attaching happens in the explicit addView step.
    View root = inflater.inflate(R.layout.activity_create_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static ActivityCreateDocumentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Since id is set just before each lookup, a break carries the failing id out. If progress_bar
    // is missing, for example, id holds R.id.progress_bar and rv_documents_list onward is skipped.
    missingId: {
      id = R.id.cancel_btn;
      AppCompatImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.document_icon;
      AppCompatImageView documentIcon = ViewBindings.findChildViewById(rootView, id);
      if (documentIcon == null) {
        break missingId;
      }

      id = R.id.document_title_et;
      AppCompatEditText documentTitleEt = ViewBindings.findChildViewById(rootView, id);
      if (documentTitleEt == null) {
        break missingId;
      }

      id = R.id.file_name_tv;
      PoppinsMediumTextView fileNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTv == null) {
        break missingId;
      }

      id = R.id.file_upload_view;
      LinearLayout fileUploadView = ViewBindings.findChildViewById(rootView, id);
      if (fileUploadView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_documents_list;
      RecyclerView rvDocumentsList = ViewBindings.findChildViewById(rootView, id);
      if (rvDocumentsList == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The nested bind checks the toolbar's own children and can throw before upload_file_btn
      // here is looked up.
      Toolbar2Binding binding_toolbarContainer = Toolbar2Binding.bind(toolbarContainer);

      id = R.id.upload_file_btn;
      PoppinsMediumTextView uploadFileBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadFileBtn == null) {
        break missingId;
      }

      return new ActivityCreateDocumentBinding((LinearLayout) rootView, cancelBtn, documentIcon,
          documentTitleEt, fileNameTv, fileUploadView, progressBar, rvDocumentsList,
          binding_toolbarContainer, uploadFileBtn);
    }
    // Only reached after a break, so id is the first missing view, turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
