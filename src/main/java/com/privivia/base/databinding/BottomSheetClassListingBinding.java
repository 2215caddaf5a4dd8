/*
 * Binds the class listing sheet layout: a CardView root holding a RelativeLayout named actions, a
 * plain RecyclerView of classes, a regular cancel text view, and semibold copy, move and title
 * text views. Either inflate overload inflates without attaching, optionally attaches the root,
 * and calls bind. bind looks up the six children in a fixed order and returns a holder whose
 * public fields point at them, or throws naming the first id it could not find.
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

public final class BottomSheetClassListingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout actions;

  /**
   * Typed as a plain RecyclerView, the same type used for its lookup in bind.
   */
  @NonNull
  public final RecyclerView rvClasses;

  @NonNull
  public final PoppinsRegularTextView tvCancel;

  @NonNull
  public final PoppinsSemiBoldTextView tvCopy;

  @NonNull
  public final PoppinsSemiBoldTextView tvMove;

  @NonNull
  public final PoppinsSemiBoldTextView tvTitle;

  /**
   * Parameter order follows the lookup order in bind.
   */
  private BottomSheetClassListingBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout actions, @NonNull RecyclerView rvClasses,
      @NonNull PoppinsRegularTextView tvCancel, @NonNull PoppinsSemiBoldTextView tvCopy,
      @NonNull PoppinsSemiBoldTextView tvMove, @NonNull PoppinsSemiBoldTextView tvTitle) {
    this.rootView = rootView;
    this.actions = actions;
    this.rvClasses = rvClasses;
    this.tvCancel = tvCancel;
    this.tvCopy = tvCopy;
    this.tvMove = tvMove;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetClassListingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetClassListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the CardView root, not the parent, comes back for bind.
    View root = inflater.inflate(R.layout.bottom_sheet_class_listing, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetClassListingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each null lookup breaks to the throw with id holding that lookup's id; the return inside is
    // the only other exit. For example, if tv_copy were missing, actions, rv_classes and tv_cancel
    // would be found first. The exception would then name tv_copy, leaving tv_move and tv_title
    // unchecked.
    missingId: {
      id = R.id.actions;
      RelativeLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.rv_classes;
      RecyclerView rvClasses = ViewBindings.findChildViewById(rootView, id);
      if (rvClasses == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      PoppinsRegularTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      PoppinsSemiBoldTextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_move;
      PoppinsSemiBoldTextView tvMove = ViewBindings.findChildViewById(rootView, id);
      if (tvMove == null) {
        break missingId;
      }

      id = R.id.tv_title;
      PoppinsSemiBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six views were found; the CardView cast requires the bound view to be the layout's
      // root.
      return new BottomSheetClassListingBinding((CardView) rootView, actions, rvClasses, tvCancel,
          tvCopy, tvMove, tvTitle);
    }
    // Resolves the failed id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
