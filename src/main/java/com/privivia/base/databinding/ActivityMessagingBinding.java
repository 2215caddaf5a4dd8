/*
 * Gives typed access to the messaging screen: a linear root with a message list, an included
 * toolbar and two included bars, one for editing and one for input. The inflate methods hand the
 * inflated root to bind. bind resolves the four children in order, wraps the three included
 * layouts in their own bindings and either returns a complete instance or throws a
 * NullPointerException naming the first missing id.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;

public final class ActivityMessagingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested bindings for the included edit and input bars; both are required, so neither field is
   * null once built.
   */
  @NonNull
  public final EditInputBarLayoutBinding editInputBarLayout;

  @NonNull
  public final InputBarLayoutBinding inputBarLayout;

  @NonNull
  public final RecyclerView messagesRv;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  private ActivityMessagingBinding(@NonNull LinearLayout rootView,
      @NonNull EditInputBarLayoutBinding editInputBarLayout,
      @NonNull InputBarLayoutBinding inputBarLayout, @NonNull RecyclerView messagesRv,
      @NonNull ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.editInputBarLayout = editInputBarLayout;
    this.inputBarLayout = inputBarLayout;
    this.messagesRv = messagesRv;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessagingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it below when
    // attachToParent is true, and in that case the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_messaging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessagingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block turns each null lookup into a jump to the error path, skipping all later
    // lookups.
    missingId: {
      id = R.id.edit_input_bar_layout;
      View editInputBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (editInputBarLayout == null) {
        break missingId;
      }
      // This nested bind checks the edit bar's own children, so it can throw before the input bar
      // is even looked up.
      EditInputBarLayoutBinding binding_editInputBarLayout = EditInputBarLayoutBinding.bind(editInputBarLayout);

      id = R.id.input_bar_layout;
      View inputBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputBarLayout == null) {
        break missingId;
      }
      InputBarLayoutBinding binding_inputBarLayout = InputBarLayoutBinding.bind(inputBarLayout);

      id = R.id.messages_rv;
      RecyclerView messagesRv = ViewBindings.findChildViewById(rootView, id);
      if (messagesRv == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      // Runs only when all four lookups succeed; a root that is not a LinearLayout makes the cast
      // throw ClassCastException.
      return new ActivityMessagingBinding((LinearLayout) rootView, binding_editInputBarLayout,
          binding_inputBarLayout, messagesRv, binding_toolbarContainer);
    }
    // The numeric id is turned into its resource name so the exception message shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
