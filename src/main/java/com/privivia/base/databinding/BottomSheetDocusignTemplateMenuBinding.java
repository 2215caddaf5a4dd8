/*
 * Gives typed access to a view tree whose root is a LinearLayout holding three
 * PoppinsRegularTextView children and one PoppinsMediumTextView. Both inflate overloads build the
 * tree from R.layout.bottom_sheet_docusign_template_menu and end in bind, and a tree inflated
 * elsewhere can go to bind directly. bind resolves every child id before it calls the private
 * constructor, so a returned binding never holds a null field.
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

public final class BottomSheetDocusignTemplateMenuBinding implements ViewBinding {
  /**
   * Returned by getRoot, which narrows the ViewBinding return type to LinearLayout so callers need
   * no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView tvCancelForm;

  @NonNull
  public final PoppinsRegularTextView tvDownloadForm;

  @NonNull
  public final PoppinsRegularTextView tvStartSign;

  @NonNull
  public final PoppinsMediumTextView tvTemplateName;

  private BottomSheetDocusignTemplateMenuBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView tvCancelForm, @NonNull PoppinsRegularTextView tvDownloadForm,
      @NonNull PoppinsRegularTextView tvStartSign, @NonNull PoppinsMediumTextView tvTemplateName) {
    this.rootView = rootView;
    this.tvCancelForm = tvCancelForm;
    this.tvDownloadForm = tvDownloadForm;
    this.tvStartSign = tvStartSign;
    this.tvTemplateName = tvTemplateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDocusignTemplateMenuBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached, so
    // the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDocusignTemplateMenuBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root rather than the parent. The
    // parent, when given, only supplies layout params, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.bottom_sheet_docusign_template_menu, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDocusignTemplateMenuBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.tv_cancel_form;
      PoppinsRegularTextView tvCancelForm = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelForm == null) {
        break missingId;
      }

      id = R.id.tv_download_form;
      PoppinsRegularTextView tvDownloadForm = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadForm == null) {
        break missingId;
      }

      id = R.id.tv_start_sign;
      PoppinsRegularTextView tvStartSign = ViewBindings.findChildViewById(rootView, id);
      if (tvStartSign == null) {
        break missingId;
      }

      id = R.id.tv_template_name;
      PoppinsMediumTextView tvTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateName == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException even
      // when all four children were found.
      return new BottomSheetDocusignTemplateMenuBinding((LinearLayout) rootView, tvCancelForm,
          tvDownloadForm, tvStartSign, tvTemplateName);
    }
    // id still holds the first id that failed. getResourceName turns it into package:type/entry
    // form, so a missing tv_start_sign gives a message ending in id/tv_start_sign.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
