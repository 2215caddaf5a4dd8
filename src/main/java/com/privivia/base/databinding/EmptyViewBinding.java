/*
 * Binds the empty-state layout: a LinearLayout root containing an image view, a Space and two text
 * views. inflate builds the hierarchy and passes it to bind. bind resolves the four children in
 * the order image, space, subtitle, title, and throws naming the first one that is absent.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class EmptyViewBinding implements ViewBinding {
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

  private EmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView emptyImageView, @NonNull Space emptySpace,
      @NonNull PoppinsRegularTextView emptySubtitle, @NonNull PoppinsSemiBoldTextView emptyTitle) {
    this.rootView = rootView;
    this.emptyImageView = emptyImageView;
    this.emptySpace = emptySpace;
    this.emptySubtitle = emptySubtitle;
    this.emptyTitle = emptyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes the layout params; attachment is done by addView below, so
    // the method holds the inflated root. A true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so on failure it still names the lookup that broke
    // out.
    int id;
    missingId: {
      id = R.id.empty_image_view;
      AppCompatImageView emptyImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageView == null) {
        break missingId;
      }

      id = R.id.empty_space;
      // The Space is required like the other views, so a layout without empty_space fails binding
      // even though the Space holds no content.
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

      return new EmptyViewBinding((LinearLayout) rootView, emptyImageView, emptySpace, emptySubtitle,
          emptyTitle);
    }
    // Example: if only empty_title is missing, three lookups succeed and id equals
    // R.id.empty_title. The exception then ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
