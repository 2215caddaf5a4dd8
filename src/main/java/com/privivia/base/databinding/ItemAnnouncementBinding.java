/*
 * Binds the item_announcement layout and gives typed access to its icon, title, several message
 * and count text views, an inner container and an included header layout wrapped in its own
 * binding. The inflate overloads create the views and call bind. bind casts the root, checks each
 * of eight required children in turn and throws a NullPointerException naming the first one it
 * cannot find. Only after all eight lookups succeed does the private constructor store the views,
 * so no field of a returned instance is null.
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

public final class ItemAnnouncementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root here rather than searching for a
   * child.
   */
  @NonNull
  public final LinearLayout announcementLayout;

  /**
   * Binding of the included layout found under announcement_tag, so that layout's views are
   * reached through this object rather than directly.
   */
  @NonNull
  public final ItemHeaderBinding announcementTag;

  @NonNull
  public final LinearLayout announcementView;

  @NonNull
  public final PoppinsRegularTextView lastMessageAgoTv;

  @NonNull
  public final PoppinsRegularTextView lastMessageAnnaouncementTv;

  @NonNull
  public final PoppinsRegularTextView lastMessageTv;

  @NonNull
  public final AppCompatImageView threadIcon;

  @NonNull
  public final PoppinsRegularTextView threadTitleTv;

  @NonNull
  public final PoppinsRegularTextView unreadCountTv;

  private ItemAnnouncementBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout announcementLayout, @NonNull ItemHeaderBinding announcementTag,
      @NonNull LinearLayout announcementView, @NonNull PoppinsRegularTextView lastMessageAgoTv,
      @NonNull PoppinsRegularTextView lastMessageAnnaouncementTv,
      @NonNull PoppinsRegularTextView lastMessageTv, @NonNull AppCompatImageView threadIcon,
      @NonNull PoppinsRegularTextView threadTitleTv,
      @NonNull PoppinsRegularTextView unreadCountTv) {
    this.rootView = rootView;
    this.announcementLayout = announcementLayout;
    this.announcementTag = announcementTag;
    this.announcementView = announcementView;
    this.lastMessageAgoTv = lastMessageAgoTv;
    this.lastMessageAnnaouncementTv = lastMessageAnnaouncementTv;
    this.lastMessageTv = lastMessageTv;
    this.threadIcon = threadIcon;
    this.threadTitleTv = threadTitleTv;
    this.unreadCountTv = unreadCountTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call. When attachToParent is true the view is added
    // afterwards, which keeps the inflated root rather than the parent as the value handed to
    // bind.
    View root = inflater.inflate(R.layout.item_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnnouncementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout fails with a
      // ClassCastException ahead of the missing-view checks.
      LinearLayout announcementLayout = (LinearLayout) rootView;

      id = R.id.announcement_tag;
      // The tag view is an included layout, so it is looked up as a plain View.
      // ItemHeaderBinding.bind then turns it into the nested binding.
      View announcementTag = ViewBindings.findChildViewById(rootView, id);
      if (announcementTag == null) {
        break missingId;
      }
      ItemHeaderBinding binding_announcementTag = ItemHeaderBinding.bind(announcementTag);

      id = R.id.announcement_view;
      LinearLayout announcementView = ViewBindings.findChildViewById(rootView, id);
      if (announcementView == null) {
        break missingId;
      }

      id = R.id.last_message_ago_tv;
      PoppinsRegularTextView lastMessageAgoTv = ViewBindings.findChildViewById(rootView, id);
      if (lastMessageAgoTv == null) {
        break missingId;
      }

      id = R.id.last_message_annaouncement_tv;
      PoppinsRegularTextView lastMessageAnnaouncementTv = ViewBindings.findChildViewById(rootView, id);
      if (lastMessageAnnaouncementTv == null) {
        break missingId;
      }

      id = R.id.last_message_tv;
      PoppinsRegularTextView lastMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (lastMessageTv == null) {
        break missingId;
      }

      id = R.id.thread_icon;
      AppCompatImageView threadIcon = ViewBindings.findChildViewById(rootView, id);
      if (threadIcon == null) {
        break missingId;
      }

      id = R.id.thread_title_tv;
      PoppinsRegularTextView threadTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (threadTitleTv == null) {
        break missingId;
      }

      id = R.id.unread_count_tv;
      PoppinsRegularTextView unreadCountTv = ViewBindings.findChildViewById(rootView, id);
      if (unreadCountTv == null) {
        break missingId;
      }

      return new ItemAnnouncementBinding((LinearLayout) rootView, announcementLayout,
          binding_announcementTag, announcementView, lastMessageAgoTv, lastMessageAnnaouncementTv,
          lastMessageTv, threadIcon, threadTitleTv, unreadCountTv);
    }
    // id is left on whichever lookup broke out of the block. A layout lacking only
    // unread_count_tv, the last check, therefore produces a message ending in id/unread_count_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
