/*
 * Wraps the activity_caution layout in a typed holder: inflate builds the view tree and passes its
 * root to bind, which looks up ten required children by id in a fixed order and fails fast on the
 * first one missing. The result keeps the ConstraintLayout root and a direct reference to the
 * button, the stop image and each heading and body text view, so callers need no further lookups.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

/**
 * Instances come only from bind through the private constructor, so each public field is non-null
 * once a binding exists.
 */
public final class ActivityCautionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final PoppinsSemiBoldTextView clickNexr;

  @NonNull
  public final PoppinsMediumTextView clickNextBullet;

  @NonNull
  public final PoppinsMediumTextView clickNextPara;

  @NonNull
  public final ImageView ivStop;

  @NonNull
  public final PoppinsSemiBoldTextView or;

  @NonNull
  public final PoppinsSemiBoldTextView tvGoToGetStarted;

  @NonNull
  public final PoppinsMediumTextView tvGoToGetStartedValue;

  @NonNull
  public final PoppinsSemiBoldTextView tvWhatNext;

  @NonNull
  public final PoppinsMediumTextView tvWhatNextValue;

  /**
   * Only stores references; every check has already happened in bind before this is called.
   */
  private ActivityCautionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull PoppinsSemiBoldTextView clickNexr, @NonNull PoppinsMediumTextView clickNextBullet,
      @NonNull PoppinsMediumTextView clickNextPara, @NonNull ImageView ivStop,
      @NonNull PoppinsSemiBoldTextView or, @NonNull PoppinsSemiBoldTextView tvGoToGetStarted,
      @NonNull PoppinsMediumTextView tvGoToGetStartedValue,
      @NonNull PoppinsSemiBoldTextView tvWhatNext,
      @NonNull PoppinsMediumTextView tvWhatNextValue) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.clickNexr = clickNexr;
    this.clickNextBullet = clickNextBullet;
    this.clickNextPara = clickNextPara;
    this.ivStop = ivStop;
    this.or = or;
    this.tvGoToGetStarted = tvGoToGetStarted;
    this.tvGoToGetStartedValue = tvGoToGetStartedValue;
    this.tvWhatNext = tvWhatNext;
    this.tvWhatNextValue = tvWhatNextValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityCautionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCautionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from that
    // parent without adding the view; attachToParent true needs a non-null parent, since addView
    // is then called on it.
    View root = inflater.inflate(R.layout.activity_caution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCautionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a null lookup breaks out of this block, id still names
    // the missing child; if several are absent, the error names whichever comes first here.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.click_nexr;
      PoppinsSemiBoldTextView clickNexr = ViewBindings.findChildViewById(rootView, id);
      if (clickNexr == null) {
        break missingId;
      }

      id = R.id.click_next_bullet;
      PoppinsMediumTextView clickNextBullet = ViewBindings.findChildViewById(rootView, id);
      if (clickNextBullet == null) {
        break missingId;
      }

      id = R.id.click_next_para;
      PoppinsMediumTextView clickNextPara = ViewBindings.findChildViewById(rootView, id);
      if (clickNextPara == null) {
        break missingId;
      }

      id = R.id.iv_stop;
      ImageView ivStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStop == null) {
        break missingId;
      }

      id = R.id.or;
      PoppinsSemiBoldTextView or = ViewBindings.findChildViewById(rootView, id);
      if (or == null) {
        break missingId;
      }

      id = R.id.tv_go_to_get_started;
      PoppinsSemiBoldTextView tvGoToGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToGetStarted == null) {
        break missingId;
      }

      id = R.id.tv_go_to_get_started_value;
      PoppinsMediumTextView tvGoToGetStartedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToGetStartedValue == null) {
        break missingId;
      }

      id = R.id.tv_what_next;
      PoppinsSemiBoldTextView tvWhatNext = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatNext == null) {
        break missingId;
      }

      id = R.id.tv_what_next_value;
      PoppinsMediumTextView tvWhatNextValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatNextValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityCautionBinding((ConstraintLayout) rootView, btnNext, clickNexr,
          clickNextBullet, clickNextPara, ivStop, or, tvGoToGetStarted, tvGoToGetStartedValue,
          tvWhatNext, tvWhatNextValue);
    }
    // Reached only by a break; getResourceName turns the numeric id into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
