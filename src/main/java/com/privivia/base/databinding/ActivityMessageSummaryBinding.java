/*
 * Gives typed access to the message summary screen: a linear root holding a heading label, a
 * readers list and an included toolbar. Inflating and binding both end in bind, which checks the
 * three children in order and fails with a NullPointerException that names the first one it cannot
 * find.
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

public final class ActivityMessageSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsMediumTextView headingTv;

  @NonNull
  public final EmptyRecyclerView readersRv;

  /**
   * Wraps the included toolbar layout so its inner views are reached through a second binding.
   */
  @NonNull
  public final ToolbarBinding toolbarContainer;

  private ActivityMessageSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsMediumTextView headingTv, @NonNull EmptyRecyclerView readersRv,
      @NonNull ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.headingTv = headingTv;
    this.readersRv = readersRv;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the inflater never attaches; the root is added below
    // only when attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_message_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageSummaryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order heading, readers list, toolbar, and that order decides which id is
    // reported when more than one view is absent.
    missingId: {
      id = R.id.heading_tv;
      PoppinsMediumTextView headingTv = ViewBindings.findChildViewById(rootView, id);
      if (headingTv == null) {
        break missingId;
      }

      id = R.id.readers_rv;
      EmptyRecyclerView readersRv = ViewBindings.findChildViewById(rootView, id);
      if (readersRv == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      // The toolbar is found as a plain View and only then bound, and ToolbarBinding.bind can
      // throw on its own missing children.
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMessageSummaryBinding((LinearLayout) rootView, headingTv, readersRv,
          binding_toolbarContainer);
    }
    // Converts the failed numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
