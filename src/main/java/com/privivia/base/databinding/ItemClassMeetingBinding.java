/*
 * Holds typed references to the twenty-nine child views of one item layout whose root is a
 * ConstraintLayout. These are header and value text pairs, date and icon views, and containers.
 * inflate creates the tree and hands it to bind. bind looks up each child by id, in alphabetical
 * order of id, and builds the object only when every lookup succeeds. The first absent id ends the
 * lookups and is reported in a NullPointerException. Nothing here sets text, visibility or
 * listeners on the views.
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

public final class ItemClassMeetingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Containers and the text views inside them are bound separately. bind checks only that each id
   * exists somewhere under the root, not that a text view sits inside a particular container.
   */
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
   * This field is a PoppinsSemiBoldTextView here, while the calendar item binding declares the
   * same id as a PoppinsRegularTextView. Each binding takes its field types from its own layout,
   * so a shared id can have different types in different bindings.
   */
  @NonNull
  public final PoppinsSemiBoldTextView eventDateDayTv;

  @NonNull
  public final PoppinsSemiBoldTextView eventDateMonthTv;

  @NonNull
  public final AppCompatImageView eventIconIv;

  /**
   * The lookup finds a child whatever its visibility. This section and the other containers must
   * therefore stay in the layout even when hidden, or bind throws.
   */
  @NonNull
  public final LinearLayout expendedLayout;

  @NonNull
  public final AppCompatImageView ivMoreDetail;

  /**
   * This is a plain ImageView, while eventIconIv and ivMoreDetail are AppCompatImageView, because
   * each field type follows the widget declared in the layout.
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
   * This is an android.widget.Space here, while the calendar item binding types its space id as a
   * plain View.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final PoppinsRegularTextView timeLocationTv;

  @NonNull
  public final PoppinsRegularTextView tvAttendance;

  @NonNull
  public final PoppinsMediumTextView tvAttendanceHeader;

  @NonNull
  public final PoppinsRegularTextView tvAttendanceType;

  @NonNull
  public final PoppinsMediumTextView tvAttendanceTypeHeader;

  @NonNull
  public final PoppinsRegularTextView tvEventType;

  @NonNull
  public final PoppinsMediumTextView tvEventTypeHeader;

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
   * The parameters come in the same order as the fields and as the call in bind. Many share a
   * type, so swapping two of them, such as tvRecurring and tvRecurringEnd, still compiles but
   * wires the wrong view to each field.
   */
  private ItemClassMeetingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout attachmentContainer, @NonNull PoppinsMediumTextView attachmentHeaderTv,
      @NonNull LinkTextView attachmentTv, @NonNull FrameLayout dateIconNew,
      @NonNull PoppinsRegularTextView eventClassNoteTv,
      @NonNull PoppinsSemiBoldTextView eventDateDayTv,
      @NonNull PoppinsSemiBoldTextView eventDateMonthTv,
      @NonNull AppCompatImageView eventIconIv, @NonNull LinearLayout expendedLayout,
      @NonNull AppCompatImageView ivMoreDetail, @NonNull ImageView ivSeeTranslation,
      @NonNull PoppinsMediumTextView noteHeaderTv, @NonNull PoppinsRegularTextView recordTitleTv,
      @NonNull LinearLayout seeTranslationContainer, @NonNull Space space,
      @NonNull PoppinsRegularTextView timeLocationTv, @NonNull PoppinsRegularTextView tvAttendance,
      @NonNull PoppinsMediumTextView tvAttendanceHeader,
      @NonNull PoppinsRegularTextView tvAttendanceType,
      @NonNull PoppinsMediumTextView tvAttendanceTypeHeader,
      @NonNull PoppinsRegularTextView tvEventType,
      @NonNull PoppinsMediumTextView tvEventTypeHeader,
      @NonNull PoppinsRegularTextView tvNotificationDate,
      @NonNull PoppinsMediumTextView tvNotificationDateHeader,
      @NonNull PoppinsRegularTextView tvRecurring, @NonNull PoppinsRegularTextView tvRecurringEnd,
      @NonNull PoppinsMediumTextView tvRecurringEndHeader,
      @NonNull PoppinsMediumTextView tvRecurringHeader,
      @NonNull PoppinsRegularTextView tvSeeTranslation) {
    // This only stores references; nothing is inflated, measured or changed here.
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
    this.tvAttendance = tvAttendance;
    this.tvAttendanceHeader = tvAttendanceHeader;
    this.tvAttendanceType = tvAttendanceType;
    this.tvAttendanceTypeHeader = tvAttendanceTypeHeader;
    this.tvEventType = tvEventType;
    this.tvEventTypeHeader = tvEventTypeHeader;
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
    // Returns the same ConstraintLayout on every call. It is the view to attach when inflate was
    // called without attaching.
    return rootView;
  }

  @NonNull
  public static ItemClassMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, with the parent only supplying layout
    // params. The addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_class_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassMeetingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    // The lookups follow the constructor's parameter order, and the first failure wins. If both
    // iv_more_detail and tv_recurring are missing, only iv_more_detail is named, and once it is
    // restored the next run reports tv_recurring.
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

      // A Space draws nothing, but its lookup is still required like the rest.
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

      id = R.id.tv_attendance;
      PoppinsRegularTextView tvAttendance = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendance == null) {
        break missingId;
      }

      // Each header and its value are separate lookups, so a layout that keeps one of a pair but
      // drops the other still fails here.
      id = R.id.tv_attendance_header;
      PoppinsMediumTextView tvAttendanceHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceHeader == null) {
        break missingId;
      }

      id = R.id.tv_attendance_type;
      PoppinsRegularTextView tvAttendanceType = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceType == null) {
        break missingId;
      }

      id = R.id.tv_attendance_type_header;
      PoppinsMediumTextView tvAttendanceTypeHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceTypeHeader == null) {
        break missingId;
      }

      id = R.id.tv_event_type;
      PoppinsRegularTextView tvEventType = ViewBindings.findChildViewById(rootView, id);
      if (tvEventType == null) {
        break missingId;
      }

      id = R.id.tv_event_type_header;
      PoppinsMediumTextView tvEventTypeHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTypeHeader == null) {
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

      // This is the last of the twenty-nine lookups. Getting past it means every local passed
      // below is non-null.
      id = R.id.tv_see_translation;
      PoppinsRegularTextView tvSeeTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeTranslation == null) {
        break missingId;
      }

      // The root cast happens only here, after all children are found, so a wrong root type gives
      // a ClassCastException, not a missing-view error.
      return new ItemClassMeetingBinding((ConstraintLayout) rootView, attachmentContainer,
          attachmentHeaderTv, attachmentTv, dateIconNew, eventClassNoteTv, eventDateDayTv,
          eventDateMonthTv, eventIconIv, expendedLayout, ivMoreDetail, ivSeeTranslation,
          noteHeaderTv, recordTitleTv, seeTranslationContainer, space, timeLocationTv, tvAttendance,
          tvAttendanceHeader, tvAttendanceType, tvAttendanceTypeHeader, tvEventType,
          tvEventTypeHeader, tvNotificationDate, tvNotificationDateHeader, tvRecurring,
          tvRecurringEnd, tvRecurringEndHeader, tvRecurringHeader, tvSeeTranslation);
    }
    // The full resource name, in package:type/entry form, makes the message point straight at the
    // missing id in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
