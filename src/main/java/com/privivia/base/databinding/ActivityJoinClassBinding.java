/*
 * Gives typed, non-null references to the views of the join-class screen, so callers can reach
 * each child without looking it up again. Every instance is built by bind, which both inflate
 * overloads call after inflating R.layout.activity_join_class. bind checks each required view in a
 * fixed order and either returns a fully filled object or throws, naming the first id it could not
 * find. The toolbar is held as its own ToolbarBinding, so the views inside it are checked by that
 * binding's bind as well.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ActivityJoinClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText classCodeEt;

  @NonNull
  public final LinearLayout classView;

  @NonNull
  public final LinearLayout instructorView;

  /**
   * Holds the binding of the included toolbar, whose root is the view found under
   * R.id.toolbarContainer, rather than the raw View.
   */
  @NonNull
  public final ToolbarBinding toolbarContainer;

  @NonNull
  public final PoppinsRegularTextView tvClassBtn;

  @NonNull
  public final PoppinsSemiBoldTextView tvClassCodeTitle;

  @NonNull
  public final PoppinsRegularTextView tvInstructorBtn;

  @NonNull
  public final PoppinsRegularTextView tvOr;

  /**
   * Private, so every instance must pass through the checks in bind; it only stores the references
   * it is given.
   */
  private ActivityJoinClassBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText classCodeEt, @NonNull LinearLayout classView,
      @NonNull LinearLayout instructorView, @NonNull ToolbarBinding toolbarContainer,
      @NonNull PoppinsRegularTextView tvClassBtn,
      @NonNull PoppinsSemiBoldTextView tvClassCodeTitle,
      @NonNull PoppinsRegularTextView tvInstructorBtn, @NonNull PoppinsRegularTextView tvOr) {
    this.rootView = rootView;
    this.classCodeEt = classCodeEt;
    this.classView = classView;
    this.instructorView = instructorView;
    this.toolbarContainer = toolbarContainer;
    this.tvClassBtn = tvClassBtn;
    this.tvClassCodeTitle = tvClassCodeTitle;
    this.tvInstructorBtn = tvInstructorBtn;
    this.tvOr = tvOr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the returned root has no parent and the caller must attach
   * it, for example with setContentView.
   */
  @NonNull
  public static ActivityJoinClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so the value returned is the
    // layout's own root and not the parent. Passing the parent still lets the inflater build the
    // root's layout parameters from it. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_join_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinClassBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id that was not found,
    // which the error path below reads. findChildViewById searches beneath rootView, so the root
    // itself never matches.
    missingId: {
      id = R.id.class_code_et;
      AppCompatEditText classCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (classCodeEt == null) {
        break missingId;
      }

      id = R.id.class_view;
      LinearLayout classView = ViewBindings.findChildViewById(rootView, id);
      if (classView == null) {
        break missingId;
      }

      id = R.id.instructor_view;
      LinearLayout instructorView = ViewBindings.findChildViewById(rootView, id);
      if (instructorView == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Runs only after the null check; ToolbarBinding.bind can throw for a view missing inside
      // the toolbar before the remaining ids here are checked.
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      id = R.id.tv_class_btn;
      PoppinsRegularTextView tvClassBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvClassBtn == null) {
        break missingId;
      }

      id = R.id.tv_class_code_title;
      PoppinsSemiBoldTextView tvClassCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClassCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_instructor_btn;
      PoppinsRegularTextView tvInstructorBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructorBtn == null) {
        break missingId;
      }

      id = R.id.tv_or;
      PoppinsRegularTextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout, even
      // when all of its children exist.
      return new ActivityJoinClassBinding((LinearLayout) rootView, classCodeEt, classView,
          instructorView, binding_toolbarContainer, tvClassBtn, tvClassCodeTitle, tvInstructorBtn,
          tvOr);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so a missing tv_or gives a message ending in id/tv_or.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
