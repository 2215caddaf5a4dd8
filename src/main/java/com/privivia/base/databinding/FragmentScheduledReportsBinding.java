/*
 * Binds a fragment_scheduled_reports layout whose root is a SwipeRefreshLayout holding a
 * RecyclerView. bind looks up the RecyclerView and reports a missing one by its resource name. It
 * exposes the root twice: privately through getRoot and publicly as swipeRefreshLayout.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;

public final class FragmentScheduledReportsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvReports;

  /**
   * Same object as rootView; bind assigns it from the root itself rather than from a child lookup,
   * so it can never be missing.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentScheduledReportsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView rvReports, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.rvReports = rvReports;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduledReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduledReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and attached afterward, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_scheduled_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduledReportsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_reports;
      // findChildViewById skips the root and searches its descendants, so the list must sit below
      // the refresh layout in the tree.
      RecyclerView rvReports = ViewBindings.findChildViewById(rootView, id);
      if (rvReports == null) {
        break missingId;
      }

      // No lookup or null check here, because the root is reused; a root that is not a
      // SwipeRefreshLayout throws ClassCastException at this cast.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentScheduledReportsBinding((SwipeRefreshLayout) rootView, rvReports,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
