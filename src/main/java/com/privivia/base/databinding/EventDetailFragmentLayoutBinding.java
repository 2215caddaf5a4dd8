/*
 * Binds the event detail fragment layout: a LinearLayout root with a FrameLayout container and two
 * image views, iv_cross and iv_more. The root is exposed twice, through getRoot and as
 * eventDetailFragmentContainer, and both refer to the same object. bind checks the container, then
 * iv_cross, then iv_more, and throws at the first one absent.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;

public final class EventDetailFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * bind assigns this field from the root by cast, so it is never a separate child view.
   */
  @NonNull
  public final LinearLayout eventDetailFragmentContainer;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final ImageView ivMore;

  private EventDetailFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull LinearLayout eventDetailFragmentContainer,
      @NonNull ImageView ivCross, @NonNull ImageView ivMore) {
    this.rootView = rootView;
    this.container = container;
    this.eventDetailFragmentContainer = eventDetailFragmentContainer;
    this.ivCross = ivCross;
    this.ivMore = ivMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDetailFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventDetailFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params without attaching; addView then attaches the root only on request
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.event_detail_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDetailFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Taken by cast rather than lookup, since findChildViewById searches only descendants of the
      // root.
      LinearLayout eventDetailFragmentContainer = (LinearLayout) rootView;

      id = R.id.iv_cross;
      ImageView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      return new EventDetailFragmentLayoutBinding((LinearLayout) rootView, container,
          eventDetailFragmentContainer, ivCross, ivMore);
    }
    // Example: if iv_more is absent, container and iv_cross resolve and id equals R.id.iv_more, so
    // its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
