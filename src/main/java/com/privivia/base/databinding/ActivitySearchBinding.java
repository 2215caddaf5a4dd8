/*
 * Binds the activity_search layout, rooted in a ConstraintLayout, to eleven required children.
 * Three of them come from included layouts and are stored as their own binding objects: two
 * EmptyViewBinding instances and one Toolbar2Binding. Callers get a binding from either inflate
 * overload or by passing an existing tree to bind. Every route ends in bind, which checks each ID
 * in order and builds the object only after all of them succeed. Because the fields are final, the
 * references stay tied to the tree bound at construction.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.EmptyRecyclerView;
import com.privivia.base.customViews.PoppinsMediumTextView;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomTextContainer;

  @NonNull
  public final AppCompatEditText classSearchEt;

  /**
   * emptyView and emptyView2 share one binding type but wrap different included views, empty_view
   * and empty_view2, so each exposes its own separate set of children.
   */
  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final EmptyViewBinding emptyView2;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivOwnerCancel;

  @NonNull
  public final EmptyRecyclerView searchRv;

  @NonNull
  public final EmptyRecyclerView selectedMemberRv;

  /**
   * Typed as Toolbar2Binding, so the toolbar's children are reached through that class rather than
   * through ToolbarBinding.
   */
  @NonNull
  public final Toolbar2Binding toolbarContainer;

  @NonNull
  public final PoppinsMediumTextView tvAddUser;

  @NonNull
  public final PoppinsMediumTextView tvStill;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomTextContainer, @NonNull AppCompatEditText classSearchEt,
      @NonNull EmptyViewBinding emptyView, @NonNull EmptyViewBinding emptyView2,
      @NonNull ImageView ivFilter, @NonNull ImageView ivOwnerCancel,
      @NonNull EmptyRecyclerView searchRv, @NonNull EmptyRecyclerView selectedMemberRv,
      @NonNull Toolbar2Binding toolbarContainer, @NonNull PoppinsMediumTextView tvAddUser,
      @NonNull PoppinsMediumTextView tvStill) {
    this.rootView = rootView;
    this.bottomTextContainer = bottomTextContainer;
    this.classSearchEt = classSearchEt;
    this.emptyView = emptyView;
    this.emptyView2 = emptyView2;
    this.ivFilter = ivFilter;
    this.ivOwnerCancel = ivOwnerCancel;
    this.searchRv = searchRv;
    this.selectedMemberRv = selectedMemberRv;
    this.toolbarContainer = toolbarContainer;
    this.tvAddUser = tvAddUser;
    this.tvStill = tvStill;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout parameters still apply. With attachToParent true, a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the views from bottom_text_container through tv_still and returns a binding only if
   * none are missing.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in `id` for the error message.
    int id;
    missingId: {
      // The error names the first absent view in this order. For example, a layout lacking both
      // iv_filter and tv_add_user reports iv_filter.
      id = R.id.bottom_text_container;
      LinearLayout bottomTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomTextContainer == null) {
        break missingId;
      }

      id = R.id.class_search_et;
      AppCompatEditText classSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (classSearchEt == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Each included empty view is bound right after its own lookup succeeds. If a later lookup
      // fails, this EmptyViewBinding is dropped along with the rest.
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.empty_view2;
      View emptyView2 = ViewBindings.findChildViewById(rootView, id);
      if (emptyView2 == null) {
        break missingId;
      }
      EmptyViewBinding binding_emptyView2 = EmptyViewBinding.bind(emptyView2);

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_owner_cancel;
      ImageView ivOwnerCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivOwnerCancel == null) {
        break missingId;
      }

      id = R.id.search_rv;
      EmptyRecyclerView searchRv = ViewBindings.findChildViewById(rootView, id);
      if (searchRv == null) {
        break missingId;
      }

      id = R.id.selected_member_rv;
      EmptyRecyclerView selectedMemberRv = ViewBindings.findChildViewById(rootView, id);
      if (selectedMemberRv == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The toolbar is stored as a Toolbar2Binding built from the found view, not as the raw View.
      Toolbar2Binding binding_toolbarContainer = Toolbar2Binding.bind(toolbarContainer);

      id = R.id.tv_add_user;
      PoppinsMediumTextView tvAddUser = ViewBindings.findChildViewById(rootView, id);
      if (tvAddUser == null) {
        break missingId;
      }

      id = R.id.tv_still;
      PoppinsMediumTextView tvStill = ViewBindings.findChildViewById(rootView, id);
      if (tvStill == null) {
        break missingId;
      }

      // The cast runs only once all eleven lookups have passed. A root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new ActivitySearchBinding((ConstraintLayout) rootView, bottomTextContainer,
          classSearchEt, binding_emptyView, binding_emptyView2, ivFilter, ivOwnerCancel, searchRv,
          selectedMemberRv, binding_toolbarContainer, tvAddUser, tvStill);
    }
    // Reached only through a break. The resource name of the failed ID goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
