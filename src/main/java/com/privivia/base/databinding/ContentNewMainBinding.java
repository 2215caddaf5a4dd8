/*
 * Binds the content_new_main layout to the same pair of views that the content_main binding holds:
 * a floating add button and a fragment container inside a FrameLayout root. Inflation always ends
 * in bind, which resolves both children or throws, so the public fields are never null on a built
 * binding.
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

public final class ContentNewMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton addNewBtn;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ContentNewMainBinding(@NonNull FrameLayout rootView,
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
  public static ContentNewMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to size the root; attaching is left to the branch below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.content_new_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNewMainBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and goes to the error path. id then
    // still holds whichever lookup came back null, add_new_btn being checked first.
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

      // Both casts and lookups have succeeded here. A root that is not a FrameLayout would have
      // thrown ClassCastException at this cast.
      return new ContentNewMainBinding((FrameLayout) rootView, addNewBtn, fragmentContainer);
    }
    // The resource name turns the numeric id into readable text, for example
    // com.privivia.base:id/fragmentContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
