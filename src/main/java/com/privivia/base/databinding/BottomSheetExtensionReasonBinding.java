/*
 * Holds typed references to a ConstraintLayout root, one EditText and four TextView children found
 * under it. The inflate overloads load R.layout.bottom_sheet_extension_reason and pass the root to
 * bind, which can also be called with a tree that already exists. bind resolves each id in field
 * order, builds the binding only when all five resolve, and otherwise throws naming the first id
 * it could not find.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;

public final class BottomSheetExtensionReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvTilte;

  private BottomSheetExtensionReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnSend, @NonNull EditText etReason,
      @NonNull TextView tvReason, @NonNull TextView tvTilte) {
    // Unlike the other fields this is private, so the root is reached only through getRoot.
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.etReason = etReason;
    this.tvReason = tvReason;
    this.tvTilte = tvTilte;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The ConstraintLayout return type narrows ViewBinding's View, so callers can use
    // ConstraintLayout methods without a cast.
    return rootView;
  }

  @NonNull
  public static BottomSheetExtensionReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with no attaching: the new root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetExtensionReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the new root; attaching through the
    // inflater would return the parent instead.
    View root = inflater.inflate(R.layout.bottom_sheet_extension_reason, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetExtensionReasonBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view with this id that is not an EditText passes the
      // null check and then throws ClassCastException at this assignment.
      id = R.id.et_reason;
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_tilte;
      TextView tvTilte = ViewBindings.findChildViewById(rootView, id);
      if (tvTilte == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type fails this cast after all five
      // lookups passed.
      return new BottomSheetExtensionReasonBinding((ConstraintLayout) rootView, btnCancel, btnSend,
          etReason, tvReason, tvTilte);
    }
    // getResourceName gives package:type/entry form, so a missing tv_tilte yields a message ending
    // in id/tv_tilte.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
