/*
 * Exposes the views of R.layout.activity_add_notification_number as typed fields: a text view, a
 * button, an edit text and an included toolbar. bind finds four ids in order and wraps the toolbar
 * in ToolbarBinding rather than Toolbar2Binding. Only then does it call the private constructor,
 * and both inflate overloads end in bind.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;

public final class ActivityAddNotificationNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsMediumTextView addToClassTv;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final AppCompatEditText numberEt;

  /**
   * Toolbar binding found under R.id.toobar; the field and the id keep that spelling, so code
   * using them must match it.
   */
  @NonNull
  public final ToolbarBinding toobar;

  private ActivityAddNotificationNumberBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsMediumTextView addToClassTv, @NonNull Button nextBtn,
      @NonNull AppCompatEditText numberEt, @NonNull ToolbarBinding toobar) {
    this.rootView = rootView;
    this.addToClassTv = addToClassTv;
    this.nextBtn = nextBtn;
    this.numberEt = numberEt;
    this.toobar = toobar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddNotificationNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no container-derived layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNotificationNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. attachToParent is applied by hand afterwards and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_add_notification_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNotificationNumberBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.add_to_class_tv;
      PoppinsMediumTextView addToClassTv = ViewBindings.findChildViewById(rootView, id);
      if (addToClassTv == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.number_et;
      AppCompatEditText numberEt = ViewBindings.findChildViewById(rootView, id);
      if (numberEt == null) {
        break missingId;
      }

      // Looked up last, so this id is reported only when the three before it were found.
      id = R.id.toobar;
      View toobar = ViewBindings.findChildViewById(rootView, id);
      if (toobar == null) {
        break missingId;
      }
      ToolbarBinding binding_toobar = ToolbarBinding.bind(toobar);

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityAddNotificationNumberBinding((LinearLayout) rootView, addToClassTv,
          nextBtn, numberEt, binding_toobar);
    }
    // The message carries the failing id's full resource name, for example ending in id/number_et
    // when that edit text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
