/*
 * Binds the item_select_all_people layout: bind finds one image view and two text views by ID
 * under a LinearLayout root, and also keeps the root as listItemRoot. The inflate overloads build
 * the tree and defer to bind, so an instance exists only when all three lookups succeed.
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
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ItemSelectAllPeopleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivSelect;

  /**
   * Same LinearLayout as rootView, taken from the root by cast in bind.
   */
  @NonNull
  public final LinearLayout listItemRoot;

  @NonNull
  public final PoppinsRegularTextView tvMemberCount;

  @NonNull
  public final PoppinsSemiBoldTextView tvTitle;

  private ItemSelectAllPeopleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivSelect, @NonNull LinearLayout listItemRoot,
      @NonNull PoppinsRegularTextView tvMemberCount, @NonNull PoppinsSemiBoldTextView tvTitle) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.listItemRoot = listItemRoot;
    this.tvMemberCount = tvMemberCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectAllPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the returned root is in no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectAllPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; the root is attached by addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_select_all_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectAllPeopleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its ID before searching, and a null result breaks out with id naming that
    // view. Example: if tv_member_count is missing, iv_select has passed, the cast has run, id
    // holds R.id.tv_member_count, and tv_title is not searched.
    missingId: {
      id = R.id.iv_select;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // Cast without a lookup and without changing id; a root that is not a LinearLayout gives
      // ClassCastException.
      LinearLayout listItemRoot = (LinearLayout) rootView;

      id = R.id.tv_member_count;
      PoppinsRegularTextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      PoppinsSemiBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSelectAllPeopleBinding((LinearLayout) rootView, ivSelect, listItemRoot,
          tvMemberCount, tvTitle);
    }
    // Converts the failing ID to its resource name, so the NullPointerException message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
