/*
 * Binds the four required children of the activity_introduction layout to public final fields: a
 * button, a LinearLayout, a TextView and a ViewPager. No included layouts are involved, so bind
 * only looks up each child by ID and casts the root to ConstraintLayout. Either inflate overload
 * inflates the layout and delegates to bind. bind throws a NullPointerException naming the first
 * absent child, so no looked-up field of a returned instance is null.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.privivia.base.R;

public final class ActivityIntroductionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final LinearLayout dotsLayout;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final ViewPager vpIntroduction;

  private ActivityIntroductionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull LinearLayout dotsLayout, @NonNull TextView tvSkip,
      @NonNull ViewPager vpIntroduction) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.dotsLayout = dotsLayout;
    this.tvSkip = tvSkip;
    this.vpIntroduction = vpIntroduction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is not attached, and the caller places it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attachToParent set to true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroductionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the child that was not found.
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.dots_layout;
      LinearLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsLayout == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.vp_introduction;
      // The result type comes from this assignment, so a view with this ID but of another class
      // fails with ClassCastException, not with the missing-view error.
      ViewPager vpIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (vpIntroduction == null) {
        break missingId;
      }

      // The ConstraintLayout cast is a precondition on the root.
      return new ActivityIntroductionBinding((ConstraintLayout) rootView, btnNext, dotsLayout,
          tvSkip, vpIntroduction);
    }
    // For example, with only vp_introduction absent, the first three lookups succeed and the
    // message names vp_introduction.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
