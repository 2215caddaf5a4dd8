/*
 * Binds the program bottom-sheet layout, whose root is a CardView, to typed fields for a
 * RelativeLayout, a RecyclerView and three text views. The one-argument inflate calls the
 * three-argument one, which then calls bind. bind resolves each child id in turn and builds the
 * instance only when all five are found; otherwise it throws with the missing id's resource name.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ItemBottomSheetProgramBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout actions;

  @NonNull
  public final RecyclerView rvProgram;

  @NonNull
  public final PoppinsRegularTextView tvCancel;

  @NonNull
  public final PoppinsSemiBoldTextView tvDone;

  @NonNull
  public final PoppinsSemiBoldTextView tvProgramName;

  /**
   * tvDone and tvProgramName share a type, so swapping their arguments here or in bind still
   * compiles but wires each field to the other view.
   */
  private ItemBottomSheetProgramBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout actions, @NonNull RecyclerView rvProgram,
      @NonNull PoppinsRegularTextView tvCancel, @NonNull PoppinsSemiBoldTextView tvDone,
      @NonNull PoppinsSemiBoldTextView tvProgramName) {
    this.rootView = rootView;
    this.actions = actions;
    this.rvProgram = rvProgram;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
    this.tvProgramName = tvProgramName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomSheetProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomSheetProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bottom_sheet_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomSheetProgramBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.actions;
      RelativeLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.rv_program;
      // findChildViewById returns whatever type the variable asks for. A view with this id but of
      // another class therefore throws ClassCastException at this assignment rather than reaching
      // the null check.
      RecyclerView rvProgram = ViewBindings.findChildViewById(rootView, id);
      if (rvProgram == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      PoppinsRegularTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_done;
      PoppinsSemiBoldTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_program_name;
      PoppinsSemiBoldTextView tvProgramName = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramName == null) {
        break missingId;
      }

      return new ItemBottomSheetProgramBinding((CardView) rootView, actions, rvProgram, tvCancel,
          tvDone, tvProgramName);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example one
    // ending in id/rv_program, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
