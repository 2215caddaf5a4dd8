/*
 * Binds the class-files fragment layout to typed fields. inflate builds the view tree from
 * R.layout.fragment_class_files and passes its root to bind, which looks up seven required
 * children by id in a fixed order. The object is built only after every lookup succeeds, so
 * callers either get all fields filled or an exception naming the first child that was not found.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.EmptyRecyclerView;

public final class FragmentClassFilesBinding implements ViewBinding {
  /**
   * Private, and handed out only through getRoot, which returns it already typed as a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding, not a view: bind passes the found empty_view child to EmptyViewBinding.bind,
   * so that layout's inner views are reached through this field.
   */
  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final EmptyRecyclerView rvClassFiles;

  @NonNull
  public final RecyclerView rvFilters;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvFiles;

  @NonNull
  public final TextView tvLinks;

  private FragmentClassFilesBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyViewBinding emptyView, @NonNull LinearLayout filterContainer,
      @NonNull EmptyRecyclerView rvClassFiles, @NonNull RecyclerView rvFilters,
      @NonNull TextView tvAll, @NonNull TextView tvFiles, @NonNull TextView tvLinks) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.filterContainer = filterContainer;
    this.rvClassFiles = rvClassFiles;
    this.rvFilters = rvFilters;
    this.tvAll = tvAll;
    this.tvFiles = tvFiles;
    this.tvLinks = tvLinks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for the root's layout params, but nothing is attached here. Attaching is
    // done by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_class_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassFilesBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Reached only after the null check above, so EmptyViewBinding.bind always gets a found
      // view.
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.filter_container;
      LinearLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.rv_class_files;
      EmptyRecyclerView rvClassFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvClassFiles == null) {
        break missingId;
      }

      id = R.id.rv_filters;
      RecyclerView rvFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvFilters == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_files;
      TextView tvFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvFiles == null) {
        break missingId;
      }

      id = R.id.tv_links;
      TextView tvLinks = ViewBindings.findChildViewById(rootView, id);
      if (tvLinks == null) {
        break missingId;
      }

      // The root cast runs after all lookups, so a root that is not a LinearLayout surfaces as
      // ClassCastException only once every child was found.
      return new FragmentClassFilesBinding((LinearLayout) rootView, binding_emptyView,
          filterContainer, rvClassFiles, rvFilters, tvAll, tvFiles, tvLinks);
    }
    // id still holds the lookup that failed. If rv_filters is absent, getResourceName gives its
    // full package:id/rv_filters name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
