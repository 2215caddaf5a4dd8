/*
 * Gives typed access to the attendance filter screen's views: a nested Toolbar2Binding and four
 * Poppins text views. inflate creates the tree from R.layout.activity_student_attendance_filter
 * and passes it to bind. bind resolves each id in order and throws at the first one that is
 * missing.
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

public final class ActivityStudentAttendanceFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name matches the id R.id.toobar. It is a nested Toolbar2Binding whose root is the
   * view under that id.
   */
  @NonNull
  public final Toolbar2Binding toobar;

  @NonNull
  public final PoppinsSemiBoldTextView tvAbsentStudent;

  @NonNull
  public final PoppinsSemiBoldTextView tvAllStudent;

  /**
   * This is a PoppinsRegularTextView, unlike the three PoppinsSemiBoldTextView options, so the
   * layout must declare that exact class or a subclass.
   */
  @NonNull
  public final PoppinsRegularTextView tvFilterTitle;

  @NonNull
  public final PoppinsSemiBoldTextView tvPresentStudent;

  private ActivityStudentAttendanceFilterBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar2Binding toobar, @NonNull PoppinsSemiBoldTextView tvAbsentStudent,
      @NonNull PoppinsSemiBoldTextView tvAllStudent, @NonNull PoppinsRegularTextView tvFilterTitle,
      @NonNull PoppinsSemiBoldTextView tvPresentStudent) {
    this.rootView = rootView;
    this.toobar = toobar;
    this.tvAbsentStudent = tvAbsentStudent;
    this.tvAllStudent = tvAllStudent;
    this.tvFilterTitle = tvFilterTitle;
    this.tvPresentStudent = tvPresentStudent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentAttendanceFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentAttendanceFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the returned view is the layout's root. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_student_attendance_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentAttendanceFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is set before its lookup, so the exception below names whichever view was missing.
      id = R.id.toobar;
      View toobar = ViewBindings.findChildViewById(rootView, id);
      if (toobar == null) {
        break missingId;
      }
      // Toolbar2Binding.bind does its own checks on the toolbar's children and can throw before
      // the text views here are even looked up.
      Toolbar2Binding binding_toobar = Toolbar2Binding.bind(toobar);

      id = R.id.tv_absent_student;
      PoppinsSemiBoldTextView tvAbsentStudent = ViewBindings.findChildViewById(rootView, id);
      if (tvAbsentStudent == null) {
        break missingId;
      }

      id = R.id.tv_all_student;
      PoppinsSemiBoldTextView tvAllStudent = ViewBindings.findChildViewById(rootView, id);
      if (tvAllStudent == null) {
        break missingId;
      }

      id = R.id.tv_filter_title;
      PoppinsRegularTextView tvFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTitle == null) {
        break missingId;
      }

      id = R.id.tv_present_student;
      PoppinsSemiBoldTextView tvPresentStudent = ViewBindings.findChildViewById(rootView, id);
      if (tvPresentStudent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityStudentAttendanceFilterBinding((LinearLayout) rootView, binding_toobar,
          tvAbsentStudent, tvAllStudent, tvFilterTitle, tvPresentStudent);
    }
    // For example, if tv_all_student is missing, id holds R.id.tv_all_student and the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
