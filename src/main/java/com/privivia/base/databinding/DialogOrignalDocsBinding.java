/*
 * Binds the dialog_orignal_docs layout, a ConstraintLayout root with a close icon, a RecyclerView
 * of documents, a separator and a heading TextView. Inflation passes the root to bind, which looks
 * up the four children in a fixed order. bind builds the binding only when all are found and
 * otherwise throws with the name of the first missing id. The binding only holds references;
 * filling the RecyclerView is left to the caller.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;

public final class DialogOrignalDocsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvStepsDocs;

  /**
   * The separator is held as a plain View, so its concrete widget type does not matter to this
   * binding.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView tvRegistrationForms;

  private DialogOrignalDocsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvStepsDocs, @NonNull View separatorView,
      @NonNull TextView tvRegistrationForms) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvStepsDocs = rvStepsDocs;
    this.separatorView = separatorView;
    this.tvRegistrationForms = tvRegistrationForms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrignalDocsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrignalDocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_orignal_docs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrignalDocsBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is iv_close, rv_steps_docs, separator_view, tv_registration_forms. id is
    // reassigned each time so the break path knows which one returned null.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_steps_docs;
      RecyclerView rvStepsDocs = ViewBindings.findChildViewById(rootView, id);
      if (rvStepsDocs == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.tv_registration_forms;
      TextView tvRegistrationForms = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistrationForms == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child lookup has passed, so a
      // missing child is reported before a wrong root type.
      return new DialogOrignalDocsBinding((ConstraintLayout) rootView, ivClose, rvStepsDocs,
          separatorView, tvRegistrationForms);
    }
    // For example, an absent rv_steps_docs leads to "Missing required view with ID:
    // com.privivia.base:id/rv_steps_docs".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
