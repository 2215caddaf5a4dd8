/*
 * Binds the custom_tab_layout layout, a LinearLayout root holding an indicator view and a title
 * TextView. Each inflate overload leads to bind, which finds both children by id in that order and
 * throws naming the first missing one. The fields are final, so one binding stays tied to one
 * inflated view tree.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;

public final class CustomTabLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * tabIndicator is typed as a plain View, so any widget that carries this id is accepted without
   * a cast failure.
   */
  @NonNull
  public final View tabIndicator;

  @NonNull
  public final TextView tabTitle;

  private CustomTabLayoutBinding(@NonNull LinearLayout rootView, @NonNull View tabIndicator,
      @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.tabIndicator = tabIndicator;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit to the error path; id records the last lookup
    // attempted, so tabIndicator is reported before tabTitle.
    missingId: {
      id = R.id.tabIndicator;
      View tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.tabTitle;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      return new CustomTabLayoutBinding((LinearLayout) rootView, tabIndicator, tabTitle);
    }
    // If tabTitle is absent, this gives a message ending in id/tabTitle, the id assigned just
    // before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
