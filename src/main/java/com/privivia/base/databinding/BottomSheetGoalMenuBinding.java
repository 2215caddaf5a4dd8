/*
 * Gives typed access to the views of the bottom_sheet_goal_menu layout, whose root is a
 * LinearLayout. Both inflate overloads build the layout and hand it to bind. bind looks up three
 * required child views by id, then either wraps them with the root or throws, naming the first id
 * it could not find. The constructor is private and only bind calls it, so every instance has all
 * fields set, once.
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

public final class BottomSheetGoalMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView exportGoalToPdfBtn;

  @NonNull
  public final PoppinsMediumTextView goalTitleTv;

  @NonNull
  public final PoppinsRegularTextView shareGoalBtn;

  private BottomSheetGoalMenuBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView exportGoalToPdfBtn, @NonNull PoppinsMediumTextView goalTitleTv,
      @NonNull PoppinsRegularTextView shareGoalBtn) {
    this.rootView = rootView;
    this.exportGoalToPdfBtn = exportGoalToPdfBtn;
    this.goalTitleTv = goalTitleTv;
    this.shareGoalBtn = shareGoalBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetGoalMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetGoalMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from that parent, and false
    // keeps the root detached. Attaching is done in the next step instead, so parent must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_goal_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetGoalMenuBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in "id", so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.export_goal_to_pdf_btn;
      PoppinsRegularTextView exportGoalToPdfBtn = ViewBindings.findChildViewById(rootView, id);
      if (exportGoalToPdfBtn == null) {
        break missingId;
      }

      id = R.id.goal_title_tv;
      PoppinsMediumTextView goalTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (goalTitleTv == null) {
        break missingId;
      }

      id = R.id.share_goal_btn;
      PoppinsRegularTextView shareGoalBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareGoalBtn == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout. Any other root type fails here with
      // ClassCastException rather than with the missing-view error below.
      return new BottomSheetGoalMenuBinding((LinearLayout) rootView, exportGoalToPdfBtn,
          goalTitleTv, shareGoalBtn);
    }
    // For example, if goal_title_tv is absent, id still holds R.id.goal_title_tv, so the message
    // ends with a name of the form package:id/goal_title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
