/*
 * Gives typed access to the message thread screen: a message list, a scheduled-announcement label,
 * a separator, an included toolbar and three included bottom bars (a disabled bar, an edit bar and
 * an input bar). Both inflate methods end in bind. bind looks up all seven children in order and
 * wraps each included layout in its own nested binding. It either returns a fully populated
 * instance or throws a NullPointerException naming the first absent view, so no field of a built
 * instance is ever null.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ActivityMessageThreadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included disabled bottom bar; its inner views belong to that binding,
   * not to this class.
   */
  @NonNull
  public final DisableBottomBarThreadBinding disableBottomBarThread;

  /**
   * The edit bar and the input bar below are separate included layouts, each held through its own
   * binding, so both exist in the hierarchy together.
   */
  @NonNull
  public final EditInputBarLayoutBinding editInputBarLayout;

  @NonNull
  public final RecyclerView groupMessageRv;

  @NonNull
  public final InputBarLayoutBinding inputBarLayout;

  @NonNull
  public final PoppinsRegularTextView scheduledAnnouncementTv;

  /**
   * Kept as a plain View, since nothing beyond the base type is needed for it.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  private ActivityMessageThreadBinding(@NonNull LinearLayout rootView,
      @NonNull DisableBottomBarThreadBinding disableBottomBarThread,
      @NonNull EditInputBarLayoutBinding editInputBarLayout,
      @NonNull RecyclerView groupMessageRv, @NonNull InputBarLayoutBinding inputBarLayout,
      @NonNull PoppinsRegularTextView scheduledAnnouncementTv, @NonNull View separatorView,
      @NonNull ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.disableBottomBarThread = disableBottomBarThread;
    this.editInputBarLayout = editInputBarLayout;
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
  public static ActivityMessageThreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; attachment happens in the next step when asked,
    // and then the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_message_thread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageThreadBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Breaking out of this block skips the constructor, leaving id set to the lookup that failed.
    missingId: {
      id = R.id.disable_bottom_bar_thread;
      View disableBottomBarThread = ViewBindings.findChildViewById(rootView, id);
      if (disableBottomBarThread == null) {
        break missingId;
      }
      // Binding the included bar checks that bar's own children too, so a NullPointerException
      // here can name a view inside the bar rather than in this layout.
      DisableBottomBarThreadBinding binding_disableBottomBarThread = DisableBottomBarThreadBinding.bind(disableBottomBarThread);

      id = R.id.edit_input_bar_layout;
      View editInputBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (editInputBarLayout == null) {
        break missingId;
      }
      EditInputBarLayoutBinding binding_editInputBarLayout = EditInputBarLayoutBinding.bind(editInputBarLayout);

      id = R.id.group_message_rv;
      RecyclerView groupMessageRv = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only after every lookup and nested bind succeeds; the root must be a LinearLayout,
      // or the cast throws ClassCastException.
      return new ActivityMessageThreadBinding((LinearLayout) rootView,
          binding_disableBottomBarThread, binding_editInputBarLayout, groupMessageRv,
          binding_inputBarLayout, scheduledAnnouncementTv, separatorView,
          binding_toolbarContainer);
    }
    // Maps the failed id to its resource name, for example the separator's id if only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
