/*
 * Wraps the inflated bottom_sheet_classes_filter layout in an object that holds typed references
 * to its LinearLayout root, three ImageViews and four PoppinsRegularTextViews. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up all seven children by id and
 * calls the private constructor only if every one is found; otherwise it throws a
 * NullPointerException that names the first id it could not find. An instance stores references
 * and nothing else, so it can be held for as long as the view tree lives.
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

public final class BottomSheetClassesFilterBinding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot. bind casts the inflated root to
   * LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is assigned once in the constructor. Each is non-null, because bind
   * gives up before construction if any lookup returns null.
   */
  @NonNull
  public final ImageView ivActiveTick;

  @NonNull
  public final ImageView ivAllTick;

  @NonNull
  public final ImageView ivArchivedTick;

  @NonNull
  public final PoppinsRegularTextView tvActiveClasses;

  @NonNull
  public final PoppinsRegularTextView tvAllClasses;

  @NonNull
  public final PoppinsRegularTextView tvArchivedClasses;

  @NonNull
  public final PoppinsRegularTextView tvCancelClasses;

  private BottomSheetClassesFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivActiveTick, @NonNull ImageView ivAllTick,
      @NonNull ImageView ivArchivedTick, @NonNull PoppinsRegularTextView tvActiveClasses,
      @NonNull PoppinsRegularTextView tvAllClasses, @NonNull PoppinsRegularTextView tvArchivedClasses,
      @NonNull PoppinsRegularTextView tvCancelClasses) {
    this.rootView = rootView;
    this.ivActiveTick = ivActiveTick;
    this.ivAllTick = ivAllTick;
    this.ivArchivedTick = ivArchivedTick;
    this.tvActiveClasses = tvActiveClasses;
    this.tvAllClasses = tvAllClasses;
    this.tvArchivedClasses = tvArchivedClasses;
    this.tvCancelClasses = tvCancelClasses;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetClassesFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout params are not resolved against any container,
    // and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetClassesFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are computed from it. attachToRoot
    // stays false because inflate would then return the parent rather than the layout root, and
    // bind needs the layout root.
    View root = inflater.inflate(R.layout.bottom_sheet_classes_filter, parent, false);
    if (attachToParent) {
      // parent is @Nullable but is dereferenced here, so passing attachToParent true with a null
      // parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetClassesFilterBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break out of this labeled block leaves id holding the
    // one that was not found.
    missingId: {
      id = R.id.iv_active_tick;
      // ViewBindings.findChildViewById searches the descendants of rootView. A null result means
      // the inflated layout has no view with this id.
      ImageView ivActiveTick = ViewBindings.findChildViewById(rootView, id);
      if (ivActiveTick == null) {
        break missingId;
      }

      id = R.id.iv_all_tick;
      ImageView ivAllTick = ViewBindings.findChildViewById(rootView, id);
      if (ivAllTick == null) {
        break missingId;
      }

      id = R.id.iv_archived_tick;
      ImageView ivArchivedTick = ViewBindings.findChildViewById(rootView, id);
      if (ivArchivedTick == null) {
        break missingId;
      }

      id = R.id.tv_active_classes;
      PoppinsRegularTextView tvActiveClasses = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveClasses == null) {
        break missingId;
      }

      id = R.id.tv_all_classes;
      PoppinsRegularTextView tvAllClasses = ViewBindings.findChildViewById(rootView, id);
      if (tvAllClasses == null) {
        break missingId;
      }

      id = R.id.tv_archived_classes;
      PoppinsRegularTextView tvArchivedClasses = ViewBindings.findChildViewById(rootView, id);
      if (tvArchivedClasses == null) {
        break missingId;
      }

      id = R.id.tv_cancel_classes;
      PoppinsRegularTextView tvCancelClasses = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelClasses == null) {
        break missingId;
      }

      return new BottomSheetClassesFilterBinding((LinearLayout) rootView, ivActiveTick, ivAllTick,
          ivArchivedTick, tvActiveClasses, tvAllClasses, tvArchivedClasses, tvCancelClasses);
    }
    // Reached only through a break. getResourceName turns the int into a "package:id/name" string.
    // For example, if iv_active_tick is found but iv_all_tick is not, the message ends in
    // "id/iv_all_tick". When several views are missing, the check order decides which one is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
