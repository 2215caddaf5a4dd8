/*
 * Wraps an inflated status_popup_layout tree and exposes its eighteen required child views as
 * typed final fields, with the root LinearLayout returned by getRoot. An instance comes only from
 * inflate, which inflates the layout and may attach it, or from bind, which works on a tree
 * inflated elsewhere. Both paths end in bind, which looks up every child and throws if any is
 * absent. The fields fall into four name groups, available, busy, offline and set, each with a
 * RelativeLayout, an icon, a selected icon and a label, plus separate OK and cancel texts.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class StatusPopupLayoutBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it as the declared LinearLayout type
   * rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUserAvailable;

  @NonNull
  public final ImageView ivUserAvailableSelected;

  @NonNull
  public final ImageView ivUserBusy;

  @NonNull
  public final ImageView ivUserBusySelected;

  @NonNull
  public final ImageView ivUserOffline;

  @NonNull
  public final ImageView ivUserOfflineSelected;

  @NonNull
  public final ImageView ivUserSet;

  @NonNull
  public final ImageView ivUserSetSelected;

  @NonNull
  public final RelativeLayout statusAvailable;

  @NonNull
  public final RelativeLayout statusBusy;

  @NonNull
  public final RelativeLayout statusOffline;

  @NonNull
  public final RelativeLayout statusSet;

  @NonNull
  public final PoppinsMediumTextView tvCancelStatus;

  @NonNull
  public final PoppinsSemiBoldTextView tvOkStatus;

  @NonNull
  public final PoppinsMediumTextView tvUserAvailable;

  @NonNull
  public final PoppinsMediumTextView tvUserBusy;

  @NonNull
  public final PoppinsMediumTextView tvUserOffline;

  @NonNull
  public final PoppinsMediumTextView tvUserSet;

  /**
   * Private, so every instance comes from bind, where each argument was found in the same tree.
   * Each field is assigned once here and never changes.
   */
  private StatusPopupLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivUserAvailable,
      @NonNull ImageView ivUserAvailableSelected, @NonNull ImageView ivUserBusy,
      @NonNull ImageView ivUserBusySelected, @NonNull ImageView ivUserOffline,
      @NonNull ImageView ivUserOfflineSelected, @NonNull ImageView ivUserSet,
      @NonNull ImageView ivUserSetSelected, @NonNull RelativeLayout statusAvailable,
      @NonNull RelativeLayout statusBusy, @NonNull RelativeLayout statusOffline,
      @NonNull RelativeLayout statusSet, @NonNull PoppinsMediumTextView tvCancelStatus,
      @NonNull PoppinsSemiBoldTextView tvOkStatus, @NonNull PoppinsMediumTextView tvUserAvailable,
      @NonNull PoppinsMediumTextView tvUserBusy, @NonNull PoppinsMediumTextView tvUserOffline,
      @NonNull PoppinsMediumTextView tvUserSet) {
    this.rootView = rootView;
    this.ivUserAvailable = ivUserAvailable;
    this.ivUserAvailableSelected = ivUserAvailableSelected;
    this.ivUserBusy = ivUserBusy;
    this.ivUserBusySelected = ivUserBusySelected;
    this.ivUserOffline = ivUserOffline;
    this.ivUserOfflineSelected = ivUserOfflineSelected;
    this.ivUserSet = ivUserSet;
    this.ivUserSetSelected = ivUserSetSelected;
    this.statusAvailable = statusAvailable;
    this.statusBusy = statusBusy;
    this.statusOffline = statusOffline;
    this.statusSet = statusSet;
    this.tvCancelStatus = tvCancelStatus;
    this.tvOkStatus = tvOkStatus;
    this.tvUserAvailable = tvUserAvailable;
    this.tvUserBusy = tvUserBusy;
    this.tvUserOffline = tvUserOffline;
    this.tvUserSet = tvUserSet;
  }

  /**
   * Returns the same LinearLayout given to bind, typed more narrowly than the View the ViewBinding
   * interface declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-built layout params and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static StatusPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static StatusPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent. The inflater then returns the layout root itself rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.status_popup_layout, parent, false);
    if (attachToParent) {
      // Adding after inflation keeps the params built above, and bind runs only after the view is
      // in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the lookups in a fixed order and either returns a complete binding or throws, so no
   * partially filled binding ever exists.
   */
  @NonNull
  public static StatusPopupLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The only way to exit this block normally is the return below. Reaching the code after the
    // block means a lookup failed, and id then holds that lookup's resource id.
    missingId: {
      // Lookups follow this written order. If both iv_user_busy and tv_ok_status are absent, the
      // block exits at iv_user_busy and only that id is reported.
      id = R.id.iv_user_available;
      ImageView ivUserAvailable = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvailable == null) {
        break missingId;
      }

      id = R.id.iv_user_available_selected;
      ImageView ivUserAvailableSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvailableSelected == null) {
        break missingId;
      }

      id = R.id.iv_user_busy;
      ImageView ivUserBusy = ViewBindings.findChildViewById(rootView, id);
      if (ivUserBusy == null) {
        break missingId;
      }

      id = R.id.iv_user_busy_selected;
      ImageView ivUserBusySelected = ViewBindings.findChildViewById(rootView, id);
      if (ivUserBusySelected == null) {
        break missingId;
      }

      id = R.id.iv_user_offline;
      ImageView ivUserOffline = ViewBindings.findChildViewById(rootView, id);
      if (ivUserOffline == null) {
        break missingId;
      }

      id = R.id.iv_user_offline_selected;
      ImageView ivUserOfflineSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivUserOfflineSelected == null) {
        break missingId;
      }

      id = R.id.iv_user_set;
      ImageView ivUserSet = ViewBindings.findChildViewById(rootView, id);
      if (ivUserSet == null) {
        break missingId;
      }

      id = R.id.iv_user_set_selected;
      ImageView ivUserSetSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivUserSetSelected == null) {
        break missingId;
      }

      id = R.id.status_available;
      RelativeLayout statusAvailable = ViewBindings.findChildViewById(rootView, id);
      if (statusAvailable == null) {
        break missingId;
      }

      id = R.id.status_busy;
      RelativeLayout statusBusy = ViewBindings.findChildViewById(rootView, id);
      if (statusBusy == null) {
        break missingId;
      }

      id = R.id.status_offline;
      RelativeLayout statusOffline = ViewBindings.findChildViewById(rootView, id);
      if (statusOffline == null) {
        break missingId;
      }

      id = R.id.status_set;
      RelativeLayout statusSet = ViewBindings.findChildViewById(rootView, id);
      if (statusSet == null) {
        break missingId;
      }

      id = R.id.tv_cancel_status;
      PoppinsMediumTextView tvCancelStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelStatus == null) {
        break missingId;
      }

      id = R.id.tv_ok_status;
      PoppinsSemiBoldTextView tvOkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOkStatus == null) {
        break missingId;
      }

      id = R.id.tv_user_available;
      PoppinsMediumTextView tvUserAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAvailable == null) {
        break missingId;
      }

      id = R.id.tv_user_busy;
      PoppinsMediumTextView tvUserBusy = ViewBindings.findChildViewById(rootView, id);
      if (tvUserBusy == null) {
        break missingId;
      }

      id = R.id.tv_user_offline;
      PoppinsMediumTextView tvUserOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvUserOffline == null) {
        break missingId;
      }

      id = R.id.tv_user_set;
      PoppinsMediumTextView tvUserSet = ViewBindings.findChildViewById(rootView, id);
      if (tvUserSet == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a LinearLayout, even when
      // every child was found.
      return new StatusPopupLayoutBinding((LinearLayout) rootView, ivUserAvailable,
          ivUserAvailableSelected, ivUserBusy, ivUserBusySelected, ivUserOffline,
          ivUserOfflineSelected, ivUserSet, ivUserSetSelected, statusAvailable, statusBusy,
          statusOffline, statusSet, tvCancelStatus, tvOkStatus, tvUserAvailable, tvUserBusy,
          tvUserOffline, tvUserSet);
    }
    // getResourceName turns the int id into a readable package:type/entry name, for example one
    // ending in id/tv_user_set. It throws Resources.NotFoundException if these resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a missing view as a NullPointerException whose message ends with the resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
