/*
 * Binds the class list-item layout, a LinearLayout root, to typed fields for an
 * AppCompatImageView, two ImageViews and three text views, and also exposes the root a second time
 * as listItemRoot. Inflate leads to bind, which looks up six children in order and builds the
 * instance only when all of them are present. The first absent id is reported by name in a
 * NullPointerException.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ItemClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView classIcon;

  @NonNull
  public final PoppinsRegularTextView classNameTv;

  @NonNull
  public final ImageView ivArchivedClass;

  @NonNull
  public final ImageView ivSelectionTick;

  /**
   * listItemRoot is the same object that getRoot returns, because bind casts the root itself
   * rather than searching for a child.
   */
  @NonNull
  public final LinearLayout listItemRoot;

  @NonNull
  public final PoppinsRegularTextView tvClassCount;

  @NonNull
  public final PoppinsRegularTextView unreadCountTv;

  /**
   * Three PoppinsRegularTextView and two ImageView parameters sit side by side. Argument order
   * must match bind's return call exactly, or fields point at the wrong views.
   */
  private ItemClassBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView classIcon,
      @NonNull PoppinsRegularTextView classNameTv, @NonNull ImageView ivArchivedClass,
      @NonNull ImageView ivSelectionTick, @NonNull LinearLayout listItemRoot,
      @NonNull PoppinsRegularTextView tvClassCount, @NonNull PoppinsRegularTextView unreadCountTv) {
    this.rootView = rootView;
    this.classIcon = classIcon;
    this.classNameTv = classNameTv;
    this.ivArchivedClass = ivArchivedClass;
    this.ivSelectionTick = ivSelectionTick;
    this.listItemRoot = listItemRoot;
    this.tvClassCount = tvClassCount;
    this.unreadCountTv = unreadCountTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root while attachToRoot stays false. inflate
    // therefore returns this item's own root, which bind requires, and the optional attach happens
    // afterwards.
    View root = inflater.inflate(R.layout.item_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id so the error can name it.
    int id;
    missingId: {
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

      id = R.id.iv_archived_class;
      ImageView ivArchivedClass = ViewBindings.findChildViewById(rootView, id);
      if (ivArchivedClass == null) {
        break missingId;
      }

      id = R.id.iv_selection_tick;
      ImageView ivSelectionTick = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectionTick == null) {
        break missingId;
      }

      // There is no lookup or null check here, so listItemRoot can never be the id reported as
      // missing. A root that is not a LinearLayout throws ClassCastException at this cast, before
      // tv_class_count is checked.
      LinearLayout listItemRoot = (LinearLayout) rootView;

      id = R.id.tv_class_count;
      PoppinsRegularTextView tvClassCount = ViewBindings.findChildViewById(rootView, id);
      if (tvClassCount == null) {
        break missingId;
      }

      id = R.id.unread_count_tv;
      PoppinsRegularTextView unreadCountTv = ViewBindings.findChildViewById(rootView, id);
      if (unreadCountTv == null) {
        break missingId;
      }

      return new ItemClassBinding((LinearLayout) rootView, classIcon, classNameTv, ivArchivedClass,
          ivSelectionTick, listItemRoot, tvClassCount, unreadCountTv);
    }
    // With class_icon present but iv_archived_class and unread_count_tv missing, the message names
    // iv_archived_class, the earlier of the two lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
