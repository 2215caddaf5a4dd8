/*
 * Binds the edit input bar layout: a LinearLayout root holding an edit text, an EditSummernote
 * view, a limit text view, two buttons, three image views and a text view named formatterBtn.
 * Callers reach it through inflate or bind. bind resolves the nine children in a fixed order and
 * stops at the first one missing, so any binding it returns has every field set. The root appears
 * twice, as getRoot and as editInputBarView, and both refer to the same object.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.EditSummernote;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class EditInputBarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView attachmentBtn;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final AppCompatImageView cameraBtn;

  /**
   * Same object as rootView; bind assigns it from the root rather than looking it up among the
   * children.
   */
  @NonNull
  public final LinearLayout editInputBarView;

  @NonNull
  public final AppCompatEditText etEditMessage;

  @NonNull
  public final PoppinsRegularTextView formatterBtn;

  @NonNull
  public final AppCompatImageView scheduleBtn;

  @NonNull
  public final EditSummernote summernoteEdit;

  @NonNull
  public final TextView tvEditTextLimit;

  private EditInputBarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView attachmentBtn, @NonNull Button btnCancel, @NonNull Button btnSave,
      @NonNull AppCompatImageView cameraBtn, @NonNull LinearLayout editInputBarView,
      @NonNull AppCompatEditText etEditMessage, @NonNull PoppinsRegularTextView formatterBtn,
      @NonNull AppCompatImageView scheduleBtn, @NonNull EditSummernote summernoteEdit,
      @NonNull TextView tvEditTextLimit) {
    this.rootView = rootView;
    this.attachmentBtn = attachmentBtn;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.cameraBtn = cameraBtn;
    this.editInputBarView = editInputBarView;
    this.etEditMessage = etEditMessage;
    this.formatterBtn = formatterBtn;
    this.scheduleBtn = scheduleBtn;
    this.summernoteEdit = summernoteEdit;
    this.tvEditTextLimit = tvEditTextLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditInputBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditInputBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields the bar's own root with parent-derived
    // layout params. The manual addView afterwards keeps that root as the value passed to bind. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.edit_input_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditInputBarLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved, so that after any break the error names the view that failed.
    int id;
    missingId: {
      id = R.id.attachment_btn;
      AppCompatImageView attachmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (attachmentBtn == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.camera_btn;
      AppCompatImageView cameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (cameraBtn == null) {
        break missingId;
      }

      // The root is taken by cast instead of findChildViewById, which searches only descendants
      // and so could not return the root view itself.
      LinearLayout editInputBarView = (LinearLayout) rootView;

      id = R.id.et_edit_message;
      AppCompatEditText etEditMessage = ViewBindings.findChildViewById(rootView, id);
      if (etEditMessage == null) {
        break missingId;
      }

      id = R.id.formatter_btn;
      PoppinsRegularTextView formatterBtn = ViewBindings.findChildViewById(rootView, id);
      if (formatterBtn == null) {
        break missingId;
      }

      id = R.id.schedule_btn;
      AppCompatImageView scheduleBtn = ViewBindings.findChildViewById(rootView, id);
      if (scheduleBtn == null) {
        break missingId;
      }

      id = R.id.summernote_edit;
      EditSummernote summernoteEdit = ViewBindings.findChildViewById(rootView, id);
      if (summernoteEdit == null) {
        break missingId;
      }

      // Last required lookup; once it passes, every field holds a non-null view.
      id = R.id.tv_edit_text_limit;
      TextView tvEditTextLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvEditTextLimit == null) {
        break missingId;
      }

      return new EditInputBarLayoutBinding((LinearLayout) rootView, attachmentBtn, btnCancel,
          btnSave, cameraBtn, editInputBarView, etEditMessage, formatterBtn, scheduleBtn,
          summernoteEdit, tvEditTextLimit);
    }
    // Example: with btn_save absent, the attachment and cancel lookups pass and id equals
    // R.id.btn_save. The exception reports that name, and later views such as camera_btn are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
