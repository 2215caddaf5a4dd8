/*
 * Binds the attendance filter screen: a toolbar, two heading text views and two value text views
 * for a class and a date. inflate builds the layout and passes its root to bind. bind checks each
 * child in a fixed order and wraps the toolbar view in Toolbar2Binding. It then builds the binding
 * through the private constructor, or throws naming the first id it could not find.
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
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ActivityAttendanceFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar2Binding toolbarContainer;

  @NonNull
  public final PoppinsRegularTextView tvClass;

  /**
   * The heading views use the semi-bold text class while the matching value views use the regular
   * one, so the two cannot be swapped without a type change.
   */
  @NonNull
  public final PoppinsSemiBoldTextView tvClassTitle;

  @NonNull
  public final PoppinsRegularTextView tvDate;

  @NonNull
  public final PoppinsSemiBoldTextView tvDateTitle;

  private ActivityAttendanceFilterBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar2Binding toolbarContainer, @NonNull PoppinsRegularTextView tvClass,
      @NonNull PoppinsSemiBoldTextView tvClassTitle, @NonNull PoppinsRegularTextView tvDate,
      @NonNull PoppinsSemiBoldTextView tvDateTitle) {
    this.rootView = rootView;
    this.toolbarContainer = toolbarContainer;
    this.tvClass = tvClass;
    this.tvClassTitle = tvClassTitle;
    this.tvDate = tvDate;
    this.tvDateTitle = tvDateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttendanceFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; getRoot must be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendanceFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true it must not be null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_attendance_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendanceFilterBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    // Order of checks: toolbar, class, class heading, date, date heading; the reported id is the
    // first of these that is absent.
    missingId: {
      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      Toolbar2Binding binding_toolbarContainer = Toolbar2Binding.bind(toolbarContainer);

      id = R.id.tv_class;
      PoppinsRegularTextView tvClass = ViewBindings.findChildViewById(rootView, id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tv_class_title;
      PoppinsSemiBoldTextView tvClassTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClassTitle == null) {
        break missingId;
      }

      id = R.id.tv_date;
      PoppinsRegularTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_title;
      PoppinsSemiBoldTextView tvDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTitle == null) {
        break missingId;
      }

      // Only reached when all five lookups succeed; the root must be a LinearLayout for this cast.
      return new ActivityAttendanceFilterBinding((LinearLayout) rootView, binding_toolbarContainer,
          tvClass, tvClassTitle, tvDate, tvDateTitle);
    }
    // id is still the value of the failed lookup, so the message gives that view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
