/*
 * Gives typed access to the views of the item_goal_file_layout resource. Either inflate overload
 * builds the view tree and passes it to bind. bind looks up each required child in a fixed order.
 * It throws on the first one absent, naming that id, or else wraps the ConstraintLayout root and
 * its five children in an instance whose fields never change.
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

public final class ItemGoalFileLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  private ItemGoalFileLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemGoalFileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoalFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params, while false keeps the new tree detached for
    // bind. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_goal_file_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoalFileLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id.
    int id;
    // id always holds the id tried last, so the code after the block names the absent view. If
    // iv_more were missing, the first two lookups would pass and id would be R.id.iv_more at the
    // break.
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

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemGoalFileLayoutBinding((ConstraintLayout) rootView, glMiddle, ivFileIcon, ivMore,
          tvDate, tvFileName);
    }
    // getResourceName turns the int id into text of the form package:id/iv_more for the message.
    // It throws Resources.NotFoundException for an id these resources lack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
