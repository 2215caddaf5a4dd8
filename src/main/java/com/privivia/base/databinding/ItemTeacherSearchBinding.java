/*
 * Binds one search-result row from the item_teacher_search layout. inflate builds the tree, and
 * bind finds two icons, the included avatar layout and three text views below the root. The avatar
 * becomes a nested PersonAvatarBinding. The root LinearLayout is kept both as rootView for getRoot
 * and as the public listItemRoot. Lookups run in field order and stop at the first absent view, so
 * only a complete row yields an instance.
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
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ItemTeacherSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivSelection;

  /**
   * Same object as rootView, taken by casting the root rather than by a child lookup.
   */
  @NonNull
  public final LinearLayout listItemRoot;

  /**
   * Child binding for the included avatar layout. Its views are reached through its own fields.
   */
  @NonNull
  public final PersonAvatarBinding personAvatar;

  @NonNull
  public final PoppinsRegularTextView personRoleTv;

  @NonNull
  public final PoppinsRegularTextView tvNotesName;

  @NonNull
  public final PoppinsRegularTextView tvSchoolInfo;

  private ItemTeacherSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivMore, @NonNull AppCompatImageView ivSelection,
      @NonNull LinearLayout listItemRoot, @NonNull PersonAvatarBinding personAvatar,
      @NonNull PoppinsRegularTextView personRoleTv, @NonNull PoppinsRegularTextView tvNotesName,
      @NonNull PoppinsRegularTextView tvSchoolInfo) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.ivSelection = ivSelection;
    this.listItemRoot = listItemRoot;
    this.personAvatar = personAvatar;
    this.personRoleTv = personRoleTv;
    this.tvNotesName = tvNotesName;
    this.tvSchoolInfo = tvSchoolInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacherSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_teacher_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacherSearchBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_selection;
      AppCompatImageView ivSelection = ViewBindings.findChildViewById(rootView, id);
      if (ivSelection == null) {
        break missingId;
      }

      // The root is this view, and the child lookups search only below it, so it is taken by cast.
      // id keeps R.id.iv_selection until the avatar lookup.
      LinearLayout listItemRoot = (LinearLayout) rootView;

      id = R.id.person_avatar;
      View personAvatar = ViewBindings.findChildViewById(rootView, id);
      if (personAvatar == null) {
        break missingId;
      }
      // The found view is the root of the included layout. The nested binding is built before the
      // three text lookups, so any exception it raises stops bind first.
      PersonAvatarBinding binding_personAvatar = PersonAvatarBinding.bind(personAvatar);

      id = R.id.person_role_tv;
      PoppinsRegularTextView personRoleTv = ViewBindings.findChildViewById(rootView, id);
      if (personRoleTv == null) {
        break missingId;
      }

      id = R.id.tv_notes_name;
      PoppinsRegularTextView tvNotesName = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesName == null) {
        break missingId;
      }

      id = R.id.tv_school_info;
      PoppinsRegularTextView tvSchoolInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolInfo == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed.
      return new ItemTeacherSearchBinding((LinearLayout) rootView, ivMore, ivSelection, listItemRoot,
          binding_personAvatar, personRoleTv, tvNotesName, tvSchoolInfo);
    }
    // If iv_selection is absent, id is R.id.iv_selection here. Neither the avatar nor the three
    // text views are looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
