/*
 * Binds the goals fragment layout, a RelativeLayout root with one required RecyclerView child
 * found by id goal_types_rv; bind throws naming that id when it is absent.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;

public final class FragmentGoalsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView goalTypesRv;

  private FragmentGoalsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView goalTypesRv) {
    this.rootView = rootView;
    this.goalTypesRv = goalTypesRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. With attachToParent true, parent must be non-null for
    // addView below.
    View root = inflater.inflate(R.layout.fragment_goals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoalsBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the labelled block has a single exit: break reaches the throw, and the
    // return skips it.
    missingId: {
      id = R.id.goal_types_rv;
      RecyclerView goalTypesRv = ViewBindings.findChildViewById(rootView, id);
      if (goalTypesRv == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs after the child was found, so a different root class
      // throws ClassCastException here.
      return new FragmentGoalsBinding((RelativeLayout) rootView, goalTypesRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
