/*
 * Inflates the bottom_sheet_notes_menu layout and holds typed references to its views. Either
 * inflate builds the view tree and passes it to bind, which finds the four text views by id and
 * keeps them with the LinearLayout root in final fields. A binding is only constructed once every
 * view has been found, so callers can use its fields without null checks. getRoot returns the tree
 * to place in a dialog or container.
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

public final class BottomSheetNotesMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView cancelBtn;

  @NonNull
  public final PoppinsRegularTextView deleteNotesBtn;

  @NonNull
  public final PoppinsRegularTextView editNotesBtn;

  @NonNull
  public final PoppinsMediumTextView tvNotesName;

  private BottomSheetNotesMenuBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView cancelBtn, @NonNull PoppinsRegularTextView deleteNotesBtn,
      @NonNull PoppinsRegularTextView editNotesBtn, @NonNull PoppinsMediumTextView tvNotesName) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.deleteNotesBtn = deleteNotesBtn;
    this.editNotesBtn = editNotesBtn;
    this.tvNotesName = tvNotesName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetNotesMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build LayoutParams from, so the root's
    // own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetNotesMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so parent only supplies LayoutParams. Attaching is done by
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_notes_menu, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind then throws, the view stays in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetNotesMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the id tried last is reported.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      PoppinsRegularTextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.delete_notes_btn;
      PoppinsRegularTextView deleteNotesBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteNotesBtn == null) {
        break missingId;
      }

      id = R.id.edit_notes_btn;
      PoppinsRegularTextView editNotesBtn = ViewBindings.findChildViewById(rootView, id);
      if (editNotesBtn == null) {
        break missingId;
      }

      id = R.id.tv_notes_name;
      PoppinsMediumTextView tvNotesName = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, so the layout's top
      // element must stay one.
      return new BottomSheetNotesMenuBinding((LinearLayout) rootView, cancelBtn, deleteNotesBtn,
          editNotesBtn, tvNotesName);
    }
    // Example: cancel_btn is found but delete_notes_btn is not. id still holds
    // R.id.delete_notes_btn, so the message ends with its full resource name, in the form
    // package:id/delete_notes_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
