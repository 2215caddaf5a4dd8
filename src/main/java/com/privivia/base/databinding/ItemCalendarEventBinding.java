/*
 * Maps the calendar-event item layout, rooted at a ConstraintLayout, onto nineteen typed
 * child-view fields: text views, image views, linear and frame layouts, and a Space. Both inflate
 * overloads end in bind, which checks the nineteen ids in a fixed order. Once all of them resolve,
 * bind hands them to the private constructor in that same order. A missing child or a root of the
 * wrong type stops binding with an exception, so a returned instance has every field set.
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
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

/**
 * Instances are built only through bind, because the constructor is private. The fields are public
 * and final, so callers read the views directly and cannot replace them.
 */
public final class ItemCalendarEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PoppinsMediumTextView attachmentHeaderTv;

  @NonNull
  public final PoppinsRegularTextView attachmentTv;

  @NonNull
  public final PoppinsSemiBoldTextView dateDayTv;

  @NonNull
  public final FrameLayout dateIcon;

  @NonNull
  public final PoppinsSemiBoldTextView dateMonthTv;

  @NonNull
  public final PoppinsRegularTextView descriptionTv;

  @NonNull
  public final LinearLayout expendedLayout;

  @NonNull
  public final AppCompatImageView iconIv;

  @NonNull
  public final ImageView ivSeeTranslationDescription;

  @NonNull
  public final ImageView ivSeeTranslationNotes;

  @NonNull
  public final PoppinsMediumTextView noteHeaderTv;

  @NonNull
  public final PoppinsRegularTextView notesTv;

  @NonNull
  public final PoppinsRegularTextView recordTitleTv;

  /**
   * The description and notes translation views form two matching sets. Each set is a LinearLayout
   * container, an ImageView and a PoppinsRegularTextView, and each view is looked up separately by
   * its own id.
   */
  @NonNull
  public final LinearLayout seeTranslationContainerDescription;

  @NonNull
  public final LinearLayout seeTranslationContainerNotes;

  /**
   * Even the Space child is required: if space is absent from the layout, bind throws just as it
   * would for a missing text view.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final PoppinsRegularTextView timeLocationTv;

  @NonNull
  public final PoppinsRegularTextView tvSeeTranslationDescription;

  @NonNull
  public final PoppinsRegularTextView tvSeeTranslationNotes;

  /**
   * Seven parameters are PoppinsRegularTextView, three are LinearLayout, and two each are
   * ImageView, PoppinsSemiBoldTextView and PoppinsMediumTextView. Misordered arguments among
   * same-typed parameters compile silently, so the order here, the assignments and bind's return
   * call must match.
   */
  private ItemCalendarEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull PoppinsMediumTextView attachmentHeaderTv,
      @NonNull PoppinsRegularTextView attachmentTv, @NonNull PoppinsSemiBoldTextView dateDayTv,
      @NonNull FrameLayout dateIcon, @NonNull PoppinsSemiBoldTextView dateMonthTv,
      @NonNull PoppinsRegularTextView descriptionTv, @NonNull LinearLayout expendedLayout,
      @NonNull AppCompatImageView iconIv, @NonNull ImageView ivSeeTranslationDescription,
      @NonNull ImageView ivSeeTranslationNotes, @NonNull PoppinsMediumTextView noteHeaderTv,
      @NonNull PoppinsRegularTextView notesTv, @NonNull PoppinsRegularTextView recordTitleTv,
      @NonNull LinearLayout seeTranslationContainerDescription,
      @NonNull LinearLayout seeTranslationContainerNotes, @NonNull Space space,
      @NonNull PoppinsRegularTextView timeLocationTv,
      @NonNull PoppinsRegularTextView tvSeeTranslationDescription,
      @NonNull PoppinsRegularTextView tvSeeTranslationNotes) {
    // Each field is set exactly once here, so a binding's view references stay fixed for its
    // lifetime. To point at a new view tree, call bind again.
    this.rootView = rootView;
    this.attachmentHeaderTv = attachmentHeaderTv;
    this.attachmentTv = attachmentTv;
    this.dateDayTv = dateDayTv;
    this.dateIcon = dateIcon;
    this.dateMonthTv = dateMonthTv;
    this.descriptionTv = descriptionTv;
    this.expendedLayout = expendedLayout;
    this.iconIv = iconIv;
    this.ivSeeTranslationDescription = ivSeeTranslationDescription;
    this.ivSeeTranslationNotes = ivSeeTranslationNotes;
    this.noteHeaderTv = noteHeaderTv;
    this.notesTv = notesTv;
    this.recordTitleTv = recordTitleTv;
    this.seeTranslationContainerDescription = seeTranslationContainerDescription;
    this.seeTranslationContainerNotes = seeTranslationContainerNotes;
    this.space = space;
    this.timeLocationTv = timeLocationTv;
    this.tvSeeTranslationDescription = tvSeeTranslationDescription;
    this.tvSeeTranslationNotes = tvSeeTranslationNotes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root without layout params from a container. Use the
    // three-argument overload when the root's layout_ attributes must apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the item's own root rather than the parent, and
    // bind needs that root as its argument.
    View root = inflater.inflate(R.layout.item_calendar_event, parent, false);
    if (attachToParent) {
      // When attaching, the root is added after inflation and before bind, so bind searches the
      // same subtree either way.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarEventBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id so the error can name it.
    int id;
    // The nineteen lookups run in alphabetical order of id name. With both notes_tv and space
    // missing, id holds R.id.notes_tv when the block exits, so only that one is named.
    missingId: {
      id = R.id.attachment_header_tv;
      PoppinsMediumTextView attachmentHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (attachmentHeaderTv == null) {
        break missingId;
      }

      id = R.id.attachment_tv;
      PoppinsRegularTextView attachmentTv = ViewBindings.findChildViewById(rootView, id);
      if (attachmentTv == null) {
        break missingId;
      }

      id = R.id.date_day_tv;
      PoppinsSemiBoldTextView dateDayTv = ViewBindings.findChildViewById(rootView, id);
      if (dateDayTv == null) {
        break missingId;
      }

      id = R.id.date_icon;
      FrameLayout dateIcon = ViewBindings.findChildViewById(rootView, id);
      if (dateIcon == null) {
        break missingId;
      }

      id = R.id.date_month_tv;
      PoppinsSemiBoldTextView dateMonthTv = ViewBindings.findChildViewById(rootView, id);
      if (dateMonthTv == null) {
        break missingId;
      }

      id = R.id.description_tv;
      PoppinsRegularTextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.expended_layout;
      LinearLayout expendedLayout = ViewBindings.findChildViewById(rootView, id);
      if (expendedLayout == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      // iconIv is typed AppCompatImageView, unlike the plain ImageView fields, so the layout must
      // supply that class or a subclass of it for this assignment to succeed.
      AppCompatImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.iv_see_translation_description;
      ImageView ivSeeTranslationDescription = ViewBindings.findChildViewById(rootView, id);
      if (ivSeeTranslationDescription == null) {
        break missingId;
      }

      id = R.id.iv_see_translation_notes;
      ImageView ivSeeTranslationNotes = ViewBindings.findChildViewById(rootView, id);
      if (ivSeeTranslationNotes == null) {
        break missingId;
      }

      id = R.id.note_header_tv;
      PoppinsMediumTextView noteHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (noteHeaderTv == null) {
        break missingId;
      }

      id = R.id.notes_tv;
      PoppinsRegularTextView notesTv = ViewBindings.findChildViewById(rootView, id);
      if (notesTv == null) {
        break missingId;
      }

      id = R.id.record_title_tv;
      PoppinsRegularTextView recordTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (recordTitleTv == null) {
        break missingId;
      }

      id = R.id.see_translation_container_description;
      LinearLayout seeTranslationContainerDescription = ViewBindings.findChildViewById(rootView, id);
      if (seeTranslationContainerDescription == null) {
        break missingId;
      }

      id = R.id.see_translation_container_notes;
      LinearLayout seeTranslationContainerNotes = ViewBindings.findChildViewById(rootView, id);
      if (seeTranslationContainerNotes == null) {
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

      id = R.id.tv_see_translation_description;
      PoppinsRegularTextView tvSeeTranslationDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeTranslationDescription == null) {
        break missingId;
      }

      id = R.id.tv_see_translation_notes;
      PoppinsRegularTextView tvSeeTranslationNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeTranslationNotes == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last check: a root of another type throws
      // ClassCastException only after all children have been found.
      return new ItemCalendarEventBinding((ConstraintLayout) rootView, attachmentHeaderTv,
          attachmentTv, dateDayTv, dateIcon, dateMonthTv, descriptionTv, expendedLayout, iconIv,
          ivSeeTranslationDescription, ivSeeTranslationNotes, noteHeaderTv, notesTv, recordTitleTv,
          seeTranslationContainerDescription, seeTranslationContainerNotes, space, timeLocationTv,
          tvSeeTranslationDescription, tvSeeTranslationNotes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example one ending in id/space when that
    // Space is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
