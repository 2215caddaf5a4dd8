/*
 * Binds the dialog_archive_bulk_classes layout, a LinearLayout root holding Yes and No buttons
 * plus title and message TextViews, to typed fields. Each inflate overload ends in bind. bind
 * resolves the four children by id and fails on the first absent one, so callers can use every
 * field without null checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;

public final class DialogArchiveBulkClassesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonNo;

  @NonNull
  public final Button buttonYes;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  private DialogArchiveBulkClassesBinding(@NonNull LinearLayout rootView, @NonNull Button buttonNo,
      @NonNull Button buttonYes, @NonNull TextView dialogMessage, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogArchiveBulkClassesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogArchiveBulkClassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the inflated root itself, not the parent.
    // The explicit addView below then attaches it when requested.
    View root = inflater.inflate(R.layout.dialog_archive_bulk_classes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogArchiveBulkClassesBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks straight out of this block. The four ids are tried in the order
    // buttonNo, buttonYes, dialogMessage, dialogTitle, and id keeps the one that failed.
    missingId: {
      id = R.id.buttonNo;
      Button buttonNo = ViewBindings.findChildViewById(rootView, id);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.buttonYes;
      Button buttonYes = ViewBindings.findChildViewById(rootView, id);
      if (buttonYes == null) {
        break missingId;
      }

      id = R.id.dialogMessage;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      // dialogTitle is checked last, so it is reported only when the other three views are
      // present.
      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The constructor arguments follow the field order and match the order of the lookups above.
      return new DialogArchiveBulkClassesBinding((LinearLayout) rootView, buttonNo, buttonYes,
          dialogMessage, dialogTitle);
    }
    // For example, a layout missing both buttons reports only id/buttonNo, since the block exits
    // on the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
