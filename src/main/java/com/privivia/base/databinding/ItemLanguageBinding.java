/*
 * Wraps the item_language layout, a LinearLayout root holding an image view and a text view.
 * inflate builds the tree and passes its root to bind. bind resolves both children by id and
 * stores the root twice, as the private root and as listItemRoot. If a child is missing, bind
 * throws an exception naming the first absent id.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTick;

  /**
   * Refers to the same object as rootView, taken by casting the root, not by finding a child.
   */
  @NonNull
  public final LinearLayout listItemRoot;

  @NonNull
  public final PoppinsRegularTextView title;

  private ItemLanguageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTick,
      @NonNull LinearLayout listItemRoot, @NonNull PoppinsRegularTextView title) {
    this.rootView = rootView;
    this.ivTick = ivTick;
    this.listItemRoot = listItemRoot;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // iv_tick is checked first, so when it is absent the message names iv_tick, even if title is
      // absent too.
      id = R.id.iv_tick;
      ImageView ivTick = ViewBindings.findChildViewById(rootView, id);
      if (ivTick == null) {
        break missingId;
      }

      // The cast falls between the two lookups: a root that is not a LinearLayout but has iv_tick
      // throws ClassCastException here, before title is checked.
      LinearLayout listItemRoot = (LinearLayout) rootView;

      id = R.id.title;
      PoppinsRegularTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemLanguageBinding((LinearLayout) rootView, ivTick, listItemRoot, title);
    }
    // getResourceName expands the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
