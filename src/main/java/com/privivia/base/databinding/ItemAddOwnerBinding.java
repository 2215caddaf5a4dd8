/*
 * Binds the item_add_owner layout, whose children include an icon, a progress bar, a name text
 * view and an included avatar layout with its own nested binding. inflate produces the view tree
 * and delegates to bind. bind looks up the children in a fixed order and throws as soon as one is
 * missing. The constructor runs only after all lookups pass.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ItemAddOwnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView addIcon;

  @NonNull
  public final ProgressBar addProgressbar;

  /**
   * Refers to the same LinearLayout as rootView, because bind fills it with the root itself and
   * not with a child lookup.
   */
  @NonNull
  public final LinearLayout listItemRoot;

  /**
   * Nested binding for the included avatar layout, so its inner views are reached as fields of
   * this object rather than of the outer binding.
   */
  @NonNull
  public final PersonAvatarBinding personAvatar;

  @NonNull
  public final PoppinsRegularTextView tvNotesName;

  private ItemAddOwnerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView addIcon, @NonNull ProgressBar addProgressbar,
      @NonNull LinearLayout listItemRoot, @NonNull PersonAvatarBinding personAvatar,
      @NonNull PoppinsRegularTextView tvNotesName) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.addProgressbar = addProgressbar;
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
  public static ItemAddOwnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_owner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddOwnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_icon;
      AppCompatImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.add_progressbar;
      ProgressBar addProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (addProgressbar == null) {
        break missingId;
      }

      // findChildViewById searches only beneath rootView and never matches rootView itself, so the
      // root is cast directly for this field instead of being looked up.
      LinearLayout listItemRoot = (LinearLayout) rootView;

      id = R.id.person_avatar;
      View personAvatar = ViewBindings.findChildViewById(rootView, id);
      if (personAvatar == null) {
        break missingId;
      }
      // The included view is found as a plain View and only then handed to
      // PersonAvatarBinding.bind. That call produces the nested binding stored in personAvatar.
      PersonAvatarBinding binding_personAvatar = PersonAvatarBinding.bind(personAvatar);

      id = R.id.tv_notes_name;
      PoppinsRegularTextView tvNotesName = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesName == null) {
        break missingId;
      }

      return new ItemAddOwnerBinding((LinearLayout) rootView, addIcon, addProgressbar,
          listItemRoot, binding_personAvatar, tvNotesName);
    }
    // This is reached only by a break, with id still holding the failed lookup. For example, if
    // the icon was found but the progress bar was not, id is R.id.add_progressbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
