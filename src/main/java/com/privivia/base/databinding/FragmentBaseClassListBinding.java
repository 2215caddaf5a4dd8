/*
 * Binds the fragment_base_class_list layout, whose root is itself a SwipeRefreshLayout, to typed
 * fields for the class list, the empty-state binding and the select-all and archive controls. The
 * inflate overloads inflate the layout and pass its root to bind. bind resolves the child ids in
 * order and throws on the first one missing. The swipeRefreshLayout field is not looked up: it is
 * the root cast to SwipeRefreshLayout, so it and getRoot() return the same object.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.EmptyRecyclerView;

public final class FragmentBaseClassListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final EmptyRecyclerView classRv;

  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final ImageView icArchive;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final ConstraintLayout selectAllCont;

  /**
   * The same object as rootView, so acting on this field acts on the root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentBaseClassListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull EmptyRecyclerView classRv, @NonNull EmptyViewBinding emptyView,
      @NonNull ImageView icArchive, @NonNull ImageView ivSelectAll,
      @NonNull ConstraintLayout selectAllCont,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.classRv = classRv;
    this.emptyView = emptyView;
    this.icArchive = icArchive;
    this.ivSelectAll = ivSelectAll;
    this.selectAllCont = selectAllCont;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    // Returns the SwipeRefreshLayout root, the same reference that is held in swipeRefreshLayout.
    return rootView;
  }

  @NonNull
  public static FragmentBaseClassListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseClassListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated root itself, which bind needs; a given parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_base_class_list, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseClassListBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below, with id holding the missing one.
    int id;
    missingId: {
      id = R.id.class_rv;
      EmptyRecyclerView classRv = ViewBindings.findChildViewById(rootView, id);
      if (classRv == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Created only after the null check, so the nested bind never sees null.
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.ic_archive;
      ImageView icArchive = ViewBindings.findChildViewById(rootView, id);
      if (icArchive == null) {
        break missingId;
      }

      id = R.id.iv_select_all;
      ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.select_all_cont;
      ConstraintLayout selectAllCont = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCont == null) {
        break missingId;
      }

      // Taken from the root instead of by id, so the root must be a SwipeRefreshLayout, or this
      // cast throws ClassCastException.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      // Reached only after all four child lookups succeeded. The same root reference is passed
      // twice, once as rootView and once as swipeRefreshLayout.
      return new FragmentBaseClassListBinding((SwipeRefreshLayout) rootView, classRv,
          binding_emptyView, icArchive, ivSelectAll, selectAllCont, swipeRefreshLayout);
    }
    // Reports the first missing id in order. For example, if class_rv is absent, the message ends
    // with id/class_rv and the remaining ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
