/*
 * Wraps the views of the bootom_sheet_remove_request layout in one object with typed fields.
 * inflate builds the view tree from that resource and hands the root to bind. bind looks up the
 * three required text views by id and then either builds the binding through the private
 * constructor or throws, naming the first absent view. getRoot returns that same root for the
 * caller to display.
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
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class BootomSheetRemoveRequestBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout; bind casts the root to LinearLayout, so a layout with a
   * root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsMediumTextView cancel;

  @NonNull
  public final PoppinsSemiBoldTextView className;

  @NonNull
  public final PoppinsMediumTextView removeRequest;

  private BootomSheetRemoveRequestBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsMediumTextView cancel, @NonNull PoppinsSemiBoldTextView className,
      @NonNull PoppinsMediumTextView removeRequest) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.className = className;
    this.removeRequest = removeRequest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BootomSheetRemoveRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the inflater has no container to build layout params for
    // the root element from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BootomSheetRemoveRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent;
    // attaching, when asked for, is done by hand afterwards.
    View root = inflater.inflate(R.layout.bootom_sheet_remove_request, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BootomSheetRemoveRequestBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // id is set before every lookup so that after a break it still holds the id whose view was
      // not found.
      id = R.id.cancel;
      PoppinsMediumTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.class_name;
      PoppinsSemiBoldTextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = R.id.remove_request;
      PoppinsMediumTextView removeRequest = ViewBindings.findChildViewById(rootView, id);
      if (removeRequest == null) {
        break missingId;
      }

      return new BootomSheetRemoveRequestBinding((LinearLayout) rootView, cancel, className,
          removeRequest);
    }
    // getResourceName gives a package:type/entry name, so if the second lookup fails the message
    // ends with id/class_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
