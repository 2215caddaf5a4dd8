/*
 * Binds the item_section_test layout: bind looks up five child views by ID under a LinearLayout
 * root and also keeps the root itself as sectionRoot. Both inflate overloads build the tree from
 * the layout resource and then call bind. bind throws a NullPointerException naming the first ID
 * it cannot find. Instances hold only these references, fixed at construction.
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

public final class ItemSectionTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final ImageView ivSelectionCheckbox;

  @NonNull
  public final AppCompatImageView ivShowDetail;

  /**
   * Same object as rootView; bind assigns it by cast, so it has no ID of its own to check.
   */
  @NonNull
  public final LinearLayout sectionRoot;

  @NonNull
  public final PoppinsRegularTextView tvSectionStatus;

  @NonNull
  public final PoppinsRegularTextView tvSectionTitle;

  /**
   * Reached only from bind, once all five lookups have returned non-null views.
   */
  private ItemSectionTestBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivMore, @NonNull ImageView ivSelectionCheckbox,
      @NonNull AppCompatImageView ivShowDetail, @NonNull LinearLayout sectionRoot,
      @NonNull PoppinsRegularTextView tvSectionStatus,
      @NonNull PoppinsRegularTextView tvSectionTitle) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.ivSelectionCheckbox = ivSelectionCheckbox;
    this.ivShowDetail = ivShowDetail;
    this.sectionRoot = sectionRoot;
    this.tvSectionStatus = tvSectionStatus;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root is in no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the inflated root rather than parent. addView below then
    // attaches it by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_section_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so the throw can name the failing view. Example: with iv_more
    // and iv_selection_checkbox found but iv_show_detail missing, the break leaves id as
    // R.id.iv_show_detail and the section status and title lookups are skipped.
    missingId: {
      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_selection_checkbox;
      ImageView ivSelectionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectionCheckbox == null) {
        break missingId;
      }

      id = R.id.iv_show_detail;
      AppCompatImageView ivShowDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivShowDetail == null) {
        break missingId;
      }

      // Runs between lookups without touching id; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout sectionRoot = (LinearLayout) rootView;

      id = R.id.tv_section_status;
      PoppinsRegularTextView tvSectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionStatus == null) {
        break missingId;
      }

      id = R.id.tv_section_title;
      PoppinsRegularTextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      return new ItemSectionTestBinding((LinearLayout) rootView, ivMore, ivSelectionCheckbox,
          ivShowDetail, sectionRoot, tvSectionStatus, tvSectionTitle);
    }
    // getResourceName gives the full package:type/entry name, so the error shows a readable
    // resource name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
