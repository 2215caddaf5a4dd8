/*
 * Binds the item_group layout to typed fields: two text views, a selection icon, and listItemRoot,
 * which is the root LinearLayout itself. The inflate overloads inflate the layout and delegate to
 * bind, which looks up each child id in order and throws a NullPointerException naming the first
 * id it cannot find.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ItemGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView groupMembersCountTv;

  @NonNull
  public final PoppinsRegularTextView groupMembersNameTv;

  /**
   * The same object as rootView and getRoot; bind takes it from the root by casting, not through a
   * lookup by id.
   */
  @NonNull
  public final LinearLayout listItemRoot;

  @NonNull
  public final AppCompatImageView selectedIcon;

  private ItemGroupBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView groupMembersCountTv,
      @NonNull PoppinsRegularTextView groupMembersNameTv, @NonNull LinearLayout listItemRoot,
      @NonNull AppCompatImageView selectedIcon) {
    this.rootView = rootView;
    this.groupMembersCountTv = groupMembersCountTv;
    this.groupMembersNameTv = groupMembersNameTv;
    this.listItemRoot = listItemRoot;
    this.selectedIcon = selectedIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params; attaching, when asked, is done
    // by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.group_members_count_tv;
      PoppinsRegularTextView groupMembersCountTv = ViewBindings.findChildViewById(rootView, id);
      if (groupMembersCountTv == null) {
        break missingId;
      }

      id = R.id.group_members_name_tv;
      PoppinsRegularTextView groupMembersNameTv = ViewBindings.findChildViewById(rootView, id);
      if (groupMembersNameTv == null) {
        break missingId;
      }

      // The cast runs before the selected_icon lookup, so a root that is not a LinearLayout throws
      // ClassCastException here even if selected_icon is also absent.
      LinearLayout listItemRoot = (LinearLayout) rootView;

      id = R.id.selected_icon;
      AppCompatImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      // rootView is passed as both root and listItemRoot, so the two fields always refer to the
      // same view.
      return new ItemGroupBinding((LinearLayout) rootView, groupMembersCountTv,
          groupMembersNameTv, listItemRoot, selectedIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
