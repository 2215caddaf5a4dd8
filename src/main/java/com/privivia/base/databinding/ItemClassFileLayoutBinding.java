/*
 * Keeps typed references to the five child views of one item layout whose root is a
 * ConstraintLayout. inflate builds the tree and hands it to bind. bind finds each child by id,
 * throws at the first absent one, and otherwise returns an object whose fields are all set. No
 * view content is changed here.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemClassFileLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline only positions other views, but bind still requires it to be present.
   */
  @NonNull
  public final Guideline glMiddle;

  @NonNull
  public final CircleImageView ivFileIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final PoppinsRegularTextView tvDate;

  @NonNull
  public final PoppinsRegularTextView tvFileName;

  private ItemClassFileLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glMiddle, @NonNull CircleImageView ivFileIcon, @NonNull ImageView ivMore,
      @NonNull PoppinsRegularTextView tvDate, @NonNull PoppinsRegularTextView tvFileName) {
    this.rootView = rootView;
    this.glMiddle = glMiddle;
    this.ivFileIcon = ivFileIcon;
    this.ivMore = ivMore;
    this.tvDate = tvDate;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassFileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The view is added to it below only when
    // attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.item_class_file_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassFileLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    // If tv_date is missing, the three earlier lookups pass, id is left equal to R.id.tv_date, and
    // the exception reports that name.
    missingId: {
      id = R.id.gl_middle;
      Guideline glMiddle = ViewBindings.findChildViewById(rootView, id);
      if (glMiddle == null) {
        break missingId;
      }

      id = R.id.iv_file_icon;
      CircleImageView ivFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFileIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_date;
      PoppinsRegularTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      PoppinsRegularTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and runs only after all five children are found.
      return new ItemClassFileLayoutBinding((ConstraintLayout) rootView, glMiddle, ivFileIcon,
          ivMore, tvDate, tvFileName);
    }
    // A layout without a required id fails here at bind time, not later when a field is used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
