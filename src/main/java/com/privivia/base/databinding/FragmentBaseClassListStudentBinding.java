/*
 * Binds the fragment_base_class_list_student layout, a LinearLayout root, to typed fields for a
 * filter icon, a class-type label, the class list, the empty-state binding and a swipe-refresh
 * container. The inflate overloads inflate the layout and pass the root to bind. bind looks up
 * each child in order and builds the instance only if all are found. Unlike the class-list
 * binding, the swipe-refresh container here is a child found by its own id, and the root is a
 * separate LinearLayout.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.EmptyRecyclerView;
import com.privivia.base.customViews.PoppinsMediumTextView;

public final class FragmentBaseClassListStudentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView classFilter;

  @NonNull
  public final EmptyRecyclerView classRv;

  @NonNull
  public final PoppinsMediumTextView classType;

  @NonNull
  public final EmptyViewBinding emptyView;

  /**
   * A descendant of the root found by id, so it is a different object from getRoot().
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentBaseClassListStudentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView classFilter, @NonNull EmptyRecyclerView classRv,
      @NonNull PoppinsMediumTextView classType, @NonNull EmptyViewBinding emptyView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.classFilter = classFilter;
    this.classRv = classRv;
    this.classType = classType;
    this.emptyView = emptyView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseClassListStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseClassListStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated root rather than parent, so bind gets the
    // layout's own top view.
    View root = inflater.inflate(R.layout.fragment_base_class_list_student, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseClassListStudentBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below, with id holding the missing one.
    int id;
    missingId: {
      id = R.id.class_filter;
      ImageView classFilter = ViewBindings.findChildViewById(rootView, id);
      if (classFilter == null) {
        break missingId;
      }

      id = R.id.class_rv;
      EmptyRecyclerView classRv = ViewBindings.findChildViewById(rootView, id);
      if (classRv == null) {
        break missingId;
      }

      id = R.id.class_type;
      PoppinsMediumTextView classType = ViewBindings.findChildViewById(rootView, id);
      if (classType == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Built only after the null check, so the nested bind never receives null.
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      // Looked up by id, so this succeeds only if swipe_refresh_layout sits beneath the root, not
      // if it is the root.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentBaseClassListStudentBinding((LinearLayout) rootView, classFilter, classRv,
          classType, binding_emptyView, swipeRefreshLayout);
    }
    // id holds the first lookup that failed. For example, if class_type is missing, the message
    // ends with id/class_type, even if later ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
