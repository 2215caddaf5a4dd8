/*
 * Binds the bottom_sheet_schedule_msg_menu layout, whose LinearLayout root must hold two views
 * found by id: delete_schedule_msg_btn and edit_schedule_msg_btn. inflate creates the tree and
 * hands it to bind. bind builds an instance only when both lookups succeed, exposing the two views
 * as public final fields and the root through getRoot.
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

public final class BottomSheetScheduleMsgMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView deleteScheduleMsgBtn;

  @NonNull
  public final PoppinsRegularTextView editScheduleMsgBtn;

  private BottomSheetScheduleMsgMenuBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView deleteScheduleMsgBtn,
      @NonNull PoppinsRegularTextView editScheduleMsgBtn) {
    this.rootView = rootView;
    this.deleteScheduleMsgBtn = deleteScheduleMsgBtn;
    this.editScheduleMsgBtn = editScheduleMsgBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetScheduleMsgMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attach set to false lets the root take layout params suited to
   * that parent, while this method keeps control of attaching. parent may be null only when
   * attachToParent is false.
   */
  @NonNull
  public static BottomSheetScheduleMsgMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_schedule_msg_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * delete_schedule_msg_btn is checked first, so if both ids are absent the exception names it.
   * rootView must be a LinearLayout, or the cast throws a ClassCastException.
   */
  @NonNull
  public static BottomSheetScheduleMsgMenuBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.delete_schedule_msg_btn;
      PoppinsRegularTextView deleteScheduleMsgBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteScheduleMsgBtn == null) {
        break missingId;
      }

      id = R.id.edit_schedule_msg_btn;
      PoppinsRegularTextView editScheduleMsgBtn = ViewBindings.findChildViewById(rootView, id);
      if (editScheduleMsgBtn == null) {
        break missingId;
      }

      return new BottomSheetScheduleMsgMenuBinding((LinearLayout) rootView, deleteScheduleMsgBtn,
          editScheduleMsgBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
