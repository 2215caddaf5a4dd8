/*
 * Turns the activity_create_class layout into one object of typed view references. The inflate
 * methods inflate the layout and always hand the root to bind. bind looks up twenty-five child
 * views by id in a fixed order, wrapping the toolbar child in its own ToolbarBinding. It then
 * passes them, with the root cast to ConstraintLayout, to the private constructor. If any id is
 * absent, bind stops at the first one and throws a NullPointerException naming that resource, so a
 * returned binding has every field filled.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumEditText;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

/**
 * Every field is final and is set once by the constructor, which only bind calls. Callers can
 * change the views themselves but never which views the binding points at.
 */
public final class ActivityCreateClassBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as the ConstraintLayout that bind casts the
   * root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout classCodeContainer;

  @NonNull
  public final PoppinsMediumEditText classCodeEt;

  @NonNull
  public final LinearLayout classCodeSwapContainer;

  @NonNull
  public final AppCompatImageView classIcon;

  @NonNull
  public final LinearLayout classNameContainer;

  @NonNull
  public final PoppinsMediumEditText classNameEt;

  @NonNull
  public final LinearLayout classSchoolContainer;

  @NonNull
  public final PoppinsMediumTextView classSchoolTv;

  @NonNull
  public final Button createBtn;

  @NonNull
  public final PoppinsMediumTextView editIconBtn;

  @NonNull
  public final PoppinsMediumTextView etSchool;

  /**
   * Both guidelines are required like any visible view, so a layout without gl_bottom or gl_top
   * fails bind as surely as one missing an input field.
   */
  @NonNull
  public final Guideline glBottom;

  @NonNull
  public final Guideline glTop;

  @NonNull
  public final LinearLayout privateContainer;

  @NonNull
  public final SwitchCompat privateSwitch;

  @NonNull
  public final LinearLayout programContainer;

  @NonNull
  public final PoppinsRegularTextView pushNotificationHint;

  @NonNull
  public final RecyclerView rvCreateClassEvent;

  /**
   * Holds a nested binding rather than a View, so the toolbar's own children are reached as
   * toolbarContainer's fields and not looked up here.
   */
  @NonNull
  public final ToolbarBinding toolbarContainer;

  @NonNull
  public final PoppinsMediumTextView tvAddMeeting;

  @NonNull
  public final PoppinsRegularTextView tvClassCodeSwipe;

  @NonNull
  public final PoppinsSemiBoldTextView tvClassMeetingTitle;

  @NonNull
  public final PoppinsMediumTextView tvProgramName;

  @NonNull
  public final PoppinsSemiBoldTextView tvSwap;

  @NonNull
  public final PoppinsRegularTextView tvVisibilityTitle;

  /**
   * Private so that bind, after its null checks, is the only way in; the argument order must match
   * the call at the end of bind one for one.
   */
  private ActivityCreateClassBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout classCodeContainer, @NonNull PoppinsMediumEditText classCodeEt,
      @NonNull LinearLayout classCodeSwapContainer, @NonNull AppCompatImageView classIcon,
      @NonNull LinearLayout classNameContainer, @NonNull PoppinsMediumEditText classNameEt,
      @NonNull LinearLayout classSchoolContainer, @NonNull PoppinsMediumTextView classSchoolTv,
      @NonNull Button createBtn, @NonNull PoppinsMediumTextView editIconBtn,
      @NonNull PoppinsMediumTextView etSchool, @NonNull Guideline glBottom, @NonNull Guideline glTop,
      @NonNull LinearLayout privateContainer, @NonNull SwitchCompat privateSwitch,
      @NonNull LinearLayout programContainer, @NonNull PoppinsRegularTextView pushNotificationHint,
      @NonNull RecyclerView rvCreateClassEvent, @NonNull ToolbarBinding toolbarContainer,
      @NonNull PoppinsMediumTextView tvAddMeeting, @NonNull PoppinsRegularTextView tvClassCodeSwipe,
      @NonNull PoppinsSemiBoldTextView tvClassMeetingTitle,
      @NonNull PoppinsMediumTextView tvProgramName, @NonNull PoppinsSemiBoldTextView tvSwap,
      @NonNull PoppinsRegularTextView tvVisibilityTitle) {
    this.rootView = rootView;
    this.classCodeContainer = classCodeContainer;
    this.classCodeEt = classCodeEt;
    this.classCodeSwapContainer = classCodeSwapContainer;
    this.classIcon = classIcon;
    this.classNameContainer = classNameContainer;
    this.classNameEt = classNameEt;
    this.classSchoolContainer = classSchoolContainer;
    this.classSchoolTv = classSchoolTv;
    this.createBtn = createBtn;
    this.editIconBtn = editIconBtn;
    this.etSchool = etSchool;
    this.glBottom = glBottom;
    this.glTop = glTop;
    this.privateContainer = privateContainer;
    this.privateSwitch = privateSwitch;
    this.programContainer = programContainer;
    this.pushNotificationHint = pushNotificationHint;
    this.rvCreateClassEvent = rvCreateClassEvent;
    this.toolbarContainer = toolbarContainer;
    this.tvAddMeeting = tvAddMeeting;
    this.tvClassCodeSwipe = tvClassCodeSwipe;
    this.tvClassMeetingTitle = tvClassMeetingTitle;
    this.tvProgramName = tvProgramName;
    this.tvSwap = tvSwap;
    this.tvVisibilityTitle = tvVisibilityTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned root is detached and the caller has to place
   * it in a window or container itself.
   */
  @NonNull
  public static ActivityCreateClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the addView call below would
   * throw a NullPointerException.
   */
  @NonNull
  public static ActivityCreateClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent, when given, only supplies the layout
    // params for the root. Attaching is then done separately by addView, which adds the root as
    // the parent's last child.
    View root = inflater.inflate(R.layout.activity_create_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Sending the fresh root through bind gives both inflate forms the same checks as binding a
    // root inflated elsewhere.
    return bind(root);
  }

  /**
   * The root may come from any inflation of this layout, but it must be a ConstraintLayout or the
   * cast in the return throws ClassCastException.
   */
  @NonNull
  public static ActivityCreateClassBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id is assigned before each lookup, so when a break leaves the block it still holds the id
    // that failed. For example, if class_code_container is found but class_code_et is not, id
    // equals R.id.class_code_et and the message names that view. Later views are never checked.
    missingId: {
      id = R.id.class_code_container;
      // findChildViewById searches below rootView and returns null when nothing has the id. The
      // declared type of each local assumes the view with that id is of that class, otherwise the
      // assignment throws ClassCastException.
      LinearLayout classCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (classCodeContainer == null) {
        break missingId;
      }

      id = R.id.class_code_et;
      PoppinsMediumEditText classCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (classCodeEt == null) {
        break missingId;
      }

      id = R.id.class_code_swap_container;
      LinearLayout classCodeSwapContainer = ViewBindings.findChildViewById(rootView, id);
      if (classCodeSwapContainer == null) {
        break missingId;
      }

      id = R.id.class_icon;
      AppCompatImageView classIcon = ViewBindings.findChildViewById(rootView, id);
      if (classIcon == null) {
        break missingId;
      }

      id = R.id.class_name_container;
      LinearLayout classNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (classNameContainer == null) {
        break missingId;
      }

      id = R.id.class_name_et;
      PoppinsMediumEditText classNameEt = ViewBindings.findChildViewById(rootView, id);
      if (classNameEt == null) {
        break missingId;
      }

      id = R.id.class_school_container;
      LinearLayout classSchoolContainer = ViewBindings.findChildViewById(rootView, id);
      if (classSchoolContainer == null) {
        break missingId;
      }

      id = R.id.class_school_tv;
      PoppinsMediumTextView classSchoolTv = ViewBindings.findChildViewById(rootView, id);
      if (classSchoolTv == null) {
        break missingId;
      }

      id = R.id.create_btn;
      Button createBtn = ViewBindings.findChildViewById(rootView, id);
      if (createBtn == null) {
        break missingId;
      }

      id = R.id.edit_icon_btn;
      PoppinsMediumTextView editIconBtn = ViewBindings.findChildViewById(rootView, id);
      if (editIconBtn == null) {
        break missingId;
      }

      id = R.id.et_school;
      PoppinsMediumTextView etSchool = ViewBindings.findChildViewById(rootView, id);
      if (etSchool == null) {
        break missingId;
      }

      id = R.id.gl_bottom;
      Guideline glBottom = ViewBindings.findChildViewById(rootView, id);
      if (glBottom == null) {
        break missingId;
      }

      id = R.id.gl_top;
      Guideline glTop = ViewBindings.findChildViewById(rootView, id);
      if (glTop == null) {
        break missingId;
      }

      id = R.id.private_container;
      LinearLayout privateContainer = ViewBindings.findChildViewById(rootView, id);
      if (privateContainer == null) {
        break missingId;
      }

      id = R.id.private_switch;
      SwitchCompat privateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (privateSwitch == null) {
        break missingId;
      }

      id = R.id.program_container;
      LinearLayout programContainer = ViewBindings.findChildViewById(rootView, id);
      if (programContainer == null) {
        break missingId;
      }

      id = R.id.push_notification_hint;
      PoppinsRegularTextView pushNotificationHint = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationHint == null) {
        break missingId;
      }

      id = R.id.rv_create_class_event;
      RecyclerView rvCreateClassEvent = ViewBindings.findChildViewById(rootView, id);
      if (rvCreateClassEvent == null) {
        break missingId;
      }

      // Fetched as a plain View because only the nested binding needs it. ToolbarBinding.bind runs
      // its own lookups and can throw before tv_add_meeting and the views after it are checked.
      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      id = R.id.tv_add_meeting;
      PoppinsMediumTextView tvAddMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMeeting == null) {
        break missingId;
      }

      id = R.id.tv_class_code_swipe;
      PoppinsRegularTextView tvClassCodeSwipe = ViewBindings.findChildViewById(rootView, id);
      if (tvClassCodeSwipe == null) {
        break missingId;
      }

      id = R.id.tv_class_meeting_title;
      PoppinsSemiBoldTextView tvClassMeetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClassMeetingTitle == null) {
        break missingId;
      }

      id = R.id.tv_program_name;
      PoppinsMediumTextView tvProgramName = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramName == null) {
        break missingId;
      }

      id = R.id.tv_swap;
      PoppinsSemiBoldTextView tvSwap = ViewBindings.findChildViewById(rootView, id);
      if (tvSwap == null) {
        break missingId;
      }

      id = R.id.tv_visibility_title;
      PoppinsRegularTextView tvVisibilityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVisibilityTitle == null) {
        break missingId;
      }

      // Only reached when all twenty-five lookups succeeded, so every argument is non-null.
      return new ActivityCreateClassBinding((ConstraintLayout) rootView, classCodeContainer,
          classCodeEt, classCodeSwapContainer, classIcon, classNameContainer, classNameEt,
          classSchoolContainer, classSchoolTv, createBtn, editIconBtn, etSchool, glBottom, glTop,
          privateContainer, privateSwitch, programContainer, pushNotificationHint, rvCreateClassEvent,
          binding_toolbarContainer, tvAddMeeting, tvClassCodeSwipe, tvClassMeetingTitle,
          tvProgramName, tvSwap, tvVisibilityTitle);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // form, which makes the error readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message then reads like "Missing required view with ID: " followed by that
    // name, for instance ending in id/class_code_et.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
