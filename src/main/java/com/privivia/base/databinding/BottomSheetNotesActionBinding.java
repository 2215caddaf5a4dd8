/*
 * Gives typed access to the three text views of the bottom_sheet_notes_action layout under its
 * LinearLayout root. inflate builds the layout and passes it to bind. bind looks up each view by
 * id and returns a filled holder, or throws naming the first missing id, so a returned instance
 * never has a null field.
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
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class BottomSheetNotesActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView tvCancelNote;

  @NonNull
  public final PoppinsRegularTextView tvDeleteNote;

  @NonNull
  public final PoppinsRegularTextView tvEditNote;

  /**
   * All three parameters share one type, so their order must match the argument order in bind;
   * swapping two would compile but attach the wrong view to each field.
   */
  private BottomSheetNotesActionBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView tvCancelNote, @NonNull PoppinsRegularTextView tvDeleteNote,
      @NonNull PoppinsRegularTextView tvEditNote) {
    this.rootView = rootView;
    this.tvCancelNote = tvCancelNote;
    this.tvDeleteNote = tvDeleteNote;
    this.tvEditNote = tvEditNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetNotesActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetNotesActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and attachToRoot stays false. Adding to the
    // parent happens below and fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_notes_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetNotesActionBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in "id", so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_cancel_note;
      // Checked first, so tv_cancel_note is the id reported whenever it is missing, whatever else
      // is also missing.
      PoppinsRegularTextView tvCancelNote = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelNote == null) {
        break missingId;
      }

      id = R.id.tv_delete_note;
      PoppinsRegularTextView tvDeleteNote = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteNote == null) {
        break missingId;
      }

      id = R.id.tv_edit_note;
      PoppinsRegularTextView tvEditNote = ViewBindings.findChildViewById(rootView, id);
      if (tvEditNote == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, or it throws ClassCastException.
      return new BottomSheetNotesActionBinding((LinearLayout) rootView, tvCancelNote, tvDeleteNote,
          tvEditNote);
    }
    // id still holds the id whose lookup failed. For example, a missing tv_edit_note gives a name
    // of the form package:id/tv_edit_note.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
