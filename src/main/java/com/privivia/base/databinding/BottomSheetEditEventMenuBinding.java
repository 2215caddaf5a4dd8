/*
 * Binds a LinearLayout root to four text views, three PoppinsRegularTextView and one
 * PoppinsMediumTextView, and exposes them as public final fields. The inflate overloads create the
 * tree from R.layout.bottom_sheet_edit_event_menu, optionally attach it, then hand the root to
 * bind. bind can also wrap a tree inflated elsewhere. Nothing is cached between calls: each bind
 * walks the tree again and returns a new instance.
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

public final class BottomSheetEditEventMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView editAllEventsBtn;

  @NonNull
  public final PoppinsRegularTextView editThisBtn;

  @NonNull
  public final PoppinsRegularTextView editThisFollowingBtn;

  @NonNull
  public final PoppinsMediumTextView tvFileName;

  private BottomSheetEditEventMenuBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView editAllEventsBtn,
      @NonNull PoppinsRegularTextView editThisBtn,
      @NonNull PoppinsRegularTextView editThisFollowingBtn,
      @NonNull PoppinsMediumTextView tvFileName) {
    // Reached only from bind once all four lookups succeeded, so every field here is non-null for
    // the life of the binding.
    this.rootView = rootView;
    this.editAllEventsBtn = editAllEventsBtn;
    this.editThisBtn = editThisBtn;
    this.editThisFollowingBtn = editThisFollowingBtn;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same root that bind received, typed as LinearLayout for callers.
    return rootView;
  }

  @NonNull
  public static BottomSheetEditEventMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's root layout params have nothing to be built against and
    // the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetEditEventMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching through the inflater would make it
    // return the parent, not this root.
    View root = inflater.inflate(R.layout.bottom_sheet_edit_event_menu, parent, false);
    // parent must be non-null when this flag is true, as addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetEditEventMenuBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // edit_all_events_btn is checked first, so when several ids are missing the exception names
      // this one whenever it is among them.
      id = R.id.edit_all_events_btn;
      PoppinsRegularTextView editAllEventsBtn = ViewBindings.findChildViewById(rootView, id);
      if (editAllEventsBtn == null) {
        break missingId;
      }

      id = R.id.edit_this_btn;
      PoppinsRegularTextView editThisBtn = ViewBindings.findChildViewById(rootView, id);
      if (editThisBtn == null) {
        break missingId;
      }

      id = R.id.edit_this_following_btn;
      PoppinsRegularTextView editThisFollowingBtn = ViewBindings.findChildViewById(rootView, id);
      if (editThisFollowingBtn == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      PoppinsMediumTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with ClassCastException after
      // all lookups have passed.
      return new BottomSheetEditEventMenuBinding((LinearLayout) rootView, editAllEventsBtn,
          editThisBtn, editThisFollowingBtn, tvFileName);
    }
    // For a root lacking only tv_file_name, the first three checks pass, the break leaves id at
    // R.id.tv_file_name, and the message ends in that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
