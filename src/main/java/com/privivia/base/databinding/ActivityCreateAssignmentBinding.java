/*
 * Connects the create-assignment screen's layout to typed references to its views, so callers
 * reach each widget through a field and never look views up by id themselves. The inflate
 * overloads inflate R.layout.activity_create_assignment, add the result to a parent if asked, and
 * then pass it to bind. bind searches the inflated tree for every required id in a fixed order and
 * stops at the first one it cannot find, throwing a NullPointerException that names that id. Only
 * when every lookup succeeds does bind call the private constructor, which stores the found views
 * in final fields. The toolbar is not held as a view: its found view is passed to
 * Toolbar2Binding.bind, and the nested binding is stored instead.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumEditText;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;
import com.google.android.flexbox.FlexboxLayout;

/**
 * An instance is created only by bind. Every field is final and was non-null when bind checked it,
 * so the references never change after construction. If the layout is inflated again, a fresh
 * binding is needed; an old instance keeps pointing at the old views.
 */
public final class ActivityCreateAssignmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout allowAssignmentContainer;

  @NonNull
  public final LinearLayout allowAssignmentNotification;

  @NonNull
  public final LinearLayout allowDueDate;

  @NonNull
  public final RelativeLayout attachmentContainer;

  @NonNull
  public final ConstraintLayout daysCont;

  /**
   * This field is typed as plain View, so a view of any class carrying the divider id passes the
   * lookup in bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView dropDownClassMenu;

  @NonNull
  public final LinearLayout dueDateCont1;

  @NonNull
  public final PoppinsMediumEditText etAssignmentInst;

  @NonNull
  public final PoppinsMediumEditText etAssignmentTitle;

  @NonNull
  public final PoppinsMediumEditText etDaysValue;

  @NonNull
  public final PoppinsMediumEditText etTopic;

  @NonNull
  public final FlexboxLayout flClasses;

  @NonNull
  public final FlexboxLayout flTopic;

  @NonNull
  public final ImageView ivAttachmentIcon;

  @NonNull
  public final ImageView ivIndicatorIcon;

  @NonNull
  public final LinearLayout newTopicContainer;

  @NonNull
  public final LinearLayout overdueOptCont;

  @NonNull
  public final RadioButton radioAllowSubmission;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioLockAssignment;

  /**
   * This is the top-level view itself, not a child found by id. bind casts rootView directly to
   * fill it, so root == getRoot() for every instance.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView rvTopic;

  @NonNull
  public final Spinner spinnerUnits;

  @NonNull
  public final SwitchCompat swAssignmentNotification;

  @NonNull
  public final SwitchCompat swDueDate;

  /**
   * This holds a nested binding, not a widget. The views inside the included toolbar layout are
   * reached through the fields of Toolbar2Binding, which were resolved from the view bind found
   * under R.id.toolbarContainer.
   */
  @NonNull
  public final Toolbar2Binding toolbarContainer;

  @NonNull
  public final PoppinsRegularTextView tvAllowAssignmentNotification;

  @NonNull
  public final PoppinsSemiBoldTextView tvAssignmentInstTitle;

  @NonNull
  public final PoppinsSemiBoldTextView tvAssignmentTitle;

  @NonNull
  public final PoppinsRegularTextView tvAttachmentName;

  @NonNull
  public final PoppinsSemiBoldTextView tvAttachmentTitle;

  @NonNull
  public final PoppinsSemiBoldTextView tvChangeDateType;

  @NonNull
  public final PoppinsSemiBoldTextView tvClassTitle;

  @NonNull
  public final PoppinsRegularTextView tvDueDateAndTime;

  @NonNull
  public final PoppinsRegularTextView tvDueDateOptional;

  @NonNull
  public final PoppinsSemiBoldTextView tvDueDateOptionalHead;

  @NonNull
  public final PoppinsSemiBoldTextView tvDueDateTitle;

  @NonNull
  public final PoppinsRegularTextView tvDueTime;

  @NonNull
  public final PoppinsSemiBoldTextView tvDueTimeTitle;

  @NonNull
  public final PoppinsSemiBoldTextView tvLockHead;

  @NonNull
  public final PoppinsRegularTextView tvNewChipTitle;

  @NonNull
  public final PoppinsSemiBoldTextView tvNotificationTitle;

  @NonNull
  public final PoppinsSemiBoldTextView tvTopicTitle;

  /**
   * The constructor only assigns fields and performs no checks, so the non-null guarantee comes
   * entirely from bind. Arguments are positional, and many of them share a type, such as several
   * LinearLayouts and PoppinsSemiBoldTextViews. Swapping two arguments of the same type in the
   * call in bind would still compile but would wire the wrong view to a field.
   */
  private ActivityCreateAssignmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout allowAssignmentContainer,
      @NonNull LinearLayout allowAssignmentNotification, @NonNull LinearLayout allowDueDate,
      @NonNull RelativeLayout attachmentContainer, @NonNull ConstraintLayout daysCont,
      @NonNull View divider, @NonNull ImageView dropDownClassMenu,
      @NonNull LinearLayout dueDateCont1, @NonNull PoppinsMediumEditText etAssignmentInst,
      @NonNull PoppinsMediumEditText etAssignmentTitle,
      @NonNull PoppinsMediumEditText etDaysValue, @NonNull PoppinsMediumEditText etTopic,
      @NonNull FlexboxLayout flClasses, @NonNull FlexboxLayout flTopic,
      @NonNull ImageView ivAttachmentIcon, @NonNull ImageView ivIndicatorIcon,
      @NonNull LinearLayout newTopicContainer, @NonNull LinearLayout overdueOptCont,
      @NonNull RadioButton radioAllowSubmission, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioLockAssignment, @NonNull LinearLayout root,
      @NonNull RecyclerView rvTopic, @NonNull Spinner spinnerUnits,
      @NonNull SwitchCompat swAssignmentNotification, @NonNull SwitchCompat swDueDate,
      @NonNull Toolbar2Binding toolbarContainer,
      @NonNull PoppinsRegularTextView tvAllowAssignmentNotification,
      @NonNull PoppinsSemiBoldTextView tvAssignmentInstTitle,
      @NonNull PoppinsSemiBoldTextView tvAssignmentTitle,
      @NonNull PoppinsRegularTextView tvAttachmentName,
      @NonNull PoppinsSemiBoldTextView tvAttachmentTitle,
      @NonNull PoppinsSemiBoldTextView tvChangeDateType,
      @NonNull PoppinsSemiBoldTextView tvClassTitle,
      @NonNull PoppinsRegularTextView tvDueDateAndTime,
      @NonNull PoppinsRegularTextView tvDueDateOptional,
      @NonNull PoppinsSemiBoldTextView tvDueDateOptionalHead,
      @NonNull PoppinsSemiBoldTextView tvDueDateTitle, @NonNull PoppinsRegularTextView tvDueTime,
      @NonNull PoppinsSemiBoldTextView tvDueTimeTitle, @NonNull PoppinsSemiBoldTextView tvLockHead,
      @NonNull PoppinsRegularTextView tvNewChipTitle,
      @NonNull PoppinsSemiBoldTextView tvNotificationTitle,
      @NonNull PoppinsSemiBoldTextView tvTopicTitle) {
    this.rootView = rootView;
    this.allowAssignmentContainer = allowAssignmentContainer;
    this.allowAssignmentNotification = allowAssignmentNotification;
    this.allowDueDate = allowDueDate;
    this.attachmentContainer = attachmentContainer;
    this.daysCont = daysCont;
    this.divider = divider;
    this.dropDownClassMenu = dropDownClassMenu;
    this.dueDateCont1 = dueDateCont1;
    this.etAssignmentInst = etAssignmentInst;
    this.etAssignmentTitle = etAssignmentTitle;
    this.etDaysValue = etDaysValue;
    this.etTopic = etTopic;
    this.flClasses = flClasses;
    this.flTopic = flTopic;
    this.ivAttachmentIcon = ivAttachmentIcon;
    this.ivIndicatorIcon = ivIndicatorIcon;
    this.newTopicContainer = newTopicContainer;
    this.overdueOptCont = overdueOptCont;
    this.radioAllowSubmission = radioAllowSubmission;
    this.radioGroup = radioGroup;
    this.radioLockAssignment = radioLockAssignment;
    this.root = root;
    this.rvTopic = rvTopic;
    this.spinnerUnits = spinnerUnits;
    this.swAssignmentNotification = swAssignmentNotification;
    this.swDueDate = swDueDate;
    this.toolbarContainer = toolbarContainer;
    this.tvAllowAssignmentNotification = tvAllowAssignmentNotification;
    this.tvAssignmentInstTitle = tvAssignmentInstTitle;
    this.tvAssignmentTitle = tvAssignmentTitle;
    this.tvAttachmentName = tvAttachmentName;
    this.tvAttachmentTitle = tvAttachmentTitle;
    this.tvChangeDateType = tvChangeDateType;
    this.tvClassTitle = tvClassTitle;
    this.tvDueDateAndTime = tvDueDateAndTime;
    this.tvDueDateOptional = tvDueDateOptional;
    this.tvDueDateOptionalHead = tvDueDateOptionalHead;
    this.tvDueDateTitle = tvDueDateTitle;
    this.tvDueTime = tvDueTime;
    this.tvDueTimeTitle = tvDueTimeTitle;
    this.tvLockHead = tvLockHead;
    this.tvNewChipTitle = tvNewChipTitle;
    this.tvNotificationTitle = tvNotificationTitle;
    this.tvTopicTitle = tvTopicTitle;
  }

  /**
   * Returns the top-level LinearLayout handed to bind. This is the view a caller places on screen
   * or in a parent, and it is what the ViewBinding interface requires.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This behaves like the three-argument overload with a null parent and attachToParent false. The
   * inflated root therefore gets no LayoutParams derived from a parent, and the caller must attach
   * it.
   */
  @NonNull
  public static ActivityCreateAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because otherwise parent.addView throws a
   * NullPointerException. The return value is always a binding for the inflated layout root, never
   * for the parent.
   */
  @NonNull
  public static ActivityCreateAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, even when attaching is requested. With false, LayoutInflater
    // returns the layout's own root view rather than the parent, and that root is the view bind
    // needs. Passing parent still lets the inflater build LayoutParams suited to the parent's
    // type.
    View root = inflater.inflate(R.layout.activity_create_assignment, parent, false);
    // Attaching happens before bind runs. If a required view is missing, the inflated view has
    // already been added to parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every field of the returned binding is a view found under rootView. Failure can come in three
   * forms. A missing id gives a NullPointerException from the end of this method. A view of an
   * unexpected class under a known id gives a ClassCastException when the generic result of
   * findChildViewById is assigned to a typed local. A rootView that is not a LinearLayout fails
   * the cast to root, which happens only after the first twenty lookups have succeeded.
   */
  @NonNull
  public static ActivityCreateAssignmentBinding bind(@NonNull View rootView) {
    // Each step overwrites id before its lookup. After a break, id still holds the id that failed,
    // and the error message is built from it.
    int id;
    // The labeled block gives every failed lookup one shared exit. The block ends only by
    // returning a binding or by breaking out, and a break always leads to the throw at the end of
    // the method.
    missingId: {
      id = R.id.allow_assignment_container;
      // findChildViewById searches the descendants of rootView, not rootView itself. An id placed
      // on the top-level view of the layout would therefore not be found here.
      LinearLayout allowAssignmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (allowAssignmentContainer == null) {
        break missingId;
      }

      id = R.id.allow_assignment_notification;
      LinearLayout allowAssignmentNotification = ViewBindings.findChildViewById(rootView, id);
      if (allowAssignmentNotification == null) {
        break missingId;
      }

      id = R.id.allow_due_date;
      LinearLayout allowDueDate = ViewBindings.findChildViewById(rootView, id);
      if (allowDueDate == null) {
        break missingId;
      }

      id = R.id.attachment_container;
      RelativeLayout attachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentContainer == null) {
        break missingId;
      }

      id = R.id.days_cont;
      ConstraintLayout daysCont = ViewBindings.findChildViewById(rootView, id);
      if (daysCont == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.drop_down_class_menu;
      ImageView dropDownClassMenu = ViewBindings.findChildViewById(rootView, id);
      if (dropDownClassMenu == null) {
        break missingId;
      }

      id = R.id.due_date_cont1;
      LinearLayout dueDateCont1 = ViewBindings.findChildViewById(rootView, id);
      if (dueDateCont1 == null) {
        break missingId;
      }

      id = R.id.et_assignment_inst;
      PoppinsMediumEditText etAssignmentInst = ViewBindings.findChildViewById(rootView, id);
      if (etAssignmentInst == null) {
        break missingId;
      }

      id = R.id.et_assignment_title;
      PoppinsMediumEditText etAssignmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (etAssignmentTitle == null) {
        break missingId;
      }

      id = R.id.et_days_value;
      PoppinsMediumEditText etDaysValue = ViewBindings.findChildViewById(rootView, id);
      if (etDaysValue == null) {
        break missingId;
      }

      id = R.id.et_topic;
      PoppinsMediumEditText etTopic = ViewBindings.findChildViewById(rootView, id);
      if (etTopic == null) {
        break missingId;
      }

      id = R.id.fl_classes;
      FlexboxLayout flClasses = ViewBindings.findChildViewById(rootView, id);
      if (flClasses == null) {
        break missingId;
      }

      id = R.id.fl_topic;
      FlexboxLayout flTopic = ViewBindings.findChildViewById(rootView, id);
      if (flTopic == null) {
        break missingId;
      }

      id = R.id.iv_attachment_icon;
      ImageView ivAttachmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachmentIcon == null) {
        break missingId;
      }

      id = R.id.iv_indicator_icon;
      ImageView ivIndicatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicatorIcon == null) {
        break missingId;
      }

      id = R.id.new_topic_container;
      LinearLayout newTopicContainer = ViewBindings.findChildViewById(rootView, id);
      if (newTopicContainer == null) {
        break missingId;
      }

      id = R.id.overdue_opt_cont;
      LinearLayout overdueOptCont = ViewBindings.findChildViewById(rootView, id);
      if (overdueOptCont == null) {
        break missingId;
      }

      id = R.id.radio_allow_submission;
      RadioButton radioAllowSubmission = ViewBindings.findChildViewById(rootView, id);
      if (radioAllowSubmission == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_lock_assignment;
      RadioButton radioLockAssignment = ViewBindings.findChildViewById(rootView, id);
      if (radioLockAssignment == null) {
        break missingId;
      }

      // No lookup or null check happens here. The top-level view is cast directly, and this throws
      // a ClassCastException if the layout root is some other kind of view. Its place in the
      // sequence follows the order of the fields, not any dependency.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.rv_topic;
      RecyclerView rvTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvTopic == null) {
        break missingId;
      }

      id = R.id.spinner_units;
      Spinner spinnerUnits = ViewBindings.findChildViewById(rootView, id);
      if (spinnerUnits == null) {
        break missingId;
      }

      id = R.id.sw_assignment_notification;
      SwitchCompat swAssignmentNotification = ViewBindings.findChildViewById(rootView, id);
      if (swAssignmentNotification == null) {
        break missingId;
      }

      id = R.id.sw_due_date;
      SwitchCompat swDueDate = ViewBindings.findChildViewById(rootView, id);
      if (swDueDate == null) {
        break missingId;
      }

      // The toolbar is looked up as a plain View so that any view class carrying this id is
      // accepted, and a null result takes the same break as every other lookup.
      id = R.id.toolbarContainer;
      View toolbarContainerView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainerView == null) {
        break missingId;
      }
      // Toolbar2Binding.bind receives the found toolbar view, not rootView, and any failure it
      // raises passes straight out of this method. It does not go through the missingId message
      // below.
      Toolbar2Binding toolbarContainer = Toolbar2Binding.bind(toolbarContainerView);

      id = R.id.tv_allow_assignment_notification;
      PoppinsRegularTextView tvAllowAssignmentNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowAssignmentNotification == null) {
        break missingId;
      }

      id = R.id.tv_assignment_inst_title;
      PoppinsSemiBoldTextView tvAssignmentInstTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentInstTitle == null) {
        break missingId;
      }

      id = R.id.tv_assignment_title;
      PoppinsSemiBoldTextView tvAssignmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentTitle == null) {
        break missingId;
      }

      id = R.id.tv_attachment_name;
      PoppinsRegularTextView tvAttachmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentName == null) {
        break missingId;
      }

      id = R.id.tv_attachment_title;
      PoppinsSemiBoldTextView tvAttachmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentTitle == null) {
        break missingId;
      }

      id = R.id.tv_change_date_type;
      PoppinsSemiBoldTextView tvChangeDateType = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeDateType == null) {
        break missingId;
      }

      id = R.id.tv_class_title;
      PoppinsSemiBoldTextView tvClassTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClassTitle == null) {
        break missingId;
      }

      id = R.id.tv_due_date_and_time;
      PoppinsRegularTextView tvDueDateAndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDateAndTime == null) {
        break missingId;
      }

      id = R.id.tv_due_date_optional;
      PoppinsRegularTextView tvDueDateOptional = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDateOptional == null) {
        break missingId;
      }

      id = R.id.tv_due_date_optional_head;
      PoppinsSemiBoldTextView tvDueDateOptionalHead = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDateOptionalHead == null) {
        break missingId;
      }

      id = R.id.tv_due_date_title;
      PoppinsSemiBoldTextView tvDueDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDateTitle == null) {
        break missingId;
      }

      id = R.id.tv_due_time;
      PoppinsRegularTextView tvDueTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDueTime == null) {
        break missingId;
      }

      id = R.id.tv_due_time_title;
      PoppinsSemiBoldTextView tvDueTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDueTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_lock_head;
      PoppinsSemiBoldTextView tvLockHead = ViewBindings.findChildViewById(rootView, id);
      if (tvLockHead == null) {
        break missingId;
      }

      id = R.id.tv_new_chip_title;
      PoppinsRegularTextView tvNewChipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewChipTitle == null) {
        break missingId;
      }

      id = R.id.tv_notification_title;
      PoppinsSemiBoldTextView tvNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTitle == null) {
        break missingId;
      }

      // This is the last lookup. If the code reaches the return after it, every local is non-null
      // and the constructor can be called.
      id = R.id.tv_topic_title;
      PoppinsSemiBoldTextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      // rootView is cast once more for the private rootView field, and the local root from the
      // earlier cast fills the public root field. Both refer to the same object.
      return new ActivityCreateAssignmentBinding((LinearLayout) rootView, allowAssignmentContainer,
          allowAssignmentNotification, allowDueDate, attachmentContainer, daysCont, divider,
          dropDownClassMenu, dueDateCont1, etAssignmentInst, etAssignmentTitle, etDaysValue, etTopic,
          flClasses, flTopic, ivAttachmentIcon, ivIndicatorIcon, newTopicContainer, overdueOptCont,
          radioAllowSubmission, radioGroup, radioLockAssignment, root, rvTopic, spinnerUnits,
          swAssignmentNotification, swDueDate, toolbarContainer, tvAllowAssignmentNotification,
          tvAssignmentInstTitle, tvAssignmentTitle, tvAttachmentName, tvAttachmentTitle,
          tvChangeDateType, tvClassTitle, tvDueDateAndTime, tvDueDateOptional, tvDueDateOptionalHead,
          tvDueDateTitle, tvDueTime, tvDueTimeTitle, tvLockHead, tvNewChipTitle, tvNotificationTitle,
          tvTopicTitle);
    }
    // This line is reached only through a break, with id holding the lookup that failed.
    // getResourceName returns the package:type/entry form. For example, a missing
    // R.id.tv_topic_title yields a message that ends in id/tv_topic_title, so the failing view can
    // be named without translating a raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
