/*
 * Binds the toolbar layout, an AppBarLayout root holding a Toolbar, a title, image buttons, two
 * ConstraintLayout containers, dot views and text actions. Every public field except appBarLayout
 * is looked up by id under the root, and appBarLayout is the root itself. inflate builds the tree
 * and hands it to bind. bind either returns a binding in which every field is set or throws with
 * the first missing id.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppCompatTextView activityTitleTv;

  /**
   * Holds the same object as rootView. It is taken by cast in bind, never by lookup.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageView detailBtn;

  @NonNull
  public final AppCompatImageView filterBtn;

  @NonNull
  public final ConstraintLayout filterIcon;

  @NonNull
  public final AppCompatImageView helpIcon;

  @NonNull
  public final ImageView ivBackArrow;

  @NonNull
  public final AppCompatImageView ivCopyUsers;

  @NonNull
  public final ImageView ivFilterDot;

  @NonNull
  public final AppCompatImageView ivMoveUsers;

  @NonNull
  public final AppCompatImageView moreOptionBtn;

  @NonNull
  public final ConstraintLayout notificationIcon;

  /**
   * Read from the id notification_icon_, which differs from notificationIcon's id only by the
   * trailing underscore. Renaming either id in the layout breaks a different lookup.
   */
  @NonNull
  public final AppCompatImageView notificationIcon1;

  /**
   * Typed as a plain TextView, so any TextView subclass with the open_file_btn id will bind here.
   */
  @NonNull
  public final TextView openFileBtn;

  @NonNull
  public final AppCompatImageView searchBtn;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvActionButton;

  @NonNull
  public final TextView tvDot;

  /**
   * Private, so the fields can only be filled by bind, after every lookup has succeeded.
   */
  private ToolbarBinding(@NonNull AppBarLayout rootView, @NonNull AppCompatTextView activityTitleTv,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatImageView detailBtn,
      @NonNull AppCompatImageView filterBtn, @NonNull ConstraintLayout filterIcon,
      @NonNull AppCompatImageView helpIcon, @NonNull ImageView ivBackArrow,
      @NonNull AppCompatImageView ivCopyUsers, @NonNull ImageView ivFilterDot,
      @NonNull AppCompatImageView ivMoveUsers, @NonNull AppCompatImageView moreOptionBtn,
      @NonNull ConstraintLayout notificationIcon, @NonNull AppCompatImageView notificationIcon1,
      @NonNull TextView openFileBtn, @NonNull AppCompatImageView searchBtn,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvActionButton, @NonNull TextView tvDot) {
    this.rootView = rootView;
    this.activityTitleTv = activityTitleTv;
    this.appBarLayout = appBarLayout;
    this.detailBtn = detailBtn;
    this.filterBtn = filterBtn;
    this.filterIcon = filterIcon;
    this.helpIcon = helpIcon;
    this.ivBackArrow = ivBackArrow;
    this.ivCopyUsers = ivCopyUsers;
    this.ivFilterDot = ivFilterDot;
    this.ivMoveUsers = ivMoveUsers;
    this.moreOptionBtn = moreOptionBtn;
    this.notificationIcon = notificationIcon;
    this.notificationIcon1 = notificationIcon1;
    this.openFileBtn = openFileBtn;
    this.searchBtn = searchBtn;
    this.toolbar = toolbar;
    this.tvActionButton = tvActionButton;
    this.tvDot = tvDot;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because it receives addView. The
    // inflater itself never attaches, so it returns the toolbar root.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById returns a generic type that is cast on assignment. A view with the right
      // id but the wrong class throws ClassCastException instead of being reported missing.
      id = R.id.activity_title_tv;
      AppCompatTextView activityTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (activityTitleTv == null) {
        break missingId;
      }

      // Cast before the remaining lookups, so a root that is not an AppBarLayout fails here, and
      // only activity_title_tv has been checked by then.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      id = R.id.detail_btn;
      AppCompatImageView detailBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailBtn == null) {
        break missingId;
      }

      id = R.id.filter_btn;
      AppCompatImageView filterBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterBtn == null) {
        break missingId;
      }

      id = R.id.filter_icon;
      ConstraintLayout filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.help_icon;
      AppCompatImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.iv_back_arrow;
      ImageView ivBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBackArrow == null) {
        break missingId;
      }

      id = R.id.iv_copy_users;
      AppCompatImageView ivCopyUsers = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyUsers == null) {
        break missingId;
      }

      id = R.id.iv_filter_dot;
      ImageView ivFilterDot = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterDot == null) {
        break missingId;
      }

      id = R.id.iv_move_users;
      AppCompatImageView ivMoveUsers = ViewBindings.findChildViewById(rootView, id);
      if (ivMoveUsers == null) {
        break missingId;
      }

      id = R.id.more_option_btn;
      AppCompatImageView moreOptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionBtn == null) {
        break missingId;
      }

      id = R.id.notification_icon;
      ConstraintLayout notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      // With notification_icon present but notification_icon_ absent, the block exits here and the
      // error names notification_icon_.
      id = R.id.notification_icon_;
      AppCompatImageView notificationIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon1 == null) {
        break missingId;
      }

      id = R.id.open_file_btn;
      TextView openFileBtn = ViewBindings.findChildViewById(rootView, id);
      if (openFileBtn == null) {
        break missingId;
      }

      id = R.id.search_btn;
      AppCompatImageView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      // R.id.toolbar is the same field used by Toolbar2Binding and ToolbarSearchBinding, so
      // changing that id affects all three bindings.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_action_button;
      AppCompatTextView tvActionButton = ViewBindings.findChildViewById(rootView, id);
      if (tvActionButton == null) {
        break missingId;
      }

      id = R.id.tv_dot;
      TextView tvDot = ViewBindings.findChildViewById(rootView, id);
      if (tvDot == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, since several adjacent
      // parameters share a type, such as AppCompatImageView, and a swap would still compile.
      return new ToolbarBinding((AppBarLayout) rootView, activityTitleTv, appBarLayout, detailBtn,
          filterBtn, filterIcon, helpIcon, ivBackArrow, ivCopyUsers, ivFilterDot, ivMoveUsers,
          moreOptionBtn, notificationIcon, notificationIcon1, openFileBtn, searchBtn, toolbar,
          tvActionButton, tvDot);
    }
    // id holds the last lookup assigned before the break, which is the first absent view in the
    // order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
