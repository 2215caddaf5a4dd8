/*
 * Gives typed access to the four text views of the bottom_sheet_msg_status layout under its
 * LinearLayout root. Three of them use the medium text view type and one uses the regular type.
 * inflate builds the layout and passes it to bind. bind checks each id in turn and throws on the
 * first one missing, so a returned instance always holds all four views.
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
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class BottomSheetMsgStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsMediumTextView tvAll;

  /**
   * This is the only field of the regular type. Code that treats the four views alike must allow
   * for this one being a PoppinsRegularTextView, not a PoppinsMediumTextView.
   */
  @NonNull
  public final PoppinsRegularTextView tvCancel;

  @NonNull
  public final PoppinsMediumTextView tvReceived;

  @NonNull
  public final PoppinsMediumTextView tvSent;

  /**
   * Three parameters share the PoppinsMediumTextView type, so their order here must match the
   * argument order in bind; a swap would compile but cross-wire the fields.
   */
  private BottomSheetMsgStatusBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsMediumTextView tvAll, @NonNull PoppinsRegularTextView tvCancel,
      @NonNull PoppinsMediumTextView tvReceived, @NonNull PoppinsMediumTextView tvSent) {
    this.rootView = rootView;
    this.tvAll = tvAll;
    this.tvCancel = tvCancel;
    this.tvReceived = tvReceived;
    this.tvSent = tvSent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMsgStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMsgStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false. The addView below attaches
    // the root instead and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_msg_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMsgStatusBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in "id", so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_all;
      PoppinsMediumTextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      // The declared type must match the layout's view class. A view with this id but another
      // class would fail the assignment with ClassCastException, not with the missing-view error.
      PoppinsRegularTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_received;
      PoppinsMediumTextView tvReceived = ViewBindings.findChildViewById(rootView, id);
      if (tvReceived == null) {
        break missingId;
      }

      id = R.id.tv_sent;
      PoppinsMediumTextView tvSent = ViewBindings.findChildViewById(rootView, id);
      if (tvSent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new BottomSheetMsgStatusBinding((LinearLayout) rootView, tvAll, tvCancel, tvReceived,
          tvSent);
    }
    // For example, with tv_all present but tv_cancel absent, id holds R.id.tv_cancel, so the
    // message ends with a name of the form package:id/tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
