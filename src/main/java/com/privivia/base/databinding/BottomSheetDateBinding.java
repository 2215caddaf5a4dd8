/*
 * Binds the bottom_sheet_date layout: a LinearLayout root holding one PoppinsRegularTextView and
 * two PoppinsMediumTextViews. The inflate overloads produce the view tree, and bind resolves the
 * three ids in a fixed order before calling the private constructor.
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

public final class BottomSheetDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView tvDateCancel;

  @NonNull
  public final PoppinsMediumTextView tvDateRange;

  @NonNull
  public final PoppinsMediumTextView tvMonth;

  private BottomSheetDateBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView tvDateCancel, @NonNull PoppinsMediumTextView tvDateRange,
      @NonNull PoppinsMediumTextView tvMonth) {
    this.rootView = rootView;
    this.tvDateCancel = tvDateCancel;
    this.tvDateRange = tvDateRange;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the result comes back unattached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout root. Attaching, if asked for,
    // happens in the next step instead.
    View root = inflater.inflate(R.layout.bottom_sheet_date, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDateBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, a break leaves id set to the missing view's id, for use in the error
    // message below.
    missingId: {
      id = R.id.tv_date_cancel;
      PoppinsRegularTextView tvDateCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateCancel == null) {
        break missingId;
      }

      id = R.id.tv_date_range;
      PoppinsMediumTextView tvDateRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDateRange == null) {
        break missingId;
      }

      id = R.id.tv_month;
      PoppinsMediumTextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new BottomSheetDateBinding((LinearLayout) rootView, tvDateCancel, tvDateRange,
          tvMonth);
    }
    // For example, if tv_date_cancel and tv_date_range are found but tv_month is not, the message
    // names the tv_month resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
