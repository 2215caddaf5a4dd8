/*
 * Binds the thread_replies_view layout and exposes two line images, a replies text and the root
 * LinearLayout as typed fields. inflate creates the tree and passes it to bind, which checks that
 * the three looked-up children exist before building the binding.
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
import com.privivia.base.customViews.PoppinsMediumTextView;

public final class ThreadRepliesViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLine1;

  @NonNull
  public final ImageView ivLine2;

  /**
   * Holds the same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final LinearLayout repliesLineView;

  @NonNull
  public final PoppinsMediumTextView tvReplies;

  /**
   * Private, so instances come only from bind after all lookups succeed.
   */
  private ThreadRepliesViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLine1,
      @NonNull ImageView ivLine2, @NonNull LinearLayout repliesLineView,
      @NonNull PoppinsMediumTextView tvReplies) {
    this.rootView = rootView;
    this.ivLine1 = ivLine1;
    this.ivLine2 = ivLine2;
    this.repliesLineView = repliesLineView;
    this.tvReplies = tvReplies;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreadRepliesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreadRepliesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must not be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.thread_replies_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreadRepliesViewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_line_1;
      ImageView ivLine1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLine1 == null) {
        break missingId;
      }

      id = R.id.iv_line_2;
      ImageView ivLine2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLine2 == null) {
        break missingId;
      }

      // Taken by casting the root rather than by an id lookup, so it needs no null check and is
      // never reported missing. A root that is not a LinearLayout throws ClassCastException here,
      // before tv_replies is checked.
      LinearLayout repliesLineView = (LinearLayout) rootView;

      id = R.id.tv_replies;
      PoppinsMediumTextView tvReplies = ViewBindings.findChildViewById(rootView, id);
      if (tvReplies == null) {
        break missingId;
      }

      return new ThreadRepliesViewBinding((LinearLayout) rootView, ivLine1, ivLine2,
          repliesLineView, tvReplies);
    }
    // Only iv_line_1, iv_line_2 or tv_replies can reach this point, whichever was checked first
    // and found absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
