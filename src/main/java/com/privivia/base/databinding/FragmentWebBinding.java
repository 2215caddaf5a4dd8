/*
 * Binds the fragment_web layout: a LinearLayout root holding a progress bar, two version text
 * views and a WebView. inflate builds the layout and passes its root to bind. bind looks up the
 * four children in order and builds an immutable holder only when all of them are present;
 * otherwise it throws an exception naming the first missing id.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class FragmentWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final PoppinsRegularTextView versionNumbTv;

  @NonNull
  public final PoppinsSemiBoldTextView versionTv;

  @NonNull
  public final WebView webView;

  private FragmentWebBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull PoppinsRegularTextView versionNumbTv, @NonNull PoppinsSemiBoldTextView versionTv,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.versionNumbTv = versionNumbTv;
    this.versionTv = versionTv;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root rather than parent; when attaching
    // is requested it is done by hand below, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    // The current id is kept so a missing view can be named in the exception.
    int id;
    // Lookups run in field order: progress_bar, version_numb_tv, version_tv, web_view. A break
    // leaves id on the first one that is absent.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.version_numb_tv;
      PoppinsRegularTextView versionNumbTv = ViewBindings.findChildViewById(rootView, id);
      if (versionNumbTv == null) {
        break missingId;
      }

      id = R.id.version_tv;
      PoppinsSemiBoldTextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // findChildViewById never matches the root itself, so the root is cast here rather than
      // looked up; a root that is not a LinearLayout throws ClassCastException.
      return new FragmentWebBinding((LinearLayout) rootView, progressBar, versionNumbTv, versionTv,
          webView);
    }
    // Turns the numeric id into its resource name so the NullPointerException says which view is
    // absent. For example, when only web_view is missing, the message ends with web_view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
