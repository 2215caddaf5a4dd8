/*
 * Gives typed access to the views of activity_create_thread. inflate builds the tree and passes
 * its root to bind. bind looks up the add button, the members label and the separator by id, wraps
 * the two included layouts in InputBarLayoutBinding and ToolbarBinding, and passes everything to
 * the private constructor. parentLayout is not looked up by id; it is the root itself, so that
 * field and getRoot return the same LinearLayout.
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

public final class ActivityCreateThreadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView addMemberBtn;

  @NonNull
  public final PoppinsRegularTextView groupMembersTv;

  @NonNull
  public final InputBarLayoutBinding inputBarLayout;

  /**
   * Same object as rootView, because bind assigns it from the cast root rather than from an id
   * lookup.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final View separatorView;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  private ActivityCreateThreadBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView addMemberBtn, @NonNull PoppinsRegularTextView groupMembersTv,
      @NonNull InputBarLayoutBinding inputBarLayout, @NonNull LinearLayout parentLayout,
      @NonNull View separatorView, @NonNull ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.addMemberBtn = addMemberBtn;
    this.groupMembersTv = groupMembersTv;
    this.inputBarLayout = inputBarLayout;
    this.parentLayout = parentLayout;
    this.separatorView = separatorView;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateThreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Adding the view happens below when
    // attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_create_thread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateThreadBinding bind(@NonNull View rootView) {
    // Breaks out to missingId with the id of the first view that is not found.
    int id;
    // Lookups stop at the first missing id. For example, if separator_view is absent after
    // input_bar_layout was found, the message names separator_view, toolbarContainer is never
    // searched, and the input bar binding already built is discarded.
    missingId: {
      id = R.id.add_member_btn;
      AppCompatImageView addMemberBtn = ViewBindings.findChildViewById(rootView, id);
      if (addMemberBtn == null) {
        break missingId;
      }

      id = R.id.group_members_tv;
      PoppinsRegularTextView groupMembersTv = ViewBindings.findChildViewById(rootView, id);
      if (groupMembersTv == null) {
        break missingId;
      }

      id = R.id.input_bar_layout;
      View inputBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputBarLayout == null) {
        break missingId;
      }
      InputBarLayoutBinding binding_inputBarLayout = InputBarLayoutBinding.bind(inputBarLayout);

      // This cast throws ClassCastException if the root is not a LinearLayout. Because it sits
      // between lookups, a wrong root type surfaces only after add_member_btn, group_members_tv
      // and input_bar_layout have all been found.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.separator_view;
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

      return new ActivityCreateThreadBinding((LinearLayout) rootView, addMemberBtn, groupMembersTv,
          binding_inputBarLayout, parentLayout, separatorView, binding_toolbarContainer);
    }
    // id still holds the value from the lookup that failed, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
