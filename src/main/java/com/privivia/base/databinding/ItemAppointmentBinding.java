/*
 * Binds the item_appointment layout, which exposes a single required text view besides its
 * LinearLayout root. Inflation funnels into bind, which either returns a fully populated binding
 * or throws.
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
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class ItemAppointmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView instructorNameTv;

  private ItemAppointmentBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView instructorNameTv) {
    this.rootView = rootView;
    this.instructorNameTv = instructorNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view to parent afterwards, so bind always receives
    // the layout's own root.
    View root = inflater.inflate(R.layout.item_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppointmentBinding bind(@NonNull View rootView) {
    // With one required view there is no labeled block. The missing-ID check and throw sit inline
    // and name instructor_name_tv through getResourceName when the lookup returns null.
    int id = R.id.instructor_name_tv;
    PoppinsRegularTextView instructorNameTv = ViewBindings.findChildViewById(rootView, id);
    if (instructorNameTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemAppointmentBinding((LinearLayout) rootView, instructorNameTv);
  }
}
