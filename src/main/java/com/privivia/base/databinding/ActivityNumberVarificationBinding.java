/*
 * Binds the activity_number_varification layout, which has a LinearLayout root, to typed fields: a
 * text view, four AppCompatEditText fields, a phone-number text view, a Button, and an included
 * toolbar wrapped as ToolbarBinding. Both inflate overloads end in bind, which resolves all eight
 * ids in a fixed order before calling the private constructor, so an instance never holds an
 * unresolved view. A missing id throws NullPointerException naming it.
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
import com.privivia.base.customViews.PoppinsMediumTextView;

public final class ActivityNumberVarificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsMediumTextView addToClassTv;

  /**
   * num1Et to num4Et map to separate ids num_1_et through num_4_et; the binding only stores them
   * and adds no link between them.
   */
  @NonNull
  public final AppCompatEditText num1Et;

  @NonNull
  public final AppCompatEditText num2Et;

  @NonNull
  public final AppCompatEditText num3Et;

  @NonNull
  public final AppCompatEditText num4Et;

  @NonNull
  public final AppCompatTextView phoneNumberTv;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance.
   */
  private ActivityNumberVarificationBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsMediumTextView addToClassTv, @NonNull AppCompatEditText num1Et,
      @NonNull AppCompatEditText num2Et, @NonNull AppCompatEditText num3Et,
      @NonNull AppCompatEditText num4Et, @NonNull AppCompatTextView phoneNumberTv,
      @NonNull Button submitBtn, @NonNull ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.addToClassTv = addToClassTv;
    this.num1Et = num1Et;
    this.num2Et = num2Et;
    this.num3Et = num3Et;
    this.num4Et = num4Et;
    this.phoneNumberTv = phoneNumberTv;
    this.submitBtn = submitBtn;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNumberVarificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNumberVarificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false yields LayoutParams that fit parent without
    // attaching; the explicit addView below attaches only if attachToParent is true, and needs a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_number_varification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNumberVarificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.add_to_class_tv;
      PoppinsMediumTextView addToClassTv = ViewBindings.findChildViewById(rootView, id);
      if (addToClassTv == null) {
        break missingId;
      }

      // The four digit fields are checked in order 1 to 4; if only num_3_et is missing, num1Et and
      // num2Et were found, id is R.id.num_3_et at the break, and the later ids are skipped.
      id = R.id.num_1_et;
      AppCompatEditText num1Et = ViewBindings.findChildViewById(rootView, id);
      if (num1Et == null) {
        break missingId;
      }

      id = R.id.num_2_et;
      AppCompatEditText num2Et = ViewBindings.findChildViewById(rootView, id);
      if (num2Et == null) {
        break missingId;
      }

      id = R.id.num_3_et;
      AppCompatEditText num3Et = ViewBindings.findChildViewById(rootView, id);
      if (num3Et == null) {
        break missingId;
      }

      id = R.id.num_4_et;
      AppCompatEditText num4Et = ViewBindings.findChildViewById(rootView, id);
      if (num4Et == null) {
        break missingId;
      }

      id = R.id.phone_number_tv;
      AppCompatTextView phoneNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTv == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      // Only the include's own view is required here; the views inside it are resolved by
      // ToolbarBinding.bind.
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      // rootView is cast last, so a ClassCastException for a non-LinearLayout root appears only
      // once all eight ids have been found.
      return new ActivityNumberVarificationBinding((LinearLayout) rootView, addToClassTv, num1Et,
          num2Et, num3Et, num4Et, phoneNumberTv, submitBtn, binding_toolbarContainer);
    }
    // id still holds the first missing view's id, and getResourceName converts it so the message
    // shows a name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
