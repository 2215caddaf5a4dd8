/*
 * Holds typed references to the views of one class request history row: a LinearLayout root with a
 * divider and four Poppins text views. Both inflate overloads build the row from its layout and
 * hand it to bind. bind looks up each child by id and either returns a filled instance or throws,
 * naming the first id it could not find. Every reference is final, so an instance stays tied to
 * the one view tree it was bound from.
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

public final class ItemClassRequestHistoryBinding implements ViewBinding {
  /**
   * Reached only through getRoot; it is the same object as listItemRoot, because bind casts the
   * one root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout listItemRoot;

  @NonNull
  public final PoppinsRegularTextView tvAcceptedBy;

  @NonNull
  public final PoppinsRegularTextView tvAcceptedByRole;

  @NonNull
  public final PoppinsRegularTextView tvAcceptedByValue;

  @NonNull
  public final PoppinsRegularTextView tvAcceptedDate;

  /**
   * Private, so bind is the only way to create an instance, and bind passes only views it has
   * already checked for null.
   */
  private ItemClassRequestHistoryBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout listItemRoot, @NonNull PoppinsRegularTextView tvAcceptedBy,
      @NonNull PoppinsRegularTextView tvAcceptedByRole,
      @NonNull PoppinsRegularTextView tvAcceptedByValue,
      @NonNull PoppinsRegularTextView tvAcceptedDate) {
    this.rootView = rootView;
    this.divider = divider;
    this.listItemRoot = listItemRoot;
    this.tvAcceptedBy = tvAcceptedBy;
    this.tvAcceptedByRole = tvAcceptedByRole;
    this.tvAcceptedByValue = tvAcceptedByValue;
    this.tvAcceptedDate = tvAcceptedDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassRequestHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false builds the row detached, with no layout params taken from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassRequestHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; parent only supplies layout params. Attaching is done
    // by addView below, so passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_class_request_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassRequestHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first missing
    // view. For example, if tv_accepted_by is absent, the checks stop there and the later text
    // views are never searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root itself serves as the list item root, so no lookup is made; a root that is not a
      // LinearLayout fails here with a ClassCastException.
      LinearLayout listItemRoot = (LinearLayout) rootView;

      id = R.id.tv_accepted_by;
      PoppinsRegularTextView tvAcceptedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptedBy == null) {
        break missingId;
      }

      id = R.id.tv_accepted_by_role;
      PoppinsRegularTextView tvAcceptedByRole = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptedByRole == null) {
        break missingId;
      }

      id = R.id.tv_accepted_by_value;
      PoppinsRegularTextView tvAcceptedByValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptedByValue == null) {
        break missingId;
      }

      id = R.id.tv_accepted_date;
      PoppinsRegularTextView tvAcceptedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptedDate == null) {
        break missingId;
      }

      return new ItemClassRequestHistoryBinding((LinearLayout) rootView, divider, listItemRoot,
          tvAcceptedBy, tvAcceptedByRole, tvAcceptedByValue, tvAcceptedDate);
    }
    // Reached only by a break; getResourceName turns the saved id into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
