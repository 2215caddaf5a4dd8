/*
 * Holds typed references to the views of the template item layout: a ConstraintLayout root, one
 * image view and four text views. Callers either use an inflate overload or pass an already
 * inflated root to bind, and both paths end in bind. bind resolves every child by id and throws as
 * soon as one is absent, so any binding it returns has all five fields set.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class DocusignTemplateLayoutItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final PoppinsRegularTextView tvAsignTo;

  @NonNull
  public final PoppinsRegularTextView tvTemplateDate;

  @NonNull
  public final PoppinsRegularTextView tvTemplateName;

  @NonNull
  public final PoppinsMediumTextView tvTemplateStatus;

  private DocusignTemplateLayoutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMore, @NonNull PoppinsRegularTextView tvAsignTo,
      @NonNull PoppinsRegularTextView tvTemplateDate,
      @NonNull PoppinsRegularTextView tvTemplateName,
      @NonNull PoppinsMediumTextView tvTemplateStatus) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.tvAsignTo = tvAsignTo;
    this.tvTemplateDate = tvTemplateDate;
    this.tvTemplateName = tvTemplateName;
    this.tvTemplateStatus = tvTemplateStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocusignTemplateLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocusignTemplateLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, but makes inflate
    // return the new root rather than parent. Attaching afterwards by hand keeps that root as the
    // value passed to bind. When attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.docusign_template_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocusignTemplateLayoutItemBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names exactly the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_asign_to;
      PoppinsRegularTextView tvAsignTo = ViewBindings.findChildViewById(rootView, id);
      if (tvAsignTo == null) {
        break missingId;
      }

      id = R.id.tv_template_date;
      PoppinsRegularTextView tvTemplateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateDate == null) {
        break missingId;
      }

      id = R.id.tv_template_name;
      PoppinsRegularTextView tvTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateName == null) {
        break missingId;
      }

      id = R.id.tv_template_status;
      PoppinsMediumTextView tvTemplateStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateStatus == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DocusignTemplateLayoutItemBinding((ConstraintLayout) rootView, ivMore, tvAsignTo,
          tvTemplateDate, tvTemplateName, tvTemplateStatus);
    }
    // Example: if tv_template_date is absent, the first two lookups succeed and id still equals
    // R.id.tv_template_date. The message then ends with that full resource name, of the form
    // package:id/tv_template_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
