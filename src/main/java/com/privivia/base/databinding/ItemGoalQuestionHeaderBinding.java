/*
 * Holds typed references to the views of the item_goal_question_header layout: a LinearLayout root
 * and twenty-seven views found beneath it by id, namely two check boxes, five image views, four
 * edit fields, three layouts, one RecyclerView and twelve text views. Callers either use an
 * inflate overload, which inflates the layout and hands the new root to bind, or call bind on a
 * view they already hold. bind looks up each id under the root in a fixed order and builds the
 * instance only when every lookup succeeds. If a lookup fails, bind throws a NullPointerException
 * naming the first id it could not find, so no partly filled binding is ever returned.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumEditText;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

/**
 * The constructor is private, so bind is the only way to get an instance; both inflate overloads
 * end in a call to bind.
 */
public final class ItemGoalQuestionHeaderBinding implements ViewBinding {
  /**
   * The view bind received, already narrowed to LinearLayout; it is private, and callers reach it
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is final and set once by the constructor from a view that bind has
   * already checked for null, so none of them reads as null after construction.
   */
  @NonNull
  public final LinearLayout attachmentContainer;

  @NonNull
  public final CheckBox cbLtgMarkComplete;

  @NonNull
  public final CheckBox cbMarkStgComplete;

  @NonNull
  public final AppCompatImageView ivAttachmentIcon;

  @NonNull
  public final AppCompatImageView ivCancelAttachment;

  @NonNull
  public final AppCompatImageView ivGoalArrow;

  @NonNull
  public final AppCompatImageView ivGoalIcon;

  @NonNull
  public final AppCompatImageView ivOpenAttachment;

  /**
   * The two due-date fields are declared as plain AppCompatEditText while the two goal fields are
   * PoppinsMediumEditText; if the layout changes either widget class, the declared type here must
   * change too, or the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatEditText longTermDueDateEt;

  @NonNull
  public final PoppinsMediumEditText longTermGoalEt;

  @NonNull
  public final RelativeLayout rlAddSetps;

  /**
   * Nothing in this class attaches an adapter or layout manager to this RecyclerView; it is only
   * looked up and stored.
   */
  @NonNull
  public final RecyclerView rvGoalFile;

  @NonNull
  public final AppCompatEditText shortTermDueDateEt;

  @NonNull
  public final PoppinsMediumEditText shortTermGoalEt;

  @NonNull
  public final PoppinsRegularTextView stepsCountTv;

  @NonNull
  public final LinearLayout stepsDetail;

  @NonNull
  public final PoppinsSemiBoldTextView tvAddFile;

  @NonNull
  public final PoppinsRegularTextView tvCompletedStepsCount;

  @NonNull
  public final PoppinsRegularTextView tvFileAttachmentContent;

  @NonNull
  public final PoppinsSemiBoldTextView tvFileTitle;

  @NonNull
  public final PoppinsSemiBoldTextView tvLongTermGoal;

  @NonNull
  public final PoppinsRegularTextView tvLongTermGoalCompleteDate;

  @NonNull
  public final PoppinsSemiBoldTextView tvShortTermGoal;

  @NonNull
  public final PoppinsRegularTextView tvShortTermGoalCompleteDate;

  /**
   * tvStarikLtg and tvStarikStg are declared as plain TextView, so bind accepts any TextView
   * subclass placed under those two ids.
   */
  @NonNull
  public final TextView tvStarikLtg;

  @NonNull
  public final TextView tvStarikStg;

  @NonNull
  public final PoppinsRegularTextView tvStepsCount;

  /**
   * Parameters come in the same order as the fields and as the lookups in bind; rootView arrives
   * already cast to LinearLayout.
   */
  private ItemGoalQuestionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout attachmentContainer, @NonNull CheckBox cbLtgMarkComplete,
      @NonNull CheckBox cbMarkStgComplete, @NonNull AppCompatImageView ivAttachmentIcon,
      @NonNull AppCompatImageView ivCancelAttachment, @NonNull AppCompatImageView ivGoalArrow,
      @NonNull AppCompatImageView ivGoalIcon, @NonNull AppCompatImageView ivOpenAttachment,
      @NonNull AppCompatEditText longTermDueDateEt,
      @NonNull PoppinsMediumEditText longTermGoalEt, @NonNull RelativeLayout rlAddSetps,
      @NonNull RecyclerView rvGoalFile, @NonNull AppCompatEditText shortTermDueDateEt,
      @NonNull PoppinsMediumEditText shortTermGoalEt, @NonNull PoppinsRegularTextView stepsCountTv,
      @NonNull LinearLayout stepsDetail, @NonNull PoppinsSemiBoldTextView tvAddFile,
      @NonNull PoppinsRegularTextView tvCompletedStepsCount,
      @NonNull PoppinsRegularTextView tvFileAttachmentContent,
      @NonNull PoppinsSemiBoldTextView tvFileTitle,
      @NonNull PoppinsSemiBoldTextView tvLongTermGoal,
      @NonNull PoppinsRegularTextView tvLongTermGoalCompleteDate,
      @NonNull PoppinsSemiBoldTextView tvShortTermGoal,
      @NonNull PoppinsRegularTextView tvShortTermGoalCompleteDate, @NonNull TextView tvStarikLtg,
      @NonNull TextView tvStarikStg, @NonNull PoppinsRegularTextView tvStepsCount) {
    this.rootView = rootView;
    this.attachmentContainer = attachmentContainer;
    this.cbLtgMarkComplete = cbLtgMarkComplete;
    this.cbMarkStgComplete = cbMarkStgComplete;
    this.ivAttachmentIcon = ivAttachmentIcon;
    this.ivCancelAttachment = ivCancelAttachment;
    this.ivGoalArrow = ivGoalArrow;
    this.ivGoalIcon = ivGoalIcon;
    this.ivOpenAttachment = ivOpenAttachment;
    this.longTermDueDateEt = longTermDueDateEt;
    this.longTermGoalEt = longTermGoalEt;
    this.rlAddSetps = rlAddSetps;
    this.rvGoalFile = rvGoalFile;
    this.shortTermDueDateEt = shortTermDueDateEt;
    this.shortTermGoalEt = shortTermGoalEt;
    this.stepsCountTv = stepsCountTv;
    this.stepsDetail = stepsDetail;
    this.tvAddFile = tvAddFile;
    this.tvCompletedStepsCount = tvCompletedStepsCount;
    this.tvFileAttachmentContent = tvFileAttachmentContent;
    this.tvFileTitle = tvFileTitle;
    this.tvLongTermGoal = tvLongTermGoal;
    this.tvLongTermGoalCompleteDate = tvLongTermGoalCompleteDate;
    this.tvShortTermGoal = tvShortTermGoal;
    this.tvShortTermGoalCompleteDate = tvShortTermGoalCompleteDate;
    this.tvStarikLtg = tvStarikLtg;
    this.tvStarikStg = tvStarikStg;
    this.tvStepsCount = tvStepsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that was passed to bind, so adding it to a parent moves the whole
    // bound tree and every field stays valid.
    return rootView;
  }

  @NonNull
  public static ItemGoalQuestionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means LayoutInflater has no parent from which to build layout params, so the
    // root's layout_width and layout_height attributes are not applied until it is added with
    // params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoalQuestionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so the parent only
    // supplies layout params here and inflate returns the inflated root, not the parent; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.item_goal_question_header, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException, so a
    // caller that wants attaching must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so when a required id is absent the exception is thrown even
    // though the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all twenty-seven ids, whether it came from inflate or is
   * already in a hierarchy; the root itself must be a LinearLayout, and that is checked only by
   * the cast at the end.
   */
  @NonNull
  public static ItemGoalQuestionHeaderBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported after the block.
    int id;
    // Each break leaves the block with id still holding the failed lookup, and only a pass in
    // which every view is found reaches the return inside.
    missingId: {
      // Lookups run in declaration order, so when several views are absent only the first is
      // reported: if both tv_file_title and tv_steps_count are absent, the message names
      // tv_file_title.
      id = R.id.attachment_container;
      // findChildViewById searches below rootView and returns null when nothing matches; a match
      // is cast to the declared local type, so an id used on a different widget class throws
      // ClassCastException instead of breaking out.
      LinearLayout attachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentContainer == null) {
        break missingId;
      }

      id = R.id.cb_ltg_mark_complete;
      CheckBox cbLtgMarkComplete = ViewBindings.findChildViewById(rootView, id);
      if (cbLtgMarkComplete == null) {
        break missingId;
      }

      id = R.id.cb_mark_stg_complete;
      CheckBox cbMarkStgComplete = ViewBindings.findChildViewById(rootView, id);
      if (cbMarkStgComplete == null) {
        break missingId;
      }

      id = R.id.iv_attachment_icon;
      AppCompatImageView ivAttachmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachmentIcon == null) {
        break missingId;
      }

      id = R.id.iv_cancel_attachment;
      AppCompatImageView ivCancelAttachment = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelAttachment == null) {
        break missingId;
      }

      id = R.id.iv_goal_arrow;
      AppCompatImageView ivGoalArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivGoalArrow == null) {
        break missingId;
      }

      id = R.id.iv_goal_icon;
      AppCompatImageView ivGoalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGoalIcon == null) {
        break missingId;
      }

      id = R.id.iv_open_attachment;
      AppCompatImageView ivOpenAttachment = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenAttachment == null) {
        break missingId;
      }

      id = R.id.long_term_due_date_et;
      AppCompatEditText longTermDueDateEt = ViewBindings.findChildViewById(rootView, id);
      if (longTermDueDateEt == null) {
        break missingId;
      }

      id = R.id.long_term_goal_et;
      PoppinsMediumEditText longTermGoalEt = ViewBindings.findChildViewById(rootView, id);
      if (longTermGoalEt == null) {
        break missingId;
      }

      id = R.id.rl_add_setps;
      RelativeLayout rlAddSetps = ViewBindings.findChildViewById(rootView, id);
      if (rlAddSetps == null) {
        break missingId;
      }

      id = R.id.rv_goal_file;
      // A RecyclerView under this id is required just like the other views; if it is absent, bind
      // fails here even though every earlier view was found.
      RecyclerView rvGoalFile = ViewBindings.findChildViewById(rootView, id);
      if (rvGoalFile == null) {
        break missingId;
      }

      id = R.id.short_term_due_date_et;
      AppCompatEditText shortTermDueDateEt = ViewBindings.findChildViewById(rootView, id);
      if (shortTermDueDateEt == null) {
        break missingId;
      }

      id = R.id.short_term_goal_et;
      PoppinsMediumEditText shortTermGoalEt = ViewBindings.findChildViewById(rootView, id);
      if (shortTermGoalEt == null) {
        break missingId;
      }

      id = R.id.steps_count_tv;
      PoppinsRegularTextView stepsCountTv = ViewBindings.findChildViewById(rootView, id);
      if (stepsCountTv == null) {
        break missingId;
      }

      id = R.id.steps_detail;
      LinearLayout stepsDetail = ViewBindings.findChildViewById(rootView, id);
      if (stepsDetail == null) {
        break missingId;
      }

      id = R.id.tv_add_file;
      PoppinsSemiBoldTextView tvAddFile = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFile == null) {
        break missingId;
      }

      id = R.id.tv_completed_steps_count;
      PoppinsRegularTextView tvCompletedStepsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedStepsCount == null) {
        break missingId;
      }

      id = R.id.tv_file_attachment_content;
      PoppinsRegularTextView tvFileAttachmentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFileAttachmentContent == null) {
        break missingId;
      }

      id = R.id.tv_file_title;
      PoppinsSemiBoldTextView tvFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTitle == null) {
        break missingId;
      }

      id = R.id.tv_long_term_goal;
      PoppinsSemiBoldTextView tvLongTermGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvLongTermGoal == null) {
        break missingId;
      }

      id = R.id.tv_long_term_goal_complete_date;
      PoppinsRegularTextView tvLongTermGoalCompleteDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLongTermGoalCompleteDate == null) {
        break missingId;
      }

      id = R.id.tv_short_term_goal;
      PoppinsSemiBoldTextView tvShortTermGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvShortTermGoal == null) {
        break missingId;
      }

      id = R.id.tv_short_term_goal_complete_date;
      PoppinsRegularTextView tvShortTermGoalCompleteDate = ViewBindings.findChildViewById(rootView, id);
      if (tvShortTermGoalCompleteDate == null) {
        break missingId;
      }

      id = R.id.tv_starik_ltg;
      // Because the local is a plain TextView, any TextView subclass under tv_starik_ltg passes
      // this lookup.
      TextView tvStarikLtg = ViewBindings.findChildViewById(rootView, id);
      if (tvStarikLtg == null) {
        break missingId;
      }

      id = R.id.tv_starik_stg;
      TextView tvStarikStg = ViewBindings.findChildViewById(rootView, id);
      if (tvStarikStg == null) {
        break missingId;
      }

      id = R.id.tv_steps_count;
      PoppinsRegularTextView tvStepsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStepsCount == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a non-LinearLayout root
      // that holds all the ids fails with ClassCastException rather than with the missing-view
      // message.
      return new ItemGoalQuestionHeaderBinding((LinearLayout) rootView, attachmentContainer,
          cbLtgMarkComplete, cbMarkStgComplete, ivAttachmentIcon, ivCancelAttachment, ivGoalArrow,
          ivGoalIcon, ivOpenAttachment, longTermDueDateEt, longTermGoalEt, rlAddSetps, rvGoalFile,
          shortTermDueDateEt, shortTermGoalEt, stepsCountTv, stepsDetail, tvAddFile,
          tvCompletedStepsCount, tvFileAttachmentContent, tvFileTitle, tvLongTermGoal,
          tvLongTermGoalCompleteDate, tvShortTermGoal, tvShortTermGoalCompleteDate, tvStarikLtg,
          tvStarikStg, tvStepsCount);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows a
    // readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The block's only exit without a return is a break, so reaching this line always means a
    // lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
