/*
 * Gives typed access to the views of the activity_select_members layout. Its fields, lookup order
 * and nested toolbar and item bindings match ActivitySelectMembersAdminsBinding; only the inflated
 * layout resource and the class differ. inflate creates the view tree without letting the inflater
 * attach it. bind then resolves nine children by id, wraps the two includes, takes the root as
 * parentLayout and builds the instance. If a child is absent, bind throws NullPointerException
 * with the resource name of the first absent id.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.EmptyRecyclerView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ActivitySelectMembersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsSemiBoldTextView createNewGroup;

  @NonNull
  public final EmptyRecyclerView groupRv;

  @NonNull
  public final ItemThisClassBinding itemThisClass;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final Button nextBtn;

  /**
   * Holds the root LinearLayout, the same reference that getRoot() returns.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final EmptyRecyclerView peopleRv;

  @NonNull
  public final LinearLayout recentGroupLayout;

  @NonNull
  public final EmptyRecyclerView selectedMemberRv;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  private ActivitySelectMembersBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsSemiBoldTextView createNewGroup, @NonNull EmptyRecyclerView groupRv,
      @NonNull ItemThisClassBinding itemThisClass, @NonNull NestedScrollView nestedScrollView,
      @NonNull Button nextBtn, @NonNull LinearLayout parentLayout,
      @NonNull EmptyRecyclerView peopleRv, @NonNull LinearLayout recentGroupLayout,
      @NonNull EmptyRecyclerView selectedMemberRv, @NonNull ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.createNewGroup = createNewGroup;
    this.groupRv = groupRv;
    this.itemThisClass = itemThisClass;
    this.nestedScrollView = nestedScrollView;
    this.nextBtn = nextBtn;
    this.parentLayout = parentLayout;
    this.peopleRv = peopleRv;
    this.recentGroupLayout = recentGroupLayout;
    this.selectedMemberRv = selectedMemberRv;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so the root is added at most once, by the addView call
    // below when attachToParent is set.
    View root = inflater.inflate(R.layout.activity_select_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectMembersBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // id is overwritten before each lookup; when a lookup returns null, the break skips the
    // remaining lookups and the constructor, e.g. a missing people_rv leaves id equal to
    // R.id.people_rv.
    missingId: {
      id = R.id.create_new_group;
      PoppinsSemiBoldTextView createNewGroup = ViewBindings.findChildViewById(rootView, id);
      if (createNewGroup == null) {
        break missingId;
      }

      id = R.id.group_rv;
      EmptyRecyclerView groupRv = ViewBindings.findChildViewById(rootView, id);
      if (groupRv == null) {
        break missingId;
      }

      id = R.id.item_this_class;
      View itemThisClass = ViewBindings.findChildViewById(rootView, id);
      if (itemThisClass == null) {
        break missingId;
      }
      // The item_this_class include is replaced by the binding built from it.
      ItemThisClassBinding binding_itemThisClass = ItemThisClassBinding.bind(itemThisClass);

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // Taken from the root by cast, with no id lookup or null check, so this step can fail only
      // by ClassCastException, never by the missing-view path.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.people_rv;
      EmptyRecyclerView peopleRv = ViewBindings.findChildViewById(rootView, id);
      if (peopleRv == null) {
        break missingId;
      }

      id = R.id.recent_group_layout;
      LinearLayout recentGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentGroupLayout == null) {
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
      // The toolbar include is likewise stored as a ToolbarBinding.
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      return new ActivitySelectMembersBinding((LinearLayout) rootView, createNewGroup, groupRv,
          binding_itemThisClass, nestedScrollView, nextBtn, parentLayout, peopleRv,
          recentGroupLayout, selectedMemberRv, binding_toolbarContainer);
    }
    // getResourceName turns the failing numeric id into its package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
