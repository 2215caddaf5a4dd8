/*
 * Exposes the assignment_layout views through typed final fields: the root LinearLayout, three
 * styled text views and two image views. Both inflate overloads end in bind, which checks each
 * required child by id in a fixed order. It either builds the binding or throws with the resource
 * name of the first absent id.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class AssignmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root LinearLayout itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout assessmentRoot;

  @NonNull
  public final PoppinsRegularTextView assignmentContentTv;

  @NonNull
  public final PoppinsMediumTextView assignmentTitleTv;

  @NonNull
  public final PoppinsSemiBoldTextView headingTv;

  @NonNull
  public final AppCompatImageView ivShowAll;

  @NonNull
  public final AppCompatImageView notesIcon;

  private AssignmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout assessmentRoot, @NonNull PoppinsRegularTextView assignmentContentTv,
      @NonNull PoppinsMediumTextView assignmentTitleTv,
      @NonNull PoppinsSemiBoldTextView headingTv, @NonNull AppCompatImageView ivShowAll,
      @NonNull AppCompatImageView notesIcon) {
    this.rootView = rootView;
    this.assessmentRoot = assessmentRoot;
    this.assignmentContentTv = assignmentContentTv;
    this.assignmentTitleTv = assignmentTitleTv;
    this.headingTv = headingTv;
    this.ivShowAll = ivShowAll;
    this.notesIcon = notesIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is nothing to derive layout parameters from, and the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.assignment_layout, parent, false);
    // Attaching by hand after inflation means the returned binding always wraps the inflated root;
    // parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken first and before any id is assigned. It is a plain cast, so it never breaks out of
      // the block, and id is always set by the next step before any break can read it.
      LinearLayout assessmentRoot = (LinearLayout) rootView;

      id = R.id.assignment_content_tv;
      PoppinsRegularTextView assignmentContentTv = ViewBindings.findChildViewById(rootView, id);
      if (assignmentContentTv == null) {
        break missingId;
      }

      id = R.id.assignment_title_tv;
      PoppinsMediumTextView assignmentTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (assignmentTitleTv == null) {
        break missingId;
      }

      id = R.id.heading_tv;
      PoppinsSemiBoldTextView headingTv = ViewBindings.findChildViewById(rootView, id);
      if (headingTv == null) {
        break missingId;
      }

      id = R.id.iv_show_all;
      AppCompatImageView ivShowAll = ViewBindings.findChildViewById(rootView, id);
      if (ivShowAll == null) {
        break missingId;
      }

      id = R.id.notes_icon;
      AppCompatImageView notesIcon = ViewBindings.findChildViewById(rootView, id);
      if (notesIcon == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so both root references are the same
      // LinearLayout.
      return new AssignmentLayoutBinding((LinearLayout) rootView, assessmentRoot,
          assignmentContentTv, assignmentTitleTv, headingTv, ivShowAll, notesIcon);
    }
    // The break leaves id at the first lookup that returned null, for example R.id.heading_tv when
    // only the heading is gone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
