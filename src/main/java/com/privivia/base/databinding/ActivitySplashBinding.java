/*
 * Binds the splash layout's views into typed fields so callers do not have to look them up
 * repeatedly. inflate builds the tree from R.layout.activity_splash and passes it to bind. bind
 * looks up each required child by id and either returns a fully populated instance or throws an
 * exception naming the first id it could not find. The fields are final and set once in the
 * private constructor.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;

import pl.droidsonroids.gif.GifImageView;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GifImageView givTenantIcon;

  @NonNull
  public final ImageView ivTenantIcon;

  /**
   * This is the same ConstraintLayout object as rootView, because bind passes the root view in for
   * both.
   */
  @NonNull
  public final ConstraintLayout splashLayout;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull GifImageView givTenantIcon, @NonNull ImageView ivTenantIcon,
      @NonNull ConstraintLayout splashLayout) {
    this.rootView = rootView;
    this.givTenantIcon = givTenantIcon;
    this.ivTenantIcon = ivTenantIcon;
    this.splashLayout = splashLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and attaching is done by hand below, so the returned view is the
    // inflated root and not the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the failed view. For
    // example, if giv_tenant_icon is found but iv_tenant_icon is not, the message names
    // iv_tenant_icon.
    missingId: {
      id = R.id.giv_tenant_icon;
      GifImageView givTenantIcon = ViewBindings.findChildViewById(rootView, id);
      if (givTenantIcon == null) {
        break missingId;
      }

      id = R.id.iv_tenant_icon;
      ImageView ivTenantIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTenantIcon == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the passed view is not a ConstraintLayout.
      ConstraintLayout splashLayout = (ConstraintLayout) rootView;

      return new ActivitySplashBinding((ConstraintLayout) rootView, givTenantIcon, ivTenantIcon,
          splashLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
