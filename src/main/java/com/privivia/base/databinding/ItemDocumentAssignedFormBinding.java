/*
 * Binds one assigned document form row: a ConstraintLayout root holding action and document icons,
 * a title, a date, a name, a status LinearLayout, an options LinearLayout, approved and rejected
 * text views, and a btnViewReson text view. inflate creates the row from its layout and hands it
 * to bind. bind resolves the ten children by id in a fixed order and returns an instance only when
 * all are present. Otherwise it throws a NullPointerException naming the first id not found. The
 * same root view is stored both as rootView and as listItemRoot.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ItemDocumentAssignedFormBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it from the same cast view it uses for listItemRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actionBtn;

  @NonNull
  public final TextView btnViewReson;

  @NonNull
  public final AppCompatImageView documentIcon;

  @NonNull
  public final PoppinsMediumTextView documentTitleTv;

  /**
   * Not looked up as a child: bind assigns the root itself here, so listItemRoot and getRoot
   * return one object.
   */
  @NonNull
  public final ConstraintLayout listItemRoot;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final LinearLayout options;

  @NonNull
  public final TextView tvApproved;

  @NonNull
  public final PoppinsRegularTextView tvDate;

  @NonNull
  public final PoppinsRegularTextView tvName;

  @NonNull
  public final TextView tvRejected;

  /**
   * Private, so only bind builds instances, and only after every lookup has returned a non-null
   * view.
   */
  private ItemDocumentAssignedFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionBtn, @NonNull TextView btnViewReson,
      @NonNull AppCompatImageView documentIcon, @NonNull PoppinsMediumTextView documentTitleTv,
      @NonNull ConstraintLayout listItemRoot, @NonNull LinearLayout llStatus,
      @NonNull LinearLayout options, @NonNull TextView tvApproved,
      @NonNull PoppinsRegularTextView tvDate, @NonNull PoppinsRegularTextView tvName,
      @NonNull TextView tvRejected) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.btnViewReson = btnViewReson;
    this.documentIcon = documentIcon;
    this.documentTitleTv = documentTitleTv;
    this.listItemRoot = listItemRoot;
    this.llStatus = llStatus;
    this.options = options;
    this.tvApproved = tvApproved;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvRejected = tvRejected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocumentAssignedFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that yields a detached row, with no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentAssignedFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so root is the row itself and bind gets the right
    // view. The parent, if any, only supplies layout params; attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_document_assigned_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentAssignedFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step saves its id first, so a break leaves id on the first failed lookup. For example,
    // if ll_status is missing, the four views before it and the cast pass, the later five are
    // never searched, and the message names ll_status.
    missingId: {
      id = R.id.action_btn;
      AppCompatImageView actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.btn_view_reson;
      TextView btnViewReson = ViewBindings.findChildViewById(rootView, id);
      if (btnViewReson == null) {
        break missingId;
      }

      id = R.id.document_icon;
      AppCompatImageView documentIcon = ViewBindings.findChildViewById(rootView, id);
      if (documentIcon == null) {
        break missingId;
      }

      id = R.id.document_title_tv;
      PoppinsMediumTextView documentTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (documentTitleTv == null) {
        break missingId;
      }

      // The cast sits after the first four lookups, so a missing action_btn, btn_view_reson,
      // document_icon or document_title_tv is reported before a non-ConstraintLayout root would
      // throw a ClassCastException.
      ConstraintLayout listItemRoot = (ConstraintLayout) rootView;

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.options;
      LinearLayout options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.tv_approved;
      TextView tvApproved = ViewBindings.findChildViewById(rootView, id);
      if (tvApproved == null) {
        break missingId;
      }

      id = R.id.tv_date;
      PoppinsRegularTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      PoppinsRegularTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rejected;
      TextView tvRejected = ViewBindings.findChildViewById(rootView, id);
      if (tvRejected == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument and also passed as listItemRoot, so both
      // fields refer to the same view.
      return new ItemDocumentAssignedFormBinding((ConstraintLayout) rootView, actionBtn,
          btnViewReson, documentIcon, documentTitleTv, listItemRoot, llStatus, options, tvApproved,
          tvDate, tvName, tvRejected);
    }
    // Only a break leads here; the saved id is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
