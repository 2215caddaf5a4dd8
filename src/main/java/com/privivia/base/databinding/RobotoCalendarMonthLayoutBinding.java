/*
 * Binds roboto_calendar_month_layout, a LinearLayout root, to typed fields: two ImageViews and a
 * Poppins text view found by id, plus the root itself exposed again as
 * robotoCalendarDateTitleContainer. The inflate overloads create the tree and pass its root to
 * bind. bind checks leftButton, monthText and rightButton in that order and throws a
 * NullPointerException naming the first one missing.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class RobotoCalendarMonthLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leftButton;

  @NonNull
  public final PoppinsRegularTextView monthText;

  @NonNull
  public final ImageView rightButton;

  /**
   * This is the same object as the root, because bind fills it by casting rootView rather than by
   * an id lookup.
   */
  @NonNull
  public final LinearLayout robotoCalendarDateTitleContainer;

  private RobotoCalendarMonthLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView leftButton, @NonNull PoppinsRegularTextView monthText,
      @NonNull ImageView rightButton,
      @NonNull LinearLayout robotoCalendarDateTitleContainer) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.monthText = monthText;
    this.rightButton = rightButton;
    this.robotoCalendarDateTitleContainer = robotoCalendarDateTitleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RobotoCalendarMonthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RobotoCalendarMonthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which bind requires; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.roboto_calendar_month_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RobotoCalendarMonthLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each break carries id out to the throw below, and the return at the end of the block is its
    // only normal exit.
    missingId: {
      id = R.id.leftButton;
      ImageView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.monthText;
      PoppinsRegularTextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.rightButton;
      ImageView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // The cast comes after the three lookups, so a missing button or text view is reported
      // before a root that is not a LinearLayout fails with ClassCastException.
      LinearLayout robotoCalendarDateTitleContainer = (LinearLayout) rootView;

      return new RobotoCalendarMonthLayoutBinding((LinearLayout) rootView, leftButton, monthText,
          rightButton, robotoCalendarDateTitleContainer);
    }
    // id here is the id of leftButton, monthText or rightButton, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
