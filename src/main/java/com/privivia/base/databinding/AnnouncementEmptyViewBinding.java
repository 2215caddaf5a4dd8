/*
 * Binds the announcement empty-state layout: an image and a subtitle under a LinearLayout root.
 * inflate delegates to bind, which finds both children by id and throws a NullPointerException
 * naming the first one that is absent.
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
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class AnnouncementEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView emptyImageView;

  @NonNull
  public final PoppinsRegularTextView emptySubtitle;

  private AnnouncementEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView emptyImageView, @NonNull PoppinsRegularTextView emptySubtitle) {
    this.rootView = rootView;
    this.emptyImageView = emptyImageView;
    this.emptySubtitle = emptySubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnouncementEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnouncementEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attached by hand below rather than by the inflater, so both inflate overloads end in bind.
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.announcement_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnouncementEmptyViewBinding bind(@NonNull View rootView) {
    // The last id assigned before a break is the one reported. If the image is found but
    // empty_subtitle is not, the message names empty_subtitle.
    int id;
    missingId: {
      id = R.id.empty_image_view;
      AppCompatImageView emptyImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageView == null) {
        break missingId;
      }

      id = R.id.empty_subtitle;
      PoppinsRegularTextView emptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emptySubtitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, after both child
      // lookups have already succeeded.
      return new AnnouncementEmptyViewBinding((LinearLayout) rootView, emptyImageView,
          emptySubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
