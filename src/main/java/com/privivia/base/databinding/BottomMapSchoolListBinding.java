/*
 * Gives typed access to the views of the bottom_map_school_list layout. inflate creates the tree
 * from that resource and passes the root to bind. bind reuses the root itself as the
 * bottomSheetSchoolList field and looks up the two remaining children by id, returning a binding
 * or throwing for the first one it cannot find.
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
import com.privivia.base.customViews.EmptyRecyclerView;
import com.privivia.base.customViews.PoppinsMediumTextView;

public final class BottomMapSchoolListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheetSchoolList;

  @NonNull
  public final EmptyRecyclerView schoolListRv;

  @NonNull
  public final PoppinsMediumTextView tvListOfColleges;

  private BottomMapSchoolListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetSchoolList, @NonNull EmptyRecyclerView schoolListRv,
      @NonNull PoppinsMediumTextView tvListOfColleges) {
    this.rootView = rootView;
    this.bottomSheetSchoolList = bottomSheetSchoolList;
    this.schoolListRv = schoolListRv;
    this.tvListOfColleges = tvListOfColleges;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomMapSchoolListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomMapSchoolListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_map_school_list, parent, false);
    if (attachToParent) {
      // addView is reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomMapSchoolListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // Taken from the root without a lookup, so this field gets no missing-id check; a root that
      // is not a LinearLayout fails at this cast.
      LinearLayout bottomSheetSchoolList = (LinearLayout) rootView;

      id = R.id.school_list_rv;
      EmptyRecyclerView schoolListRv = ViewBindings.findChildViewById(rootView, id);
      if (schoolListRv == null) {
        break missingId;
      }

      id = R.id.tv_list_of_colleges;
      PoppinsMediumTextView tvListOfColleges = ViewBindings.findChildViewById(rootView, id);
      if (tvListOfColleges == null) {
        break missingId;
      }

      return new BottomMapSchoolListBinding((LinearLayout) rootView, bottomSheetSchoolList,
          schoolListRv, tvListOfColleges);
    }
    // Example: with school_list_rv present and tv_list_of_colleges absent, id here is
    // R.id.tv_list_of_colleges and the message ends in id/tv_list_of_colleges.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
