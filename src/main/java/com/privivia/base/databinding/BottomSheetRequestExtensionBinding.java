/*
 * Holds references to the views of the bottom_sheet_request_extension layout: a LinearLayout root
 * plus two ImageViews, two TextViews and a Button. Both inflate overloads build the tree from that
 * layout and pass its root to bind. bind resolves each child by id and only then calls the private
 * constructor, so every public field of a returned instance is non-null. If the layout is missing
 * any required id, bind throws instead of returning.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;

public final class BottomSheetRequestExtensionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final TextView overdueMessage;

  @NonNull
  public final TextView overdueTitle;

  @NonNull
  public final Button requestExtensionButton;

  /**
   * Only bind calls this, with views it has already null-checked, and the fields are final and
   * never reassigned.
   */
  private BottomSheetRequestExtensionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCross, @NonNull ImageView lockIcon, @NonNull TextView overdueMessage,
      @NonNull TextView overdueTitle, @NonNull Button requestExtensionButton) {
    this.rootView = rootView;
    this.ivCross = ivCross;
    this.lockIcon = lockIcon;
    this.overdueMessage = overdueMessage;
    this.overdueTitle = overdueTitle;
    this.requestExtensionButton = requestExtensionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the returned root has no parent and no layout params
   * taken from a parent.
   */
  @NonNull
  public static BottomSheetRequestExtensionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRequestExtensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_request_extension, parent, false);
    // If the flag is true and parent is null, this call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById returns null when no matching view is found, which sends
   * control to the error path. The exception then reports the resource name of the last id tried.
   */
  @NonNull
  public static BottomSheetRequestExtensionBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.iv_cross;
      ImageView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.lock_icon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.overdue_message;
      TextView overdueMessage = ViewBindings.findChildViewById(rootView, id);
      if (overdueMessage == null) {
        break missingId;
      }

      id = R.id.overdue_title;
      TextView overdueTitle = ViewBindings.findChildViewById(rootView, id);
      if (overdueTitle == null) {
        break missingId;
      }

      id = R.id.request_extension_button;
      Button requestExtensionButton = ViewBindings.findChildViewById(rootView, id);
      if (requestExtensionButton == null) {
        break missingId;
      }

      return new BottomSheetRequestExtensionBinding((LinearLayout) rootView, ivCross, lockIcon,
          overdueMessage, overdueTitle, requestExtensionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
