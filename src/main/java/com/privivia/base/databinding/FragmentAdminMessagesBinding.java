/*
 * Binds the views of the fragment_admin_messages layout to typed fields, so callers can reach them
 * without repeated lookups. Both inflate overloads build the layout and hand its root to bind.
 * bind looks up thirteen child views by id in a fixed order and calls the private constructor only
 * after every lookup succeeds, so every field of a returned instance is non-null. The first lookup
 * that finds nothing stops bind and throws with that id's resource name. An instance holds nothing
 * but these references and the root ConstraintLayout.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Implements ViewBinding, so code that handles bindings in a generic way can get the root through
 * getRoot.
 */
public final class FragmentAdminMessagesBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private, exposed through getRoot and typed as
   * ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adminMessagesBtn;

  @NonNull
  public final PoppinsRegularTextView adminMessagesTv;

  @NonNull
  public final PoppinsRegularTextView adminMessagesUnreadCountTv;

  @NonNull
  public final FloatingActionButton newMessageOrPersonBtn;

  @NonNull
  public final RecyclerView rvConversation;

  @NonNull
  public final RecyclerView rvProgramAnnouncement;

  @NonNull
  public final RecyclerView rvSchoolAnnouncement;

  @NonNull
  public final LinearLayout schoolAnnouncementsBtn;

  @NonNull
  public final PoppinsRegularTextView schoolAnnouncementsTv;

  @NonNull
  public final PoppinsRegularTextView schoolAnnouncementsUnreadCountTv;

  @NonNull
  public final PoppinsSemiBoldTextView tvAdminMessage;

  @NonNull
  public final PoppinsSemiBoldTextView tvProgramMessage;

  @NonNull
  public final PoppinsSemiBoldTextView tvSchoolAnnouncement;

  /**
   * Private, so instances come only from bind after all thirteen lookups have succeeded. The order
   * of its arguments must match the call in bind, and several neighbours share a type, so a
   * swapped pair would still compile.
   */
  private FragmentAdminMessagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adminMessagesBtn, @NonNull PoppinsRegularTextView adminMessagesTv,
      @NonNull PoppinsRegularTextView adminMessagesUnreadCountTv,
      @NonNull FloatingActionButton newMessageOrPersonBtn, @NonNull RecyclerView rvConversation,
      @NonNull RecyclerView rvProgramAnnouncement, @NonNull RecyclerView rvSchoolAnnouncement,
      @NonNull LinearLayout schoolAnnouncementsBtn,
      @NonNull PoppinsRegularTextView schoolAnnouncementsTv,
      @NonNull PoppinsRegularTextView schoolAnnouncementsUnreadCountTv,
      @NonNull PoppinsSemiBoldTextView tvAdminMessage,
      @NonNull PoppinsSemiBoldTextView tvProgramMessage,
      @NonNull PoppinsSemiBoldTextView tvSchoolAnnouncement) {
    this.rootView = rootView;
    this.adminMessagesBtn = adminMessagesBtn;
    this.adminMessagesTv = adminMessagesTv;
    this.adminMessagesUnreadCountTv = adminMessagesUnreadCountTv;
    this.newMessageOrPersonBtn = newMessageOrPersonBtn;
    this.rvConversation = rvConversation;
    this.rvProgramAnnouncement = rvProgramAnnouncement;
    this.rvSchoolAnnouncement = rvSchoolAnnouncement;
    this.schoolAnnouncementsBtn = schoolAnnouncementsBtn;
    this.schoolAnnouncementsTv = schoolAnnouncementsTv;
    this.schoolAnnouncementsUnreadCountTv = schoolAnnouncementsUnreadCountTv;
    this.tvAdminMessage = tvAdminMessage;
    this.tvProgramMessage = tvProgramMessage;
    this.tvSchoolAnnouncement = tvSchoolAnnouncement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static FragmentAdminMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdminMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params for the root. Attaching
    // is always false here and is done by hand below, so the value handed to bind is this layout's
    // root and not the parent.
    View root = inflater.inflate(R.layout.fragment_admin_messages, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdminMessagesBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so after any break it still holds the id of the lookup
    // that failed.
    int id;
    // Each lookup below sets id first and then breaks out of this block on null. Reaching the end
    // of the block means every view was found.
    missingId: {
      id = R.id.admin_messages_btn;
      // findChildViewById searches below rootView, never rootView itself. Its generic result is
      // cast to the declared type, so a view of another class under this id throws
      // ClassCastException.
      LinearLayout adminMessagesBtn = ViewBindings.findChildViewById(rootView, id);
      if (adminMessagesBtn == null) {
        break missingId;
      }

      id = R.id.admin_messages_tv;
      PoppinsRegularTextView adminMessagesTv = ViewBindings.findChildViewById(rootView, id);
      if (adminMessagesTv == null) {
        break missingId;
      }

      // Example: if the first two views exist but this one does not, id is
      // R.id.admin_messages_unread_count_tv at the break. The exception then names this view, and
      // the ten lookups after it never run.
      id = R.id.admin_messages_unread_count_tv;
      PoppinsRegularTextView adminMessagesUnreadCountTv = ViewBindings.findChildViewById(rootView, id);
      if (adminMessagesUnreadCountTv == null) {
        break missingId;
      }

      id = R.id.new_message_or_person_btn;
      FloatingActionButton newMessageOrPersonBtn = ViewBindings.findChildViewById(rootView, id);
      if (newMessageOrPersonBtn == null) {
        break missingId;
      }

      id = R.id.rv_conversation;
      RecyclerView rvConversation = ViewBindings.findChildViewById(rootView, id);
      if (rvConversation == null) {
        break missingId;
      }

      id = R.id.rv_program_announcement;
      RecyclerView rvProgramAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (rvProgramAnnouncement == null) {
        break missingId;
      }

      id = R.id.rv_school_announcement;
      RecyclerView rvSchoolAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (rvSchoolAnnouncement == null) {
        break missingId;
      }

      id = R.id.school_announcements_btn;
      LinearLayout schoolAnnouncementsBtn = ViewBindings.findChildViewById(rootView, id);
      if (schoolAnnouncementsBtn == null) {
        break missingId;
      }

      id = R.id.school_announcements_tv;
      PoppinsRegularTextView schoolAnnouncementsTv = ViewBindings.findChildViewById(rootView, id);
      if (schoolAnnouncementsTv == null) {
        break missingId;
      }

      id = R.id.school_announcements_unread_count_tv;
      PoppinsRegularTextView schoolAnnouncementsUnreadCountTv = ViewBindings.findChildViewById(rootView, id);
      if (schoolAnnouncementsUnreadCountTv == null) {
        break missingId;
      }

      id = R.id.tv_admin_message;
      PoppinsSemiBoldTextView tvAdminMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminMessage == null) {
        break missingId;
      }

      id = R.id.tv_program_message;
      PoppinsSemiBoldTextView tvProgramMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramMessage == null) {
        break missingId;
      }

      id = R.id.tv_school_announcement;
      PoppinsSemiBoldTextView tvSchoolAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolAnnouncement == null) {
        break missingId;
      }

      // Even when every child was found, the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentAdminMessagesBinding((ConstraintLayout) rootView, adminMessagesBtn,
          adminMessagesTv, adminMessagesUnreadCountTv, newMessageOrPersonBtn, rvConversation,
          rvProgramAnnouncement, rvSchoolAnnouncement, schoolAnnouncementsBtn, schoolAnnouncementsTv,
          schoolAnnouncementsUnreadCountTv, tvAdminMessage, tvProgramMessage, tvSchoolAnnouncement);
    }
    // Reached only through a break. getResourceName turns the failed int id into its full resource
    // name for the message, and throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the rule that callers never receive a binding with
    // an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
