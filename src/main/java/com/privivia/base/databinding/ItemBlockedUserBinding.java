/*
 * Binds the blocked-user row layout, whose root LinearLayout holds an action icon, a name text
 * view and an included avatar layout. bind looks up each child by ID, wraps the avatar view in its
 * own PersonAvatarBinding, and only then builds this binding; both inflate methods end in bind.
 * Any missing child stops binding with an exception that names its resource name.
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

public final class ItemBlockedUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView actionBtn;

  /**
   * Same object as the root returned by getRoot, since bind assigns the cast root here without a
   * lookup.
   */
  @NonNull
  public final LinearLayout listItemRoot;

  /**
   * A nested binding rather than a view, so callers reach the avatar's own fields through it.
   */
  @NonNull
  public final PersonAvatarBinding personAvatar;

  @NonNull
  public final PoppinsRegularTextView tvNotesName;

  private ItemBlockedUserBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView actionBtn, @NonNull LinearLayout listItemRoot,
      @NonNull PersonAvatarBinding personAvatar, @NonNull PoppinsRegularTextView tvNotesName) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.listItemRoot = listItemRoot;
    this.personAvatar = personAvatar;
    this.tvNotesName = tvNotesName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockedUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_blocked_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockedUserBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.action_btn;
      AppCompatImageView actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      LinearLayout listItemRoot = (LinearLayout) rootView;

      id = R.id.person_avatar;
      // Found as a plain View because only its presence is checked here; its contents are handed
      // to PersonAvatarBinding.bind next.
      View personAvatar = ViewBindings.findChildViewById(rootView, id);
      if (personAvatar == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged, and it happens before
      // tv_notes_name is looked up, so a failure there surfaces first.
      PersonAvatarBinding binding_personAvatar = PersonAvatarBinding.bind(personAvatar);

      id = R.id.tv_notes_name;
      PoppinsRegularTextView tvNotesName = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesName == null) {
        break missingId;
      }

      return new ItemBlockedUserBinding((LinearLayout) rootView, actionBtn, listItemRoot,
          binding_personAvatar, tvNotesName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
