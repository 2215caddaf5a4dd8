/*
 * Binds the item_selected_class layout: bind finds two text views by ID under a LinearLayoutCompat
 * root and stores them with the root in final fields. Both inflate overloads end by calling bind.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;

public final class ItemSelectedClassBinding implements ViewBinding {
  /**
   * Private and typed LinearLayoutCompat; getRoot returns it with that narrower type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final PoppinsMediumTextView className;

  @NonNull
  public final PoppinsMediumTextView classNameCloseAble;

  private ItemSelectedClassBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull PoppinsMediumTextView className,
      @NonNull PoppinsMediumTextView classNameCloseAble) {
    this.rootView = rootView;
    this.className = className;
    this.classNameCloseAble = classNameCloseAble;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the root instead of parent. attachToParent then adds it by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_selected_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedClassBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If class_name is found and class_name_close_able is not, id holds R.id.class_name_close_able
    // at the break, and that is the ID the exception names.
    missingId: {
      id = R.id.class_name;
      PoppinsMediumTextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = R.id.class_name_close_able;
      PoppinsMediumTextView classNameCloseAble = ViewBindings.findChildViewById(rootView, id);
      if (classNameCloseAble == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayoutCompat; any other type throws
      // ClassCastException.
      return new ItemSelectedClassBinding((LinearLayoutCompat) rootView, className,
          classNameCloseAble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
