/*
 * Gives typed access to the notes layout: a LinearLayout root, two image views and three text
 * views found by id, and the root again under notesRoot. The inflate methods inflate the layout
 * and pass it to bind. bind checks the children in a fixed order and constructs the object only
 * when all five are present; otherwise it throws with the first missing id's resource name.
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
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class NotesLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. notesRoot is assigned from the same cast root in bind, so both fields
   * hold one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsSemiBoldTextView headingTv;

  @NonNull
  public final AppCompatImageView ivShowAll;

  @NonNull
  public final PoppinsRegularTextView notesContentTv;

  @NonNull
  public final AppCompatImageView notesIcon;

  @NonNull
  public final LinearLayout notesRoot;

  @NonNull
  public final PoppinsMediumTextView notesTitleTv;

  private NotesLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsSemiBoldTextView headingTv, @NonNull AppCompatImageView ivShowAll,
      @NonNull PoppinsRegularTextView notesContentTv, @NonNull AppCompatImageView notesIcon,
      @NonNull LinearLayout notesRoot, @NonNull PoppinsMediumTextView notesTitleTv) {
    this.rootView = rootView;
    this.headingTv = headingTv;
    this.ivShowAll = ivShowAll;
    this.notesContentTv = notesContentTv;
    this.notesIcon = notesIcon;
    this.notesRoot = notesRoot;
    this.notesTitleTv = notesTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false leaves attachment to the explicit addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.notes_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order is heading_tv, iv_show_all, notes_content_tv, notes_icon, notes_title_tv,
      // and the first null in that order is the one reported.
      id = R.id.heading_tv;
      PoppinsSemiBoldTextView headingTv = ViewBindings.findChildViewById(rootView, id);
      if (headingTv == null) {
        break missingId;
      }

      id = R.id.iv_show_all;
      AppCompatImageView ivShowAll = ViewBindings.findChildViewById(rootView, id);
      if (ivShowAll == null) {
        break missingId;
      }

      id = R.id.notes_content_tv;
      PoppinsRegularTextView notesContentTv = ViewBindings.findChildViewById(rootView, id);
      if (notesContentTv == null) {
        break missingId;
      }

      id = R.id.notes_icon;
      AppCompatImageView notesIcon = ViewBindings.findChildViewById(rootView, id);
      if (notesIcon == null) {
        break missingId;
      }

      // This cast comes after four lookups. A root that is not a LinearLayout throws
      // ClassCastException only if those four were found, and before notes_title_tv is checked.
      LinearLayout notesRoot = (LinearLayout) rootView;

      id = R.id.notes_title_tv;
      PoppinsMediumTextView notesTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (notesTitleTv == null) {
        break missingId;
      }

      return new NotesLayoutBinding((LinearLayout) rootView, headingTv, ivShowAll, notesContentTv,
          notesIcon, notesRoot, notesTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
