/*
 * Binds the content_main layout, a FrameLayout root holding a floating add button and a fragment
 * container, to typed public fields. Each inflate overload leads to bind. bind looks up every
 * child by id and throws as soon as one is absent, so a binding that gets built always holds
 * non-null views.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton addNewBtn;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ContentMainBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton addNewBtn, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.addNewBtn = addNewBtn;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still gives the root layout params taken from the parent.
    // Attaching is done by hand afterwards and only when attachToParent is true.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break out of this labeled block, it still
    // holds the id that failed. Lookups run in field order, so only the first missing view gets
    // reported.
    missingId: {
      id = R.id.add_new_btn;
      FloatingActionButton addNewBtn = ViewBindings.findChildViewById(rootView, id);
      if (addNewBtn == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ContentMainBinding((FrameLayout) rootView, addNewBtn, fragmentContainer);
    }
    // For example, if add_new_btn is absent, getResourceName gives a package:type/entry name, and
    // the message reads "Missing required view with ID: com.privivia.base:id/add_new_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
