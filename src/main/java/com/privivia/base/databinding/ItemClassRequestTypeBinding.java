/*
 * Binds one class request row, a LinearLayout root holding a class code, icon, name, options image
 * and two label/value pairs for date and status. inflate builds the row from its layout,
 * optionally adds it to a parent, and then calls bind. bind resolves every child by id in a fixed
 * order and returns an instance only when all eight are present. Otherwise it throws, naming the
 * first missing id. Callers then set text and icons through the public final fields.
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
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ItemClassRequestTypeBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as listItemRoot, since both come from the same cast of the
   * bound view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView classCodeTv;

  @NonNull
  public final AppCompatImageView classIcon;

  @NonNull
  public final PoppinsMediumTextView classNameTv;

  @NonNull
  public final ImageView ivOptions;

  /**
   * Not a separate child: bind assigns the root view here, so changes to it affect the whole row.
   */
  @NonNull
  public final LinearLayout listItemRoot;

  @NonNull
  public final PoppinsRegularTextView tvClassDate;

  @NonNull
  public final PoppinsRegularTextView tvClassDateValue;

  @NonNull
  public final PoppinsRegularTextView tvClassStatus;

  @NonNull
  public final PoppinsRegularTextView tvClassStatusValue;

  /**
   * Private; bind is the only caller, and by then every argument has passed its null check.
   */
  private ItemClassRequestTypeBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView classCodeTv, @NonNull AppCompatImageView classIcon,
      @NonNull PoppinsMediumTextView classNameTv, @NonNull ImageView ivOptions,
      @NonNull LinearLayout listItemRoot, @NonNull PoppinsRegularTextView tvClassDate,
      @NonNull PoppinsRegularTextView tvClassDateValue,
      @NonNull PoppinsRegularTextView tvClassStatus,
      @NonNull PoppinsRegularTextView tvClassStatusValue) {
    this.rootView = rootView;
    this.classCodeTv = classCodeTv;
    this.classIcon = classIcon;
    this.classNameTv = classNameTv;
    this.ivOptions = ivOptions;
    this.listItemRoot = listItemRoot;
    this.tvClassDate = tvClassDate;
    this.tvClassDateValue = tvClassDateValue;
    this.tvClassStatus = tvClassStatus;
    this.tvClassStatusValue = tvClassStatusValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassRequestTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached row: no parent for layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassRequestTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the row's own root. The parent, when
    // given, only shapes layout params; addView below does the attaching and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_class_request_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassRequestTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets any failed lookup jump straight to the error path while id still holds the id
    // just searched. For example, if class_icon is absent, the break happens after class_code_tv
    // succeeded, and the message names class_icon.
    missingId: {
      id = R.id.class_code_tv;
      PoppinsRegularTextView classCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (classCodeTv == null) {
        break missingId;
      }

      id = R.id.class_icon;
      AppCompatImageView classIcon = ViewBindings.findChildViewById(rootView, id);
      if (classIcon == null) {
        break missingId;
      }

      id = R.id.class_name_tv;
      PoppinsMediumTextView classNameTv = ViewBindings.findChildViewById(rootView, id);
      if (classNameTv == null) {
        break missingId;
      }

      id = R.id.iv_options;
      ImageView ivOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivOptions == null) {
        break missingId;
      }

      // The cast comes after the first four lookups, so a missing class_code_tv, class_icon,
      // class_name_tv or iv_options is reported before a root of the wrong type would raise a
      // ClassCastException.
      LinearLayout listItemRoot = (LinearLayout) rootView;

      id = R.id.tv_class_date;
      PoppinsRegularTextView tvClassDate = ViewBindings.findChildViewById(rootView, id);
      if (tvClassDate == null) {
        break missingId;
      }

      id = R.id.tv_class_date_value;
      PoppinsRegularTextView tvClassDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvClassDateValue == null) {
        break missingId;
      }

      id = R.id.tv_class_status;
      PoppinsRegularTextView tvClassStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvClassStatus == null) {
        break missingId;
      }

      id = R.id.tv_class_status_value;
      PoppinsRegularTextView tvClassStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvClassStatusValue == null) {
        break missingId;
      }

      // The root and listItemRoot arguments are the same view, passed twice to fill both fields.
      return new ItemClassRequestTypeBinding((LinearLayout) rootView, classCodeTv, classIcon,
          classNameTv, ivOptions, listItemRoot, tvClassDate, tvClassDateValue, tvClassStatus,
          tvClassStatusValue);
    }
    // Only a break reaches this point; the resource name of the last tried id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
