/*
 * Binds the close button, an inner container and two text views of the bottomsheet_extension_note
 * layout, under a ConstraintLayout root. Both inflate overloads end in bind, which looks the four
 * children up by ID and throws an exception naming the first one it cannot find.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;

public final class BottomsheetExtensionNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnClose;

  /**
   * Found among the root's children, so it is a different view from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout cont;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvReason;

  private BottomsheetExtensionNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnClose, @NonNull ConstraintLayout cont, @NonNull TextView tvNote,
      @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.cont = cont;
    this.tvNote = tvNote;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetExtensionNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetExtensionNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the root's layout params here. The root is added to parent
    // just below, and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.bottomsheet_extension_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetExtensionNoteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is updated before each one, so after a break it names the
    // view that failed.
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cont;
      ConstraintLayout cont = ViewBindings.findChildViewById(rootView, id);
      if (cont == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new BottomsheetExtensionNoteBinding((ConstraintLayout) rootView, btnClose, cont, tvNote,
          tvReason);
    }
    // Example: if tv_note is missing, btn_close and cont are found first, id is left at
    // R.id.tv_note, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
