/*
 * Binds item_document_list, a ConstraintLayout root holding a plain View with ID divider, an image
 * view and two text views, to typed fields. inflate builds the view tree and hands the root to
 * bind. bind finds each child by ID and constructs the instance only when all of them are present;
 * otherwise it throws with the missing resource name. rootLayout and getRoot refer to the same
 * root object.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;

public final class ItemDocumentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so bind accepts a view of any class under the divider ID.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView stepTypeIv;

  @NonNull
  public final TextView tvStepDataTime;

  @NonNull
  public final TextView tvStepTitle;

  private ItemDocumentListBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView stepTypeIv,
      @NonNull TextView tvStepDataTime, @NonNull TextView tvStepTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.rootLayout = rootLayout;
    this.stepTypeIv = stepTypeIv;
    this.tvStepDataTime = tvStepDataTime;
    this.tvStepTitle = tvStepTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocumentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the root takes layout params from parent but is not added to it;
    // attaching, when asked, happens on the next line, and bind still gets the item's own root.
    View root = inflater.inflate(R.layout.item_document_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out with id still set to the ID just tried, and the code after the
    // block names that ID in the exception.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root itself, taken by cast rather than by lookup; the cast throws ClassCastException
      // if rootView is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.step_type_iv;
      ImageView stepTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (stepTypeIv == null) {
        break missingId;
      }

      id = R.id.tv_step_data_time;
      TextView tvStepDataTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStepDataTime == null) {
        break missingId;
      }

      id = R.id.tv_step_title;
      TextView tvStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTitle == null) {
        break missingId;
      }

      return new ItemDocumentListBinding((ConstraintLayout) rootView, divider, rootLayout,
          stepTypeIv, tvStepDataTime, tvStepTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
