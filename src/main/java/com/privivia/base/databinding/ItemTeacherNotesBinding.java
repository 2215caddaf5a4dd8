/*
 * Binds one notes row from the item_teacher_notes layout. inflate builds the tree. bind casts the
 * root to ConstraintLayout and finds the more icon, the description text and the title text below
 * it. The root is exposed twice, as rootView through getRoot and as the public attendanceViewRoot.
 * Both are the same object. Lookups stop at the first absent view.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ItemTeacherNotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken from the cast root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout attendanceViewRoot;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final PoppinsRegularTextView tvNotesDescription;

  @NonNull
  public final PoppinsMediumTextView tvNotesTitle;

  private ItemTeacherNotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout attendanceViewRoot, @NonNull ImageView ivMore,
      @NonNull PoppinsRegularTextView tvNotesDescription,
      @NonNull PoppinsMediumTextView tvNotesTitle) {
    this.rootView = rootView;
    this.attendanceViewRoot = attendanceViewRoot;
    this.ivMore = ivMore;
    this.tvNotesDescription = tvNotesDescription;
    this.tvNotesTitle = tvNotesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacherNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. A true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_teacher_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacherNotesBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before id is first set. id needs no initial value because every break follows an
      // assignment to it.
      ConstraintLayout attendanceViewRoot = (ConstraintLayout) rootView;

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_notes_description;
      PoppinsRegularTextView tvNotesDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesDescription == null) {
        break missingId;
      }

      id = R.id.tv_notes_title;
      PoppinsMediumTextView tvNotesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesTitle == null) {
        break missingId;
      }

      // Reached only when the three lookups succeed.
      return new ItemTeacherNotesBinding((ConstraintLayout) rootView, attendanceViewRoot, ivMore,
          tvNotesDescription, tvNotesTitle);
    }
    // If tv_notes_description is absent, id equals R.id.tv_notes_description here and
    // tv_notes_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
