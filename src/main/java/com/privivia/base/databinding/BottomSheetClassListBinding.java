/*
 * Binds the class list sheet layout, whose root is a CardView. The root contains a RelativeLayout
 * named actions, an EmptyRecyclerView for the class list and three semibold text views for class
 * name, done and select-all. The two inflate overloads inflate without attaching, optionally add
 * the root to a parent, then defer to bind. bind finds each child under the root and builds the
 * holder, or throws naming the first missing id.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.EmptyRecyclerView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class BottomSheetClassListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout actions;

  @NonNull
  public final EmptyRecyclerView rvClass;

  @NonNull
  public final PoppinsSemiBoldTextView tvClassName;

  @NonNull
  public final PoppinsSemiBoldTextView tvDone;

  @NonNull
  public final PoppinsSemiBoldTextView tvSelectAll;

  /**
   * Takes the root as a CardView, matching the cast in bind and the return type of getRoot.
   */
  private BottomSheetClassListBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout actions, @NonNull EmptyRecyclerView rvClass,
      @NonNull PoppinsSemiBoldTextView tvClassName, @NonNull PoppinsSemiBoldTextView tvDone,
      @NonNull PoppinsSemiBoldTextView tvSelectAll) {
    this.rootView = rootView;
    this.actions = actions;
    this.rvClass = rvClass;
    this.tvClassName = tvClassName;
    this.tvDone = tvDone;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Typed as CardView rather than View, so callers get CardView methods without casting.
    return rootView;
  }

  @NonNull
  public static BottomSheetClassListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetClassListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the CardView root itself; the parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.bottom_sheet_class_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetClassListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A missing view breaks out of this block with id set to its resource id, skipping the
    // constructor. Lookups run actions, rv_class, tv_class_name, tv_done, tv_select_all in that
    // order. If rv_class and tv_done were both missing, only rv_class would be reported.
    missingId: {
      id = R.id.actions;
      RelativeLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.rv_class;
      EmptyRecyclerView rvClass = ViewBindings.findChildViewById(rootView, id);
      if (rvClass == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      PoppinsSemiBoldTextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_done;
      PoppinsSemiBoldTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      PoppinsSemiBoldTextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // Casting to CardView requires the bound view to be the layout's CardView root.
      return new BottomSheetClassListBinding((CardView) rootView, actions, rvClass, tvClassName,
          tvDone, tvSelectAll);
    }
    // Turns the failed id into its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
