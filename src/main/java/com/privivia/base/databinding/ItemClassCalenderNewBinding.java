/*
 * Binds the item_class_calender_new layout to typed references for its root and twenty-seven child
 * views, so callers can set the item's dates, texts, icons and containers directly. Either inflate
 * overload inflates the layout and passes the root to bind, or callers hand an existing view to
 * bind. bind finds every child by id, checking each for null in turn, and calls the private
 * constructor only when all were found, so every public field is non-null afterwards. A missing
 * child stops binding with a NullPointerException that names its id, and a child whose class
 * differs from its field's declared type fails at its lookup with a ClassCastException.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.LinkTextView;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

/**
 * Each instance holds references into a single inflated view tree, so setting text or visibility
 * through one binding changes only the views under the root it was built from.
 */
public final class ItemClassCalenderNewBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same object that was passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout attachmentContainer;

  @NonNull
  public final PoppinsMediumTextView attachmentHeaderTv;

  @NonNull
  public final LinkTextView attachmentTv;

  @NonNull
  public final FrameLayout dateIconNew;

  @NonNull
  public final PoppinsRegularTextView eventClassNoteTv;

  /**
   * The two date views are the only semi-bold ones here; the layout must declare
   * PoppinsSemiBoldTextView, or a subclass, for these ids, or bind throws a ClassCastException at
   * their lookups.
   */
  @NonNull
  public final PoppinsSemiBoldTextView eventDateDayTv;

  @NonNull
  public final PoppinsSemiBoldTextView eventDateMonthTv;

  @NonNull
  public final AppCompatImageView eventIconIv;

  @NonNull
  public final LinearLayout expendedLayout;

  @NonNull
  public final AppCompatImageView ivMoreDetail;

  /**
   * Declared as a plain ImageView, so the layout may use ImageView or any subclass,
   * AppCompatImageView included, for this id; the AppCompatImageView fields accept only that class
   * or its subclasses.
   */
  @NonNull
  public final ImageView ivSeeTranslation;

  @NonNull
  public final PoppinsMediumTextView noteHeaderTv;

  @NonNull
  public final PoppinsRegularTextView recordTitleTv;

  @NonNull
  public final LinearLayout seeTranslationContainer;

  /**
   * Even this spacer is a required view: dropping its id from the layout makes bind throw, so
   * layout edits must keep every id that has a field here.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final PoppinsRegularTextView timeLocationTv;

  @NonNull
  public final PoppinsRegularTextView tvCalAttendance;

  @NonNull
  public final PoppinsMediumTextView tvCalAttendanceHeader;

  @NonNull
  public final PoppinsRegularTextView tvCalEventType;

  @NonNull
  public final PoppinsMediumTextView tvCalEventTypeHeader;

  @NonNull
  public final PoppinsRegularTextView tvNotificationDate;

  @NonNull
  public final PoppinsMediumTextView tvNotificationDateHeader;

  @NonNull
  public final PoppinsRegularTextView tvRecurring;

  @NonNull
  public final PoppinsRegularTextView tvRecurringEnd;

  @NonNull
  public final PoppinsMediumTextView tvRecurringEndHeader;

  @NonNull
  public final PoppinsMediumTextView tvRecurringHeader;

  @NonNull
  public final PoppinsRegularTextView tvSeeTranslation;

  /**
   * Private so that instances come only from bind, which has checked all twenty-seven child
   * references for null first; the body only stores them, in the same order as the parameters.
   */
  private ItemClassCalenderNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout attachmentContainer,
      @NonNull PoppinsMediumTextView attachmentHeaderTv, @NonNull LinkTextView attachmentTv,
      @NonNull FrameLayout dateIconNew, @NonNull PoppinsRegularTextView eventClassNoteTv,
      @NonNull PoppinsSemiBoldTextView eventDateDayTv,
      @NonNull PoppinsSemiBoldTextView eventDateMonthTv, @NonNull AppCompatImageView eventIconIv,
      @NonNull LinearLayout expendedLayout, @NonNull AppCompatImageView ivMoreDetail,
      @NonNull ImageView ivSeeTranslation, @NonNull PoppinsMediumTextView noteHeaderTv,
      @NonNull PoppinsRegularTextView recordTitleTv,
      @NonNull LinearLayout seeTranslationContainer, @NonNull Space space,
      @NonNull PoppinsRegularTextView timeLocationTv,
      @NonNull PoppinsRegularTextView tvCalAttendance,
      @NonNull PoppinsMediumTextView tvCalAttendanceHeader,
      @NonNull PoppinsRegularTextView tvCalEventType,
      @NonNull PoppinsMediumTextView tvCalEventTypeHeader,
      @NonNull PoppinsRegularTextView tvNotificationDate,
      @NonNull PoppinsMediumTextView tvNotificationDateHeader,
      @NonNull PoppinsRegularTextView tvRecurring, @NonNull PoppinsRegularTextView tvRecurringEnd,
      @NonNull PoppinsMediumTextView tvRecurringEndHeader,
      @NonNull PoppinsMediumTextView tvRecurringHeader,
      @NonNull PoppinsRegularTextView tvSeeTranslation) {
    this.rootView = rootView;
    this.attachmentContainer = attachmentContainer;
    this.attachmentHeaderTv = attachmentHeaderTv;
    this.attachmentTv = attachmentTv;
    this.dateIconNew = dateIconNew;
    this.eventClassNoteTv = eventClassNoteTv;
    this.eventDateDayTv = eventDateDayTv;
    this.eventDateMonthTv = eventDateMonthTv;
    this.eventIconIv = eventIconIv;
    this.expendedLayout = expendedLayout;
    this.ivMoreDetail = ivMoreDetail;
    this.ivSeeTranslation = ivSeeTranslation;
    this.noteHeaderTv = noteHeaderTv;
    this.recordTitleTv = recordTitleTv;
    this.seeTranslationContainer = seeTranslationContainer;
    this.space = space;
    this.timeLocationTv = timeLocationTv;
    this.tvCalAttendance = tvCalAttendance;
    this.tvCalAttendanceHeader = tvCalAttendanceHeader;
    this.tvCalEventType = tvCalEventType;
    this.tvCalEventTypeHeader = tvCalEventTypeHeader;
    this.tvNotificationDate = tvNotificationDate;
    this.tvNotificationDateHeader = tvNotificationDateHeader;
    this.tvRecurring = tvRecurring;
    this.tvRecurringEnd = tvRecurringEnd;
    this.tvRecurringEndHeader = tvRecurringEndHeader;
    this.tvRecurringHeader = tvRecurringHeader;
    this.tvSeeTranslation = tvSeeTranslation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassCalenderNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout parameters, so the root element's layout
    // attributes are left unapplied until the view is added to a container that supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassCalenderNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while attach stays false; with true, inflate would
    // return the parent, not this root, and bind would then search the wrong view tree.
    View root = inflater.inflate(R.layout.item_class_calender_new, parent, false);
    if (attachToParent) {
      // Adding is done by hand after inflation, which needs a non-null parent whenever
      // attachToParent is true; a null parent here throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassCalenderNewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // The twenty-seven lookups run in alphabetical order of id name, so the reported id is the
    // earliest missing one; with attachment_tv and tv_see_translation both absent, the message
    // names attachment_tv.
    missingId: {
      id = R.id.attachment_container;
      LinearLayout attachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentContainer == null) {
        break missingId;
      }

      id = R.id.attachment_header_tv;
      PoppinsMediumTextView attachmentHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (attachmentHeaderTv == null) {
        break missingId;
      }

      id = R.id.attachment_tv;
      LinkTextView attachmentTv = ViewBindings.findChildViewById(rootView, id);
      if (attachmentTv == null) {
        break missingId;
      }

      id = R.id.date_icon_new;
      // The assignment casts the found view to FrameLayout before the null check runs, so if the
      // layout declares another container type for date_icon_new, bind throws a ClassCastException
      // here rather than the missing-view error.
      FrameLayout dateIconNew = ViewBindings.findChildViewById(rootView, id);
      if (dateIconNew == null) {
        break missingId;
      }

      id = R.id.event_class_note_tv;
      PoppinsRegularTextView eventClassNoteTv = ViewBindings.findChildViewById(rootView, id);
      if (eventClassNoteTv == null) {
        break missingId;
      }

      id = R.id.event_date_day_tv;
      PoppinsSemiBoldTextView eventDateDayTv = ViewBindings.findChildViewById(rootView, id);
      if (eventDateDayTv == null) {
        break missingId;
      }

      id = R.id.event_date_month_tv;
      PoppinsSemiBoldTextView eventDateMonthTv = ViewBindings.findChildViewById(rootView, id);
      if (eventDateMonthTv == null) {
        break missingId;
      }

      id = R.id.event_icon_iv;
      AppCompatImageView eventIconIv = ViewBindings.findChildViewById(rootView, id);
      if (eventIconIv == null) {
        break missingId;
      }

      id = R.id.expended_layout;
      LinearLayout expendedLayout = ViewBindings.findChildViewById(rootView, id);
      if (expendedLayout == null) {
        break missingId;
      }

      id = R.id.iv_more_detail;
      AppCompatImageView ivMoreDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreDetail == null) {
        break missingId;
      }

      id = R.id.iv_see_translation;
      ImageView ivSeeTranslation = ViewBindings.findChildViewById(rootView, id);
      if (ivSeeTranslation == null) {
        break missingId;
      }

      id = R.id.note_header_tv;
      PoppinsMediumTextView noteHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (noteHeaderTv == null) {
        break missingId;
      }

      id = R.id.record_title_tv;
      PoppinsRegularTextView recordTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (recordTitleTv == null) {
        break missingId;
      }

      id = R.id.see_translation_container;
      LinearLayout seeTranslationContainer = ViewBindings.findChildViewById(rootView, id);
      if (seeTranslationContainer == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.time_location_tv;
      PoppinsRegularTextView timeLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (timeLocationTv == null) {
        break missingId;
      }

      id = R.id.tv_cal_attendance;
      PoppinsRegularTextView tvCalAttendance = ViewBindings.findChildViewById(rootView, id);
      if (tvCalAttendance == null) {
        break missingId;
      }

      id = R.id.tv_cal_attendance_header;
      PoppinsMediumTextView tvCalAttendanceHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvCalAttendanceHeader == null) {
        break missingId;
      }

      id = R.id.tv_cal_event_type;
      PoppinsRegularTextView tvCalEventType = ViewBindings.findChildViewById(rootView, id);
      if (tvCalEventType == null) {
        break missingId;
      }

      id = R.id.tv_cal_event_type_header;
      PoppinsMediumTextView tvCalEventTypeHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvCalEventTypeHeader == null) {
        break missingId;
      }

      id = R.id.tv_notification_date;
      PoppinsRegularTextView tvNotificationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationDate == null) {
        break missingId;
      }

      id = R.id.tv_notification_date_header;
      PoppinsMediumTextView tvNotificationDateHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationDateHeader == null) {
        break missingId;
      }

      id = R.id.tv_recurring;
      PoppinsRegularTextView tvRecurring = ViewBindings.findChildViewById(rootView, id);
      if (tvRecurring == null) {
        break missingId;
      }

      id = R.id.tv_recurring_end;
      PoppinsRegularTextView tvRecurringEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvRecurringEnd == null) {
        break missingId;
      }

      id = R.id.tv_recurring_end_header;
      PoppinsMediumTextView tvRecurringEndHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvRecurringEndHeader == null) {
        break missingId;
      }

      id = R.id.tv_recurring_header;
      PoppinsMediumTextView tvRecurringHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvRecurringHeader == null) {
        break missingId;
      }

      id = R.id.tv_see_translation;
      PoppinsRegularTextView tvSeeTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeTranslation == null) {
        break missingId;
      }

      // Reached only once every lookup has returned a view; the root cast needs the layout's top
      // element to be a ConstraintLayout, or a ClassCastException is thrown.
      return new ItemClassCalenderNewBinding((ConstraintLayout) rootView, attachmentContainer,
          attachmentHeaderTv, attachmentTv, dateIconNew, eventClassNoteTv, eventDateDayTv,
          eventDateMonthTv, eventIconIv, expendedLayout, ivMoreDetail, ivSeeTranslation,
          noteHeaderTv, recordTitleTv, seeTranslationContainer, space, timeLocationTv,
          tvCalAttendance, tvCalAttendanceHeader, tvCalEventType, tvCalEventTypeHeader,
          tvNotificationDate, tvNotificationDateHeader, tvRecurring, tvRecurringEnd,
          tvRecurringEndHeader, tvRecurringHeader, tvSeeTranslation);
    }
    // id still holds the id of the failed lookup, and getResourceName turns it into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The error type is NullPointerException, even though it comes from a layout without the
    // expected id rather than from a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
