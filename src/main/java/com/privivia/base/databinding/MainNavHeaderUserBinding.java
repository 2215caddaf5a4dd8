/*
 * Gives typed access to the user navigation header: the root view plus seven child views found by
 * id. Both inflate methods end in bind. bind builds the object only after every child has been
 * found; otherwise it throws, naming the first missing id.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MainNavHeaderUserBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same cast root for this field and for drawerBg, so the
   * two fields always refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout drawerBg;

  @NonNull
  public final PoppinsRegularTextView greetingTv;

  @NonNull
  public final AppCompatImageView homeBtn;

  @NonNull
  public final CircleImageView imageView;

  @NonNull
  public final AppCompatImageView ivBgDrawer;

  @NonNull
  public final CircleImageView ivOrganization;

  @NonNull
  public final AppCompatImageView settingBtn;

  @NonNull
  public final PoppinsRegularTextView userNameTv;

  private MainNavHeaderUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout drawerBg, @NonNull PoppinsRegularTextView greetingTv,
      @NonNull AppCompatImageView homeBtn, @NonNull CircleImageView imageView,
      @NonNull AppCompatImageView ivBgDrawer, @NonNull CircleImageView ivOrganization,
      @NonNull AppCompatImageView settingBtn, @NonNull PoppinsRegularTextView userNameTv) {
    this.rootView = rootView;
    this.drawerBg = drawerBg;
    this.greetingTv = greetingTv;
    this.homeBtn = homeBtn;
    this.imageView = imageView;
    this.ivBgDrawer = ivBgDrawer;
    this.ivOrganization = ivOrganization;
    this.settingBtn = settingBtn;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNavHeaderUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainNavHeaderUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent only supply layout params. The view is then
    // added by hand, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.main_nav_header_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNavHeaderUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Casting first means a root that is not a ConstraintLayout fails with ClassCastException
      // before any child lookup runs.
      ConstraintLayout drawerBg = (ConstraintLayout) rootView;

      // Setting id before each lookup keeps it naming the view that was not found when a break
      // happens. This order therefore decides which id is reported if several are missing.
      id = R.id.greeting_tv;
      PoppinsRegularTextView greetingTv = ViewBindings.findChildViewById(rootView, id);
      if (greetingTv == null) {
        break missingId;
      }

      id = R.id.home_btn;
      AppCompatImageView homeBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeBtn == null) {
        break missingId;
      }

      id = R.id.image_view;
      CircleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_bg_drawer;
      AppCompatImageView ivBgDrawer = ViewBindings.findChildViewById(rootView, id);
      if (ivBgDrawer == null) {
        break missingId;
      }

      id = R.id.iv_organization;
      CircleImageView ivOrganization = ViewBindings.findChildViewById(rootView, id);
      if (ivOrganization == null) {
        break missingId;
      }

      id = R.id.setting_btn;
      AppCompatImageView settingBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingBtn == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      PoppinsRegularTextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      return new MainNavHeaderUserBinding((ConstraintLayout) rootView, drawerBg, greetingTv,
          homeBtn, imageView, ivBgDrawer, ivOrganization, settingBtn, userNameTv);
    }
    // For example, if greeting_tv is found but home_btn is not, id still holds R.id.home_btn here,
    // and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
