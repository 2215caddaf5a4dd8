/*
 * Binds the fragment_alert_listing layout: a LinearLayout root holding an EmptyRecyclerView and an
 * empty_view child that is wrapped in its own EmptyViewBinding. The inflate overloads build the
 * layout and pass its root to bind. bind looks up both children by id, builds the nested binding
 * and returns only when both were found; otherwise it throws with the missing id's resource name.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.EmptyRecyclerView;

public final class FragmentAlertListingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding object, not a View, built by EmptyViewBinding.bind from the empty_view child.
   */
  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final EmptyRecyclerView rvNotification;

  private FragmentAlertListingBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyViewBinding emptyView, @NonNull EmptyRecyclerView rvNotification) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.rvNotification = rvNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the explicit addView below does any attaching, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_alert_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertListingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_view;
      // Typed as a plain View because EmptyViewBinding.bind, called next, takes it as its root.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Runs before rv_notification is looked up, so anything EmptyViewBinding.bind throws
      // surfaces first.
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.rv_notification;
      EmptyRecyclerView rvNotification = ViewBindings.findChildViewById(rootView, id);
      if (rvNotification == null) {
        break missingId;
      }

      return new FragmentAlertListingBinding((LinearLayout) rootView, binding_emptyView,
          rvNotification);
    }
    // Reached only through a break, when id holds whichever of the two ids was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
