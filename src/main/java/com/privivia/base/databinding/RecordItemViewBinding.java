/*
 * Binds the record_item_view layout, whose ConstraintLayout root holds a title view and a
 * selected-items view. inflate creates the layout and hands the root to bind. bind looks up both
 * views by ID and either returns an instance holding them or throws, naming the first one missing.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class RecordItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PoppinsSemiBoldTextView recordTitleTv;

  @NonNull
  public final PoppinsRegularTextView selectedItemsTv;

  /**
   * Reached only from bind, after both lookups have succeeded.
   */
  private RecordItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PoppinsSemiBoldTextView recordTitleTv,
      @NonNull PoppinsRegularTextView selectedItemsTv) {
    this.rootView = rootView;
    this.recordTitleTv = recordTitleTv;
    this.selectedItemsTv = selectedItemsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is never attached directly. When attachToParent is true, the root is added through
   * addView afterwards, so parent must then be non-null.
   */
  @NonNull
  public static RecordItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.record_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // record_title_tv is checked before selected_items_tv, so if both are absent the exception
    // names record_title_tv.
    missingId: {
      id = R.id.record_title_tv;
      PoppinsSemiBoldTextView recordTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (recordTitleTv == null) {
        break missingId;
      }

      id = R.id.selected_items_tv;
      PoppinsRegularTextView selectedItemsTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedItemsTv == null) {
        break missingId;
      }

      // This cast requires a ConstraintLayout root and throws ClassCastException for any other
      // root type.
      return new RecordItemViewBinding((ConstraintLayout) rootView, recordTitleTv, selectedItemsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
