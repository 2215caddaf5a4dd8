/*
 * Binds the bottom_sheet_document_menu layout: a LinearLayout root holding one
 * PoppinsMediumTextView and three PoppinsRegularTextViews. Both inflate overloads create the tree
 * and call bind. bind finds the four children in a fixed order and builds the instance only when
 * none is missing, so every public field of a returned binding is non-null.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class BottomSheetDocumentMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only field of type PoppinsMediumTextView. The other three view fields are
   * PoppinsRegularTextView, and bind checks each lookup against its declared type.
   */
  @NonNull
  public final PoppinsMediumTextView documentTitleTv;

  @NonNull
  public final PoppinsRegularTextView downloadDocumentBtn;

  @NonNull
  public final PoppinsRegularTextView removeDocumentBtn;

  @NonNull
  public final PoppinsRegularTextView viewDocumentBtn;

  private BottomSheetDocumentMenuBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsMediumTextView documentTitleTv,
      @NonNull PoppinsRegularTextView downloadDocumentBtn,
      @NonNull PoppinsRegularTextView removeDocumentBtn,
      @NonNull PoppinsRegularTextView viewDocumentBtn) {
    this.rootView = rootView;
    this.documentTitleTv = documentTitleTv;
    this.downloadDocumentBtn = downloadDocumentBtn;
    this.removeDocumentBtn = removeDocumentBtn;
    this.viewDocumentBtn = viewDocumentBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDocumentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller gets a detached root to place wherever it
    // needs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDocumentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because a true value would make inflate return the parent, which bind
    // cannot use as the layout root.
    View root = inflater.inflate(R.layout.bottom_sheet_document_menu, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDocumentMenuBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips construction and leaves id set to the view that was not
    // found.
    missingId: {
      id = R.id.document_title_tv;
      PoppinsMediumTextView documentTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (documentTitleTv == null) {
        break missingId;
      }

      id = R.id.download_document_btn;
      PoppinsRegularTextView downloadDocumentBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadDocumentBtn == null) {
        break missingId;
      }

      id = R.id.remove_document_btn;
      PoppinsRegularTextView removeDocumentBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeDocumentBtn == null) {
        break missingId;
      }

      id = R.id.view_document_btn;
      PoppinsRegularTextView viewDocumentBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewDocumentBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the inflated root is a LinearLayout.
      return new BottomSheetDocumentMenuBinding((LinearLayout) rootView, documentTitleTv,
          downloadDocumentBtn, removeDocumentBtn, viewDocumentBtn);
    }
    // For example, if document_title_tv and download_document_btn are present but
    // remove_document_btn is missing, the message names remove_document_btn, and view_document_btn
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
