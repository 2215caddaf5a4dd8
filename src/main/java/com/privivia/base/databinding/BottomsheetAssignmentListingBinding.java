/*
 * Binds the assignment-listing bottom sheet, whose root is a CardView. The card holds an actions
 * container, a RecyclerView of assignments, a cancel text, a select text and a title. inflate
 * builds the tree and bind resolves the five children by id in constructor order. bind either
 * returns a binding with all of them set or throws, naming the first absent id.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class BottomsheetAssignmentListingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The actions field is typed as a RelativeLayout, so a view under that id of any other class
   * fails at lookup with ClassCastException.
   */
  @NonNull
  public final RelativeLayout actions;

  @NonNull
  public final RecyclerView rvAssignments;

  @NonNull
  public final PoppinsRegularTextView tvCancel;

  @NonNull
  public final PoppinsSemiBoldTextView tvSelect;

  @NonNull
  public final PoppinsSemiBoldTextView tvTitle;

  private BottomsheetAssignmentListingBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout actions, @NonNull RecyclerView rvAssignments,
      @NonNull PoppinsRegularTextView tvCancel, @NonNull PoppinsSemiBoldTextView tvSelect,
      @NonNull PoppinsSemiBoldTextView tvTitle) {
    this.rootView = rootView;
    this.actions = actions;
    this.rvAssignments = rvAssignments;
    this.tvCancel = tvCancel;
    this.tvSelect = tvSelect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetAssignmentListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetAssignmentListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout parameters. Attachment follows below on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottomsheet_assignment_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetAssignmentListingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookup order is actions, list, cancel, select, title; a break at any step skips every
      // later lookup.
      id = R.id.actions;
      RelativeLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.rv_assignments;
      RecyclerView rvAssignments = ViewBindings.findChildViewById(rootView, id);
      if (rvAssignments == null) {
        break missingId;
      }

      // The cancel text is regular-weight while select and title are semi-bold, so each lookup
      // checks against a different declared class.
      id = R.id.tv_cancel;
      PoppinsRegularTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_select;
      PoppinsSemiBoldTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      PoppinsSemiBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching this line means all five lookups returned non-null. The CardView cast is the last
      // check and throws if the root is another type.
      return new BottomsheetAssignmentListingBinding((CardView) rootView, actions, rvAssignments,
          tvCancel, tvSelect, tvTitle);
    }
    // Example: with actions and the list present but no cancel text, id holds the cancel id. The
    // message names it, and the select and title lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
