/*
 * Gives typed access to the activity_organization layout: a proceed button, a SearchView, an
 * EmptyRecyclerView and two included layouts, each exposed through its own binding. The inflate
 * overloads build the tree and hand it to bind. bind resolves each view by id in a fixed order and
 * fails fast on the first one missing, so a constructed binding always holds all five references.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.EmptyRecyclerView;

public final class ActivityOrganizationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final EmptyRecyclerView rvTenant;

  @NonNull
  public final SearchView svOrganization;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  private ActivityOrganizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnProceed, @NonNull EmptyViewBinding emptyView,
      @NonNull EmptyRecyclerView rvTenant, @NonNull SearchView svOrganization,
      @NonNull ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.emptyView = emptyView;
    this.rvTenant = rvTenant;
    this.svOrganization = svOrganization;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below so that bind receives this layout's root rather than
    // the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_organization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrganizationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Any break lands after this block with id still naming the view that was not found; only full
    // success returns from inside.
    missingId: {
      id = R.id.btn_proceed;
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // The empty_view include is found as a plain View and then wrapped by EmptyViewBinding.bind,
      // which gives typed access to the include's own children.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.rv_tenant;
      EmptyRecyclerView rvTenant = ViewBindings.findChildViewById(rootView, id);
      if (rvTenant == null) {
        break missingId;
      }

      id = R.id.sv_organization;
      SearchView svOrganization = ViewBindings.findChildViewById(rootView, id);
      if (svOrganization == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      // The root is cast to ConstraintLayout, so this binding only works on a tree whose top view
      // is one.
      return new ActivityOrganizationBinding((ConstraintLayout) rootView, btnProceed,
          binding_emptyView, rvTenant, svOrganization, binding_toolbarContainer);
    }
    // Reached only through a break; the id's resource name is put into the NullPointerException
    // message so the failing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
