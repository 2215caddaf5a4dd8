/*
 * Gives typed access to the item_goal_question_check layout: a LinearLayout root holding a
 * RecyclerView and two custom text views. The inflate overloads build the tree and call bind,
 * which resolves the three children in turn. It either throws naming the first absent id or
 * returns an instance whose fields never change. No adapter or layout manager is set on the
 * RecyclerView here.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ItemGoalQuestionCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView checkListRv;

  @NonNull
  public final PoppinsSemiBoldTextView checkQuestionTv;

  @NonNull
  public final PoppinsMediumTextView tvCheckList;

  private ItemGoalQuestionCheckBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView checkListRv, @NonNull PoppinsSemiBoldTextView checkQuestionTv,
      @NonNull PoppinsMediumTextView tvCheckList) {
    this.rootView = rootView;
    this.checkListRv = checkListRv;
    this.checkQuestionTv = checkQuestionTv;
    this.tvCheckList = tvCheckList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoalQuestionCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoalQuestionCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching is a separate step below, and it needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.item_goal_question_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoalQuestionCheckBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id.
    int id;
    // If check_list_rv and tv_check_list were both missing, the break happens at the first lookup,
    // so only check_list_rv is reported.
    missingId: {
      id = R.id.check_list_rv;
      RecyclerView checkListRv = ViewBindings.findChildViewById(rootView, id);
      if (checkListRv == null) {
        break missingId;
      }

      id = R.id.check_question_tv;
      PoppinsSemiBoldTextView checkQuestionTv = ViewBindings.findChildViewById(rootView, id);
      if (checkQuestionTv == null) {
        break missingId;
      }

      id = R.id.tv_check_list;
      PoppinsMediumTextView tvCheckList = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemGoalQuestionCheckBinding((LinearLayout) rootView, checkListRv, checkQuestionTv,
          tvCheckList);
    }
    // getResourceName yields the package:id/name text used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
