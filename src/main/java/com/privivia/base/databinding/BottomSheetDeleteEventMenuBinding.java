/*
 * Binds the bottom_sheet_delete_event_menu layout: a LinearLayout root holding three
 * PoppinsRegularTextViews and one PoppinsMediumTextView. The inflate overloads create the view
 * tree and pass its root to bind. bind looks up the four children in declaration order and fails
 * on the first one that is absent, so a returned instance has every field set.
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

public final class BottomSheetDeleteEventMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four public view fields are final and filled once in the constructor. Nothing in this
   * class changes their text or listeners.
   */
  @NonNull
  public final PoppinsRegularTextView deleteAllEventsBtn;

  @NonNull
  public final PoppinsRegularTextView deleteThisBtn;

  @NonNull
  public final PoppinsRegularTextView deleteThisFollowingBtn;

  @NonNull
  public final PoppinsMediumTextView tvFileName;

  private BottomSheetDeleteEventMenuBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView deleteAllEventsBtn,
      @NonNull PoppinsRegularTextView deleteThisBtn,
      @NonNull PoppinsRegularTextView deleteThisFollowingBtn,
      @NonNull PoppinsMediumTextView tvFileName) {
    this.rootView = rootView;
    this.deleteAllEventsBtn = deleteAllEventsBtn;
    this.deleteThisBtn = deleteThisBtn;
    this.deleteThisFollowingBtn = deleteThisFollowingBtn;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDeleteEventMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDeleteEventMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.bottom_sheet_delete_event_menu, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDeleteEventMenuBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the missing view's id.
    missingId: {
      id = R.id.delete_all_events_btn;
      PoppinsRegularTextView deleteAllEventsBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteAllEventsBtn == null) {
        break missingId;
      }

      id = R.id.delete_this_btn;
      PoppinsRegularTextView deleteThisBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteThisBtn == null) {
        break missingId;
      }

      id = R.id.delete_this_following_btn;
      PoppinsRegularTextView deleteThisFollowingBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteThisFollowingBtn == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      PoppinsMediumTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new BottomSheetDeleteEventMenuBinding((LinearLayout) rootView, deleteAllEventsBtn,
          deleteThisBtn, deleteThisFollowingBtn, tvFileName);
    }
    // For example, if delete_all_events_btn is missing, the break happens on the first check and
    // the message names delete_all_events_btn, even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
