/*
 * Binds the activity_share_class_link layout, whose LinearLayout root holds an AppCompatTextView,
 * two Buttons, a toolbar container and a PoppinsRegularTextView. Callers get an instance from an
 * inflate method, which inflates the layout and calls bind, or from bind directly on an existing
 * tree. bind checks the five ids in order, wraps the toolbar container in a ToolbarBinding, and
 * throws a NullPointerException naming the first id not found.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ActivityShareClassLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An AppCompatTextView, not one of the Poppins views used for tvShareLink; the layout's element
   * for class_url_tv must be that class or a subclass for bind's assignment to succeed.
   */
  @NonNull
  public final AppCompatTextView classUrlTv;

  /**
   * copyBtn and shareBtn are both plain Button; bind tells them apart only by id, copy_btn and
   * share_btn.
   */
  @NonNull
  public final Button copyBtn;

  @NonNull
  public final Button shareBtn;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  @NonNull
  public final PoppinsRegularTextView tvShareLink;

  private ActivityShareClassLinkBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView classUrlTv, @NonNull Button copyBtn, @NonNull Button shareBtn,
      @NonNull ToolbarBinding toolbarContainer, @NonNull PoppinsRegularTextView tvShareLink) {
    this.rootView = rootView;
    this.classUrlTv = classUrlTv;
    this.copyBtn = copyBtn;
    this.shareBtn = shareBtn;
    this.toolbarContainer = toolbarContainer;
    this.tvShareLink = tvShareLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareClassLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareClassLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false; the explicit addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_share_class_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareClassLinkBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.class_url_tv;
      AppCompatTextView classUrlTv = ViewBindings.findChildViewById(rootView, id);
      if (classUrlTv == null) {
        break missingId;
      }

      id = R.id.copy_btn;
      Button copyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.share_btn;
      Button shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // If ToolbarBinding.bind throws, the tv_share_link lookup never runs.
      ToolbarBinding toolbarContainer1 = ToolbarBinding.bind(toolbarContainer);

      id = R.id.tv_share_link;
      PoppinsRegularTextView tvShareLink = ViewBindings.findChildViewById(rootView, id);
      if (tvShareLink == null) {
        break missingId;
      }

      return new ActivityShareClassLinkBinding((LinearLayout) rootView, classUrlTv, copyBtn,
          shareBtn, toolbarContainer1, tvShareLink);
    }
    // Example: a layout without copy_btn leaves the block with id set to R.id.copy_btn, so the
    // message ends with id/copy_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
