/*
 * Binds the item_assessment_test layout: its LinearLayout root and a single required title view,
 * tv_test_title. Inflation feeds the view to bind, which throws a NullPointerException naming the
 * id if the title is absent.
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
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ItemAssessmentTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView tvTestTitle;

  private ItemAssessmentTestBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView tvTestTitle) {
    this.rootView = rootView;
    this.tvTestTitle = tvTestTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssessmentTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssessmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching happens in the addView call below.
    View root = inflater.inflate(R.layout.item_assessment_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssessmentTestBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the labelled block has a single exit: a null title breaks straight to the
    // throw.
    missingId: {
      id = R.id.tv_test_title;
      PoppinsRegularTextView tvTestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTestTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the bound view is not a LinearLayout.
      return new ItemAssessmentTestBinding((LinearLayout) rootView, tvTestTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
