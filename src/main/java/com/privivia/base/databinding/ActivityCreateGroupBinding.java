/*
 * Binds the activity_create_group layout: a LinearLayout root with a members text view, an
 * EmptyRecyclerView and a toolbar container. Both inflate methods pass the root to bind. bind
 * checks the three ids in order and wraps the toolbar in a Toolbar2Binding. It throws a
 * NullPointerException naming the first id it could not find.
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
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ActivityCreateGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView groupMembersTv;

  @NonNull
  public final EmptyRecyclerView peopleRv;

  @NonNull
  public final Toolbar2Binding toolbarContainer;

  private ActivityCreateGroupBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView groupMembersTv, @NonNull EmptyRecyclerView peopleRv,
      @NonNull Toolbar2Binding toolbarContainer) {
    this.rootView = rootView;
    this.groupMembersTv = groupMembersTv;
    this.peopleRv = peopleRv;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, since the addView below dereferences it.
   */
  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the only attach is the explicit addView; parent
    // still provides layout params.
    View root = inflater.inflate(R.layout.activity_create_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // group_members_tv is checked first, then people_rv, then toolbarContainer; the first absent
    // one is the one reported.
    missingId: {
      id = R.id.group_members_tv;
      PoppinsRegularTextView groupMembersTv = ViewBindings.findChildViewById(rootView, id);
      if (groupMembersTv == null) {
        break missingId;
      }

      id = R.id.people_rv;
      EmptyRecyclerView peopleRv = ViewBindings.findChildViewById(rootView, id);
      if (peopleRv == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The nested bind can throw on its own missing children before this binding is built.
      Toolbar2Binding binding_toolbarContainer = Toolbar2Binding.bind(toolbarContainer);

      // The root is cast to LinearLayout; a different root class throws ClassCastException.
      return new ActivityCreateGroupBinding((LinearLayout) rootView, groupMembersTv, peopleRv,
          binding_toolbarContainer);
    }
    // Only reached after a break, with id holding the first missing view, whose resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
