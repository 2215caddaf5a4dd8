/*
 * Gives typed access to the views of the activity_one_time_link layout, whose root is a
 * ConstraintLayout. The inflate overloads build the view tree and pass it to bind. bind finds each
 * required child by id and wraps the toolbar include in its own binding. Only after every lookup
 * succeeds does it call the private constructor, so a returned instance has no null fields. If any
 * view is absent, bind throws an exception that names the missing id.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ActivityOneTimeLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PoppinsRegularTextView haventRecievedCode;

  @NonNull
  public final ImageView ivMail;

  @NonNull
  public final LinearLayout layoutNewLink;

  @NonNull
  public final Button openPasswordLogin;

  /**
   * Holds the binding of the included toolbar layout rather than the include's root view, so the
   * toolbar's children are reached through this object's own fields.
   */
  @NonNull
  public final Toolbar2Binding toolbarContainer;

  @NonNull
  public final PoppinsSemiBoldTextView tvCheckEmail;

  @NonNull
  public final PoppinsSemiBoldTextView tvEmail;

  @NonNull
  public final PoppinsRegularTextView tvLinkInstruction;

  @NonNull
  public final PoppinsRegularTextView tvRequestNew;

  @NonNull
  public final PoppinsSemiBoldTextView tvTimer;

  @NonNull
  public final PoppinsRegularTextView tvWeEmailed;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private ActivityOneTimeLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull PoppinsRegularTextView haventRecievedCode, @NonNull ImageView ivMail,
      @NonNull LinearLayout layoutNewLink, @NonNull Button openPasswordLogin,
      @NonNull Toolbar2Binding toolbarContainer, @NonNull PoppinsSemiBoldTextView tvCheckEmail,
      @NonNull PoppinsSemiBoldTextView tvEmail, @NonNull PoppinsRegularTextView tvLinkInstruction,
      @NonNull PoppinsRegularTextView tvRequestNew, @NonNull PoppinsSemiBoldTextView tvTimer,
      @NonNull PoppinsRegularTextView tvWeEmailed) {
    this.rootView = rootView;
    this.haventRecievedCode = haventRecievedCode;
    this.ivMail = ivMail;
    this.layoutNewLink = layoutNewLink;
    this.openPasswordLogin = openPasswordLogin;
    this.toolbarContainer = toolbarContainer;
    this.tvCheckEmail = tvCheckEmail;
    this.tvEmail = tvEmail;
    this.tvLinkInstruction = tvLinkInstruction;
    this.tvRequestNew = tvRequestNew;
    this.tvTimer = tvTimer;
    this.tvWeEmailed = tvWeEmailed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOneTimeLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container until whoever adds it supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneTimeLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated from it. Attaching is
    // always false here and done by addView below, so bind gets the layout's own root rather than
    // the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_one_time_link, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneTimeLinkBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block with id still naming the failed view.
    // The success path returns from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.havent_recieved_code;
      // Lookups run in this fixed order, so when several views are absent the error names the
      // first one checked; with tv_email and tv_timer both gone it reports tv_email.
      PoppinsRegularTextView haventRecievedCode = ViewBindings.findChildViewById(rootView, id);
      if (haventRecievedCode == null) {
        break missingId;
      }

      id = R.id.iv_mail;
      ImageView ivMail = ViewBindings.findChildViewById(rootView, id);
      if (ivMail == null) {
        break missingId;
      }

      id = R.id.layout_new_link;
      LinearLayout layoutNewLink = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewLink == null) {
        break missingId;
      }

      id = R.id.open_password_login;
      Button openPasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (openPasswordLogin == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      // Fetched as a plain View because it is the root of an included layout; Toolbar2Binding.bind
      // then wraps it.
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      Toolbar2Binding binding_toolbarContainer = Toolbar2Binding.bind(toolbarContainer);

      id = R.id.tv_check_email;
      PoppinsSemiBoldTextView tvCheckEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckEmail == null) {
        break missingId;
      }

      id = R.id.tv_email;
      PoppinsSemiBoldTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_link_instruction;
      PoppinsRegularTextView tvLinkInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkInstruction == null) {
        break missingId;
      }

      id = R.id.tv_request_new;
      PoppinsRegularTextView tvRequestNew = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestNew == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      PoppinsSemiBoldTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_we_emailed;
      PoppinsRegularTextView tvWeEmailed = ViewBindings.findChildViewById(rootView, id);
      if (tvWeEmailed == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails here with a
      // ClassCastException instead of the missing-view error.
      return new ActivityOneTimeLinkBinding((ConstraintLayout) rootView, haventRecievedCode,
          ivMail, layoutNewLink, openPasswordLogin, binding_toolbarContainer, tvCheckEmail, tvEmail,
          tvLinkInstruction, tvRequestNew, tvTimer, tvWeEmailed);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
