/*
 * Binds the main screen's drawer layout and its required children to typed, non-null fields.
 * inflate inflates R.layout.activity_main and hands the result to bind, which checks the children
 * in a fixed order and either returns a complete instance or throws, naming the first absent id.
 * The root must be a DrawerLayout: it becomes both the value of getRoot and the public
 * drawerLayout field. The app bar is an included layout exposed as an AppBarMainBinding.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarMainBinding appBarMain;

  @NonNull
  public final LinearLayout drawerFooter;

  /**
   * Same object as rootView, taken by casting the root in bind rather than by a lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final NavigationView navView;

  /**
   * A second NavigationView under a different id from navView; both must be present for bind to
   * succeed.
   */
  @NonNull
  public final NavigationView navigationView;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull AppBarMainBinding appBarMain,
      @NonNull LinearLayout drawerFooter, @NonNull DrawerLayout drawerLayout,
      @NonNull Button logoutButton, @NonNull NavigationView navView,
      @NonNull NavigationView navigationView) {
    this.rootView = rootView;
    this.appBarMain = appBarMain;
    this.drawerFooter = drawerFooter;
    this.drawerLayout = drawerLayout;
    this.logoutButton = logoutButton;
    this.navView = navView;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, and addView runs separately when requested, so the DrawerLayout itself is
    // returned; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is set before each lookup so that a break leaves the missing id for the error message
    // below.
    missingId: {
      id = R.id.app_bar_main;
      View appBarMain = ViewBindings.findChildViewById(rootView, id);
      if (appBarMain == null) {
        break missingId;
      }
      // AppBarMainBinding.bind checks the app bar's own children and can throw before drawerFooter
      // and the later ids are checked.
      AppBarMainBinding binding_appBarMain = AppBarMainBinding.bind(appBarMain);

      id = R.id.drawerFooter;
      LinearLayout drawerFooter = ViewBindings.findChildViewById(rootView, id);
      if (drawerFooter == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a DrawerLayout; it
      // sits between lookups, so any earlier missing view is reported first.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.logoutButton;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as drawerLayout, so both refer to one
      // object.
      return new ActivityMainBinding((DrawerLayout) rootView, binding_appBarMain, drawerFooter,
          drawerLayout, logoutButton, navView, navigationView);
    }
    // Only reachable through a break; converts the id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
