/*
 * Gives typed access to the views of the activity_searchable_join layout, whose root is a
 * LinearLayout. inflate builds the view tree and passes its root to bind, which finds each
 * required child by id and throws a named error if one is absent. The two include slots,
 * empty_view and toolbarContainer, are kept as nested binding objects rather than raw views.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.EmptyRecyclerView;

public final class ActivitySearchableJoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyRecyclerView classRv;

  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final AppCompatEditText searchEt;

  @NonNull
  public final Toolbar2Binding toolbarContainer;

  private ActivitySearchableJoinBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyRecyclerView classRv, @NonNull EmptyViewBinding emptyView,
      @NonNull AppCompatEditText searchEt, @NonNull Toolbar2Binding toolbarContainer) {
    this.rootView = rootView;
    this.classRv = classRv;
    this.emptyView = emptyView;
    this.searchEt = searchEt;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchableJoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchableJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below rather than to the inflater; with
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_searchable_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchableJoinBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block and leaves id set to the first absent view in
    // lookup order, e.g. empty_view when class_rv exists but empty_view does not.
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
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.search_et;
      AppCompatEditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      Toolbar2Binding binding_toolbarContainer = Toolbar2Binding.bind(toolbarContainer);

      // The cast assumes the layout root is a LinearLayout; another root type throws
      // ClassCastException.
      return new ActivitySearchableJoinBinding((LinearLayout) rootView, classRv, binding_emptyView,
          searchEt, binding_toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
