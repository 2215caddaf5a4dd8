/*
 * Wraps the item_header_with_setting layout, a LinearLayout root holding a heading text view and
 * an image view. inflate builds the tree and hands the root to bind. bind resolves both children
 * by id and returns a binding only when both exist; otherwise it throws, naming the first missing
 * id.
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
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ItemHeaderWithSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsSemiBoldTextView headingTv;

  @NonNull
  public final ImageView settingIv;

  private ItemHeaderWithSettingBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsSemiBoldTextView headingTv, @NonNull ImageView settingIv) {
    // Fields are final and set once here, so a binding keeps the same views for its whole life.
    this.rootView = rootView;
    this.headingTv = headingTv;
    this.settingIv = settingIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderWithSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderWithSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, when requested, is done by addView on the next
    // lines, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_header_with_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderWithSettingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // heading_tv is checked before setting_iv, so when both are absent the message names
      // heading_tv.
      id = R.id.heading_tv;
      PoppinsSemiBoldTextView headingTv = ViewBindings.findChildViewById(rootView, id);
      if (headingTv == null) {
        break missingId;
      }

      id = R.id.setting_iv;
      ImageView settingIv = ViewBindings.findChildViewById(rootView, id);
      if (settingIv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes both lookups and then fails with
      // ClassCastException here, not with the missing-view exception.
      return new ItemHeaderWithSettingBinding((LinearLayout) rootView, headingTv, settingIv);
    }
    // getResourceName expands the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
