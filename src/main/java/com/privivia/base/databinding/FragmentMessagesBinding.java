/*
 * Binds the messages layout, a LinearLayout root holding a conversation list, to typed fields for
 * that list and for the root itself. inflate passes the tree to bind. bind needs the single child
 * conversation_rv and throws a NullPointerException naming it if it is absent.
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

public final class FragmentMessagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyRecyclerView conversationRv;

  /**
   * Same object as rootView; bind fills both from casts of the one root.
   */
  @NonNull
  public final LinearLayout parentLayout;

  private FragmentMessagesBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyRecyclerView conversationRv, @NonNull LinearLayout parentLayout) {
    this.rootView = rootView;
    this.conversationRv = conversationRv;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent, and addView attaches only when asked, in which case
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessagesBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labeled block: a missing list throws at once with the id's
    // resource name.
    int id = R.id.conversation_rv;
    EmptyRecyclerView conversationRv = ViewBindings.findChildViewById(rootView, id);
    if (conversationRv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    LinearLayout parentLayout = (LinearLayout) rootView;

    return new FragmentMessagesBinding((LinearLayout) rootView, conversationRv, parentLayout);
  }
}
