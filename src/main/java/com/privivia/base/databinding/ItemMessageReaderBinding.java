package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;

/**
 * A view Binding object can be used to reference views defined in the
 * {@code item_message_reader.xml} layout file.
 *
 */
public final class ItemMessageReaderBinding implements ViewBinding {
  /**
   * The same view as listItemRoot, kept so getRoot can return it typed as LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * Root view of the {@code item_message_reader.xml} layout file
   */
  public final LinearLayout listItemRoot;

  /**
   * Direct reference view for the {@code person_avatar} ID
   */
  public final PersonAvatarBinding personAvatar;

  /**
   * Direct reference view for the {@code tv_notes_name} ID
   */
  public final PoppinsRegularTextView tvNotesName;

  private ItemMessageReaderBinding(LinearLayout rootView, LinearLayout listItemRoot,
      PersonAvatarBinding personAvatar, PoppinsRegularTextView tvNotesName) {
    this.rootView = rootView;
    this.listItemRoot = listItemRoot;
    this.personAvatar = personAvatar;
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
   * Create an instance of {@code ItemMessageReaderBinding} for the provided layout inflater.
   *
   * @param inflater required to inflate this layout file
   * @return new {@code ItemMessageReaderBinding} instance
   */
  public static ItemMessageReaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Create an instance of {@code ItemMessageReaderBinding} for the provided layout inflater.
   *
   * @param inflater required to inflate this layout file
   * @param parent the parent view group to attach to
   * @param attachToRoot whether the view should be added to the parent
   * @return new {@code ItemMessageReaderBinding} instance
   */
  public static ItemMessageReaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    // parent is used only for layout params, so inflate returns the layout root itself, which bind
    // needs. A null parent with attachToRoot true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_message_reader, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Create an instance of {@code ItemMessageReaderBinding} for the provided view.
   *
   * @param rootView required to bind the layout file
   * @return new {@code ItemMessageReaderBinding} instance
   */
  public static ItemMessageReaderBinding bind(View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // The cast precedes every lookup. A root that is not a LinearLayout throws
      // ClassCastException before any missing ID can be reported.
      LinearLayout listItemRoot = (LinearLayout) rootView;

      id = R.id.person_avatar;
      View personAvatar = ViewBindings.findChildViewById(rootView, id);
      if (personAvatar == null) {
        break missingId;
      }
      // The avatar's children are reached through this nested binding, not through fields of this
      // class.
      PersonAvatarBinding binding_personAvatar = PersonAvatarBinding.bind(personAvatar);

      id = R.id.tv_notes_name;
      PoppinsRegularTextView tvNotesName = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesName == null) {
        break missingId;
      }

      return new ItemMessageReaderBinding((LinearLayout) rootView, listItemRoot,
          binding_personAvatar, tvNotesName);
    }
    // id holds the first missing ID, either person_avatar or tv_notes_name in that order. Only
    // that one is named in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
