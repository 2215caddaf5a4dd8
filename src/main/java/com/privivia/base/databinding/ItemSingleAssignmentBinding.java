/*
 * Wraps the item_single_assignment layout as typed fields: a name text view, a selection image and
 * the row root. inflate builds the tree and hands it to bind, which finds the two child ids or
 * throws with the name of the first missing one. listItemRoot is not looked up. It is the bound
 * root itself, so it and getRoot() return the same object.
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

public final class ItemSingleAssignmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView assignmentNameTv;

  @NonNull
  public final ImageView ivSelect;

  /**
   * The same object as rootView, exposed as a public field, so changes made through it affect the
   * view returned by getRoot().
   */
  @NonNull
  public final LinearLayout listItemRoot;

  private ItemSingleAssignmentBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView assignmentNameTv, @NonNull ImageView ivSelect,
      @NonNull LinearLayout listItemRoot) {
    this.rootView = rootView;
    this.assignmentNameTv = assignmentNameTv;
    this.ivSelect = ivSelect;
    this.listItemRoot = listItemRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not applied and the caller
   * attaches the row itself.
   */
  @NonNull
  public static ItemSingleAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the LayoutParams type; attaching happens through addView, so the
    // returned view is the row root.
    View root = inflater.inflate(R.layout.item_single_assignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleAssignmentBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in order, so if both are missing, the exception names
    // assignment_name_tv.
    missingId: {
      id = R.id.assignment_name_tv;
      PoppinsRegularTextView assignmentNameTv = ViewBindings.findChildViewById(rootView, id);
      if (assignmentNameTv == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // No id lookup is done for this field. The root is cast directly, so this cannot fail as
      // missing but throws ClassCastException if the root is not a LinearLayout.
      LinearLayout listItemRoot = (LinearLayout) rootView;

      return new ItemSingleAssignmentBinding((LinearLayout) rootView, assignmentNameTv, ivSelect,
          listItemRoot);
    }
    // Reached only through a break. id holds whichever of the two ids was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
