/*
 * Binds the activity_class_owner_filter layout: three dropdown text views, three matching reset
 * text views and a Toolbar2Binding toolbar, under a LinearLayout root. Both inflate overloads end
 * in bind. bind checks seven ids in order and wraps only the toolbar include in a nested binding.
 * It returns an instance only if every view exists; otherwise it throws a NullPointerException
 * naming the first id it could not find.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;

/**
 * Each field is final and non-null; the private constructor is reached only from bind after all
 * seven lookups have passed.
 */
public final class ActivityClassOwnerFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsMediumTextView ddRole;

  @NonNull
  public final PoppinsMediumTextView ddSchool;

  @NonNull
  public final PoppinsMediumTextView ddStatus;

  @NonNull
  public final Toolbar2Binding toolbarContainer;

  @NonNull
  public final PoppinsMediumTextView tvRoleReset;

  @NonNull
  public final PoppinsMediumTextView tvSchoolReset;

  @NonNull
  public final PoppinsMediumTextView tvStatusReset;

  private ActivityClassOwnerFilterBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsMediumTextView ddRole, @NonNull PoppinsMediumTextView ddSchool,
      @NonNull PoppinsMediumTextView ddStatus, @NonNull Toolbar2Binding toolbarContainer,
      @NonNull PoppinsMediumTextView tvRoleReset, @NonNull PoppinsMediumTextView tvSchoolReset,
      @NonNull PoppinsMediumTextView tvStatusReset) {
    this.rootView = rootView;
    this.ddRole = ddRole;
    this.ddSchool = ddSchool;
    this.ddStatus = ddStatus;
    this.toolbarContainer = toolbarContainer;
    this.tvRoleReset = tvRoleReset;
    this.tvSchoolReset = tvSchoolReset;
    this.tvStatusReset = tvStatusReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassOwnerFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassOwnerFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps root as the layout's top view, which bind casts to
    // LinearLayout; parent contributes only layout params here.
    View root = inflater.inflate(R.layout.activity_class_owner_filter, parent, false);
    // The caller must supply a non-null parent whenever attachToParent is true; the no-parent
    // overload always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassOwnerFilterBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dd_role;
      // The lookup result is cast to PoppinsMediumTextView through the generic return type; a view
      // of another type under this id throws ClassCastException instead of reaching the missing-id
      // path.
      PoppinsMediumTextView ddRole = ViewBindings.findChildViewById(rootView, id);
      if (ddRole == null) {
        break missingId;
      }

      id = R.id.dd_school;
      PoppinsMediumTextView ddSchool = ViewBindings.findChildViewById(rootView, id);
      if (ddSchool == null) {
        break missingId;
      }

      id = R.id.dd_status;
      PoppinsMediumTextView ddStatus = ViewBindings.findChildViewById(rootView, id);
      if (ddStatus == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The toolbar is the only include on this screen, so it alone is wrapped in a nested
      // binding; the three reset views after it are plain text views.
      Toolbar2Binding binding_toolbarContainer = Toolbar2Binding.bind(toolbarContainer);

      id = R.id.tv_role_reset;
      PoppinsMediumTextView tvRoleReset = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleReset == null) {
        break missingId;
      }

      id = R.id.tv_school_reset;
      PoppinsMediumTextView tvSchoolReset = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolReset == null) {
        break missingId;
      }

      id = R.id.tv_status_reset;
      PoppinsMediumTextView tvStatusReset = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusReset == null) {
        break missingId;
      }

      // The constructor arguments follow the same order as the lookups above, and the root cast
      // assumes a LinearLayout.
      return new ActivityClassOwnerFilterBinding((LinearLayout) rootView, ddRole, ddSchool,
          ddStatus, binding_toolbarContainer, tvRoleReset, tvSchoolReset, tvStatusReset);
    }
    // id is the first id that failed. For example, if dd_role and dd_school are found but
    // dd_status is not, the remaining four ids are never checked and the message names dd_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
