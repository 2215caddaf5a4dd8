/*
 * Binds the item_assignment_dependency layout: a ConstraintLayout root, two LinearLayout
 * containers, and six text views split between Poppins regular and semi-bold types. Both inflate
 * overloads hand the built tree to bind. bind requires all eight ids and throws a
 * NullPointerException with the name of the first missing one, so a returned binding never holds a
 * null.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

/**
 * Instances exist only through bind because the constructor is private.
 */
public final class ItemAssignmentDependencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * firstAssignmentCont and secAssignmentCont are looked up independently of tvFirstAssTitle and
   * tvSecAssTitle; bind does not check that the titles sit inside the containers.
   */
  @NonNull
  public final LinearLayout firstAssignmentCont;

  @NonNull
  public final LinearLayout secAssignmentCont;

  @NonNull
  public final PoppinsRegularTextView tvFirstAssTitle;

  @NonNull
  public final PoppinsRegularTextView tvIsDependant;

  @NonNull
  public final PoppinsSemiBoldTextView tvRemove;

  @NonNull
  public final PoppinsRegularTextView tvSecAssTitle;

  /**
   * tvThisAssignmetn and tvThisAssignmetn2 have separate ids and are both required, so removing
   * either from the layout makes bind throw.
   */
  @NonNull
  public final PoppinsSemiBoldTextView tvThisAssignmetn;

  @NonNull
  public final PoppinsSemiBoldTextView tvThisAssignmetn2;

  /**
   * Plain assignment; every argument was null-checked in bind beforehand.
   */
  private ItemAssignmentDependencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout firstAssignmentCont, @NonNull LinearLayout secAssignmentCont,
      @NonNull PoppinsRegularTextView tvFirstAssTitle,
      @NonNull PoppinsRegularTextView tvIsDependant, @NonNull PoppinsSemiBoldTextView tvRemove,
      @NonNull PoppinsRegularTextView tvSecAssTitle,
      @NonNull PoppinsSemiBoldTextView tvThisAssignmetn,
      @NonNull PoppinsSemiBoldTextView tvThisAssignmetn2) {
    this.rootView = rootView;
    this.firstAssignmentCont = firstAssignmentCont;
    this.secAssignmentCont = secAssignmentCont;
    this.tvFirstAssTitle = tvFirstAssTitle;
    this.tvIsDependant = tvIsDependant;
    this.tvRemove = tvRemove;
    this.tvSecAssTitle = tvSecAssTitle;
    this.tvThisAssignmetn = tvThisAssignmetn;
    this.tvThisAssignmetn2 = tvThisAssignmetn2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssignmentDependencyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssignmentDependencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when attachToParent is true the root is added by addView after
    // inflation instead.
    View root = inflater.inflate(R.layout.item_assignment_dependency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssignmentDependencyBinding bind(@NonNull View rootView) {
    // Outlives the labelled block so the message after it can name the failing id.
    int id;
    missingId: {
      id = R.id.first_assignment_cont;
      // Null here means no view with this id exists under rootView; the break skips every later
      // lookup.
      LinearLayout firstAssignmentCont = ViewBindings.findChildViewById(rootView, id);
      if (firstAssignmentCont == null) {
        break missingId;
      }

      id = R.id.sec_assignment_cont;
      LinearLayout secAssignmentCont = ViewBindings.findChildViewById(rootView, id);
      if (secAssignmentCont == null) {
        break missingId;
      }

      id = R.id.tv_first_ass_title;
      PoppinsRegularTextView tvFirstAssTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstAssTitle == null) {
        break missingId;
      }

      id = R.id.tv_is_dependant;
      PoppinsRegularTextView tvIsDependant = ViewBindings.findChildViewById(rootView, id);
      if (tvIsDependant == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      PoppinsSemiBoldTextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tv_sec_ass_title;
      PoppinsRegularTextView tvSecAssTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecAssTitle == null) {
        break missingId;
      }

      id = R.id.tv_this_assignmetn;
      PoppinsSemiBoldTextView tvThisAssignmetn = ViewBindings.findChildViewById(rootView, id);
      if (tvThisAssignmetn == null) {
        break missingId;
      }

      // For example, if only tv_this_assignmetn2 were missing, seven lookups would pass, this one
      // would break, and the message would name tv_this_assignmetn2.
      id = R.id.tv_this_assignmetn2;
      PoppinsSemiBoldTextView tvThisAssignmetn2 = ViewBindings.findChildViewById(rootView, id);
      if (tvThisAssignmetn2 == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout.
      return new ItemAssignmentDependencyBinding((ConstraintLayout) rootView, firstAssignmentCont,
          secAssignmentCont, tvFirstAssTitle, tvIsDependant, tvRemove, tvSecAssTitle,
          tvThisAssignmetn, tvThisAssignmetn2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked NullPointerException, raised at bind time rather than at first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
