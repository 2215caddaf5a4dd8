/*
 * Binds resources_without_login_layout, a CardView root holding two Poppins text views, to typed
 * fields. The inflate overloads build the tree and pass its root to bind, which checks the
 * calendar and job-board text views in that order and throws at the first one that is absent. The
 * root itself also serves as btnContainerWithoutLogin.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;

public final class ResourcesWithoutLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Not looked up: bind assigns the root itself here, so this field and getRoot() are the same
   * CardView.
   */
  @NonNull
  public final CardView btnContainerWithoutLogin;

  @NonNull
  public final PoppinsMediumTextView tvCalenderWithoutLogin;

  @NonNull
  public final PoppinsMediumTextView tvJobBoardWithoutLogin;

  private ResourcesWithoutLoginLayoutBinding(@NonNull CardView rootView,
      @NonNull CardView btnContainerWithoutLogin,
      @NonNull PoppinsMediumTextView tvCalenderWithoutLogin,
      @NonNull PoppinsMediumTextView tvJobBoardWithoutLogin) {
    this.rootView = rootView;
    this.btnContainerWithoutLogin = btnContainerWithoutLogin;
    this.tvCalenderWithoutLogin = tvCalenderWithoutLogin;
    this.tvJobBoardWithoutLogin = tvJobBoardWithoutLogin;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ResourcesWithoutLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResourcesWithoutLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to addView below, so the layout's own root comes back; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.resources_without_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResourcesWithoutLoginLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes first and sets no id, so a root that is not a CardView fails with
      // ClassCastException before any lookup.
      CardView btnContainerWithoutLogin = (CardView) rootView;

      id = R.id.tv_calender_without_login;
      PoppinsMediumTextView tvCalenderWithoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvCalenderWithoutLogin == null) {
        break missingId;
      }

      id = R.id.tv_job_board_without_login;
      PoppinsMediumTextView tvJobBoardWithoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvJobBoardWithoutLogin == null) {
        break missingId;
      }

      return new ResourcesWithoutLoginLayoutBinding((CardView) rootView, btnContainerWithoutLogin,
          tvCalenderWithoutLogin, tvJobBoardWithoutLogin);
    }
    // Reached only by a break, so id holds one of the two text-view ids and is never unset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
