/*
 * Binds the activity_class_resources_list layout: an empty-state include, a heading text view, an
 * EmptyRecyclerView and a Toolbar2Binding toolbar, under a LinearLayout root. Both inflate
 * overloads end in bind. bind checks four ids in order and turns the two includes into nested
 * bindings. It either returns a complete instance or throws a NullPointerException naming the
 * first id whose view is missing.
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
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

/**
 * Instances exist only through bind, so all four public fields are always set and non-null.
 */
public final class ActivityClassResourcesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final PoppinsSemiBoldTextView headingTv;

  @NonNull
  public final EmptyRecyclerView rvClassAttachments;

  /**
   * Unlike most sibling bindings, this toolbar field and its id are named toolbar, not
   * toolbarContainer, while the include still binds through Toolbar2Binding.
   */
  @NonNull
  public final Toolbar2Binding toolbar;

  private ActivityClassResourcesListBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyViewBinding emptyView, @NonNull PoppinsSemiBoldTextView headingTv,
      @NonNull EmptyRecyclerView rvClassAttachments, @NonNull Toolbar2Binding toolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.headingTv = headingTv;
    this.rvClassAttachments = rvClassAttachments;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassResourcesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassResourcesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value for bind, with parent used only for layout
    // params.
    View root = inflater.inflate(R.layout.activity_class_resources_list, parent, false);
    // attachToParent true requires a non-null parent, since the view is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassResourcesListBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.heading_tv;
      // The generic lookup casts to PoppinsSemiBoldTextView, so a different view type under
      // heading_tv throws ClassCastException.
      PoppinsSemiBoldTextView headingTv = ViewBindings.findChildViewById(rootView, id);
      if (headingTv == null) {
        break missingId;
      }

      id = R.id.rv_class_attachments;
      EmptyRecyclerView rvClassAttachments = ViewBindings.findChildViewById(rootView, id);
      if (rvClassAttachments == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      Toolbar2Binding binding_toolbar = Toolbar2Binding.bind(toolbar);

      // The root must be a LinearLayout for this cast, and all four lookups have passed by this
      // point.
      return new ActivityClassResourcesListBinding((LinearLayout) rootView, binding_emptyView,
          headingTv, rvClassAttachments, binding_toolbar);
    }
    // If empty_view and heading_tv exist but rv_class_attachments does not, id is
    // rv_class_attachments when the break jumps here, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
