/*
 * Collects the six text views of the bottom_sheet_attendance_person_virtual layout into one
 * binding object. inflate creates the tree from that resource and passes its root to bind. bind
 * resolves the children by id in a fixed sequence and returns a binding only when none is missing;
 * otherwise it throws, naming the first gap. getRoot hands back the LinearLayout root for display.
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
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class BottomSheetAttendancePersonVirtualBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsMediumTextView tvAttendanceContent;

  @NonNull
  public final PoppinsMediumTextView tvAttendanceTitle;

  @NonNull
  public final PoppinsRegularTextView tvCancel;

  @NonNull
  public final PoppinsMediumTextView tvHybrid;

  @NonNull
  public final PoppinsMediumTextView tvInPerson;

  @NonNull
  public final PoppinsMediumTextView tvVirtual;

  /**
   * Only bind calls this, after its null checks, so no argument here is null.
   */
  private BottomSheetAttendancePersonVirtualBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsMediumTextView tvAttendanceContent,
      @NonNull PoppinsMediumTextView tvAttendanceTitle, @NonNull PoppinsRegularTextView tvCancel,
      @NonNull PoppinsMediumTextView tvHybrid, @NonNull PoppinsMediumTextView tvInPerson,
      @NonNull PoppinsMediumTextView tvVirtual) {
    this.rootView = rootView;
    this.tvAttendanceContent = tvAttendanceContent;
    this.tvAttendanceTitle = tvAttendanceTitle;
    this.tvCancel = tvCancel;
    this.tvHybrid = tvHybrid;
    this.tvInPerson = tvInPerson;
    this.tvVirtual = tvVirtual;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAttendancePersonVirtualBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAttendancePersonVirtualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; the view is attached afterwards
    // so that bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_attendance_person_virtual, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAttendancePersonVirtualBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.tv_attendance_content;
      PoppinsMediumTextView tvAttendanceContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceContent == null) {
        break missingId;
      }

      id = R.id.tv_attendance_title;
      PoppinsMediumTextView tvAttendanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceTitle == null) {
        break missingId;
      }

      // tvCancel is a PoppinsRegularTextView while the other five are Medium, so the view under
      // tv_cancel must be of that class or the implicit cast fails.
      id = R.id.tv_cancel;
      PoppinsRegularTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_hybrid;
      PoppinsMediumTextView tvHybrid = ViewBindings.findChildViewById(rootView, id);
      if (tvHybrid == null) {
        break missingId;
      }

      id = R.id.tv_in_person;
      PoppinsMediumTextView tvInPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvInPerson == null) {
        break missingId;
      }

      id = R.id.tv_virtual;
      PoppinsMediumTextView tvVirtual = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtual == null) {
        break missingId;
      }

      // All six lookups succeeded here; the root must be a LinearLayout for this cast.
      return new BottomSheetAttendancePersonVirtualBinding((LinearLayout) rootView,
          tvAttendanceContent, tvAttendanceTitle, tvCancel, tvHybrid, tvInPerson, tvVirtual);
    }
    // Example: if tv_hybrid is the first id without a view, the three checks before it pass, id is
    // R.id.tv_hybrid, and the message ends with id/tv_hybrid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
