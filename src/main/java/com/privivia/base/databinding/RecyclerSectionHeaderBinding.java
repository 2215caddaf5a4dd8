/*
 * Binds the recycler_section_header layout: two ImageView fields and a PoppinsSemiBoldTextView
 * under a RelativeLayout root. inflate builds the layout and passes its root to bind. bind
 * resolves the three child IDs in order and returns a complete instance or throws with the name of
 * the first missing ID.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class RecyclerSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDropDown;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final PoppinsSemiBoldTextView listItemSectionText;

  /**
   * Private; bind is the only caller and has null-checked every view passed in.
   */
  private RecyclerSectionHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDropDown, @NonNull ImageView ivFilter,
      @NonNull PoppinsSemiBoldTextView listItemSectionText) {
    this.rootView = rootView;
    this.ivDropDown = ivDropDown;
    this.ivFilter = ivFilter;
    this.listItemSectionText = listItemSectionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends layout parameters during inflation. Attaching is a separate addView
   * call, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static RecyclerSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSectionHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run iv_drop_down, iv_filter, then list_item_section_text. id holds the ID being
    // tried, so it names the failed view when the block is left by break.
    missingId: {
      id = R.id.iv_drop_down;
      ImageView ivDropDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropDown == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.list_item_section_text;
      PoppinsSemiBoldTextView listItemSectionText = ViewBindings.findChildViewById(rootView, id);
      if (listItemSectionText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new RecyclerSectionHeaderBinding((RelativeLayout) rootView, ivDropDown, ivFilter,
          listItemSectionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
