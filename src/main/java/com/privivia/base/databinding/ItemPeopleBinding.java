/*
 * Gives typed references to a person row. It holds fifteen children found by id, the root reused
 * as listItemRoot, and the iv_main child wrapped in a nested PersonAvatarBinding. inflate builds
 * R.layout.item_people and passes the root to bind, which checks the ids in a fixed order and
 * stops at the first missing one with a NullPointerException naming it. The root is cast to
 * LinearLayout midway through that order, so a wrong root type fails partway through the lookups.
 * Only a fully resolved tree yields an instance.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ItemPeopleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView actionBtn;

  /**
   * Holds a nested binding built from the iv_main view, not the view itself.
   */
  @NonNull
  public final PersonAvatarBinding ivMain;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final AppCompatImageView ivSendPrivateMessage;

  /**
   * A descendant LinearLayout found by id, distinct from listItemRoot, which is the root itself.
   */
  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout listItemRoot;

  @NonNull
  public final LinearLayout lyDate;

  @NonNull
  public final LinearLayout lyStatus;

  @NonNull
  public final PoppinsRegularTextView personRoleTv;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final PoppinsRegularTextView tvClassDate;

  @NonNull
  public final PoppinsRegularTextView tvClassDateValue;

  @NonNull
  public final PoppinsRegularTextView tvClassStatus;

  @NonNull
  public final PoppinsRegularTextView tvClassStatusValue;

  @NonNull
  public final PoppinsRegularTextView tvDash;

  @NonNull
  public final PoppinsRegularTextView tvNotesName;

  /**
   * Takes the already-built avatar binding, not the raw iv_main view, along with the root and
   * fifteen other checked references.
   */
  private ItemPeopleBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView actionBtn,
      @NonNull PersonAvatarBinding ivMain, @NonNull AppCompatImageView ivSelect,
      @NonNull AppCompatImageView ivSendPrivateMessage, @NonNull LinearLayout layoutMain,
      @NonNull LinearLayout listItemRoot, @NonNull LinearLayout lyDate,
      @NonNull LinearLayout lyStatus, @NonNull PoppinsRegularTextView personRoleTv,
      @NonNull RecyclerView rvHistory, @NonNull PoppinsRegularTextView tvClassDate,
      @NonNull PoppinsRegularTextView tvClassDateValue,
      @NonNull PoppinsRegularTextView tvClassStatus,
      @NonNull PoppinsRegularTextView tvClassStatusValue, @NonNull PoppinsRegularTextView tvDash,
      @NonNull PoppinsRegularTextView tvNotesName) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.ivMain = ivMain;
    this.ivSelect = ivSelect;
    this.ivSendPrivateMessage = ivSendPrivateMessage;
    this.layoutMain = layoutMain;
    this.listItemRoot = listItemRoot;
    this.lyDate = lyDate;
    this.lyStatus = lyStatus;
    this.personRoleTv = personRoleTv;
    this.rvHistory = rvHistory;
    this.tvClassDate = tvClassDate;
    this.tvClassDateValue = tvClassDateValue;
    this.tvClassStatus = tvClassStatus;
    this.tvClassStatusValue = tvClassStatusValue;
    this.tvDash = tvDash;
    this.tvNotesName = tvNotesName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the call returns the row and never the parent. parent still
    // supplies layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeopleBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // The id reported is the first one absent in this order: with both ly_status and tv_dash
    // missing, the message names ly_status.
    missingId: {
      id = R.id.action_btn;
      AppCompatImageView actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.iv_main;
      // Found as a plain View because only its binding is kept; a null here is reported as iv_main
      // like any other child.
      View ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }
      // The nested binding is built right away, before iv_select is checked, so it is built even
      // when a later child turns out to be missing.
      PersonAvatarBinding binding_ivMain = PersonAvatarBinding.bind(ivMain);

      id = R.id.iv_select;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_send_private_message;
      AppCompatImageView ivSendPrivateMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivSendPrivateMessage == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      // The cast happens mid-sequence. Once action_btn through layout_main are found, a root that
      // is not a LinearLayout throws a ClassCastException here, and ly_date onward are never
      // checked.
      LinearLayout listItemRoot = (LinearLayout) rootView;

      id = R.id.ly_date;
      LinearLayout lyDate = ViewBindings.findChildViewById(rootView, id);
      if (lyDate == null) {
        break missingId;
      }

      id = R.id.ly_status;
      LinearLayout lyStatus = ViewBindings.findChildViewById(rootView, id);
      if (lyStatus == null) {
        break missingId;
      }

      id = R.id.person_role_tv;
      PoppinsRegularTextView personRoleTv = ViewBindings.findChildViewById(rootView, id);
      if (personRoleTv == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tv_class_date;
      PoppinsRegularTextView tvClassDate = ViewBindings.findChildViewById(rootView, id);
      if (tvClassDate == null) {
        break missingId;
      }

      id = R.id.tv_class_date_value;
      PoppinsRegularTextView tvClassDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvClassDateValue == null) {
        break missingId;
      }

      id = R.id.tv_class_status;
      PoppinsRegularTextView tvClassStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvClassStatus == null) {
        break missingId;
      }

      id = R.id.tv_class_status_value;
      PoppinsRegularTextView tvClassStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvClassStatusValue == null) {
        break missingId;
      }

      id = R.id.tv_dash;
      PoppinsRegularTextView tvDash = ViewBindings.findChildViewById(rootView, id);
      if (tvDash == null) {
        break missingId;
      }

      id = R.id.tv_notes_name;
      PoppinsRegularTextView tvNotesName = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesName == null) {
        break missingId;
      }

      // rootView and listItemRoot receive the same object, so getRoot() and listItemRoot refer to
      // one view.
      return new ItemPeopleBinding((LinearLayout) rootView, actionBtn, binding_ivMain, ivSelect,
          ivSendPrivateMessage, layoutMain, listItemRoot, lyDate, lyStatus, personRoleTv, rvHistory,
          tvClassDate, tvClassDateValue, tvClassStatus, tvClassStatusValue, tvDash, tvNotesName);
    }
    // id holds the failed lookup, for example R.id.tv_notes_name when only the last child is
    // absent. getResourceName turns it into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
