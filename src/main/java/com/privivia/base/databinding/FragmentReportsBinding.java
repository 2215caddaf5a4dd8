/*
 * Binds the two child views of the fragment_reports layout, whose root is a ConstraintLayout. The
 * inflate methods inflate the layout and call bind. bind finds both children by id before
 * constructing the object, and throws naming the first id it cannot find.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;

public final class FragmentReportsBinding implements ViewBinding {
  /**
   * Cast from the View given to bind, so fragment_reports must have a ConstraintLayout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDownloadReport;

  @NonNull
  public final RecyclerView rvReports;

  private FragmentReportsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDownloadReport, @NonNull RecyclerView rvReports) {
    this.rootView = rootView;
    this.ivDownloadReport = ivDownloadReport;
    this.rvReports = rvReports;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept false so the inflater returns this layout's root. The parent only supplies
    // layout params, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_reports, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportsBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and reaches the exception with id still set to the view that was
    // not found.
    missingId: {
      id = R.id.iv_download_report;
      ImageView ivDownloadReport = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadReport == null) {
        break missingId;
      }

      id = R.id.rv_reports;
      RecyclerView rvReports = ViewBindings.findChildViewById(rootView, id);
      if (rvReports == null) {
        break missingId;
      }

      // Reached only when both lookups returned views of the declared types.
      return new FragmentReportsBinding((ConstraintLayout) rootView, ivDownloadReport, rvReports);
    }
    // Gives the exception the resource name of the missing id instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
