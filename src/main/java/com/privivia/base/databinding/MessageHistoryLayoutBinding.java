/*
 * Gives typed access to the message history layout: a LinearLayout root, two image views and three
 * text views found by id, and the root again as messageHistoryRoot. The inflate methods inflate
 * the layout and call bind. bind looks up the children in a fixed order and builds the object only
 * if all five are found; otherwise it throws with the resource name of the first one missing.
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
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class MessageHistoryLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind assigns the same cast root to messageHistoryRoot, so both fields
   * refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivShowAll;

  @NonNull
  public final AppCompatImageView messageHistoryIcon;

  @NonNull
  public final LinearLayout messageHistoryRoot;

  @NonNull
  public final PoppinsSemiBoldTextView tvHeading;

  @NonNull
  public final PoppinsMediumTextView tvMessageHistory;

  @NonNull
  public final PoppinsRegularTextView tvMessageHistoryContent;

  private MessageHistoryLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivShowAll, @NonNull AppCompatImageView messageHistoryIcon,
      @NonNull LinearLayout messageHistoryRoot, @NonNull PoppinsSemiBoldTextView tvHeading,
      @NonNull PoppinsMediumTextView tvMessageHistory,
      @NonNull PoppinsRegularTextView tvMessageHistoryContent) {
    this.rootView = rootView;
    this.ivShowAll = ivShowAll;
    this.messageHistoryIcon = messageHistoryIcon;
    this.messageHistoryRoot = messageHistoryRoot;
    this.tvHeading = tvHeading;
    this.tvMessageHistory = tvMessageHistory;
    this.tvMessageHistoryContent = tvMessageHistoryContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps attachment explicit below. parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.message_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageHistoryLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_show_all;
      AppCompatImageView ivShowAll = ViewBindings.findChildViewById(rootView, id);
      if (ivShowAll == null) {
        break missingId;
      }

      id = R.id.message_history_icon;
      AppCompatImageView messageHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageHistoryIcon == null) {
        break missingId;
      }

      // The cast sits between lookups. A wrong root type throws ClassCastException only if both
      // icons were found, and it does so before the text views are checked.
      LinearLayout messageHistoryRoot = (LinearLayout) rootView;

      // The text views are checked in the order tv_heading, tv_message_history,
      // tv_message_history_content, which fixes which id the error reports.
      id = R.id.tv_heading;
      PoppinsSemiBoldTextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.tv_message_history;
      PoppinsMediumTextView tvMessageHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageHistory == null) {
        break missingId;
      }

      id = R.id.tv_message_history_content;
      PoppinsRegularTextView tvMessageHistoryContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageHistoryContent == null) {
        break missingId;
      }

      return new MessageHistoryLayoutBinding((LinearLayout) rootView, ivShowAll, messageHistoryIcon,
          messageHistoryRoot, tvHeading, tvMessageHistory, tvMessageHistoryContent);
    }
    // For example, with both icons and tv_heading present but tv_message_history absent, id holds
    // R.id.tv_message_history here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
