/*
 * Wraps the fragment_class_detail layout, a LinearLayout root with twenty required children. They
 * are grouped into description, program, school and visibility sections, plus archive and close
 * icons and text views for the class code and name. inflate builds the tree and passes it to bind.
 * bind looks up every child by id in alphabetical order of the ids and builds the binding only
 * when all twenty are found. Otherwise it throws a NullPointerException naming the first missing
 * id in that order. Each section's image is a CircleImageView from the hdodenhof library and each
 * text view is a Poppins text view, so a layout using other view types fails the cast at lookup.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentClassDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind obtains it by casting the view it receives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout descriptionContainer;

  @NonNull
  public final ImageView ivArchiveIcon;

  @NonNull
  public final ImageView ivCloseIcon;

  @NonNull
  public final LinearLayout programContainer;

  /**
   * Typed as CircleImageView, so the layout must use that class at program_image_view, or the
   * lookup throws ClassCastException.
   */
  @NonNull
  public final CircleImageView programImageView;

  @NonNull
  public final LinearLayout programLayout;

  @NonNull
  public final PoppinsRegularTextView programNameTv;

  @NonNull
  public final LinearLayout schoolContainer;

  @NonNull
  public final CircleImageView schoolImageView;

  @NonNull
  public final LinearLayout schoolLayout;

  @NonNull
  public final PoppinsRegularTextView schoolNameTv;

  @NonNull
  public final PoppinsRegularTextView tvClassCode;

  @NonNull
  public final PoppinsRegularTextView tvClassDescription;

  @NonNull
  public final PoppinsMediumTextView tvClassDescriptionTitle;

  @NonNull
  public final PoppinsMediumTextView tvClassName;

  @NonNull
  public final PoppinsMediumTextView tvClassVisibilityTitle;

  @NonNull
  public final PoppinsMediumTextView tvProgramTitle;

  @NonNull
  public final PoppinsMediumTextView tvSchoolTitle;

  @NonNull
  public final PoppinsRegularTextView tvVisibilityDescription;

  @NonNull
  public final LinearLayout visibilityContainer;

  /**
   * Takes twenty-one positional arguments, many of the same type (six LinearLayouts, five
   * PoppinsMediumTextViews, five PoppinsRegularTextViews), so a misordered call would still
   * compile but bind views to the wrong fields.
   */
  private FragmentClassDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout descriptionContainer, @NonNull ImageView ivArchiveIcon,
      @NonNull ImageView ivCloseIcon, @NonNull LinearLayout programContainer,
      @NonNull CircleImageView programImageView, @NonNull LinearLayout programLayout,
      @NonNull PoppinsRegularTextView programNameTv, @NonNull LinearLayout schoolContainer,
      @NonNull CircleImageView schoolImageView, @NonNull LinearLayout schoolLayout,
      @NonNull PoppinsRegularTextView schoolNameTv, @NonNull PoppinsRegularTextView tvClassCode,
      @NonNull PoppinsRegularTextView tvClassDescription,
      @NonNull PoppinsMediumTextView tvClassDescriptionTitle,
      @NonNull PoppinsMediumTextView tvClassName,
      @NonNull PoppinsMediumTextView tvClassVisibilityTitle,
      @NonNull PoppinsMediumTextView tvProgramTitle,
      @NonNull PoppinsMediumTextView tvSchoolTitle,
      @NonNull PoppinsRegularTextView tvVisibilityDescription,
      @NonNull LinearLayout visibilityContainer) {
    this.rootView = rootView;
    this.descriptionContainer = descriptionContainer;
    this.ivArchiveIcon = ivArchiveIcon;
    this.ivCloseIcon = ivCloseIcon;
    this.programContainer = programContainer;
    this.programImageView = programImageView;
    this.programLayout = programLayout;
    this.programNameTv = programNameTv;
    this.schoolContainer = schoolContainer;
    this.schoolImageView = schoolImageView;
    this.schoolLayout = schoolLayout;
    this.schoolNameTv = schoolNameTv;
    this.tvClassCode = tvClassCode;
    this.tvClassDescription = tvClassDescription;
    this.tvClassDescriptionTitle = tvClassDescriptionTitle;
    this.tvClassName = tvClassName;
    this.tvClassVisibilityTitle = tvClassVisibilityTitle;
    this.tvProgramTitle = tvProgramTitle;
    this.tvSchoolTitle = tvSchoolTitle;
    this.tvVisibilityDescription = tvVisibilityDescription;
    this.visibilityContainer = visibilityContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, which the caller must add to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not the parent, is returned; the parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_class_detail, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and throws a NullPointerException if parent is
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassDetailBinding bind(@NonNull View rootView) {
    // Records the id being resolved, so the message after the labelled block names the first view
    // that was not found.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the ids. For example, if both iv_close_icon and
      // tv_class_name are absent, the loop stops at iv_close_icon and the message names only that
      // id.
      id = R.id.description_container;
      LinearLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.iv_archive_icon;
      ImageView ivArchiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivArchiveIcon == null) {
        break missingId;
      }

      id = R.id.iv_close_icon;
      ImageView ivCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseIcon == null) {
        break missingId;
      }

      id = R.id.program_container;
      LinearLayout programContainer = ViewBindings.findChildViewById(rootView, id);
      if (programContainer == null) {
        break missingId;
      }

      id = R.id.program_image_view;
      // findChildViewById is generic, so a view of another class at this id throws
      // ClassCastException here instead of returning null.
      CircleImageView programImageView = ViewBindings.findChildViewById(rootView, id);
      if (programImageView == null) {
        break missingId;
      }

      id = R.id.program_layout;
      LinearLayout programLayout = ViewBindings.findChildViewById(rootView, id);
      if (programLayout == null) {
        break missingId;
      }

      id = R.id.program_name_tv;
      PoppinsRegularTextView programNameTv = ViewBindings.findChildViewById(rootView, id);
      if (programNameTv == null) {
        break missingId;
      }

      id = R.id.school_container;
      LinearLayout schoolContainer = ViewBindings.findChildViewById(rootView, id);
      if (schoolContainer == null) {
        break missingId;
      }

      id = R.id.school_image_view;
      // The school image is also a CircleImageView; the same type rule applies as for the program
      // image.
      CircleImageView schoolImageView = ViewBindings.findChildViewById(rootView, id);
      if (schoolImageView == null) {
        break missingId;
      }

      id = R.id.school_layout;
      LinearLayout schoolLayout = ViewBindings.findChildViewById(rootView, id);
      if (schoolLayout == null) {
        break missingId;
      }

      id = R.id.school_name_tv;
      PoppinsRegularTextView schoolNameTv = ViewBindings.findChildViewById(rootView, id);
      if (schoolNameTv == null) {
        break missingId;
      }

      id = R.id.tv_class_code;
      PoppinsRegularTextView tvClassCode = ViewBindings.findChildViewById(rootView, id);
      if (tvClassCode == null) {
        break missingId;
      }

      id = R.id.tv_class_description;
      PoppinsRegularTextView tvClassDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvClassDescription == null) {
        break missingId;
      }

      id = R.id.tv_class_description_title;
      // Title text views use PoppinsMediumTextView while body text views use
      // PoppinsRegularTextView; the layout's classes must match these declared types.
      PoppinsMediumTextView tvClassDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClassDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      PoppinsMediumTextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_class_visibility_title;
      PoppinsMediumTextView tvClassVisibilityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClassVisibilityTitle == null) {
        break missingId;
      }

      id = R.id.tv_program_title;
      PoppinsMediumTextView tvProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramTitle == null) {
        break missingId;
      }

      id = R.id.tv_school_title;
      PoppinsMediumTextView tvSchoolTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolTitle == null) {
        break missingId;
      }

      id = R.id.tv_visibility_description;
      PoppinsRegularTextView tvVisibilityDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvVisibilityDescription == null) {
        break missingId;
      }

      id = R.id.visibility_container;
      LinearLayout visibilityContainer = ViewBindings.findChildViewById(rootView, id);
      if (visibilityContainer == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException for any other root type.
      // The argument order must match the constructor's parameter order exactly.
      return new FragmentClassDetailBinding((LinearLayout) rootView, descriptionContainer,
          ivArchiveIcon, ivCloseIcon, programContainer, programImageView, programLayout,
          programNameTv, schoolContainer, schoolImageView, schoolLayout, schoolNameTv, tvClassCode,
          tvClassDescription, tvClassDescriptionTitle, tvClassName, tvClassVisibilityTitle,
          tvProgramTitle, tvSchoolTitle, tvVisibilityDescription, visibilityContainer);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
