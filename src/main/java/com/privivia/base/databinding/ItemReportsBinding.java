/*
 * Holds typed references to the child views of the item_reports layout. Nine of them are rows,
 * each wrapped in its own RecordItemViewBinding. The rest are plain text views and LinearLayouts
 * used as buttons and containers. Both inflate overloads build the tree and pass its root to bind.
 * bind resolves each child by id, treats the root itself as participantTopLayout, and then builds
 * the immutable instance through the private constructor. If any id is missing, no instance is
 * made at all.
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
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

/**
 * Every field is final and non-null, because the only way in is bind, and bind checks each lookup
 * before it constructs.
 */
public final class ItemReportsBinding implements ViewBinding {
  /**
   * The LinearLayout given to bind; getRoot returns it, and participantTopLayout refers to the
   * same object.
   */
  private final LinearLayout rootView;

  public final LinearLayout btnDownload;

  public final PoppinsSemiBoldTextView downlaodTv;

  public final LinearLayout expandedView;

  /**
   * The nine RecordItemViewBinding fields each wrap a separate included copy found under its own
   * id, so changing one row's views leaves the other rows alone.
   */
  public final RecordItemViewBinding participantClass;

  public final RecordItemViewBinding participantEndDate;

  public final PoppinsSemiBoldTextView participantResetBtn;

  public final PoppinsSemiBoldTextView participantSendBtn;

  public final RecordItemViewBinding participantStartDate;

  /**
   * Assigned from rootView itself rather than found by lookup, so it is always the same object
   * that getRoot returns.
   */
  public final LinearLayout participantTopLayout;

  public final RecordItemViewBinding registrationStatus;

  public final RecordItemViewBinding reportType;

  public final RecordItemViewBinding roles;

  public final LinearLayout scheduleReportBtn;

  public final PoppinsSemiBoldTextView scheduleReportTv;

  public final RecordItemViewBinding studentFilter;

  public final RecordItemViewBinding studentName;

  public final RecordItemViewBinding timeFormat;

  public final LinearLayout topView;

  public final PoppinsSemiBoldTextView tvReportName;

  /**
   * Only bind calls this, passing rootView twice: once as the root and once as
   * participantTopLayout.
   */
  private ItemReportsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnDownload,
      @NonNull PoppinsSemiBoldTextView downlaodTv, @NonNull LinearLayout expandedView,
      @NonNull RecordItemViewBinding participantClass,
      @NonNull RecordItemViewBinding participantEndDate,
      @NonNull PoppinsSemiBoldTextView participantResetBtn,
      @NonNull PoppinsSemiBoldTextView participantSendBtn,
      @NonNull RecordItemViewBinding participantStartDate,
      @NonNull LinearLayout participantTopLayout,
      @NonNull RecordItemViewBinding registrationStatus, @NonNull RecordItemViewBinding reportType,
      @NonNull RecordItemViewBinding roles, @NonNull LinearLayout scheduleReportBtn,
      @NonNull PoppinsSemiBoldTextView scheduleReportTv,
      @NonNull RecordItemViewBinding studentFilter, @NonNull RecordItemViewBinding studentName,
      @NonNull RecordItemViewBinding timeFormat, @NonNull LinearLayout topView,
      @NonNull PoppinsSemiBoldTextView tvReportName) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.downlaodTv = downlaodTv;
    this.expandedView = expandedView;
    this.participantClass = participantClass;
    this.participantEndDate = participantEndDate;
    this.participantResetBtn = participantResetBtn;
    this.participantSendBtn = participantSendBtn;
    this.participantStartDate = participantStartDate;
    this.participantTopLayout = participantTopLayout;
    this.registrationStatus = registrationStatus;
    this.reportType = reportType;
    this.roles = roles;
    this.scheduleReportBtn = scheduleReportBtn;
    this.scheduleReportTv = scheduleReportTv;
    this.studentFilter = studentFilter;
    this.studentName = studentName;
    this.timeFormat = timeFormat;
    this.topView = topView;
    this.tvReportName = tvReportName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the inflated root is not attached and gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static ItemReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ItemReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only shapes layout parameters.
    // Attaching happens by hand next, so bind gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.item_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding over rootView or throws NullPointerException naming the first missing id, in
   * the order the lookups run. rootView must be a LinearLayout for both casts below.
   */
  @NonNull
  public static ItemReportsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so when a break leaves the block, id names exactly the view that
    // was absent.
    int id;
    // A break from this labeled block skips the return and reaches the throw. Falling out of the
    // end of the block cannot happen, because the block ends in a return.
    missingId: {
      id = R.id.btn_download;
      LinearLayout btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.downlaod_tv;
      PoppinsSemiBoldTextView downlaodTv = ViewBindings.findChildViewById(rootView, id);
      if (downlaodTv == null) {
        break missingId;
      }

      id = R.id.expanded_view;
      LinearLayout expandedView = ViewBindings.findChildViewById(rootView, id);
      if (expandedView == null) {
        break missingId;
      }

      id = R.id.participant_class;
      // For each row, the included layout's root is found first. Then RecordItemViewBinding.bind
      // resolves that row's children, and it may throw for a child missing inside the row even
      // when this id was present.
      View participantClass = ViewBindings.findChildViewById(rootView, id);
      if (participantClass == null) {
        break missingId;
      }
      RecordItemViewBinding binding_participantClass = RecordItemViewBinding.bind(participantClass);

      id = R.id.participant_end_date;
      View participantEndDate = ViewBindings.findChildViewById(rootView, id);
      if (participantEndDate == null) {
        break missingId;
      }
      RecordItemViewBinding binding_participantEndDate = RecordItemViewBinding.bind(participantEndDate);

      id = R.id.participant_reset_btn;
      PoppinsSemiBoldTextView participantResetBtn = ViewBindings.findChildViewById(rootView, id);
      if (participantResetBtn == null) {
        break missingId;
      }

      id = R.id.participant_send_btn;
      PoppinsSemiBoldTextView participantSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (participantSendBtn == null) {
        break missingId;
      }

      id = R.id.participant_start_date;
      View participantStartDate = ViewBindings.findChildViewById(rootView, id);
      if (participantStartDate == null) {
        break missingId;
      }
      RecordItemViewBinding binding_participantStartDate = RecordItemViewBinding.bind(participantStartDate);

      // No lookup and no null check are needed, because the root is the view this field stands
      // for. id keeps the participant_start_date value here, but no break follows before the next
      // assignment.
      LinearLayout participantTopLayout = (LinearLayout) rootView;

      id = R.id.registration_status;
      View registrationStatus = ViewBindings.findChildViewById(rootView, id);
      if (registrationStatus == null) {
        break missingId;
      }
      RecordItemViewBinding binding_registrationStatus = RecordItemViewBinding.bind(registrationStatus);

      id = R.id.report_type;
      View reportType = ViewBindings.findChildViewById(rootView, id);
      if (reportType == null) {
        break missingId;
      }
      RecordItemViewBinding binding_reportType = RecordItemViewBinding.bind(reportType);

      id = R.id.roles;
      View roles = ViewBindings.findChildViewById(rootView, id);
      if (roles == null) {
        break missingId;
      }
      RecordItemViewBinding binding_roles = RecordItemViewBinding.bind(roles);

      id = R.id.schedule_report_btn;
      LinearLayout scheduleReportBtn = ViewBindings.findChildViewById(rootView, id);
      if (scheduleReportBtn == null) {
        break missingId;
      }

      id = R.id.schedule_report_tv;
      PoppinsSemiBoldTextView scheduleReportTv = ViewBindings.findChildViewById(rootView, id);
      if (scheduleReportTv == null) {
        break missingId;
      }

      id = R.id.student_filter;
      View studentFilter = ViewBindings.findChildViewById(rootView, id);
      if (studentFilter == null) {
        break missingId;
      }
      RecordItemViewBinding binding_studentFilter = RecordItemViewBinding.bind(studentFilter);

      id = R.id.student_name;
      View studentName = ViewBindings.findChildViewById(rootView, id);
      if (studentName == null) {
        break missingId;
      }
      RecordItemViewBinding binding_studentName = RecordItemViewBinding.bind(studentName);

      id = R.id.time_format;
      View timeFormat = ViewBindings.findChildViewById(rootView, id);
      if (timeFormat == null) {
        break missingId;
      }
      RecordItemViewBinding binding_timeFormat = RecordItemViewBinding.bind(timeFormat);

      id = R.id.top_view;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_report_name;
      PoppinsSemiBoldTextView tvReportName = ViewBindings.findChildViewById(rootView, id);
      if (tvReportName == null) {
        break missingId;
      }

      // The root is cast here as well. Any non-LinearLayout root would already have failed at the
      // earlier cast for participantTopLayout.
      return new ItemReportsBinding((LinearLayout) rootView, btnDownload, downlaodTv, expandedView,
          binding_participantClass, binding_participantEndDate, participantResetBtn,
          participantSendBtn, binding_participantStartDate, participantTopLayout,
          binding_registrationStatus, binding_reportType, binding_roles, scheduleReportBtn,
          scheduleReportTv, binding_studentFilter, binding_studentName, binding_timeFormat, topView,
          tvReportName);
    }
    // Example: if downlaod_tv is absent, btn_download was found first, the break happens with id
    // equal to R.id.downlaod_tv, and the message ends with that resource's name in
    // package:type/entry form, ending in id/downlaod_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
