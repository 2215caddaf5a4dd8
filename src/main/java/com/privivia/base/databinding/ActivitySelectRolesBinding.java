/*
 * Holds typed references to the children of the activity_select_roles layout, including three
 * checkboxes and a nested toolbar binding. Both inflate overloads inflate that layout and pass the
 * new root to bind. bind looks up each required child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Instances come only from bind, after
 * every lookup has succeeded.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;

public final class ActivitySelectRolesBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the passed view to ConstraintLayout, so a root of any
   * other type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSchoolAdmin;

  @NonNull
  public final CheckBox cbStudent;

  @NonNull
  public final CheckBox cbTeacher;

  @NonNull
  public final LinearLayout rolesContainer;

  /**
   * A nested binding rather than a view: bind finds the toolbar1 view and passes it to
   * Toolbar2Binding.bind.
   */
  @NonNull
  public final Toolbar2Binding toolbar1;

  @NonNull
  public final PoppinsMediumTextView tvRolesTitle;

  private ActivitySelectRolesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSchoolAdmin, @NonNull CheckBox cbStudent, @NonNull CheckBox cbTeacher,
      @NonNull LinearLayout rolesContainer, @NonNull Toolbar2Binding toolbar1,
      @NonNull PoppinsMediumTextView tvRolesTitle) {
    this.rootView = rootView;
    this.cbSchoolAdmin = cbSchoolAdmin;
    this.cbStudent = cbStudent;
    this.cbTeacher = cbTeacher;
    this.rolesContainer = rolesContainer;
    this.toolbar1 = toolbar1;
    this.tvRolesTitle = tvRolesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectRolesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectRolesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is done
    // separately below, so attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_select_roles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectRolesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still set to that lookup; if cb_student is absent,
    // cb_teacher and the later ids are never tried and the error names cb_student.
    missingId: {
      id = R.id.cb_school_admin;
      CheckBox cbSchoolAdmin = ViewBindings.findChildViewById(rootView, id);
      if (cbSchoolAdmin == null) {
        break missingId;
      }

      id = R.id.cb_student;
      CheckBox cbStudent = ViewBindings.findChildViewById(rootView, id);
      if (cbStudent == null) {
        break missingId;
      }

      id = R.id.cb_teacher;
      CheckBox cbTeacher = ViewBindings.findChildViewById(rootView, id);
      if (cbTeacher == null) {
        break missingId;
      }

      id = R.id.roles_container;
      LinearLayout rolesContainer = ViewBindings.findChildViewById(rootView, id);
      if (rolesContainer == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      View toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }
      Toolbar2Binding binding_toolbar1 = Toolbar2Binding.bind(toolbar1);

      id = R.id.tv_roles_title;
      PoppinsMediumTextView tvRolesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRolesTitle == null) {
        break missingId;
      }

      return new ActivitySelectRolesBinding((ConstraintLayout) rootView, cbSchoolAdmin, cbStudent,
          cbTeacher, rolesContainer, binding_toolbar1, tvRolesTitle);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
