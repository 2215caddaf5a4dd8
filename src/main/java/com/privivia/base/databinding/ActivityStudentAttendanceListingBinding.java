/*
 * Binds the student attendance listing screen. The tree from
 * R.layout.activity_student_attendance_listing is split into typed views plus two nested bindings:
 * one for the empty-state view and one for the toolbar. inflate creates the tree and passes it to
 * bind. bind walks the nine ids in a fixed order, binds each nested part as soon as its container
 * is found, and throws at the first absent id. The result is immutable and holds references into
 * the same tree that getRoot returns.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.EmptyRecyclerView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityStudentAttendanceListingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addNewBtn;

  @NonNull
  public final RelativeLayout checkinAllContainer;

  /**
   * This is a nested binding. Its root is the view under R.id.empty_view, and its own fields give
   * access to that view's children.
   */
  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final ImageView ivRefreshList;

  /**
   * This is a custom RecyclerView type, so the view under rv_student_attendance must be an
   * EmptyRecyclerView or a subclass.
   */
  @NonNull
  public final EmptyRecyclerView rvStudentAttendance;

  @NonNull
  public final SearchView svStudent;

  /**
   * The id R.id.toolbarContainer also appears in another layout with a different binding type.
   * Each binding class resolves it only within its own tree, so the two do not clash.
   */
  @NonNull
  public final Toolbar2Binding toolbarContainer;

  @NonNull
  public final PoppinsSemiBoldTextView tvCheckInAll;

  @NonNull
  public final PoppinsSemiBoldTextView tvCheckInAllStudents;

  private ActivityStudentAttendanceListingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addNewBtn, @NonNull RelativeLayout checkinAllContainer,
      @NonNull EmptyViewBinding emptyView, @NonNull ImageView ivRefreshList,
      @NonNull EmptyRecyclerView rvStudentAttendance, @NonNull SearchView svStudent,
      @NonNull Toolbar2Binding toolbarContainer, @NonNull PoppinsSemiBoldTextView tvCheckInAll,
      @NonNull PoppinsSemiBoldTextView tvCheckInAllStudents) {
    this.rootView = rootView;
    this.addNewBtn = addNewBtn;
    this.checkinAllContainer = checkinAllContainer;
    this.emptyView = emptyView;
    this.ivRefreshList = ivRefreshList;
    this.rvStudentAttendance = rvStudentAttendance;
    this.svStudent = svStudent;
    this.toolbarContainer = toolbarContainer;
    this.tvCheckInAll = tvCheckInAll;
    this.tvCheckInAllStudents = tvCheckInAllStudents;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentAttendanceListingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentAttendanceListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the returned view is the root ConstraintLayout and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_student_attendance_listing, parent, false);
    // When attachToParent is true, parent must be non-null or this call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentAttendanceListingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this order, and a break stops at the first absent id without checking the
      // rest.
      id = R.id.add_new_btn;
      FloatingActionButton addNewBtn = ViewBindings.findChildViewById(rootView, id);
      if (addNewBtn == null) {
        break missingId;
      }

      id = R.id.checkin_all_container;
      RelativeLayout checkinAllContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkinAllContainer == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // The empty view is fetched as a plain View so that EmptyViewBinding can bind its inner
      // views.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // EmptyViewBinding.bind can throw for ids inside the empty view. That happens before the
      // later ids, such as iv_refresh_list, are checked.
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.iv_refresh_list;
      ImageView ivRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshList == null) {
        break missingId;
      }

      id = R.id.rv_student_attendance;
      EmptyRecyclerView rvStudentAttendance = ViewBindings.findChildViewById(rootView, id);
      if (rvStudentAttendance == null) {
        break missingId;
      }

      id = R.id.sv_student;
      SearchView svStudent = ViewBindings.findChildViewById(rootView, id);
      if (svStudent == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // This binding is built right after its container is found, so a fault inside the toolbar is
      // reported before tv_check_in_all is looked up.
      Toolbar2Binding binding_toolbarContainer = Toolbar2Binding.bind(toolbarContainer);

      id = R.id.tv_check_in_all;
      PoppinsSemiBoldTextView tvCheckInAll = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInAll == null) {
        break missingId;
      }

      id = R.id.tv_check_in_all_students;
      PoppinsSemiBoldTextView tvCheckInAllStudents = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInAllStudents == null) {
        break missingId;
      }

      // Both nested bindings are passed in place of their container views. The cast requires the
      // root to be a ConstraintLayout.
      return new ActivityStudentAttendanceListingBinding((ConstraintLayout) rootView, addNewBtn,
          checkinAllContainer, binding_emptyView, ivRefreshList, rvStudentAttendance, svStudent,
          binding_toolbarContainer, tvCheckInAll, tvCheckInAllStudents);
    }
    // id holds the first missing view. For example, if sv_student is absent, the message names
    // sv_student even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
