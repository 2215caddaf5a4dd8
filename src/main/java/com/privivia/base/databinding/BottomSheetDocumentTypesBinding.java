/*
 * Binds the bottom_sheet_document_types layout, whose ConstraintLayout root holds four plain
 * Views, four ImageViews and five TextViews. The inflate overloads produce the tree and pass its
 * root to bind. bind checks all thirteen ids in declaration order, stops at the first one not
 * found, and throws a NullPointerException naming it. Only when every lookup succeeds are the
 * views handed to the private constructor, so a returned binding never has a null field.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;

public final class BottomSheetDocumentTypesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four divider fields are typed as plain View, so bind accepts any view class with these
   * ids.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  /**
   * The four ImageView fields are only exposed here. Nothing in this class sets their images or
   * visibility.
   */
  @NonNull
  public final ImageView tickAllCategories;

  @NonNull
  public final ImageView tickAssignedForms;

  @NonNull
  public final ImageView tickAssignments;

  @NonNull
  public final ImageView tickGeneralDocuments;

  /**
   * These five fields use the platform TextView type, so any TextView subclass in the layout
   * satisfies bind.
   */
  @NonNull
  public final TextView tvAllCategories;

  @NonNull
  public final TextView tvAssignedForms;

  @NonNull
  public final TextView tvAssignments;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGeneral;

  /**
   * Private, so instances come only from bind, which has already confirmed that all thirteen views
   * exist.
   */
  private BottomSheetDocumentTypesBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull View divider4, @NonNull ImageView tickAllCategories,
      @NonNull ImageView tickAssignedForms, @NonNull ImageView tickAssignments,
      @NonNull ImageView tickGeneralDocuments, @NonNull TextView tvAllCategories,
      @NonNull TextView tvAssignedForms, @NonNull TextView tvAssignments,
      @NonNull TextView tvCancel, @NonNull TextView tvGeneral) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.tickAllCategories = tickAllCategories;
    this.tickAssignedForms = tickAssignedForms;
    this.tickAssignments = tickAssignments;
    this.tickGeneralDocuments = tickGeneralDocuments;
    this.tvAllCategories = tvAllCategories;
    this.tvAssignedForms = tvAssignedForms;
    this.tvAssignments = tvAssignments;
    this.tvCancel = tvCancel;
    this.tvGeneral = tvGeneral;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDocumentTypesBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDocumentTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root expected by bind. The
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_document_types, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDocumentTypesBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id before searching, so any break leaves the missing id in id for
    // the message below.
    missingId: {
      id = R.id.divider1;
      // ViewBindings.findChildViewById searches the descendants of rootView. A null result means
      // the layout has no view with this id.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.tick_all_categories;
      ImageView tickAllCategories = ViewBindings.findChildViewById(rootView, id);
      if (tickAllCategories == null) {
        break missingId;
      }

      id = R.id.tick_assigned_forms;
      ImageView tickAssignedForms = ViewBindings.findChildViewById(rootView, id);
      if (tickAssignedForms == null) {
        break missingId;
      }

      id = R.id.tick_assignments;
      ImageView tickAssignments = ViewBindings.findChildViewById(rootView, id);
      if (tickAssignments == null) {
        break missingId;
      }

      id = R.id.tick_general_documents;
      ImageView tickGeneralDocuments = ViewBindings.findChildViewById(rootView, id);
      if (tickGeneralDocuments == null) {
        break missingId;
      }

      id = R.id.tv_all_categories;
      TextView tvAllCategories = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCategories == null) {
        break missingId;
      }

      id = R.id.tv_assigned_forms;
      TextView tvAssignedForms = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignedForms == null) {
        break missingId;
      }

      id = R.id.tv_assignments;
      TextView tvAssignments = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignments == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_general;
      TextView tvGeneral = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneral == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new BottomSheetDocumentTypesBinding((ConstraintLayout) rootView, divider1, divider2,
          divider3, divider4, tickAllCategories, tickAssignedForms, tickAssignments,
          tickGeneralDocuments, tvAllCategories, tvAssignedForms, tvAssignments, tvCancel,
          tvGeneral);
    }
    // Reached only through a break. For example, if the four dividers and four ticks are found but
    // tv_all_categories is missing, the ninth check breaks and the message names
    // tv_all_categories. The four later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
