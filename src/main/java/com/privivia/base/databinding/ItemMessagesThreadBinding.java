package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

/**
 * A view Binding object can be used to reference views defined in the
 * {@code item_messages_thread.xml} layout file.
 *
 */
public final class ItemMessagesThreadBinding implements ViewBinding {
  /**
   * This layout exposes no public field for its root; the root is reachable only through getRoot.
   */
  private final LinearLayout rootView;

  /**
   * Direct reference view for the {@code group_icon_view} ID
   */
  public final FrameLayout groupIconView;

  /**
   * Direct reference view for the {@code last_message_ago_tv} ID
   */
  public final PoppinsRegularTextView lastMessageAgoTv;

  /**
   * Direct reference view for the {@code last_message_tv} ID
   */
  public final PoppinsRegularTextView lastMessageTv;

  /**
   * Direct reference view for the {@code thread_title_tv} ID
   */
  public final PoppinsRegularTextView threadTitleTv;

  /**
   * Direct reference view for the {@code tv_header_title} ID
   */
  public final PoppinsSemiBoldTextView tvHeaderTitle;

  /**
   * Direct reference view for the {@code unread_count_tv} ID
   */
  public final PoppinsRegularTextView unreadCountTv;

  /**
   * Direct reference view for the {@code user_icon_view} ID
   */
  public final PersonAvatarBinding userIconView;

  /**
   * Five parameters are PoppinsRegularTextView. A swapped pair at the call in bind compiles
   * silently, so keep the argument order matched to these parameters.
   */
  private ItemMessagesThreadBinding(LinearLayout rootView, FrameLayout groupIconView,
      PoppinsRegularTextView lastMessageAgoTv, PoppinsRegularTextView lastMessageTv,
      PoppinsRegularTextView threadTitleTv, PoppinsSemiBoldTextView tvHeaderTitle,
      PoppinsRegularTextView unreadCountTv, PersonAvatarBinding userIconView) {
    this.rootView = rootView;
    this.groupIconView = groupIconView;
    this.lastMessageAgoTv = lastMessageAgoTv;
    this.lastMessageTv = lastMessageTv;
    this.threadTitleTv = threadTitleTv;
    this.tvHeaderTitle = tvHeaderTitle;
    this.unreadCountTv = unreadCountTv;
    this.userIconView = userIconView;
  }

  /**
   * Get the ViewBinding's root view
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Create an instance of {@code ItemMessagesThreadBinding} for the provided layout inflater.
   *
   * @param inflater required to inflate this layout file
   * @return new {@code ItemMessagesThreadBinding} instance
   */
  public static ItemMessagesThreadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Create an instance of {@code ItemMessagesThreadBinding} for the provided layout inflater.
   *
   * @param inflater required to inflate this layout file
   * @param parent the parent view group to attach to
   * @param attachToRoot whether the view should be added to the parent
   * @return new {@code ItemMessagesThreadBinding} instance
   */
  public static ItemMessagesThreadBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    // Inflates detached so the returned view is the layout root, not parent; attaching is done
    // below only on request. attachToRoot true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_messages_thread, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Create an instance of {@code ItemMessagesThreadBinding} for the provided view.
   *
   * @param rootView required to bind the layout file
   * @return new {@code ItemMessagesThreadBinding} instance
   */
  public static ItemMessagesThreadBinding bind(View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.group_icon_view;
      // Lookups search only below rootView, in the order shown. That order decides which ID the
      // exception names when several are missing.
      FrameLayout groupIconView = ViewBindings.findChildViewById(rootView, id);
      if (groupIconView == null) {
        break missingId;
      }

      id = R.id.last_message_ago_tv;
      PoppinsRegularTextView lastMessageAgoTv = ViewBindings.findChildViewById(rootView, id);
      if (lastMessageAgoTv == null) {
        break missingId;
      }

      id = R.id.last_message_tv;
      PoppinsRegularTextView lastMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (lastMessageTv == null) {
        break missingId;
      }

      id = R.id.thread_title_tv;
      PoppinsRegularTextView threadTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (threadTitleTv == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      PoppinsSemiBoldTextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.unread_count_tv;
      PoppinsRegularTextView unreadCountTv = ViewBindings.findChildViewById(rootView, id);
      if (unreadCountTv == null) {
        break missingId;
      }

      id = R.id.user_icon_view;
      // Kept as a plain View; typed access to the avatar comes from the PersonAvatarBinding
      // wrapper built next.
      View userIconView = ViewBindings.findChildViewById(rootView, id);
      if (userIconView == null) {
        break missingId;
      }
      // The nested binding is built last, only after all six earlier lookups have succeeded.
      PersonAvatarBinding binding_userIconView = PersonAvatarBinding.bind(userIconView);

      // The root is cast only here. A root that is not a LinearLayout throws ClassCastException
      // after all seven lookups have succeeded, never the missing-ID exception.
      return new ItemMessagesThreadBinding((LinearLayout) rootView, groupIconView, lastMessageAgoTv,
          lastMessageTv, threadTitleTv, tvHeaderTitle, unreadCountTv, binding_userIconView);
    }
    // Reached only through a break. If id is not in the resources, getResourceName throws
    // Resources.NotFoundException instead of this exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
