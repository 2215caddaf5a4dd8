/*
 * Wraps the item_join_class layout, a LinearLayout root with a text view, a ProgressBar, an image
 * view and a second text view. Both inflate overloads finish in bind. bind resolves those four
 * children by id in order, then reuses the root as listItemRoot. An instance is returned only when
 * all four are found; otherwise the first missing id is reported in the exception.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ItemJoinClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a text view, not an image, so anything shown for it is text set on the view.
   */
  @NonNull
  public final PoppinsMediumTextView addIcon;

  @NonNull
  public final ProgressBar addProgressbar;

  @NonNull
  public final AppCompatImageView classIcon;

  @NonNull
  public final PoppinsRegularTextView classNameTv;

  /**
   * Refers to the same object as rootView; no separate child is looked up for it.
   */
  @NonNull
  public final LinearLayout listItemRoot;

  private ItemJoinClassBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsMediumTextView addIcon, @NonNull ProgressBar addProgressbar,
      @NonNull AppCompatImageView classIcon, @NonNull PoppinsRegularTextView classNameTv,
      @NonNull LinearLayout listItemRoot) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.addProgressbar = addProgressbar;
    this.classIcon = classIcon;
    this.classNameTv = classNameTv;
    this.listItemRoot = listItemRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJoinClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach; the caller is responsible for adding getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJoinClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout root itself; any attach is done
    // next.
    View root = inflater.inflate(R.layout.item_join_class, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent would reach addView on null, so the two arguments
      // must be given together.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJoinClassBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.add_icon;
      PoppinsMediumTextView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      // This id is written in camel case, unlike the other ids; a change to the layout id must be
      // matched here.
      id = R.id.addProgressbar;
      ProgressBar addProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (addProgressbar == null) {
        break missingId;
      }

      // When several children are absent, the one reached first in this order is named: with
      // class_icon and class_name_tv both missing, the message reports class_icon.
      id = R.id.class_icon;
      AppCompatImageView classIcon = ViewBindings.findChildViewById(rootView, id);
      if (classIcon == null) {
        break missingId;
      }

      id = R.id.class_name_tv;
      PoppinsRegularTextView classNameTv = ViewBindings.findChildViewById(rootView, id);
      if (classNameTv == null) {
        break missingId;
      }

      // The cast happens after all four lookups, so a root of another type passes them and then
      // throws ClassCastException.
      LinearLayout listItemRoot = (LinearLayout) rootView;

      return new ItemJoinClassBinding((LinearLayout) rootView, addIcon, addProgressbar, classIcon,
          classNameTv, listItemRoot);
    }
    // getResourceName supplies the full package:type/entry name of the id on which the block
    // broke.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
