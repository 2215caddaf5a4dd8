/*
 * Binds the nine required children of the activity_jobtimize layout: a WebView, a ProgressBar, a
 * retry Button, an included toolbar held as ToolbarBinding, and a set of empty-state views. Here
 * emptyView is a plain LinearLayout. The image, space, title and subtitle under the empty_ IDs are
 * bound as separate fields, each searched for from the root. Either inflate overload inflates the
 * layout and passes it to bind, which checks each child in a fixed order and throws a
 * NullPointerException naming the first missing one. The root must be a LinearLayout.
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

public final class ActivityJobtimizeBinding implements ViewBinding {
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

  /**
   * This is a plain LinearLayout, not a binding object, so it offers no typed children of its own.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  @NonNull
  public final WebView webView;

  private ActivityJobtimizeBinding(@NonNull LinearLayout rootView,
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
  public static ActivityJobtimizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must put getRoot() into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobtimizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; when attachToParent is true, the root is added by addView
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_jobtimize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJobtimizeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // id is assigned before each lookup, and the lookups follow ID names alphabetically, which
      // decides the ID that is reported when several are missing.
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
      // empty_view is found by its own ID, separately from the empty_ children above, which are
      // also looked up from the root.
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
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The toolbar binding is built before web_view is checked, so ToolbarBinding.bind runs even
      // if bind then throws.
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      id = R.id.web_view;
      // web_view is checked last; if it alone is missing, eight lookups succeed and the message
      // names web_view.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The LinearLayout cast makes that root type a precondition; another root type throws
      // ClassCastException.
      return new ActivityJobtimizeBinding((LinearLayout) rootView, emptyImageView, emptySpace,
          emptySubtitle, emptyTitle, emptyView, progressBar, retryBtn, binding_toolbarContainer,
          webView);
    }
    // This is reached only through break missingId, with id still holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
