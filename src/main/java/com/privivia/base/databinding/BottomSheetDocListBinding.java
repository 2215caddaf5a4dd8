/*
 * Binds the bottom_sheet_doc_list layout, whose root is a ConstraintLayout holding a CardView, a
 * RecyclerView and a PoppinsMediumTextView. The inflate overloads hand the new tree to bind, and
 * bind resolves the three ids in order before calling the private constructor.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;

public final class BottomSheetDocListBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type, and getRoot returns it
   * without further casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RecyclerView rvStepsDocs;

  @NonNull
  public final PoppinsMediumTextView tvCanel;

  private BottomSheetDocListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull RecyclerView rvStepsDocs,
      @NonNull PoppinsMediumTextView tvCanel) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.rvStepsDocs = rvStepsDocs;
    this.tvCanel = tvCanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDocListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDocListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root is returned. The parent only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.bottom_sheet_doc_list, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDocListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves the missing id in id.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.rv_steps_docs;
      // Only the RecyclerView's presence is checked here. It gets no adapter or layout manager in
      // this class.
      RecyclerView rvStepsDocs = ViewBindings.findChildViewById(rootView, id);
      if (rvStepsDocs == null) {
        break missingId;
      }

      id = R.id.tv_canel;
      PoppinsMediumTextView tvCanel = ViewBindings.findChildViewById(rootView, id);
      if (tvCanel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new BottomSheetDocListBinding((ConstraintLayout) rootView, cardView, rvStepsDocs,
          tvCanel);
    }
    // For example, if card_view and rv_steps_docs exist but tv_canel does not, the message names
    // the tv_canel resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
