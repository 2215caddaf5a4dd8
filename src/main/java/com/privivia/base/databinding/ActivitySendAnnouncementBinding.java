/*
 * Holds typed references to the children of the activity_send_announcement layout: text, image,
 * layout and plain view children plus two nested bindings. Both inflate overloads inflate that
 * layout and pass the new root to bind. bind finds each required child by id in a fixed order and
 * throws a NullPointerException naming the first id that is absent. Instances come only from bind,
 * after every lookup has succeeded.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ActivitySendAnnouncementBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the passed view to LinearLayout, so a root of any other
   * type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView classNameTv;

  @NonNull
  public final AppCompatImageView clearDateBtn;

  /**
   * A nested binding, built in bind by passing the view found at input_bar_layout to
   * InputBarLayoutBinding.bind; toolbarContainer is made the same way with ToolbarBinding.
   */
  @NonNull
  public final InputBarLayoutBinding inputBarLayout;

  @NonNull
  public final LinearLayout scheduleTimeLayout;

  @NonNull
  public final PoppinsRegularTextView scheduleTimeTv;

  @NonNull
  public final View separatorView;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  private ActivitySendAnnouncementBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView classNameTv, @NonNull AppCompatImageView clearDateBtn,
      @NonNull InputBarLayoutBinding inputBarLayout, @NonNull LinearLayout scheduleTimeLayout,
      @NonNull PoppinsRegularTextView scheduleTimeTv, @NonNull View separatorView,
      @NonNull ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.classNameTv = classNameTv;
    this.clearDateBtn = clearDateBtn;
    this.inputBarLayout = inputBarLayout;
    this.scheduleTimeLayout = scheduleTimeLayout;
    this.scheduleTimeTv = scheduleTimeTv;
    this.separatorView = separatorView;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so attachToParent true with a
    // null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_send_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendAnnouncementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block with id still holding that lookup's id; if
    // schedule_time_layout is absent, the later ids are never tried and the message names
    // schedule_time_layout.
    missingId: {
      id = R.id.class_name_tv;
      PoppinsRegularTextView classNameTv = ViewBindings.findChildViewById(rootView, id);
      if (classNameTv == null) {
        break missingId;
      }

      id = R.id.clear_date_btn;
      AppCompatImageView clearDateBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearDateBtn == null) {
        break missingId;
      }

      id = R.id.input_bar_layout;
      View inputBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputBarLayout == null) {
        break missingId;
      }
      InputBarLayoutBinding binding_inputBarLayout = InputBarLayoutBinding.bind(inputBarLayout);

      id = R.id.schedule_time_layout;
      LinearLayout scheduleTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTimeLayout == null) {
        break missingId;
      }

      id = R.id.schedule_time_tv;
      PoppinsRegularTextView scheduleTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTimeTv == null) {
        break missingId;
      }

      id = R.id.separator_view;
      // Typed as plain View, so whatever view type sits at separator_view is accepted without a
      // narrower cast.
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      return new ActivitySendAnnouncementBinding((LinearLayout) rootView, classNameTv, clearDateBtn,
          binding_inputBarLayout, scheduleTimeLayout, scheduleTimeTv, separatorView,
          binding_toolbarContainer);
    }
    // getResourceName expands the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
