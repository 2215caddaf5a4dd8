/*
 * Gives typed access to the bottom_sheet_message_options layout: a LinearLayout root, ten text
 * views, two plain separator views and one nested binding for the reaction area. inflate builds
 * the layout and passes it to bind. bind finds each required view by id in a fixed order and hands
 * the reaction view to ReactionPopupWindowBinding.bind. It then builds this holder, or throws
 * naming the first id that was not found. The constructor is private and only bind calls it, so
 * every field is non-null and set once.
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

public final class BottomSheetMessageOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView cancelBtn;

  @NonNull
  public final PoppinsRegularTextView copyMessage;

  @NonNull
  public final PoppinsRegularTextView deleteMessage;

  @NonNull
  public final PoppinsRegularTextView disableDiscussion;

  @NonNull
  public final PoppinsRegularTextView editMessage;

  @NonNull
  public final PoppinsRegularTextView enableDiscussion;

  @NonNull
  public final PoppinsRegularTextView messageSummary;

  /**
   * Holds the nested binding built from the reaction_layout view, not that view itself. The inner
   * views of that area are reached through this object.
   */
  @NonNull
  public final ReactionPopupWindowBinding reactionLayout;

  @NonNull
  public final PoppinsRegularTextView replyThread;

  /**
   * Both separators are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final View separatorView0;

  @NonNull
  public final PoppinsRegularTextView startDiscussion;

  @NonNull
  public final PoppinsRegularTextView viewThread;

  /**
   * The parameter order must match the argument order in bind. Ten parameters share the
   * PoppinsRegularTextView type, so swapping two of them would still compile but would wire the
   * wrong views to the fields.
   */
  private BottomSheetMessageOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView cancelBtn, @NonNull PoppinsRegularTextView copyMessage,
      @NonNull PoppinsRegularTextView deleteMessage,
      @NonNull PoppinsRegularTextView disableDiscussion,
      @NonNull PoppinsRegularTextView editMessage,
      @NonNull PoppinsRegularTextView enableDiscussion,
      @NonNull PoppinsRegularTextView messageSummary,
      @NonNull ReactionPopupWindowBinding reactionLayout,
      @NonNull PoppinsRegularTextView replyThread, @NonNull View separatorView,
      @NonNull View separatorView0, @NonNull PoppinsRegularTextView startDiscussion,
      @NonNull PoppinsRegularTextView viewThread) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.copyMessage = copyMessage;
    this.deleteMessage = deleteMessage;
    this.disableDiscussion = disableDiscussion;
    this.editMessage = editMessage;
    this.enableDiscussion = enableDiscussion;
    this.messageSummary = messageSummary;
    this.reactionLayout = reactionLayout;
    this.replyThread = replyThread;
    this.separatorView = separatorView;
    this.separatorView0 = separatorView0;
    this.startDiscussion = startDiscussion;
    this.viewThread = viewThread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMessageOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMessageOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and adding to it happens afterwards by hand.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_message_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMessageOptionsBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in "id", so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, and the first absent id stops the block. If both cancel_btn and
      // view_thread are missing, only cancel_btn is reported.
      id = R.id.cancel_btn;
      PoppinsRegularTextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.copy_message;
      PoppinsRegularTextView copyMessage = ViewBindings.findChildViewById(rootView, id);
      if (copyMessage == null) {
        break missingId;
      }

      id = R.id.delete_message;
      PoppinsRegularTextView deleteMessage = ViewBindings.findChildViewById(rootView, id);
      if (deleteMessage == null) {
        break missingId;
      }

      id = R.id.disable_discussion;
      PoppinsRegularTextView disableDiscussion = ViewBindings.findChildViewById(rootView, id);
      if (disableDiscussion == null) {
        break missingId;
      }

      id = R.id.edit_message;
      PoppinsRegularTextView editMessage = ViewBindings.findChildViewById(rootView, id);
      if (editMessage == null) {
        break missingId;
      }

      id = R.id.enable_discussion;
      PoppinsRegularTextView enableDiscussion = ViewBindings.findChildViewById(rootView, id);
      if (enableDiscussion == null) {
        break missingId;
      }

      id = R.id.message_summary;
      PoppinsRegularTextView messageSummary = ViewBindings.findChildViewById(rootView, id);
      if (messageSummary == null) {
        break missingId;
      }

      id = R.id.reaction_layout;
      // Only the id is checked here, so the view is taken as a plain View before it is passed on
      // to the nested binding.
      View reactionLayout = ViewBindings.findChildViewById(rootView, id);
      if (reactionLayout == null) {
        break missingId;
      }
      // The nested bind runs before reply_thread and the later views are checked. If it throws,
      // those lookups never run, and the error comes from that call rather than from this method's
      // message.
      ReactionPopupWindowBinding binding_reactionLayout = ReactionPopupWindowBinding.bind(reactionLayout);

      id = R.id.reply_thread;
      PoppinsRegularTextView replyThread = ViewBindings.findChildViewById(rootView, id);
      if (replyThread == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.separator_view_0;
      View separatorView0 = ViewBindings.findChildViewById(rootView, id);
      if (separatorView0 == null) {
        break missingId;
      }

      id = R.id.start_discussion;
      PoppinsRegularTextView startDiscussion = ViewBindings.findChildViewById(rootView, id);
      if (startDiscussion == null) {
        break missingId;
      }

      id = R.id.view_thread;
      PoppinsRegularTextView viewThread = ViewBindings.findChildViewById(rootView, id);
      if (viewThread == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. The reaction area is passed as its binding, matching
      // the reactionLayout field's type.
      return new BottomSheetMessageOptionsBinding((LinearLayout) rootView, cancelBtn, copyMessage,
          deleteMessage, disableDiscussion, editMessage, enableDiscussion, messageSummary,
          binding_reactionLayout, replyThread, separatorView, separatorView0, startDiscussion,
          viewThread);
    }
    // For example, if separator_view_0 is the first missing view, id holds R.id.separator_view_0
    // and the message ends with a name of the form package:id/separator_view_0.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
