/*
 * Binds the activity_search_organization layout, rooted in a ConstraintLayout, to nine required
 * views, all stored directly with no included sub-bindings. Both inflate overloads inflate the
 * layout and delegate to bind. bind resolves each ID in order and calls the private constructor
 * only after all nine succeed, so no caller can see a partly filled binding. A missing view ends
 * the lookup at once and raises a NullPointerException carrying that view's resource name.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ActivitySearchOrganizationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final ImageView ivTenantSelectionIcon;

  @NonNull
  public final NestedScrollView nsvSearch;

  /**
   * A plain androidx RecyclerView, unlike the EmptyRecyclerView lists in the other search bindings
   * of this package.
   */
  @NonNull
  public final RecyclerView rvTenant;

  /**
   * The appcompat SearchView, so query listeners must use the androidx.appcompat interfaces.
   */
  @NonNull
  public final SearchView svOrganization;

  @NonNull
  public final PoppinsRegularTextView tvClickHere;

  @NonNull
  public final PoppinsRegularTextView tvOrganizationContent;

  @NonNull
  public final PoppinsSemiBoldTextView tvOrganizationName;

  /**
   * Bound as a LinearLayout, so the view with ID tv_tenant_not_found must be a LinearLayout or a
   * subclass, and callers must treat it as a container, not a TextView.
   */
  @NonNull
  public final LinearLayout tvTenantNotFound;

  private ActivitySearchOrganizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnProceed, @NonNull ImageView ivTenantSelectionIcon,
      @NonNull NestedScrollView nsvSearch, @NonNull RecyclerView rvTenant,
      @NonNull SearchView svOrganization, @NonNull PoppinsRegularTextView tvClickHere,
      @NonNull PoppinsRegularTextView tvOrganizationContent,
      @NonNull PoppinsSemiBoldTextView tvOrganizationName, @NonNull LinearLayout tvTenantNotFound) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.ivTenantSelectionIcon = ivTenantSelectionIcon;
    this.nsvSearch = nsvSearch;
    this.rvTenant = rvTenant;
    this.svOrganization = svOrganization;
    this.tvClickHere = tvClickHere;
    this.tvOrganizationContent = tvOrganizationContent;
    this.tvOrganizationName = tvOrganizationName;
    this.tvTenantNotFound = tvTenantNotFound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then attached only if asked. A true attachToParent with a null parent
    // throws from addView.
    View root = inflater.inflate(R.layout.activity_search_organization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchOrganizationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in `id` for the error message.
    int id;
    missingId: {
      // btn_proceed is checked first and tv_tenant_not_found last. If both are missing, the error
      // names btn_proceed.
      id = R.id.btn_proceed;
      // findChildViewById is generic, so its result is cast to Button on assignment. A view of
      // another type under this ID throws a ClassCastException here instead of taking the
      // missing-ID path.
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.iv_tenant_selection_icon;
      ImageView ivTenantSelectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTenantSelectionIcon == null) {
        break missingId;
      }

      id = R.id.nsv_search;
      NestedScrollView nsvSearch = ViewBindings.findChildViewById(rootView, id);
      if (nsvSearch == null) {
        break missingId;
      }

      id = R.id.rv_tenant;
      RecyclerView rvTenant = ViewBindings.findChildViewById(rootView, id);
      if (rvTenant == null) {
        break missingId;
      }

      id = R.id.sv_organization;
      SearchView svOrganization = ViewBindings.findChildViewById(rootView, id);
      if (svOrganization == null) {
        break missingId;
      }

      id = R.id.tv_click_here;
      PoppinsRegularTextView tvClickHere = ViewBindings.findChildViewById(rootView, id);
      if (tvClickHere == null) {
        break missingId;
      }

      id = R.id.tv_organization_content;
      PoppinsRegularTextView tvOrganizationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizationContent == null) {
        break missingId;
      }

      id = R.id.tv_organization_name;
      PoppinsSemiBoldTextView tvOrganizationName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizationName == null) {
        break missingId;
      }

      id = R.id.tv_tenant_not_found;
      // The assignment casts the found view to LinearLayout, so a TextView under this ID fails
      // with a ClassCastException rather than breaking out.
      LinearLayout tvTenantNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvTenantNotFound == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups succeed. A root that is not a ConstraintLayout
      // throws a ClassCastException here.
      return new ActivitySearchOrganizationBinding((ConstraintLayout) rootView, btnProceed,
          ivTenantSelectionIcon, nsvSearch, rvTenant, svOrganization, tvClickHere,
          tvOrganizationContent, tvOrganizationName, tvTenantNotFound);
    }
    // Reached only through a break. The failed ID is converted to its resource name so the message
    // identifies which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
