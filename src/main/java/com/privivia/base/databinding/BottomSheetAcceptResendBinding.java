/*
 * Binds the four text views of the bottom_sheet_accept_resend layout to typed fields. inflate
 * produces the view tree from that resource and calls bind, which searches for the children in a
 * fixed order. When all four are found, bind builds the binding; otherwise it throws a
 * NullPointerException naming the first id it could not find.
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

public final class BottomSheetAcceptResendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsMediumTextView tvAccept;

  @NonNull
  public final PoppinsRegularTextView tvCancel;

  @NonNull
  public final PoppinsMediumTextView tvDetails;

  @NonNull
  public final PoppinsMediumTextView tvResend;

  private BottomSheetAcceptResendBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsMediumTextView tvAccept, @NonNull PoppinsRegularTextView tvCancel,
      @NonNull PoppinsMediumTextView tvDetails, @NonNull PoppinsMediumTextView tvResend) {
    this.rootView = rootView;
    this.tvAccept = tvAccept;
    this.tvCancel = tvCancel;
    this.tvDetails = tvDetails;
    this.tvResend = tvResend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAcceptResendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAcceptResendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while attachToRoot
    // false keeps the returned view the layout root, which bind needs.
    View root = inflater.inflate(R.layout.bottom_sheet_accept_resend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAcceptResendBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.tv_accept;
      PoppinsMediumTextView tvAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvAccept == null) {
        break missingId;
      }

      // Lookups stop at the first miss: if tv_cancel and tv_resend are both absent, the break here
      // skips the later checks and the message names only tv_cancel.
      id = R.id.tv_cancel;
      PoppinsRegularTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_details;
      PoppinsMediumTextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_resend;
      PoppinsMediumTextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      return new BottomSheetAcceptResendBinding((LinearLayout) rootView, tvAccept, tvCancel,
          tvDetails, tvResend);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message; it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
