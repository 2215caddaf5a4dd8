/*
 * Binds the jobs screen layout, whose root is a SwipeRefreshLayout, to typed fields for its clear
 * button, job list, filter list, school row, search view and an embedded empty-state layout.
 * inflate builds the tree and passes it to bind. bind looks up each child by id and throws a
 * NullPointerException naming the first one missing.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.EmptyRecyclerView;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class FragmentJobsBinding implements ViewBinding {
  /**
   * Same object as swipeRefreshLayout, because bind fills both from casts of the one root.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final PoppinsMediumTextView clearBtn;

  @NonNull
  public final EmptyRecyclerView jobBoardsRv;

  /**
   * Holds a nested binding for the included empty-state layout rather than the raw view, so its
   * children are reached through this field.
   */
  @NonNull
  public final EmptyViewBinding jobEmptyView;

  @NonNull
  public final RecyclerView rvFilters;

  @NonNull
  public final LinearLayout schoolLayout;

  @NonNull
  public final PoppinsRegularTextView schoolNameTv;

  @NonNull
  public final SearchView svSearchJob;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentJobsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull PoppinsMediumTextView clearBtn, @NonNull EmptyRecyclerView jobBoardsRv,
      @NonNull EmptyViewBinding jobEmptyView, @NonNull RecyclerView rvFilters,
      @NonNull LinearLayout schoolLayout, @NonNull PoppinsRegularTextView schoolNameTv,
      @NonNull SearchView svSearchJob, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.clearBtn = clearBtn;
    this.jobBoardsRv = jobBoardsRv;
    this.jobEmptyView = jobEmptyView;
    this.rvFilters = rvFilters;
    this.schoolLayout = schoolLayout;
    this.schoolNameTv = schoolNameTv;
    this.svSearchJob = svSearchJob;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJobsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJobsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is left to the explicit addView, so
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_jobs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJobsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Lookups run in order and break here on the first null, and id then names that view. For
    // example, a missing rv_filters after job_empty_view succeeded leaves id at R.id.rv_filters.
    missingId: {
      id = R.id.clear_btn;
      PoppinsMediumTextView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.job_boards_rv;
      EmptyRecyclerView jobBoardsRv = ViewBindings.findChildViewById(rootView, id);
      if (jobBoardsRv == null) {
        break missingId;
      }

      id = R.id.job_empty_view;
      View jobEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (jobEmptyView == null) {
        break missingId;
      }
      // The included view is wrapped by EmptyViewBinding.bind at this point, before rv_filters and
      // the later views are searched.
      EmptyViewBinding binding_jobEmptyView = EmptyViewBinding.bind(jobEmptyView);

      id = R.id.rv_filters;
      RecyclerView rvFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvFilters == null) {
        break missingId;
      }

      id = R.id.school_layout;
      LinearLayout schoolLayout = ViewBindings.findChildViewById(rootView, id);
      if (schoolLayout == null) {
        break missingId;
      }

      id = R.id.school_name_tv;
      PoppinsRegularTextView schoolNameTv = ViewBindings.findChildViewById(rootView, id);
      if (schoolNameTv == null) {
        break missingId;
      }

      id = R.id.sv_search_job;
      SearchView svSearchJob = ViewBindings.findChildViewById(rootView, id);
      if (svSearchJob == null) {
        break missingId;
      }

      // The refresh layout is the root itself. findChildViewById searches only descendants, so the
      // root is cast instead of looked up.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentJobsBinding((SwipeRefreshLayout) rootView, clearBtn, jobBoardsRv,
          binding_jobEmptyView, rvFilters, schoolLayout, schoolNameTv, svSearchJob,
          swipeRefreshLayout);
    }
    // Reached only through a break; the thrown message carries the resource name of the view that
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
