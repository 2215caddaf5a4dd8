/*
 * Gives typed access to the activity_pdf_reader layout: a download icon, a PDFView from the
 * barteksc pdfviewer library, a ProgressBar and an included toolbar exposed through its own
 * binding. The inflate overloads build the tree and call bind. bind resolves each child by id and
 * throws naming the first one missing, so a returned instance has no null fields.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.github.barteksc.pdfviewer.PDFView;

public final class ActivityPdfReaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icDownload;

  @NonNull
  public final PDFView pdfView;

  /**
   * Refers to the same object as rootView, because the root of this layout is the view that
   * carries this name.
   */
  @NonNull
  public final ConstraintLayout pdfViewRoot;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ToolbarBinding topToolbar;

  private ActivityPdfReaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icDownload, @NonNull PDFView pdfView,
      @NonNull ConstraintLayout pdfViewRoot, @NonNull ProgressBar progressBar,
      @NonNull ToolbarBinding topToolbar) {
    this.rootView = rootView;
    this.icDownload = icDownload;
    this.pdfView = pdfView;
    this.pdfViewRoot = pdfViewRoot;
    this.progressBar = progressBar;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so that bind receives this layout's root; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pdf_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfReaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw with id still set; success
    // returns from inside.
    missingId: {
      id = R.id.ic_download;
      ImageView icDownload = ViewBindings.findChildViewById(rootView, id);
      if (icDownload == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      // Taken directly from the root with no lookup, so it can never trigger the missing-view
      // error. The cast requires the root to be a ConstraintLayout.
      ConstraintLayout pdfViewRoot = (ConstraintLayout) rootView;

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
      // The top_toolbar include is wrapped in its own binding, so its children are reached through
      // topToolbar rather than looked up here.
      ToolbarBinding binding_topToolbar = ToolbarBinding.bind(topToolbar);

      return new ActivityPdfReaderBinding((ConstraintLayout) rootView, icDownload, pdfView,
          pdfViewRoot, progressBar, binding_topToolbar);
    }
    // Runs only after a break. It turns the id into its resource name so the NullPointerException
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
