/*
 * Connects the activity_corner_stone layout to typed references. Both inflate overloads build the
 * view tree from that layout and pass its root to bind. bind looks up each required child by id,
 * throws as soon as one is absent, and otherwise builds the binding through the private
 * constructor. The toolbar container is kept as a nested ToolbarBinding rather than as a view.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ActivityCornerStoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView emptyImageView;

  @NonNull
  public final Space emptySpace;

  @NonNull
  public final PoppinsRegularTextView emptySubtitle;

  @NonNull
  public final PoppinsSemiBoldTextView emptyTitle;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button retryBtn;

  /**
   * Not a View: the child with id toolbarContainer is passed to ToolbarBinding.bind, and the
   * toolbar's own children are reached through that binding.
   */
  @NonNull
  public final ToolbarBinding toolbarContainer;

  @NonNull
  public final WebView webView;

  /**
   * Private, and called only from bind after every view argument has passed its null check, so
   * callers never receive a partly filled binding.
   */
  private ActivityCornerStoneBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView emptyImageView, @NonNull Space emptySpace,
      @NonNull PoppinsRegularTextView emptySubtitle, @NonNull PoppinsSemiBoldTextView emptyTitle,
      @NonNull LinearLayout emptyView, @NonNull ProgressBar progressBar, @NonNull Button retryBtn,
      @NonNull ToolbarBinding toolbarContainer, @NonNull WebView webView) {
    this.rootView = rootView;
    this.emptyImageView = emptyImageView;
    this.emptySpace = emptySpace;
    this.emptySubtitle = emptySubtitle;
    this.emptyTitle = emptyTitle;
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.retryBtn = retryBtn;
    this.toolbarContainer = toolbarContainer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCornerStoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout root's own layout_ attributes are not turned into
    // LayoutParams here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCornerStoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false and added by hand below. With true, inflate would
    // return the parent instead of the layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_corner_stone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCornerStoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, so only the first missing view is reported. For example,
      // if both empty_space and retry_btn are absent, the message names empty_space.
      id = R.id.empty_image_view;
      AppCompatImageView emptyImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageView == null) {
        break missingId;
      }

      id = R.id.empty_space;
      Space emptySpace = ViewBindings.findChildViewById(rootView, id);
      if (emptySpace == null) {
        break missingId;
      }

      id = R.id.empty_subtitle;
      PoppinsRegularTextView emptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emptySubtitle == null) {
        break missingId;
      }

      id = R.id.empty_title;
      PoppinsSemiBoldTextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      Button retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      // Fetched as a plain View because it is only handed to ToolbarBinding.bind and never stored
      // itself.
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here even after every child was found.
      return new ActivityCornerStoneBinding((LinearLayout) rootView, emptyImageView, emptySpace,
          emptySubtitle, emptyTitle, emptyView, progressBar, retryBtn, binding_toolbarContainer,
          webView);
    }
    // Reached only through a break, so id holds the first missing id; getResourceName expands it
    // to a full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
