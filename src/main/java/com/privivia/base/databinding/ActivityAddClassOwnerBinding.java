/*
 * Binds activity_add_class_owner, a LinearLayout holding a text view, an EmptyRecyclerView and an
 * included toolbar wrapped by Toolbar2Binding. inflate builds the tree, and bind resolves the
 * three ids in order, returning the binding or throwing a NullPointerException that names the
 * first id not found.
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
import com.privivia.base.customViews.PoppinsMediumTextView;

public final class ActivityAddClassOwnerBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsMediumTextView addToClassTv;

  /**
   * Typed as EmptyRecyclerView, so the view with id owner_rv must be that class or the assignment
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final EmptyRecyclerView ownerRv;

  @NonNull
  public final Toolbar2Binding toolbarContainer;

  private ActivityAddClassOwnerBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsMediumTextView addToClassTv, @NonNull EmptyRecyclerView ownerRv,
      @NonNull Toolbar2Binding toolbarContainer) {
    this.rootView = rootView;
    this.addToClassTv = addToClassTv;
    this.ownerRv = ownerRv;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddClassOwnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddClassOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_class_owner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddClassOwnerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below, with its id in "id".
    int id;
    missingId: {
      id = R.id.add_to_class_tv;
      PoppinsMediumTextView addToClassTv = ViewBindings.findChildViewById(rootView, id);
      if (addToClassTv == null) {
        break missingId;
      }

      id = R.id.owner_rv;
      EmptyRecyclerView ownerRv = ViewBindings.findChildViewById(rootView, id);
      if (ownerRv == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // toolbarContainer is the last lookup, so this nested bind runs only after both other views
      // were found.
      Toolbar2Binding binding_toolbarContainer = Toolbar2Binding.bind(toolbarContainer);

      return new ActivityAddClassOwnerBinding((LinearLayout) rootView, addToClassTv, ownerRv,
          binding_toolbarContainer);
    }
    // Example: if add_to_class_tv is found but owner_rv is not, id holds R.id.owner_rv and its
    // resource name is appended to the message; the toolbar lookup is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
