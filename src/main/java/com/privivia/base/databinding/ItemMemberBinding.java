package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;

/**
 * A view Binding object can be used to reference views defined in the
 * {@code item_member.xml} layout file.
 *
 */
public final class ItemMemberBinding implements ViewBinding {
  /**
   * The same view as listItemRoot, kept separately so getRoot can return it typed as LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * Root view of the {@code item_member.xml} layout file
   */
  public final LinearLayout listItemRoot;

  /**
   * Direct reference view for the {@code person_avatar} ID
   */
  public final PersonAvatarBinding personAvatar;

  /**
   * Direct reference view for the {@code person_role_tv} ID
   */
  public final PoppinsRegularTextView personRoleTv;

  /**
   * Direct reference view for the {@code selected_icon} ID
   */
  public final AppCompatImageView selectedIcon;

  /**
   * Direct reference view for the {@code tv_notes_name} ID
   */
  public final PoppinsRegularTextView tvNotesName;

  private ItemMemberBinding(LinearLayout rootView, LinearLayout listItemRoot,
      PersonAvatarBinding personAvatar, PoppinsRegularTextView personRoleTv,
      AppCompatImageView selectedIcon, PoppinsRegularTextView tvNotesName) {
    this.rootView = rootView;
    this.listItemRoot = listItemRoot;
    this.personAvatar = personAvatar;
    this.personRoleTv = personRoleTv;
    this.selectedIcon = selectedIcon;
    this.tvNotesName = tvNotesName;
  }

  /**
   * Get the ViewBinding's root view
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Create an instance of {@code ItemMemberBinding} for the provided layout inflater.
   *
   * @param inflater required to inflate this layout file
   * @return new {@code ItemMemberBinding} instance
   */
  public static ItemMemberBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Create an instance of {@code ItemMemberBinding} for the provided layout inflater.
   *
   * @param inflater required to inflate this layout file
   * @param parent the parent view group to attach to
   * @param attachToRoot whether the view should be added to the parent
   * @return new {@code ItemMemberBinding} instance
   */
  public static ItemMemberBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    // Inflates without attaching so the returned view is the layout root rather than parent, then
    // adds it only when asked. A null parent with attachToRoot true throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.item_member, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Create an instance of {@code ItemMemberBinding} for the provided view.
   *
   * @param rootView required to bind the layout file
   * @return new {@code ItemMemberBinding} instance
   */
  public static ItemMemberBinding bind(View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-ID exception below.
      LinearLayout listItemRoot = (LinearLayout) rootView;

      id = R.id.person_avatar;
      // The lookup searches only below rootView, so the root's own ID is never matched here.
      View personAvatar = ViewBindings.findChildViewById(rootView, id);
      if (personAvatar == null) {
        break missingId;
      }
      // The found view is wrapped in its own PersonAvatarBinding, so callers reach the avatar's
      // children through personAvatar, not through this class.
      PersonAvatarBinding binding_personAvatar = PersonAvatarBinding.bind(personAvatar);

      id = R.id.person_role_tv;
      PoppinsRegularTextView personRoleTv = ViewBindings.findChildViewById(rootView, id);
      if (personRoleTv == null) {
        break missingId;
      }

      id = R.id.selected_icon;
      AppCompatImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.tv_notes_name;
      PoppinsRegularTextView tvNotesName = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesName == null) {
        break missingId;
      }

      return new ItemMemberBinding((LinearLayout) rootView, listItemRoot, binding_personAvatar,
          personRoleTv, selectedIcon, tvNotesName);
    }
    // Only the first missing ID in check order is reported. getResourceName yields the full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
