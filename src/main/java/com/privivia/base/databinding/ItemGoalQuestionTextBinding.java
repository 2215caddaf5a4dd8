/*
 * Binds the item_goal_question_text layout, a LinearLayout root with an editable answer field, a
 * question text view and an answer text view, to three typed final fields. The inflate overloads
 * inflate the layout and pass the root to bind, which looks up answer_et, question_tv and
 * tv_answer in that order. If one of them is absent, bind throws a NullPointerException naming the
 * first absent id.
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
import com.privivia.base.customViews.PoppinsMediumEditText;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ItemGoalQuestionTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * answerEt and tvAnswer are separate views under different ids, one editable and one a text
   * view, and bind requires both to be present in the layout.
   */
  @NonNull
  public final PoppinsMediumEditText answerEt;

  @NonNull
  public final PoppinsSemiBoldTextView questionTv;

  @NonNull
  public final PoppinsMediumTextView tvAnswer;

  private ItemGoalQuestionTextBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsMediumEditText answerEt, @NonNull PoppinsSemiBoldTextView questionTv,
      @NonNull PoppinsMediumTextView tvAnswer) {
    this.rootView = rootView;
    this.answerEt = answerEt;
    this.questionTv = questionTv;
    this.tvAnswer = tvAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoalQuestionTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoalQuestionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout params; when attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_goal_question_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoalQuestionTextBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.answer_et;
      PoppinsMediumEditText answerEt = ViewBindings.findChildViewById(rootView, id);
      if (answerEt == null) {
        break missingId;
      }

      id = R.id.question_tv;
      PoppinsSemiBoldTextView questionTv = ViewBindings.findChildViewById(rootView, id);
      if (questionTv == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      PoppinsMediumTextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      // The root cast comes after all three lookups, so a root that is not a LinearLayout surfaces
      // as ClassCastException, not as the missing-view error.
      return new ItemGoalQuestionTextBinding((LinearLayout) rootView, answerEt, questionTv,
          tvAnswer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
