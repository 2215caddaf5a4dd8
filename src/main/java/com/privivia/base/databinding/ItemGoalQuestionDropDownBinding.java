/*
 * Gives typed access to the item_goal_question_drop_down layout: a LinearLayout root holding two
 * custom text views. bind resolves tv_dd_answer first, then tv_drop_down_question, so when both
 * are absent the error names tv_dd_answer. Otherwise it returns an instance holding both views.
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
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ItemGoalQuestionDropDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsMediumTextView tvDdAnswer;

  @NonNull
  public final PoppinsSemiBoldTextView tvDropDownQuestion;

  private ItemGoalQuestionDropDownBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsMediumTextView tvDdAnswer,
      @NonNull PoppinsSemiBoldTextView tvDropDownQuestion) {
    this.rootView = rootView;
    this.tvDdAnswer = tvDdAnswer;
    this.tvDropDownQuestion = tvDropDownQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoalQuestionDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoalQuestionDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the bare tree. The optional addView then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_goal_question_drop_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoalQuestionDropDownBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id.
    int id;
    // Only two lookups guard the constructor call, and each failure leaves id at the view just
    // sought.
    missingId: {
      id = R.id.tv_dd_answer;
      PoppinsMediumTextView tvDdAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvDdAnswer == null) {
        break missingId;
      }

      id = R.id.tv_drop_down_question;
      PoppinsSemiBoldTextView tvDropDownQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvDropDownQuestion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemGoalQuestionDropDownBinding((LinearLayout) rootView, tvDdAnswer,
          tvDropDownQuestion);
    }
    // getResourceName converts the id to package:id/name text. It throws
    // Resources.NotFoundException for an id absent from these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
