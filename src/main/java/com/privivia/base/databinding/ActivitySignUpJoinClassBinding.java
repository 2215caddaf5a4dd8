/*
 * Gives typed access to the activity_sign_up_join_class layout: a root LinearLayout, a class code
 * edit text, a done button and two AppCompatTextView views. inflate builds the tree and passes its
 * root to bind. bind looks up the four views in order and either returns a full instance or throws
 * naming the first missing id.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;

public final class ActivitySignUpJoinClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText classCodeEt;

  @NonNull
  public final Button doneBtn;

  /**
   * skipBtn is an AppCompatTextView, not a Button, so only text view methods are available through
   * this field.
   */
  @NonNull
  public final AppCompatTextView skipBtn;

  @NonNull
  public final AppCompatTextView tvSkippableClassCode;

  private ActivitySignUpJoinClassBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText classCodeEt, @NonNull Button doneBtn,
      @NonNull AppCompatTextView skipBtn, @NonNull AppCompatTextView tvSkippableClassCode) {
    this.rootView = rootView;
    this.classCodeEt = classCodeEt;
    this.doneBtn = doneBtn;
    this.skipBtn = skipBtn;
    this.tvSkippableClassCode = tvSkippableClassCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpJoinClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpJoinClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout parameters during inflation; attaching is done
    // separately, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_sign_up_join_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpJoinClassBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go class_code_et, done_btn, skip_btn, tv_skippable_class_code. If skip_btn is the
    // first missing view, id holds R.id.skip_btn at the break, and the message names it.
    missingId: {
      id = R.id.class_code_et;
      AppCompatEditText classCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (classCodeEt == null) {
        break missingId;
      }

      id = R.id.done_btn;
      Button doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.skip_btn;
      AppCompatTextView skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      id = R.id.tv_skippable_class_code;
      AppCompatTextView tvSkippableClassCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSkippableClassCode == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, and skipBtn and tvSkippableClassCode share
      // a type, so their argument order matters.
      return new ActivitySignUpJoinClassBinding((LinearLayout) rootView, classCodeEt, doneBtn,
          skipBtn, tvSkippableClassCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
