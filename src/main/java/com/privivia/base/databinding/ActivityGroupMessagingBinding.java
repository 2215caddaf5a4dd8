/*
 * Binds the seven required children of the activity_group_messaging layout. Four of them are
 * included layouts held as their own binding objects: two input bars, an empty view and a toolbar.
 * Both inflate overloads inflate the layout and hand the root to bind, which looks up each child
 * by ID in a fixed order and wraps included layouts as it goes. If any child is absent, bind
 * throws a NullPointerException naming it. The root must be a LinearLayout.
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

public final class ActivityGroupMessagingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both editInputBarLayout and inputBarLayout are required, so the layout must contain both
   * included bars at the same time.
   */
  @NonNull
  public final EditInputBarLayoutBinding editInputBarLayout;

  @NonNull
  public final AnnouncementEmptyViewBinding emptyView;

  @NonNull
  public final EmptyRecyclerView groupMessageRv;

  @NonNull
  public final InputBarLayoutBinding inputBarLayout;

  @NonNull
  public final PoppinsRegularTextView scheduledAnnouncementTv;

  /**
   * It is held as a plain View, since bind accepts any view type under separator_view.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  private ActivityGroupMessagingBinding(@NonNull LinearLayout rootView,
      @NonNull EditInputBarLayoutBinding editInputBarLayout,
      @NonNull AnnouncementEmptyViewBinding emptyView,
      @NonNull EmptyRecyclerView groupMessageRv, @NonNull InputBarLayoutBinding inputBarLayout,
      @NonNull PoppinsRegularTextView scheduledAnnouncementTv, @NonNull View separatorView,
      @NonNull ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.editInputBarLayout = editInputBarLayout;
    this.emptyView = emptyView;
    this.groupMessageRv = groupMessageRv;
    this.inputBarLayout = inputBarLayout;
    this.scheduledAnnouncementTv = scheduledAnnouncementTv;
    this.separatorView = separatorView;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupMessagingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupMessagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; when attachToParent is true, the root is added via addView,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_messaging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupMessagingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // id is updated before each lookup, so the error after a break names the first missing child
      // in this order.
      id = R.id.edit_input_bar_layout;
      View editInputBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (editInputBarLayout == null) {
        break missingId;
      }
      // Each include is wrapped right after it is found, so a child missing later still throws
      // after this binding has been built.
      EditInputBarLayoutBinding binding_editInputBarLayout = EditInputBarLayoutBinding.bind(editInputBarLayout);

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Under the same empty_view ID, this layout uses AnnouncementEmptyViewBinding, whereas the
      // goal-steps and group-assessment layouts use EmptyViewBinding.
      AnnouncementEmptyViewBinding binding_emptyView = AnnouncementEmptyViewBinding.bind(emptyView);

      id = R.id.group_message_rv;
      EmptyRecyclerView groupMessageRv = ViewBindings.findChildViewById(rootView, id);
      if (groupMessageRv == null) {
        break missingId;
      }

      id = R.id.input_bar_layout;
      View inputBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputBarLayout == null) {
        break missingId;
      }
      InputBarLayoutBinding binding_inputBarLayout = InputBarLayoutBinding.bind(inputBarLayout);

      id = R.id.scheduled_announcement_tv;
      PoppinsRegularTextView scheduledAnnouncementTv = ViewBindings.findChildViewById(rootView, id);
      if (scheduledAnnouncementTv == null) {
        break missingId;
      }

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

      // The cast makes a LinearLayout root a precondition; a root of another type throws
      // ClassCastException.
      return new ActivityGroupMessagingBinding((LinearLayout) rootView, binding_editInputBarLayout,
          binding_emptyView, groupMessageRv, binding_inputBarLayout, scheduledAnnouncementTv,
          separatorView, binding_toolbarContainer);
    }
    // For example, when input_bar_layout is missing but the three earlier children exist, the
    // message names input_bar_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
