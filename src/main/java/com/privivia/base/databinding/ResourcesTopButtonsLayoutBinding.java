/*
 * Binds the views of the resources top-buttons layout so callers get typed references instead of
 * looking up ids themselves. Callers either inflate the layout through one of the two inflate
 * methods or pass an existing view to bind, and both paths end in bind. bind looks up each
 * required child view by id and builds the binding only when every lookup succeeds; the first id
 * that is not found aborts with an exception naming it. The root LinearLayout itself serves as
 * topBtnsContainer, so that field and getRoot return the same object.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;

/**
 * Holds six card buttons, each with a LinearLayout container and a text view, all inside one
 * horizontal-or-vertical LinearLayout root.
 */
public final class ResourcesTopButtonsLayoutBinding implements ViewBinding {
  /**
   * The inflated or bound root, returned by getRoot; it is the same object stored in
   * topBtnsContainer.
   */
  private final LinearLayout rootView;

  public final LinearLayout additionalResourcesContainer;

  public final LinearLayout calenderContainer;

  public final LinearLayout classContainer;

  public final CardView cvAdditionalResources;

  public final CardView cvCalender;

  public final CardView cvClasses;

  public final CardView cvGoals;

  public final CardView cvJobBoard;

  public final CardView cvMessages;

  public final LinearLayout goalContainer;

  public final LinearLayout jobBoardContainer;

  public final LinearLayout messagesContainer;

  /**
   * Not looked up by id: bind assigns the root view itself here.
   */
  public final LinearLayout topBtnsContainer;

  public final PoppinsMediumTextView tvAdditionalResources;

  public final PoppinsMediumTextView tvCalender;

  public final PoppinsMediumTextView tvClasses;

  public final PoppinsMediumTextView tvGoal;

  public final PoppinsMediumTextView tvJobBoard;

  public final PoppinsMediumTextView tvMessages;

  /**
   * Private so instances come only from bind, which passes every reference only after it has been
   * found, so no field of a constructed binding is null.
   */
  private ResourcesTopButtonsLayoutBinding(LinearLayout rootView,
      LinearLayout additionalResourcesContainer, LinearLayout calenderContainer,
      LinearLayout classContainer, CardView cvAdditionalResources, CardView cvCalender,
      CardView cvClasses, CardView cvGoals, CardView cvJobBoard, CardView cvMessages,
      LinearLayout goalContainer, LinearLayout jobBoardContainer, LinearLayout messagesContainer,
      LinearLayout topBtnsContainer, PoppinsMediumTextView tvAdditionalResources,
      PoppinsMediumTextView tvCalender, PoppinsMediumTextView tvClasses,
      PoppinsMediumTextView tvGoal, PoppinsMediumTextView tvJobBoard,
      PoppinsMediumTextView tvMessages) {
    this.rootView = rootView;
    this.additionalResourcesContainer = additionalResourcesContainer;
    this.calenderContainer = calenderContainer;
    this.classContainer = classContainer;
    this.cvAdditionalResources = cvAdditionalResources;
    this.cvCalender = cvCalender;
    this.cvClasses = cvClasses;
    this.cvGoals = cvGoals;
    this.cvJobBoard = cvJobBoard;
    this.cvMessages = cvMessages;
    this.goalContainer = goalContainer;
    this.jobBoardContainer = jobBoardContainer;
    this.messagesContainer = messagesContainer;
    this.topBtnsContainer = topBtnsContainer;
    this.tvAdditionalResources = tvAdditionalResources;
    this.tvCalender = tvCalender;
    this.tvClasses = tvClasses;
    this.tvGoal = tvGoal;
    this.tvJobBoard = tvJobBoard;
    this.tvMessages = tvMessages;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  public static ResourcesTopButtonsLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ResourcesTopButtonsLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach set to false and adds the view manually below; passing parent
    // still lets the inflater build layout params for the root, and the returned view is the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.resources_top_buttons_layout, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ResourcesTopButtonsLayoutBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block to the exception below, with id still
    // holding the id that was just tried.
    missingId: {
      id = R.id.additional_resources_container;
      // Searches rootView's descendants for the id and returns null when none matches, which
      // triggers the break.
      LinearLayout additionalResourcesContainer = ViewBindings.findChildViewById(rootView, id);
      if (additionalResourcesContainer == null) {
        break missingId;
      }

      id = R.id.calender_container;
      LinearLayout calenderContainer = ViewBindings.findChildViewById(rootView, id);
      if (calenderContainer == null) {
        break missingId;
      }

      id = R.id.class_container;
      LinearLayout classContainer = ViewBindings.findChildViewById(rootView, id);
      if (classContainer == null) {
        break missingId;
      }

      id = R.id.cv_additional_resources;
      CardView cvAdditionalResources = ViewBindings.findChildViewById(rootView, id);
      if (cvAdditionalResources == null) {
        break missingId;
      }

      id = R.id.cv_calender;
      CardView cvCalender = ViewBindings.findChildViewById(rootView, id);
      if (cvCalender == null) {
        break missingId;
      }

      id = R.id.cv_classes;
      CardView cvClasses = ViewBindings.findChildViewById(rootView, id);
      if (cvClasses == null) {
        break missingId;
      }

      id = R.id.cv_goals;
      CardView cvGoals = ViewBindings.findChildViewById(rootView, id);
      if (cvGoals == null) {
        break missingId;
      }

      id = R.id.cv_job_board;
      CardView cvJobBoard = ViewBindings.findChildViewById(rootView, id);
      if (cvJobBoard == null) {
        break missingId;
      }

      id = R.id.cv_messages;
      CardView cvMessages = ViewBindings.findChildViewById(rootView, id);
      if (cvMessages == null) {
        break missingId;
      }

      id = R.id.goal_container;
      LinearLayout goalContainer = ViewBindings.findChildViewById(rootView, id);
      if (goalContainer == null) {
        break missingId;
      }

      id = R.id.job_board_container;
      LinearLayout jobBoardContainer = ViewBindings.findChildViewById(rootView, id);
      if (jobBoardContainer == null) {
        break missingId;
      }

      id = R.id.messages_container;
      LinearLayout messagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (messagesContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException; because it needs
      // no id lookup, it can never reach the missing-view path.
      LinearLayout topBtnsContainer = (LinearLayout) rootView;

      id = R.id.tv_additional_resources;
      PoppinsMediumTextView tvAdditionalResources = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalResources == null) {
        break missingId;
      }

      id = R.id.tv_calender;
      PoppinsMediumTextView tvCalender = ViewBindings.findChildViewById(rootView, id);
      if (tvCalender == null) {
        break missingId;
      }

      id = R.id.tv_classes;
      PoppinsMediumTextView tvClasses = ViewBindings.findChildViewById(rootView, id);
      if (tvClasses == null) {
        break missingId;
      }

      id = R.id.tv_goal;
      PoppinsMediumTextView tvGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvGoal == null) {
        break missingId;
      }

      id = R.id.tv_job_board;
      PoppinsMediumTextView tvJobBoard = ViewBindings.findChildViewById(rootView, id);
      if (tvJobBoard == null) {
        break missingId;
      }

      id = R.id.tv_messages;
      PoppinsMediumTextView tvMessages = ViewBindings.findChildViewById(rootView, id);
      if (tvMessages == null) {
        break missingId;
      }

      // Reached only when all eighteen child lookups returned a view.
      return new ResourcesTopButtonsLayoutBinding((LinearLayout) rootView,
          additionalResourcesContainer, calenderContainer, classContainer, cvAdditionalResources,
          cvCalender, cvClasses, cvGoals, cvJobBoard, cvMessages, goalContainer, jobBoardContainer,
          messagesContainer, topBtnsContainer, tvAdditionalResources, tvCalender, tvClasses, tvGoal,
          tvJobBoard, tvMessages);
    }
    // Converts the numeric id into its full resource name in package:type/entry form, so a missing
    // card such as cv_goals appears by that name in the exception text rather than as a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
