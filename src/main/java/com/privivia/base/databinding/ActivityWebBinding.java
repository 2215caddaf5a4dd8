/*
 * Binds the web screen's layout: a web view, a PDF view, a progress bar, two image views and an
 * included toolbar under a ConstraintLayout root. inflate loads the layout and delegates to bind.
 * bind looks the views up in a fixed order and stops at the first one not found, throwing a
 * NullPointerException that names that id. Once construction succeeds, every field is final and
 * non-null, so callers can use any of them without checks.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.github.barteksc.pdfviewer.PDFView;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icDownload;

  @NonNull
  public final ImageView ivVideoPlayerCancel;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ToolbarBinding topToolbar;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ConstraintLayout webviewRoot;

  private ActivityWebBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icDownload,
      @NonNull ImageView ivVideoPlayerCancel, @NonNull PDFView pdfView,
      @NonNull ProgressBar progressBar, @NonNull ToolbarBinding topToolbar,
      @NonNull WebView webView, @NonNull ConstraintLayout webviewRoot) {
    this.rootView = rootView;
    this.icDownload = icDownload;
    this.ivVideoPlayerCancel = ivVideoPlayerCancel;
    this.pdfView = pdfView;
    this.progressBar = progressBar;
    this.topToolbar = topToolbar;
    this.webView = webView;
    this.webviewRoot = webviewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, and its value at the break is what the error message
    // reports. For example, it reports top_toolbar if every view before it was found.
    int id;
    missingId: {
      id = R.id.ic_download;
      ImageView icDownload = ViewBindings.findChildViewById(rootView, id);
      if (icDownload == null) {
        break missingId;
      }

      id = R.id.iv_video_player_cancel;
      ImageView ivVideoPlayerCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlayerCancel == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      View topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }
      // The toolbar is an included layout, so its root is wrapped in ToolbarBinding rather than
      // stored as a plain View.
      ToolbarBinding binding_topToolbar = ToolbarBinding.bind(topToolbar);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // webviewRoot is the same object as rootView, so it needs no lookup or null check, and both
      // fields end up referencing one layout.
      ConstraintLayout webviewRoot = (ConstraintLayout) rootView;

      return new ActivityWebBinding((ConstraintLayout) rootView, icDownload, ivVideoPlayerCancel,
          pdfView, progressBar, binding_topToolbar, webView, webviewRoot);
    }
    // Reached only by a break; getResourceName gives the package-qualified name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
