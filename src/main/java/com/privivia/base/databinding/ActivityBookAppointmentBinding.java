/*
 * Wraps the activity_book_appointment layout in a typed holder: inflate builds the view tree and
 * passes its root to bind, which looks up each required child by id, fails fast if one is absent,
 * and otherwise returns an object holding direct references to them, with the toolbar include
 * exposed as a nested ToolbarBinding.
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
import com.privivia.base.customViews.EmptyRecyclerView;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ActivityBookAppointmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyRecyclerView appointmentRv;

  @NonNull
  public final LinearLayout appointmentTopLayout;

  @NonNull
  public final ToolbarBinding toolbar1;

  @NonNull
  public final PoppinsRegularTextView tvListCollegeContent;

  @NonNull
  public final PoppinsSemiBoldTextView tvSelectCollege;

  private ActivityBookAppointmentBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyRecyclerView appointmentRv, @NonNull LinearLayout appointmentTopLayout,
      @NonNull ToolbarBinding toolbar1, @NonNull PoppinsRegularTextView tvListCollegeContent,
      @NonNull PoppinsSemiBoldTextView tvSelectCollege) {
    this.rootView = rootView;
    this.appointmentRv = appointmentRv;
    this.appointmentTopLayout = appointmentTopLayout;
    this.toolbar1 = toolbar1;
    this.tvListCollegeContent = tvListCollegeContent;
    this.tvSelectCollege = tvSelectCollege;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // that parent without adding it yet; attachToParent true needs a non-null parent, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.activity_book_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookAppointmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a null lookup breaks out of this block, id still names
    // the missing child; only the first absent child in this order is reported.
    missingId: {
      id = R.id.appointment_rv;
      EmptyRecyclerView appointmentRv = ViewBindings.findChildViewById(rootView, id);
      if (appointmentRv == null) {
        break missingId;
      }

      id = R.id.appointment_top_layout;
      LinearLayout appointmentTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTopLayout == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      View toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }
      // The include is found as a plain View, then wrapped so that its own children are reached
      // through ToolbarBinding.
      ToolbarBinding binding_toolbar1 = ToolbarBinding.bind(toolbar1);

      id = R.id.tv_list_college_content;
      PoppinsRegularTextView tvListCollegeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvListCollegeContent == null) {
        break missingId;
      }

      id = R.id.tv_select_college;
      PoppinsSemiBoldTextView tvSelectCollege = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCollege == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityBookAppointmentBinding((LinearLayout) rootView, appointmentRv,
          appointmentTopLayout, binding_toolbar1, tvListCollegeContent, tvSelectCollege);
    }
    // Reached only by a break; getResourceName turns the numeric id into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
