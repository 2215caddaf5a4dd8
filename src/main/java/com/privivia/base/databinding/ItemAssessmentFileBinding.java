/*
 * Binds the item_assessment_file layout, whose root is a ConstraintLayout holding a cancel icon, a
 * file icon and a file title. bind confirms that these three children exist before building the
 * binding, and the inflate overloads create the views and delegate to it.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;

public final class ItemAssessmentFileBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, unlike the LinearLayout-rooted bindings in this package. getRoot
   * therefore returns that type, and bind's cast requires the layout root to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCancel;

  /**
   * Declared as a plain ImageView rather than AppCompatImageView, so the looked-up view only has
   * to be some kind of ImageView.
   */
  @NonNull
  public final ImageView ivFileIcon;

  @NonNull
  public final PoppinsMediumTextView tvFileTitle;

  private ItemAssessmentFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCancel, @NonNull ImageView ivFileIcon,
      @NonNull PoppinsMediumTextView tvFileTitle) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivFileIcon = ivFileIcon;
    this.tvFileTitle = tvFileTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssessmentFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssessmentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_assessment_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssessmentFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is cancel icon, file icon, then title, and the first null among them
      // decides which ID the thrown message names.
      id = R.id.iv_cancel;
      AppCompatImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_file_icon;
      ImageView ivFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFileIcon == null) {
        break missingId;
      }

      id = R.id.tv_file_title;
      PoppinsMediumTextView tvFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTitle == null) {
        break missingId;
      }

      // The root cast happens only after all three children are found, so a missing child is
      // reported before a wrong root type would be.
      return new ItemAssessmentFileBinding((ConstraintLayout) rootView, ivCancel, ivFileIcon,
          tvFileTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
