/*
 * Binds the registration status screen: three CheckBoxes, a LinearLayout container, a title text
 * view and a toolbar include wrapped as Toolbar2Binding, all under a ConstraintLayout root. An
 * instance comes from inflate, which inflates the layout and calls bind, or from bind called
 * directly on an existing tree. bind checks the six ids in declaration order and throws on the
 * first absent one, so a binding that is returned has no null field.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;

public final class ActivityRegistrationStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbCompleted;

  @NonNull
  public final CheckBox cbInitiated;

  @NonNull
  public final CheckBox cbInprogress;

  @NonNull
  public final LinearLayout registrationStatusContainer;

  /**
   * Holds the Toolbar2Binding built from the view found under R.id.toolbar1; the program listing
   * binding uses the same binding type for its toolbarContainer.
   */
  @NonNull
  public final Toolbar2Binding toolbar1;

  @NonNull
  public final PoppinsMediumTextView tvRegistrationStatusTitle;

  private ActivityRegistrationStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbCompleted, @NonNull CheckBox cbInitiated, @NonNull CheckBox cbInprogress,
      @NonNull LinearLayout registrationStatusContainer, @NonNull Toolbar2Binding toolbar1,
      @NonNull PoppinsMediumTextView tvRegistrationStatusTitle) {
    this.rootView = rootView;
    this.cbCompleted = cbCompleted;
    this.cbInitiated = cbInitiated;
    this.cbInprogress = cbInprogress;
    this.registrationStatusContainer = registrationStatusContainer;
    this.toolbar1 = toolbar1;
    this.tvRegistrationStatusTitle = tvRegistrationStatusTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params and nothing
    // is attached; the caller places getRoot() itself, for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_registration_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_completed;
      CheckBox cbCompleted = ViewBindings.findChildViewById(rootView, id);
      if (cbCompleted == null) {
        break missingId;
      }

      id = R.id.cb_initiated;
      CheckBox cbInitiated = ViewBindings.findChildViewById(rootView, id);
      if (cbInitiated == null) {
        break missingId;
      }

      id = R.id.cb_inprogress;
      CheckBox cbInprogress = ViewBindings.findChildViewById(rootView, id);
      if (cbInprogress == null) {
        break missingId;
      }

      id = R.id.registration_status_container;
      LinearLayout registrationStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (registrationStatusContainer == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      // The include is looked up as a plain View because only the binding wrapped around it is
      // kept in a field.
      View toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }
      Toolbar2Binding binding_toolbar1 = Toolbar2Binding.bind(toolbar1);

      id = R.id.tv_registration_status_title;
      PoppinsMediumTextView tvRegistrationStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistrationStatusTitle == null) {
        break missingId;
      }

      return new ActivityRegistrationStatusBinding((ConstraintLayout) rootView, cbCompleted,
          cbInitiated, cbInprogress, registrationStatusContainer, binding_toolbar1,
          tvRegistrationStatusTitle);
    }
    // Reached only through a break. id still holds the lookup that failed, and getResourceName
    // turns it into a readable package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
