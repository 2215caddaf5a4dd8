/*
 * Exposes the two child views of R.layout.activity_admin_threads, a list and an included toolbar,
 * as typed fields. bind finds both ids in order, wraps the toolbar in ToolbarBinding, and only
 * then calls the private constructor; both inflate overloads end in bind.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.EmptyRecyclerView;

public final class ActivityAdminThreadsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyRecyclerView adminThreadsRv;

  /**
   * Included toolbar held as a ToolbarBinding rather than a bare View.
   */
  @NonNull
  public final ToolbarBinding toolbarContainer;

  private ActivityAdminThreadsBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyRecyclerView adminThreadsRv, @NonNull ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.adminThreadsRv = adminThreadsRv;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminThreadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminThreadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root comes back. A true attachToParent then adds it to
    // parent, which must be non-null.
    View root = inflater.inflate(R.layout.activity_admin_threads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminThreadsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checked first, so if both ids are absent the error names admin_threads_rv.
      id = R.id.admin_threads_rv;
      EmptyRecyclerView adminThreadsRv = ViewBindings.findChildViewById(rootView, id);
      if (adminThreadsRv == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      // The root must be a LinearLayout for this cast.
      return new ActivityAdminThreadsBinding((LinearLayout) rootView, adminThreadsRv,
          binding_toolbarContainer);
    }
    // When only the toolbar is absent, id still holds R.id.toolbarContainer and the message ends
    // in id/toolbarContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
