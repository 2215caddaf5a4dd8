/*
 * Inflates the bottom_sheet_person_menu layout and binds its eleven views: ten regular-weight
 * action buttons and the medium-weight tvNotesName title, all under a LinearLayout root. inflate
 * builds the tree and calls bind, which fetches each view by id in the order its fields are
 * declared. bind returns a binding only if every lookup succeeds; otherwise it throws for the
 * first one missing. All eleven views are therefore required in the layout, even actions that may
 * not apply to every person, since a view hidden at run time still exists in the tree.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class BottomSheetPersonMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * acceptRequest and declineRequest carry no Btn suffix in their ids either; field names follow
   * the ids as written, so renaming an id renames its field.
   */
  @NonNull
  public final PoppinsRegularTextView acceptRequest;

  @NonNull
  public final PoppinsRegularTextView blockUserBtn;

  @NonNull
  public final PoppinsRegularTextView copyToOtherClassBtn;

  @NonNull
  public final PoppinsRegularTextView declineRequest;

  @NonNull
  public final PoppinsRegularTextView makeAnOwnerBtn;

  @NonNull
  public final PoppinsRegularTextView moveToClassBtn;

  @NonNull
  public final PoppinsRegularTextView removeFromClassBtn;

  @NonNull
  public final PoppinsRegularTextView removeFromOwnersBtn;

  @NonNull
  public final PoppinsRegularTextView sendPrivateMessageBtn;

  /**
   * Uses the same tv_notes_name id as the notes menu sheet; lookups are confined to this binding's
   * rootView, so the two sheets do not clash.
   */
  @NonNull
  public final PoppinsMediumTextView tvNotesName;

  @NonNull
  public final PoppinsRegularTextView viewProfileBtn;

  /**
   * Private so that the only way to get a binding is through bind, which guarantees every argument
   * is non-null.
   */
  private BottomSheetPersonMenuBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView acceptRequest, @NonNull PoppinsRegularTextView blockUserBtn,
      @NonNull PoppinsRegularTextView copyToOtherClassBtn,
      @NonNull PoppinsRegularTextView declineRequest,
      @NonNull PoppinsRegularTextView makeAnOwnerBtn,
      @NonNull PoppinsRegularTextView moveToClassBtn,
      @NonNull PoppinsRegularTextView removeFromClassBtn,
      @NonNull PoppinsRegularTextView removeFromOwnersBtn,
      @NonNull PoppinsRegularTextView sendPrivateMessageBtn,
      @NonNull PoppinsMediumTextView tvNotesName, @NonNull PoppinsRegularTextView viewProfileBtn) {
    this.rootView = rootView;
    this.acceptRequest = acceptRequest;
    this.blockUserBtn = blockUserBtn;
    this.copyToOtherClassBtn = copyToOtherClassBtn;
    this.declineRequest = declineRequest;
    this.makeAnOwnerBtn = makeAnOwnerBtn;
    this.moveToClassBtn = moveToClassBtn;
    this.removeFromClassBtn = removeFromClassBtn;
    this.removeFromOwnersBtn = removeFromOwnersBtn;
    this.sendPrivateMessageBtn = sendPrivateMessageBtn;
    this.tvNotesName = tvNotesName;
    this.viewProfileBtn = viewProfileBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPersonMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached tree with no parent; the root's layout_ attributes get no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPersonMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is always this layout's top view; attaching is
    // done by addView below.
    View root = inflater.inflate(R.layout.bottom_sheet_person_menu, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. The view is added before bind, so if
      // bind throws it remains in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPersonMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the id tried last is reported.
    int id;
    // The lookups run in the same order as the constructor parameters, so adding a view means
    // adding a field, a parameter, an assignment and a step here.
    missingId: {
      id = R.id.accept_request;
      PoppinsRegularTextView acceptRequest = ViewBindings.findChildViewById(rootView, id);
      if (acceptRequest == null) {
        break missingId;
      }

      id = R.id.block_user_btn;
      PoppinsRegularTextView blockUserBtn = ViewBindings.findChildViewById(rootView, id);
      if (blockUserBtn == null) {
        break missingId;
      }

      id = R.id.copy_to_other_class_btn;
      // The generic lookup is assigned to the declared type, so a view of another class with this
      // id throws ClassCastException here rather than being reported as missing.
      PoppinsRegularTextView copyToOtherClassBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyToOtherClassBtn == null) {
        break missingId;
      }

      id = R.id.decline_request;
      PoppinsRegularTextView declineRequest = ViewBindings.findChildViewById(rootView, id);
      if (declineRequest == null) {
        break missingId;
      }

      id = R.id.make_an_owner_btn;
      PoppinsRegularTextView makeAnOwnerBtn = ViewBindings.findChildViewById(rootView, id);
      if (makeAnOwnerBtn == null) {
        break missingId;
      }

      id = R.id.move_to_class_btn;
      PoppinsRegularTextView moveToClassBtn = ViewBindings.findChildViewById(rootView, id);
      if (moveToClassBtn == null) {
        break missingId;
      }

      id = R.id.remove_from_class_btn;
      PoppinsRegularTextView removeFromClassBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeFromClassBtn == null) {
        break missingId;
      }

      id = R.id.remove_from_owners_btn;
      PoppinsRegularTextView removeFromOwnersBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeFromOwnersBtn == null) {
        break missingId;
      }

      id = R.id.send_private_message_btn;
      PoppinsRegularTextView sendPrivateMessageBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendPrivateMessageBtn == null) {
        break missingId;
      }

      id = R.id.tv_notes_name;
      PoppinsMediumTextView tvNotesName = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesName == null) {
        break missingId;
      }

      id = R.id.view_profile_btn;
      PoppinsRegularTextView viewProfileBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException. Arguments must
      // match the constructor's parameter order, since most share one type and a swap would still
      // compile.
      return new BottomSheetPersonMenuBinding((LinearLayout) rootView, acceptRequest, blockUserBtn,
          copyToOtherClassBtn, declineRequest, makeAnOwnerBtn, moveToClassBtn, removeFromClassBtn,
          removeFromOwnersBtn, sendPrivateMessageBtn, tvNotesName, viewProfileBtn);
    }
    // Example: if copy_to_other_class_btn and view_profile_btn are both absent, the first two
    // lookups succeed and the third breaks, so copy_to_other_class_btn is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
