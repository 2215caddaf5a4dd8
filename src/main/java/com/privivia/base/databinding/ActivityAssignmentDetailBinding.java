/*
 * Gives typed, ready-made access to every view on the assignment detail screen so callers never
 * look ids up themselves. Both inflate methods build the layout and pass its root to bind. bind
 * finds each required child by id and wraps the toolbar and the no-submissions view in their own
 * binding objects. It then hands everything to the private constructor. Every field is final and
 * set once, so a layout that lacks an expected view fails inside bind rather than later when a
 * field is used.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.google.android.material.tabs.TabLayout;

public final class ActivityAssignmentDetailBinding implements ViewBinding {
  /**
   * Outer container of the inflated tree; bind casts the root to this class, so a root of any
   * other class fails there instead of being stored.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout assignmentDetail;

  @NonNull
  public final FrameLayout assignmentSubmissions;

  @NonNull
  public final RecyclerView rvSubmissions;

  @NonNull
  public final SearchView svSubmittedAssignments;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Holds the binding object built from the view with id toolbar1, not that view itself; the
   * toolbar's own children are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar1;

  @NonNull
  public final PoppinsRegularTextView tvAssignmentAttachment;

  @NonNull
  public final PoppinsRegularTextView tvAssignmentDueDateTime;

  @NonNull
  public final PoppinsRegularTextView tvAssignmentInst;

  @NonNull
  public final PoppinsRegularTextView tvAssignmentTitle;

  @NonNull
  public final PoppinsRegularTextView tvAssignmentTopic;

  @NonNull
  public final PoppinsMediumTextView tvAttachment;

  @NonNull
  public final PoppinsRegularTextView tvResourceDescription;

  /**
   * Like toolbar1, this is a nested binding made from the view with id view_no_submissions, so the
   * empty-state children come from EmptyViewBinding.
   */
  @NonNull
  public final EmptyViewBinding viewNoSubmissions;

  /**
   * Private, so bind is the only way to build an instance and every instance has passed all
   * fifteen lookups; each argument is stored as given.
   */
  private ActivityAssignmentDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout assignmentDetail, @NonNull FrameLayout assignmentSubmissions,
      @NonNull RecyclerView rvSubmissions, @NonNull SearchView svSubmittedAssignments,
      @NonNull TabLayout tabLayout, @NonNull ToolbarBinding toolbar1,
      @NonNull PoppinsRegularTextView tvAssignmentAttachment,
      @NonNull PoppinsRegularTextView tvAssignmentDueDateTime,
      @NonNull PoppinsRegularTextView tvAssignmentInst,
      @NonNull PoppinsRegularTextView tvAssignmentTitle,
      @NonNull PoppinsRegularTextView tvAssignmentTopic,
      @NonNull PoppinsMediumTextView tvAttachment,
      @NonNull PoppinsRegularTextView tvResourceDescription,
      @NonNull EmptyViewBinding viewNoSubmissions) {
    this.rootView = rootView;
    this.assignmentDetail = assignmentDetail;
    this.assignmentSubmissions = assignmentSubmissions;
    this.rvSubmissions = rvSubmissions;
    this.svSubmittedAssignments = svSubmittedAssignments;
    this.tabLayout = tabLayout;
    this.toolbar1 = toolbar1;
    this.tvAssignmentAttachment = tvAssignmentAttachment;
    this.tvAssignmentDueDateTime = tvAssignmentDueDateTime;
    this.tvAssignmentInst = tvAssignmentInst;
    this.tvAssignmentTitle = tvAssignmentTitle;
    this.tvAssignmentTopic = tvAssignmentTopic;
    this.tvAttachment = tvAttachment;
    this.tvResourceDescription = tvResourceDescription;
    this.viewNoSubmissions = viewNoSubmissions;
  }

  /**
   * Returns the root handed to bind, already narrowed to LinearLayoutCompat so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a parent and stays detached until
   * the caller adds getRoot somewhere.
   */
  @NonNull
  public static ActivityAssignmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssignmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching; attaching separately keeps the returned view the layout's own root, since
    // LayoutInflater returns the parent when it attaches.
    View root = inflater.inflate(R.layout.activity_assignment_detail, parent, false);
    // A true attachToParent needs a non-null parent; with a null one this addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup happens after any attach, so a missing view throws while the root already sits in the
    // parent.
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as it has this layout's ids below the root.
   */
  @NonNull
  public static ActivityAssignmentDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    // id is set before each lookup, so when a break jumps out it still holds the first id that was
    // not found; the checks run in this fixed order and stop at the first miss.
    missingId: {
      id = R.id.assignment_detail;
      FrameLayout assignmentDetail = ViewBindings.findChildViewById(rootView, id);
      if (assignmentDetail == null) {
        break missingId;
      }

      id = R.id.assignment_submissions;
      FrameLayout assignmentSubmissions = ViewBindings.findChildViewById(rootView, id);
      if (assignmentSubmissions == null) {
        break missingId;
      }

      id = R.id.rv_submissions;
      RecyclerView rvSubmissions = ViewBindings.findChildViewById(rootView, id);
      if (rvSubmissions == null) {
        break missingId;
      }

      id = R.id.sv_submitted_assignments;
      SearchView svSubmittedAssignments = ViewBindings.findChildViewById(rootView, id);
      if (svSubmittedAssignments == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      // Fetched as a plain View because its children are typed by the nested binding, which is
      // built only after the null check passes.
      View toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar1 = ToolbarBinding.bind(toolbar1);

      id = R.id.tv_assignment_attachment;
      PoppinsRegularTextView tvAssignmentAttachment = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentAttachment == null) {
        break missingId;
      }

      id = R.id.tv_assignment_due_date_time;
      PoppinsRegularTextView tvAssignmentDueDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentDueDateTime == null) {
        break missingId;
      }

      id = R.id.tv_assignment_inst;
      PoppinsRegularTextView tvAssignmentInst = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentInst == null) {
        break missingId;
      }

      id = R.id.tv_assignment_title;
      PoppinsRegularTextView tvAssignmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentTitle == null) {
        break missingId;
      }

      id = R.id.tv_assignment_topic;
      PoppinsRegularTextView tvAssignmentTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentTopic == null) {
        break missingId;
      }

      id = R.id.tv_attachment;
      PoppinsMediumTextView tvAttachment = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachment == null) {
        break missingId;
      }

      id = R.id.tv_resource_description;
      PoppinsRegularTextView tvResourceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvResourceDescription == null) {
        break missingId;
      }

      id = R.id.view_no_submissions;
      View viewNoSubmissions = ViewBindings.findChildViewById(rootView, id);
      if (viewNoSubmissions == null) {
        break missingId;
      }
      EmptyViewBinding binding_viewNoSubmissions = EmptyViewBinding.bind(viewNoSubmissions);

      // Reached only when all lookups succeed; the cast throws ClassCastException if the root is
      // not a LinearLayoutCompat.
      return new ActivityAssignmentDetailBinding((LinearLayoutCompat) rootView, assignmentDetail,
          assignmentSubmissions, rvSubmissions, svSubmittedAssignments, tabLayout, binding_toolbar1,
          tvAssignmentAttachment, tvAssignmentDueDateTime, tvAssignmentInst, tvAssignmentTitle,
          tvAssignmentTopic, tvAttachment, tvResourceDescription, binding_viewNoSubmissions);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full name, so a
    // missing tv_attachment yields a message ending in its package-qualified id/tv_attachment
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
