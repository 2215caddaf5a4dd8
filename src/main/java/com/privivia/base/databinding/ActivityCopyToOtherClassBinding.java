/*
 * Binds the activity_copy_to_other_class layout: an EmptyRecyclerView of classes, a text view, an
 * empty-state include and a ToolbarBinding toolbar, under a LinearLayout root. Both inflate
 * overloads end in bind. bind looks up four ids in a fixed order and wraps the two includes in
 * nested bindings. It returns an instance only when every view exists; otherwise it throws a
 * NullPointerException naming the first id it could not find.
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

/**
 * The private constructor is called only from bind, so every public field is non-null on any
 * instance.
 */
public final class ActivityCopyToOtherClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyRecyclerView copyClassRv;

  @NonNull
  public final PoppinsMediumTextView copyUserToClassTv;

  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  private ActivityCopyToOtherClassBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyRecyclerView copyClassRv, @NonNull PoppinsMediumTextView copyUserToClassTv,
      @NonNull EmptyViewBinding emptyView, @NonNull ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.copyClassRv = copyClassRv;
    this.copyUserToClassTv = copyUserToClassTv;
    this.emptyView = emptyView;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCopyToOtherClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCopyToOtherClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root rather than parent, keeping bind's
    // LinearLayout cast valid; parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_copy_to_other_class, parent, false);
    // attachToParent true needs a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCopyToOtherClassBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.copy_class_rv;
      EmptyRecyclerView copyClassRv = ViewBindings.findChildViewById(rootView, id);
      if (copyClassRv == null) {
        break missingId;
      }

      id = R.id.copy_user_to_class_tv;
      // The generic lookup result is cast to PoppinsMediumTextView; another view type under this
      // id throws ClassCastException, not the missing-id exception.
      PoppinsMediumTextView copyUserToClassTv = ViewBindings.findChildViewById(rootView, id);
      if (copyUserToClassTv == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The include is exposed through its own binding, so callers reach its children through
      // emptyView's fields.
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // This screen uses ToolbarBinding, not Toolbar2Binding, for its toolbar include.
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      // Arguments follow the lookup order, and the root must be a LinearLayout for the cast.
      return new ActivityCopyToOtherClassBinding((LinearLayout) rootView, copyClassRv,
          copyUserToClassTv, binding_emptyView, binding_toolbarContainer);
    }
    // If copy_class_rv is found but copy_user_to_class_tv is not, id is copy_user_to_class_tv
    // here, and the empty view and toolbar are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
