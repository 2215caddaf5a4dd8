/*
 * Binds the bottom_sheet_simple_doc_options layout, exposing document_title_tv, tv_cancel and
 * tv_remove as public final fields and the LinearLayout root through getRoot. Every instance comes
 * from bind, called directly or through inflate. bind builds an instance only after each of the
 * three ids resolves to a view.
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

public final class BottomSheetSimpleDocOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsMediumTextView documentTitleTv;

  @NonNull
  public final PoppinsRegularTextView tvCancel;

  @NonNull
  public final PoppinsMediumTextView tvRemove;

  /**
   * The only call site is bind, which guarantees that none of the arguments is null.
   */
  private BottomSheetSimpleDocOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsMediumTextView documentTitleTv, @NonNull PoppinsRegularTextView tvCancel,
      @NonNull PoppinsMediumTextView tvRemove) {
    this.rootView = rootView;
    this.documentTitleTv = documentTitleTv;
    this.tvCancel = tvCancel;
    this.tvRemove = tvRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSimpleDocOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only to supply layout params, with attach set to false. If
   * attachToParent is true, the root is then added through addView, which needs a non-null parent.
   */
  @NonNull
  public static BottomSheetSimpleDocOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_simple_doc_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * document_title_tv is looked up first, then tv_cancel, then tv_remove. If tv_cancel and
   * tv_remove are both missing, the thrown message names tv_cancel, because the search stops
   * there.
   */
  @NonNull
  public static BottomSheetSimpleDocOptionsBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.document_title_tv;
      PoppinsMediumTextView documentTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (documentTitleTv == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      PoppinsRegularTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      PoppinsMediumTextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      return new BottomSheetSimpleDocOptionsBinding((LinearLayout) rootView, documentTitleTv,
          tvCancel, tvRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
