/*
 * Gives typed access to the item_goal_question_check_item_view layout: a LinearLayout root with an
 * image and a text view. The inflate overloads build the tree and pass it to bind. bind finds both
 * children and reuses the root as listItemRoot. It either throws naming the first absent id or
 * returns the filled instance.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ItemGoalQuestionCheckItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAnswer;

  @NonNull
  public final LinearLayout listItemRoot;

  @NonNull
  public final PoppinsRegularTextView tvAnswer;

  private ItemGoalQuestionCheckItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAnswer, @NonNull LinearLayout listItemRoot,
      @NonNull PoppinsRegularTextView tvAnswer) {
    this.rootView = rootView;
    this.ivAnswer = ivAnswer;
    this.listItemRoot = listItemRoot;
    this.tvAnswer = tvAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoalQuestionCheckItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoalQuestionCheckItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params. Attaching follows separately and requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_goal_question_check_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoalQuestionCheckItemViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id.
    int id;
    missingId: {
      id = R.id.iv_answer;
      ImageView ivAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswer == null) {
        break missingId;
      }

      // listItemRoot is the same object as the root, taken by cast rather than by lookup. A root
      // that is not a LinearLayout fails here with ClassCastException, not through the
      // missing-view path.
      LinearLayout listItemRoot = (LinearLayout) rootView;

      id = R.id.tv_answer;
      PoppinsRegularTextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      return new ItemGoalQuestionCheckItemViewBinding((LinearLayout) rootView, ivAnswer,
          listItemRoot, tvAnswer);
    }
    // If only tv_answer is absent, id is R.id.tv_answer here and the message ends in its
    // package:id/tv_answer name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
