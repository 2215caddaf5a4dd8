/*
 * Exposes the views of R.layout.activity_add_people_directly as typed fields: a LinearLayout with
 * a button, a text view, two edit texts and an included toolbar. bind checks five ids in order and
 * wraps the toolbar in ToolbarBinding partway through, before the last edit text is looked up.
 * inflate creates the tree and delegates to bind.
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

public final class ActivityAddPeopleDirectlyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addBtn;

  @NonNull
  public final PoppinsMediumTextView addToClassTv;

  /**
   * Separate from userNameEt; the two edit texts come from distinct ids, name_et and user_name_et.
   */
  @NonNull
  public final AppCompatEditText nameEt;

  /**
   * Included toolbar held as a ToolbarBinding, not as a bare View.
   */
  @NonNull
  public final ToolbarBinding toolbarContainer;

  @NonNull
  public final AppCompatEditText userNameEt;

  private ActivityAddPeopleDirectlyBinding(@NonNull LinearLayout rootView, @NonNull Button addBtn,
      @NonNull PoppinsMediumTextView addToClassTv, @NonNull AppCompatEditText nameEt,
      @NonNull ToolbarBinding toolbarContainer, @NonNull AppCompatEditText userNameEt) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.addToClassTv = addToClassTv;
    this.nameEt = nameEt;
    this.toolbarContainer = toolbarContainer;
    this.userNameEt = userNameEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPeopleDirectlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPeopleDirectlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout's root is returned. The parent, if any, only supplies layout
    // params, and a true attachToParent requires one.
    View root = inflater.inflate(R.layout.activity_add_people_directly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPeopleDirectlyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // add_btn is checked first, so it is the id named whenever it is absent, whatever else is
      // missing.
      id = R.id.add_btn;
      Button addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.add_to_class_tv;
      PoppinsMediumTextView addToClassTv = ViewBindings.findChildViewById(rootView, id);
      if (addToClassTv == null) {
        break missingId;
      }

      id = R.id.name_et;
      AppCompatEditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The toolbar is wrapped before user_name_et is checked. If that edit text is absent, this
      // binding is discarded and the error names user_name_et.
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      id = R.id.user_name_et;
      AppCompatEditText userNameEt = ViewBindings.findChildViewById(rootView, id);
      if (userNameEt == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout root to be one.
      return new ActivityAddPeopleDirectlyBinding((LinearLayout) rootView, addBtn, addToClassTv,
          nameEt, binding_toolbarContainer, userNameEt);
    }
    // getResourceName turns the failed id into its full name for the message, for example one
    // ending in id/name_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
