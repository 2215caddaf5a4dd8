/*
 * Wraps the item_icon layout, whose FrameLayout root holds two image views. inflate builds the
 * tree and passes the root to bind. bind resolves the two image views by id and fails with an
 * exception naming the first one that is absent. The root is stored twice, as the private root and
 * as the public listItemRoot.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;

public final class ItemIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView checkIcon;

  @NonNull
  public final AppCompatImageView classIcon;

  /**
   * Refers to the same object as rootView, not to a separate child, so changes made through either
   * one show on both.
   */
  @NonNull
  public final FrameLayout listItemRoot;

  private ItemIconBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView checkIcon,
      @NonNull AppCompatImageView classIcon, @NonNull FrameLayout listItemRoot) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.classIcon = classIcon;
    this.listItemRoot = listItemRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller places getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_icon, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIconBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // check_icon is looked up before class_icon, so it is the one reported when both are
      // missing.
      id = R.id.check_icon;
      AppCompatImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.class_icon;
      AppCompatImageView classIcon = ViewBindings.findChildViewById(rootView, id);
      if (classIcon == null) {
        break missingId;
      }

      // No lookup is done for listItemRoot; the root itself is cast. This runs only after both
      // image views were found, so a non-FrameLayout root gets past both checks and then throws
      // ClassCastException.
      FrameLayout listItemRoot = (FrameLayout) rootView;

      return new ItemIconBinding((FrameLayout) rootView, checkIcon, classIcon, listItemRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
