/*
 * Binds the views of the fragment_people layout to typed final fields. The inflate methods build
 * the layout and pass its root to bind. bind looks up each child by id and wraps the two included
 * layouts in their own binding objects. Any missing child aborts with an exception naming its id.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.EmptyRecyclerView;

public final class FragmentPeopleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included empty-view layout. Its child views are reached through this object's
   * fields.
   */
  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final ItemSelectAllPeopleBinding itemSelectAllPeople;

  @NonNull
  public final EmptyRecyclerView peopleRv;

  @NonNull
  public final ImageView requestFilter;

  @NonNull
  public final TextView tvAllMembers;

  @NonNull
  public final TextView tvOwners;

  /**
   * Called only from bind, after every child was found.
   */
  private FragmentPeopleBinding(@NonNull LinearLayout rootView, @NonNull EmptyViewBinding emptyView,
      @NonNull LinearLayout filterContainer,
      @NonNull ItemSelectAllPeopleBinding itemSelectAllPeople, @NonNull EmptyRecyclerView peopleRv,
      @NonNull ImageView requestFilter, @NonNull TextView tvAllMembers,
      @NonNull TextView tvOwners) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.filterContainer = filterContainer;
    this.itemSelectAllPeople = itemSelectAllPeople;
    this.peopleRv = peopleRv;
    this.requestFilter = requestFilter;
    this.tvAllMembers = tvAllMembers;
    this.tvOwners = tvOwners;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The manual addView below means bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_people, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPeopleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id first, so a break leaves the first missing one there for the
    // exception below.
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The included layout's bind checks its own children immediately and may throw before
      // filter_container is searched.
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.filter_container;
      LinearLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.item_select_all_people;
      View itemSelectAllPeople = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectAllPeople == null) {
        break missingId;
      }
      // Same pattern as emptyView: a child missing inside this included layout is reported by its
      // own bind.
      ItemSelectAllPeopleBinding binding_itemSelectAllPeople = ItemSelectAllPeopleBinding.bind(itemSelectAllPeople);

      id = R.id.people_rv;
      EmptyRecyclerView peopleRv = ViewBindings.findChildViewById(rootView, id);
      if (peopleRv == null) {
        break missingId;
      }

      id = R.id.request_filter;
      // The found view is cast to ImageView on assignment, so a different class under this id
      // throws ClassCastException.
      ImageView requestFilter = ViewBindings.findChildViewById(rootView, id);
      if (requestFilter == null) {
        break missingId;
      }

      id = R.id.tv_all_members;
      TextView tvAllMembers = ViewBindings.findChildViewById(rootView, id);
      if (tvAllMembers == null) {
        break missingId;
      }

      id = R.id.tv_owners;
      TextView tvOwners = ViewBindings.findChildViewById(rootView, id);
      if (tvOwners == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all seven lookups succeeded.
      return new FragmentPeopleBinding((LinearLayout) rootView, binding_emptyView, filterContainer,
          binding_itemSelectAllPeople, peopleRv, requestFilter, tvAllMembers, tvOwners);
    }
    // The resource name of the missing id makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
