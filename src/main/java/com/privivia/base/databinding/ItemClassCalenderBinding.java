/*
 * Binds the item_class_calender layout to typed references for its root and twelve child views, so
 * callers can reach them without repeated lookups. Both inflate overloads end in bind, and callers
 * can also pass an already inflated view straight to bind. bind looks up every required child and
 * only then calls the private constructor, so each public field is non-null once an instance
 * exists. If any child is absent, no binding is returned and a NullPointerException names the id
 * that was missing.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.LinkTextView;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ItemClassCalenderBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which the ViewBinding interface requires; it
   * is the same view object that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout attachmentContainer;

  @NonNull
  public final LinearLayout expendedLayout;

  @NonNull
  public final AppCompatImageView ivMoreDetail;

  @NonNull
  public final LinkTextView tvAttachment;

  @NonNull
  public final PoppinsMediumTextView tvAttachmentTitle;

  @NonNull
  public final PoppinsMediumTextView tvClassCalenderTitle;

  @NonNull
  public final PoppinsRegularTextView tvRecurringContent;

  @NonNull
  public final PoppinsRegularTextView tvRecurringEndContent;

  @NonNull
  public final PoppinsMediumTextView tvRecurringEndTitle;

  @NonNull
  public final PoppinsMediumTextView tvRecurringTitle;

  @NonNull
  public final PoppinsRegularTextView tvTimeDate;

  @NonNull
  public final PoppinsRegularTextView tvVenue;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * it only stores the references.
   */
  private ItemClassCalenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout attachmentContainer, @NonNull LinearLayout expendedLayout,
      @NonNull AppCompatImageView ivMoreDetail, @NonNull LinkTextView tvAttachment,
      @NonNull PoppinsMediumTextView tvAttachmentTitle,
      @NonNull PoppinsMediumTextView tvClassCalenderTitle,
      @NonNull PoppinsRegularTextView tvRecurringContent,
      @NonNull PoppinsRegularTextView tvRecurringEndContent,
      @NonNull PoppinsMediumTextView tvRecurringEndTitle,
      @NonNull PoppinsMediumTextView tvRecurringTitle, @NonNull PoppinsRegularTextView tvTimeDate,
      @NonNull PoppinsRegularTextView tvVenue) {
    this.rootView = rootView;
    this.attachmentContainer = attachmentContainer;
    this.expendedLayout = expendedLayout;
    this.ivMoreDetail = ivMoreDetail;
    this.tvAttachment = tvAttachment;
    this.tvAttachmentTitle = tvAttachmentTitle;
    this.tvClassCalenderTitle = tvClassCalenderTitle;
    this.tvRecurringContent = tvRecurringContent;
    this.tvRecurringEndContent = tvRecurringEndContent;
    this.tvRecurringEndTitle = tvRecurringEndTitle;
    this.tvRecurringTitle = tvRecurringTitle;
    this.tvTimeDate = tvTimeDate;
    this.tvVenue = tvVenue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassCalenderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root element's layout attributes are not applied; the three-argument form avoids that when
    // the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassCalenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout parameters are generated from it, but attach is always false:
    // with true, inflate would return the parent instead of the inflated root, and bind needs the
    // root itself.
    View root = inflater.inflate(R.layout.item_class_calender, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with a null parent this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassCalenderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // Lookups run in alphabetical order of id name, so when several views are missing the earliest
    // name is reported; with both iv_more_detail and tv_venue absent, the message names
    // iv_more_detail.
    missingId: {
      id = R.id.attachment_container;
      LinearLayout attachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentContainer == null) {
        break missingId;
      }

      id = R.id.expended_layout;
      LinearLayout expendedLayout = ViewBindings.findChildViewById(rootView, id);
      if (expendedLayout == null) {
        break missingId;
      }

      id = R.id.iv_more_detail;
      AppCompatImageView ivMoreDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreDetail == null) {
        break missingId;
      }

      id = R.id.tv_attachment;
      LinkTextView tvAttachment = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachment == null) {
        break missingId;
      }

      id = R.id.tv_attachment_title;
      PoppinsMediumTextView tvAttachmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentTitle == null) {
        break missingId;
      }

      id = R.id.tv_class_calender_title;
      PoppinsMediumTextView tvClassCalenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClassCalenderTitle == null) {
        break missingId;
      }

      id = R.id.tv_recurring_content;
      PoppinsRegularTextView tvRecurringContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecurringContent == null) {
        break missingId;
      }

      id = R.id.tv_recurring_end_content;
      PoppinsRegularTextView tvRecurringEndContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecurringEndContent == null) {
        break missingId;
      }

      id = R.id.tv_recurring_end_title;
      PoppinsMediumTextView tvRecurringEndTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecurringEndTitle == null) {
        break missingId;
      }

      id = R.id.tv_recurring_title;
      PoppinsMediumTextView tvRecurringTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecurringTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_date;
      PoppinsRegularTextView tvTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDate == null) {
        break missingId;
      }

      id = R.id.tv_venue;
      PoppinsRegularTextView tvVenue = ViewBindings.findChildViewById(rootView, id);
      if (tvVenue == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded; the cast needs the layout's top view to
      // be a ConstraintLayout, or a ClassCastException is thrown here.
      return new ItemClassCalenderBinding((ConstraintLayout) rootView, attachmentContainer,
          expendedLayout, ivMoreDetail, tvAttachment, tvAttachmentTitle, tvClassCalenderTitle,
          tvRecurringContent, tvRecurringEndContent, tvRecurringEndTitle, tvRecurringTitle,
          tvTimeDate, tvVenue);
    }
    // id still holds the id of the failed lookup, and getResourceName turns it into a
    // package:id/name string such as one ending in id/tv_venue, which is easier to read in the
    // error than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so code that catches it must catch that type
    // rather than an inflation or resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
