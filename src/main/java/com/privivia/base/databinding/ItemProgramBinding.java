/*
 * Gives typed references to a program row's selection image, icon and name text, plus the root
 * reused as listItemRoot. inflate builds R.layout.item_program and passes the root to bind. bind
 * checks iv_selection, program_icon and tv_program_name in turn and throws a NullPointerException
 * naming the first one absent.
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

public final class ItemProgramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivSelection;

  /**
   * Same object as rootView and getRoot().
   */
  @NonNull
  public final LinearLayout listItemRoot;

  @NonNull
  public final AppCompatImageView programIcon;

  @NonNull
  public final PoppinsRegularTextView tvProgramName;

  private ItemProgramBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivSelection, @NonNull LinearLayout listItemRoot,
      @NonNull AppCompatImageView programIcon, @NonNull PoppinsRegularTextView tvProgramName) {
    this.rootView = rootView;
    this.ivSelection = ivSelection;
    this.listItemRoot = listItemRoot;
    this.programIcon = programIcon;
    this.tvProgramName = tvProgramName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the row itself comes back; parent only shapes its layout params.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgramBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_selection;
      AppCompatImageView ivSelection = ViewBindings.findChildViewById(rootView, id);
      if (ivSelection == null) {
        break missingId;
      }

      // The root is cast right after iv_selection is found. A root that is not a LinearLayout
      // throws a ClassCastException before program_icon or tv_program_name is checked.
      LinearLayout listItemRoot = (LinearLayout) rootView;

      id = R.id.program_icon;
      AppCompatImageView programIcon = ViewBindings.findChildViewById(rootView, id);
      if (programIcon == null) {
        break missingId;
      }

      id = R.id.tv_program_name;
      PoppinsRegularTextView tvProgramName = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramName == null) {
        break missingId;
      }

      return new ItemProgramBinding((LinearLayout) rootView, ivSelection, listItemRoot, programIcon,
          tvProgramName);
    }
    // With iv_selection present but program_icon absent, id is R.id.program_icon here, and the
    // message ends in its :id/program_icon name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
