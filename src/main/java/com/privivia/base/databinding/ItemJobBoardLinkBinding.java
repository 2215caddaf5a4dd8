/*
 * Wraps the item_job_board_link layout, a LinearLayout root with a nested layout, two image views
 * and three text views. inflate builds the tree and passes the root to bind. bind resolves the
 * children by id in sequence, exposes the root again as listItemRoot, and builds the binding only
 * when every lookup succeeds. A missing child ends bind with an exception naming the first one
 * absent.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ItemJobBoardLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child LinearLayout found by id, unlike listItemRoot, which is the root itself.
   */
  @NonNull
  public final LinearLayout contactUsHelpLayout;

  @NonNull
  public final AppCompatImageView ivCopyLink;

  @NonNull
  public final AppCompatImageView ivOpenLink;

  @NonNull
  public final PoppinsMediumTextView jobBoardUrlTitleTv;

  @NonNull
  public final PoppinsRegularTextView jobBoardUrlTv;

  /**
   * Refers to the same object as the private rootView, taken by casting the root rather than by a
   * lookup.
   */
  @NonNull
  public final LinearLayout listItemRoot;

  @NonNull
  public final PoppinsRegularTextView schoolNamesTv;

  private ItemJobBoardLinkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contactUsHelpLayout, @NonNull AppCompatImageView ivCopyLink,
      @NonNull AppCompatImageView ivOpenLink, @NonNull PoppinsMediumTextView jobBoardUrlTitleTv,
      @NonNull PoppinsRegularTextView jobBoardUrlTv, @NonNull LinearLayout listItemRoot,
      @NonNull PoppinsRegularTextView schoolNamesTv) {
    this.rootView = rootView;
    this.contactUsHelpLayout = contactUsHelpLayout;
    this.ivCopyLink = ivCopyLink;
    this.ivOpenLink = ivOpenLink;
    this.jobBoardUrlTitleTv = jobBoardUrlTitleTv;
    this.jobBoardUrlTv = jobBoardUrlTv;
    this.listItemRoot = listItemRoot;
    this.schoolNamesTv = schoolNamesTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJobBoardLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attach: the caller must put getRoot() into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJobBoardLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true, the explicit addView below attaches
    // instead and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_job_board_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJobBoardLinkBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The lookups run in field order, so the first absent id is the one reported: with
      // iv_open_link and school_names_tv both missing, the message names iv_open_link.
      id = R.id.contact_us_help_layout;
      LinearLayout contactUsHelpLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactUsHelpLayout == null) {
        break missingId;
      }

      id = R.id.iv_copy_link;
      AppCompatImageView ivCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyLink == null) {
        break missingId;
      }

      id = R.id.iv_open_link;
      AppCompatImageView ivOpenLink = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenLink == null) {
        break missingId;
      }

      id = R.id.job_board_url_title_tv;
      PoppinsMediumTextView jobBoardUrlTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (jobBoardUrlTitleTv == null) {
        break missingId;
      }

      id = R.id.job_board_url_tv;
      PoppinsRegularTextView jobBoardUrlTv = ViewBindings.findChildViewById(rootView, id);
      if (jobBoardUrlTv == null) {
        break missingId;
      }

      // The cast sits between the lookups, so a non-LinearLayout root with the first five children
      // present throws ClassCastException here, before school_names_tv is ever checked. If one of
      // those five is missing, the missing-view exception comes first.
      LinearLayout listItemRoot = (LinearLayout) rootView;

      id = R.id.school_names_tv;
      PoppinsRegularTextView schoolNamesTv = ViewBindings.findChildViewById(rootView, id);
      if (schoolNamesTv == null) {
        break missingId;
      }

      // The root is cast again for rootView, and this cannot fail once listItemRoot has passed the
      // same cast.
      return new ItemJobBoardLinkBinding((LinearLayout) rootView, contactUsHelpLayout, ivCopyLink,
          ivOpenLink, jobBoardUrlTitleTv, jobBoardUrlTv, listItemRoot, schoolNamesTv);
    }
    // getResourceName turns the id left by the failed lookup into a readable package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
