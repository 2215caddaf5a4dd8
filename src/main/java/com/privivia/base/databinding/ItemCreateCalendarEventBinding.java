/*
 * Binds one calendar event row: a ConstraintLayout root with a more-detail image and two Poppins
 * text views for the title and time/location. inflate builds the row from its layout and calls
 * bind. bind finds the three children by id and returns an instance, or throws naming the first
 * absent id.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ItemCreateCalendarEventBinding implements ViewBinding {
  /**
   * Exposed by getRoot as ConstraintLayout; set from the cast of the bound view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivMoreDetail;

  @NonNull
  public final PoppinsRegularTextView recordTitleTv;

  @NonNull
  public final PoppinsRegularTextView timeLocationTv;

  private ItemCreateCalendarEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivMoreDetail, @NonNull PoppinsRegularTextView recordTitleTv,
      @NonNull PoppinsRegularTextView timeLocationTv) {
    this.rootView = rootView;
    this.ivMoreDetail = ivMoreDetail;
    this.recordTitleTv = recordTitleTv;
    this.timeLocationTv = timeLocationTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateCalendarEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, giving a detached row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateCalendarEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the row itself; a true attachToParent is handled by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_create_calendar_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateCalendarEventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id on the failed lookup. For example, if record_title_tv is missing,
    // iv_more_detail has passed, time_location_tv is never searched, and the message names
    // record_title_tv.
    missingId: {
      id = R.id.iv_more_detail;
      AppCompatImageView ivMoreDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreDetail == null) {
        break missingId;
      }

      id = R.id.record_title_tv;
      PoppinsRegularTextView recordTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (recordTitleTv == null) {
        break missingId;
      }

      id = R.id.time_location_tv;
      PoppinsRegularTextView timeLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (timeLocationTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups succeed, so a wrong root
      // type throws a ClassCastException, not the missing-view error.
      return new ItemCreateCalendarEventBinding((ConstraintLayout) rootView, ivMoreDetail,
          recordTitleTv, timeLocationTv);
    }
    // getResourceName converts the saved id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
