/*
 * Wraps the activity_calendar layout in a typed holder whose root is a SwipeRefreshLayout: inflate
 * builds the view tree and passes its root to bind, which looks up each required child by id and
 * fails fast if one is missing. The result holds direct references to the list, the clear button,
 * the school header views and two includes, the empty view and the toolbar, each wrapped in its
 * own nested binding.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.EmptyRecyclerView;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ActivityCalendarBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final EmptyRecyclerView calendarRv;

  @NonNull
  public final AppCompatImageView clearBtn;

  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final ImageView schoolImageView;

  @NonNull
  public final LinearLayout schoolLayout;

  @NonNull
  public final PoppinsRegularTextView schoolNameTv;

  /**
   * Holds the same object as rootView, because bind assigns the root itself here rather than
   * looking up a child.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  private ActivityCalendarBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull EmptyRecyclerView calendarRv, @NonNull AppCompatImageView clearBtn,
      @NonNull EmptyViewBinding emptyView, @NonNull ImageView schoolImageView,
      @NonNull LinearLayout schoolLayout, @NonNull PoppinsRegularTextView schoolNameTv,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.calendarRv = calendarRv;
    this.clearBtn = clearBtn;
    this.emptyView = emptyView;
    this.schoolImageView = schoolImageView;
    this.schoolLayout = schoolLayout;
    this.schoolNameTv = schoolNameTv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root with layout params
    // from that parent without adding it; attachToParent true needs a non-null parent, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.activity_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a null lookup breaks out of this block, id still names
    // the missing child; only the first absent child in this order is reported.
    missingId: {
      id = R.id.calendar_rv;
      EmptyRecyclerView calendarRv = ViewBindings.findChildViewById(rootView, id);
      if (calendarRv == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      AppCompatImageView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The empty_view include is found as a plain View and wrapped so its children are reached
      // through EmptyViewBinding.
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.school_image_view;
      ImageView schoolImageView = ViewBindings.findChildViewById(rootView, id);
      if (schoolImageView == null) {
        break missingId;
      }

      id = R.id.school_layout;
      LinearLayout schoolLayout = ViewBindings.findChildViewById(rootView, id);
      if (schoolLayout == null) {
        break missingId;
      }

      id = R.id.school_name_tv;
      PoppinsRegularTextView schoolNameTv = ViewBindings.findChildViewById(rootView, id);
      if (schoolNameTv == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so the root cannot be found by id; it is cast
      // directly instead, which requires the layout root to be a SwipeRefreshLayout.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      return new ActivityCalendarBinding((SwipeRefreshLayout) rootView, calendarRv, clearBtn,
          binding_emptyView, schoolImageView, schoolLayout, schoolNameTv, swipeRefreshLayout,
          binding_toolbarContainer);
    }
    // Reached only by a break; getResourceName maps the id still held in id to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
