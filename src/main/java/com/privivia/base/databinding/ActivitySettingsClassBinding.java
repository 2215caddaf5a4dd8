/*
 * Holds typed references to the views of the activity_settings_class layout, so callers reach them
 * without their own id lookups. A caller gets an instance from one of the inflate overloads, which
 * inflate the layout and hand its root to bind, or calls bind directly on a view tree already
 * built from that layout. bind looks up every id under the root in a fixed order and wraps each
 * included layout in its own binding object. On the first absent id it stops and throws a
 * NullPointerException naming that id. Only when all lookups succeed does it call the private
 * constructor, which stores everything in final fields, so an instance never holds a null view.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.EmptyRecyclerView;
import com.privivia.base.customViews.PoppinsMediumEditText;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every field is final and set once in the constructor, so a binding describes one inflated tree
 * for its whole life; inflating the layout again needs a new binding from bind.
 */
public final class ActivitySettingsClassBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root view to that class; getRoot hands back this
   * same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a binding, not a view: bind found the included layout's root by id and wrapped it in
   * ItemAddHeaderBinding, so its inner views are reached through this object.
   */
  @NonNull
  public final ItemAddHeaderBinding addOwnerTag;

  @NonNull
  public final PoppinsRegularTextView changeProgramNameTv;

  @NonNull
  public final AppCompatEditText classCodeEt;

  @NonNull
  public final AppCompatImageView classIcon;

  /**
   * One of seven fields of type ItemHeaderBinding, along with classMeetingTag, classOwnerTag,
   * descriptionTag, privateTag, programTag and schoolTag; each wraps a separate included copy of
   * the same header layout, so inner views with the same names in two of them are different
   * objects.
   */
  @NonNull
  public final ItemHeaderBinding classInfoTag;

  @NonNull
  public final LinearLayout classMeetingContainer;

  @NonNull
  public final ItemHeaderBinding classMeetingTag;

  @NonNull
  public final AppCompatEditText classNameEt;

  @NonNull
  public final LinearLayout classOwnerContainer;

  /**
   * Declared with the project's EmptyRecyclerView class, so the view carrying class_owner_rv in
   * the layout must be that class or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final EmptyRecyclerView classOwnerRv;

  @NonNull
  public final ItemHeaderBinding classOwnerTag;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final ItemHeaderBinding descriptionTag;

  @NonNull
  public final PoppinsRegularTextView editIconTv;

  @NonNull
  public final PoppinsMediumEditText etDescription;

  @NonNull
  public final ImageView ivChivronProgram;

  @NonNull
  public final AppCompatImageView ivClassOwnerIcon;

  @NonNull
  public final AppCompatImageView ivMeetingIcon;

  @NonNull
  public final ImageView ivSeeTranslation;

  @NonNull
  public final AppCompatImageView ivShowAll;

  @NonNull
  public final LinearLayout peopleVisibilityContainer;

  /**
   * Both switches here and at privateSwitch are plain references; bind only finds views and sets
   * no listener or checked state on them, so all of that is left to the caller.
   */
  @NonNull
  public final SwitchCompat peopleVisibilitySwitch;

  @NonNull
  public final LinearLayout privateContainer;

  @NonNull
  public final SwitchCompat privateSwitch;

  @NonNull
  public final ItemHeaderBinding privateTag;

  @NonNull
  public final CircleImageView programImageView;

  @NonNull
  public final LinearLayout programLayout;

  @NonNull
  public final PoppinsRegularTextView programNameTv;

  @NonNull
  public final ItemHeaderBinding programTag;

  @NonNull
  public final CircleImageView schoolImageView;

  @NonNull
  public final LinearLayout schoolLayout;

  @NonNull
  public final PoppinsRegularTextView schoolNameTv;

  @NonNull
  public final ItemHeaderBinding schoolTag;

  @NonNull
  public final LinearLayout seeTranslationContainer;

  /**
   * Wraps the view whose id is toolbarContainer, written in camel case unlike the other ids, in
   * Toolbar2Binding; the field name follows the id.
   */
  @NonNull
  public final Toolbar2Binding toolbarContainer;

  @NonNull
  public final PoppinsSemiBoldTextView tvClassCode;

  @NonNull
  public final PoppinsSemiBoldTextView tvClassName;

  @NonNull
  public final PoppinsRegularTextView tvClassOwnerCount;

  @NonNull
  public final PoppinsRegularTextView tvDescription;

  @NonNull
  public final PoppinsMediumTextView tvMeetingTitle;

  @NonNull
  public final PoppinsRegularTextView tvMeetingsCount;

  @NonNull
  public final PoppinsMediumTextView tvOwnerTitle;

  @NonNull
  public final PoppinsRegularTextView tvPeopleVisibility;

  @NonNull
  public final PoppinsRegularTextView tvPeopleVisibilityTitle;

  @NonNull
  public final PoppinsRegularTextView tvPublicPrivateClass;

  @NonNull
  public final PoppinsRegularTextView tvSeeTranslation;

  @NonNull
  public final PoppinsRegularTextView tvVisibilityTitle;

  /**
   * Private so that bind is the only way in. The parameter order must match the argument list at
   * the end of bind exactly, since many parameters share a type and a swap would still compile yet
   * wire the wrong view to a field.
   */
  private ActivitySettingsClassBinding(@NonNull LinearLayout rootView,
      @NonNull ItemAddHeaderBinding addOwnerTag, @NonNull PoppinsRegularTextView changeProgramNameTv,
      @NonNull AppCompatEditText classCodeEt, @NonNull AppCompatImageView classIcon,
      @NonNull ItemHeaderBinding classInfoTag, @NonNull LinearLayout classMeetingContainer,
      @NonNull ItemHeaderBinding classMeetingTag, @NonNull AppCompatEditText classNameEt,
      @NonNull LinearLayout classOwnerContainer, @NonNull EmptyRecyclerView classOwnerRv,
      @NonNull ItemHeaderBinding classOwnerTag, @NonNull LinearLayout descriptionLayout,
      @NonNull ItemHeaderBinding descriptionTag, @NonNull PoppinsRegularTextView editIconTv,
      @NonNull PoppinsMediumEditText etDescription, @NonNull ImageView ivChivronProgram,
      @NonNull AppCompatImageView ivClassOwnerIcon, @NonNull AppCompatImageView ivMeetingIcon,
      @NonNull ImageView ivSeeTranslation, @NonNull AppCompatImageView ivShowAll,
      @NonNull LinearLayout peopleVisibilityContainer, @NonNull SwitchCompat peopleVisibilitySwitch,
      @NonNull LinearLayout privateContainer, @NonNull SwitchCompat privateSwitch,
      @NonNull ItemHeaderBinding privateTag, @NonNull CircleImageView programImageView,
      @NonNull LinearLayout programLayout, @NonNull PoppinsRegularTextView programNameTv,
      @NonNull ItemHeaderBinding programTag, @NonNull CircleImageView schoolImageView,
      @NonNull LinearLayout schoolLayout, @NonNull PoppinsRegularTextView schoolNameTv,
      @NonNull ItemHeaderBinding schoolTag, @NonNull LinearLayout seeTranslationContainer,
      @NonNull Toolbar2Binding toolbarContainer, @NonNull PoppinsSemiBoldTextView tvClassCode,
      @NonNull PoppinsSemiBoldTextView tvClassName, @NonNull PoppinsRegularTextView tvClassOwnerCount,
      @NonNull PoppinsRegularTextView tvDescription, @NonNull PoppinsMediumTextView tvMeetingTitle,
      @NonNull PoppinsRegularTextView tvMeetingsCount, @NonNull PoppinsMediumTextView tvOwnerTitle,
      @NonNull PoppinsRegularTextView tvPeopleVisibility,
      @NonNull PoppinsRegularTextView tvPeopleVisibilityTitle,
      @NonNull PoppinsRegularTextView tvPublicPrivateClass,
      @NonNull PoppinsRegularTextView tvSeeTranslation,
      @NonNull PoppinsRegularTextView tvVisibilityTitle) {
    // Plain assignments with no checks; bind has already rejected every null before getting here.
    this.rootView = rootView;
    this.addOwnerTag = addOwnerTag;
    this.changeProgramNameTv = changeProgramNameTv;
    this.classCodeEt = classCodeEt;
    this.classIcon = classIcon;
    this.classInfoTag = classInfoTag;
    this.classMeetingContainer = classMeetingContainer;
    this.classMeetingTag = classMeetingTag;
    this.classNameEt = classNameEt;
    this.classOwnerContainer = classOwnerContainer;
    this.classOwnerRv = classOwnerRv;
    this.classOwnerTag = classOwnerTag;
    this.descriptionLayout = descriptionLayout;
    this.descriptionTag = descriptionTag;
    this.editIconTv = editIconTv;
    this.etDescription = etDescription;
    this.ivChivronProgram = ivChivronProgram;
    this.ivClassOwnerIcon = ivClassOwnerIcon;
    this.ivMeetingIcon = ivMeetingIcon;
    this.ivSeeTranslation = ivSeeTranslation;
    this.ivShowAll = ivShowAll;
    this.peopleVisibilityContainer = peopleVisibilityContainer;
    this.peopleVisibilitySwitch = peopleVisibilitySwitch;
    this.privateContainer = privateContainer;
    this.privateSwitch = privateSwitch;
    this.privateTag = privateTag;
    this.programImageView = programImageView;
    this.programLayout = programLayout;
    this.programNameTv = programNameTv;
    this.programTag = programTag;
    this.schoolImageView = schoolImageView;
    this.schoolLayout = schoolLayout;
    this.schoolNameTv = schoolNameTv;
    this.schoolTag = schoolTag;
    this.seeTranslationContainer = seeTranslationContainer;
    this.toolbarContainer = toolbarContainer;
    this.tvClassCode = tvClassCode;
    this.tvClassName = tvClassName;
    this.tvClassOwnerCount = tvClassOwnerCount;
    this.tvDescription = tvDescription;
    this.tvMeetingTitle = tvMeetingTitle;
    this.tvMeetingsCount = tvMeetingsCount;
    this.tvOwnerTitle = tvOwnerTitle;
    this.tvPeopleVisibility = tvPeopleVisibility;
    this.tvPeopleVisibilityTitle = tvPeopleVisibilityTitle;
    this.tvPublicPrivateClass = tvPublicPrivateClass;
    this.tvSeeTranslation = tvSeeTranslation;
    this.tvVisibilityTitle = tvVisibilityTitle;
  }

  /**
   * Returns the top-level LinearLayout of the inflated layout, which the caller passes on, for
   * example to setContentView, or adds to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root's layout
   * attributes are not resolved against any parent until the caller adds the root somewhere.
   */
  @NonNull
  public static ActivitySettingsClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null: the addView call below has no null check
   * and would throw NullPointerException.
   */
  @NonNull
  public static ActivitySettingsClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when attaching, so inflate returns the layout's own
    // root rather than the parent; passing parent still lets the root's layout parameters be built
    // for that parent's type. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_settings_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the layout's root in both cases, so the returned binding never refers to the
    // parent itself.
    return bind(root);
  }

  /**
   * rootView must be the root of a tree built from activity_settings_class, or one with all the
   * same ids; a root that is not a LinearLayout fails with ClassCastException at the constructor
   * call even when every id is found.
   */
  @NonNull
  public static ActivitySettingsClassBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break the code below the block knows
    // which one was absent.
    int id;
    // Each failed lookup breaks out of this labeled block; the success path returns from inside
    // it, so the lines after the block run only when some id was not found.
    missingId: {
      id = R.id.add_owner_tag;
      // Looks among rootView's descendants for the id; a null result means no view with this id
      // exists under the root.
      View addOwnerTag = ViewBindings.findChildViewById(rootView, id);
      if (addOwnerTag == null) {
        break missingId;
      }
      // The included layout's root is handed to ItemAddHeaderBinding.bind, which does its own
      // lookups inside that subtree.
      ItemAddHeaderBinding binding_addOwnerTag = ItemAddHeaderBinding.bind(addOwnerTag);

      id = R.id.change_program_name_tv;
      PoppinsRegularTextView changeProgramNameTv = ViewBindings.findChildViewById(rootView, id);
      if (changeProgramNameTv == null) {
        break missingId;
      }

      // Lookups go in a fixed order and stop at the first miss, so only one id is ever reported:
      // if both class_code_et and tv_class_name were absent, the message would name class_code_et,
      // and tv_class_name's absence would show only once the first is restored.
      id = R.id.class_code_et;
      AppCompatEditText classCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (classCodeEt == null) {
        break missingId;
      }

      id = R.id.class_icon;
      AppCompatImageView classIcon = ViewBindings.findChildViewById(rootView, id);
      if (classIcon == null) {
        break missingId;
      }

      id = R.id.class_info_tag;
      // For an included layout the found view is the include's root, kept as a plain View because
      // only the nested binding built from it is stored.
      View classInfoTag = ViewBindings.findChildViewById(rootView, id);
      if (classInfoTag == null) {
        break missingId;
      }
      ItemHeaderBinding binding_classInfoTag = ItemHeaderBinding.bind(classInfoTag);

      id = R.id.class_meeting_container;
      LinearLayout classMeetingContainer = ViewBindings.findChildViewById(rootView, id);
      if (classMeetingContainer == null) {
        break missingId;
      }

      id = R.id.class_meeting_tag;
      View classMeetingTag = ViewBindings.findChildViewById(rootView, id);
      if (classMeetingTag == null) {
        break missingId;
      }
      ItemHeaderBinding binding_classMeetingTag = ItemHeaderBinding.bind(classMeetingTag);

      id = R.id.class_name_et;
      AppCompatEditText classNameEt = ViewBindings.findChildViewById(rootView, id);
      if (classNameEt == null) {
        break missingId;
      }

      id = R.id.class_owner_container;
      LinearLayout classOwnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (classOwnerContainer == null) {
        break missingId;
      }

      id = R.id.class_owner_rv;
      // The generic lookup returns whatever type the assignment asks for, so a view with this id
      // that is not an EmptyRecyclerView throws ClassCastException at this assignment instead of
      // reaching the missing-id error.
      EmptyRecyclerView classOwnerRv = ViewBindings.findChildViewById(rootView, id);
      if (classOwnerRv == null) {
        break missingId;
      }

      id = R.id.class_owner_tag;
      View classOwnerTag = ViewBindings.findChildViewById(rootView, id);
      if (classOwnerTag == null) {
        break missingId;
      }
      ItemHeaderBinding binding_classOwnerTag = ItemHeaderBinding.bind(classOwnerTag);

      id = R.id.description_layout;
      LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.description_tag;
      View descriptionTag = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTag == null) {
        break missingId;
      }
      ItemHeaderBinding binding_descriptionTag = ItemHeaderBinding.bind(descriptionTag);

      id = R.id.edit_icon_tv;
      PoppinsRegularTextView editIconTv = ViewBindings.findChildViewById(rootView, id);
      if (editIconTv == null) {
        break missingId;
      }

      id = R.id.et_description;
      PoppinsMediumEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.iv_chivron_program;
      ImageView ivChivronProgram = ViewBindings.findChildViewById(rootView, id);
      if (ivChivronProgram == null) {
        break missingId;
      }

      id = R.id.iv_class_owner_icon;
      AppCompatImageView ivClassOwnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivClassOwnerIcon == null) {
        break missingId;
      }

      id = R.id.iv_meeting_icon;
      AppCompatImageView ivMeetingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMeetingIcon == null) {
        break missingId;
      }

      id = R.id.iv_see_translation;
      ImageView ivSeeTranslation = ViewBindings.findChildViewById(rootView, id);
      if (ivSeeTranslation == null) {
        break missingId;
      }

      id = R.id.iv_show_all;
      AppCompatImageView ivShowAll = ViewBindings.findChildViewById(rootView, id);
      if (ivShowAll == null) {
        break missingId;
      }

      id = R.id.people_visibility_container;
      LinearLayout peopleVisibilityContainer = ViewBindings.findChildViewById(rootView, id);
      if (peopleVisibilityContainer == null) {
        break missingId;
      }

      id = R.id.people_visibility_switch;
      SwitchCompat peopleVisibilitySwitch = ViewBindings.findChildViewById(rootView, id);
      if (peopleVisibilitySwitch == null) {
        break missingId;
      }

      id = R.id.private_container;
      LinearLayout privateContainer = ViewBindings.findChildViewById(rootView, id);
      if (privateContainer == null) {
        break missingId;
      }

      id = R.id.private_switch;
      SwitchCompat privateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (privateSwitch == null) {
        break missingId;
      }

      id = R.id.private_tag;
      View privateTag = ViewBindings.findChildViewById(rootView, id);
      if (privateTag == null) {
        break missingId;
      }
      ItemHeaderBinding binding_privateTag = ItemHeaderBinding.bind(privateTag);

      id = R.id.program_image_view;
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

      id = R.id.program_tag;
      View programTag = ViewBindings.findChildViewById(rootView, id);
      if (programTag == null) {
        break missingId;
      }
      ItemHeaderBinding binding_programTag = ItemHeaderBinding.bind(programTag);

      id = R.id.school_image_view;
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

      id = R.id.school_tag;
      View schoolTag = ViewBindings.findChildViewById(rootView, id);
      if (schoolTag == null) {
        break missingId;
      }
      ItemHeaderBinding binding_schoolTag = ItemHeaderBinding.bind(schoolTag);

      id = R.id.see_translation_container;
      LinearLayout seeTranslationContainer = ViewBindings.findChildViewById(rootView, id);
      if (seeTranslationContainer == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Toolbar2Binding.bind gets the included toolbar's root, so the toolbar's own views are
      // reached through toolbarContainer rather than directly from this class.
      Toolbar2Binding binding_toolbarContainer = Toolbar2Binding.bind(toolbarContainer);

      id = R.id.tv_class_code;
      PoppinsSemiBoldTextView tvClassCode = ViewBindings.findChildViewById(rootView, id);
      if (tvClassCode == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      PoppinsSemiBoldTextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_class_owner_count;
      PoppinsRegularTextView tvClassOwnerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvClassOwnerCount == null) {
        break missingId;
      }

      id = R.id.tv_description;
      PoppinsRegularTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_meeting_title;
      PoppinsMediumTextView tvMeetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingTitle == null) {
        break missingId;
      }

      id = R.id.tv_meetings_count;
      PoppinsRegularTextView tvMeetingsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingsCount == null) {
        break missingId;
      }

      id = R.id.tv_owner_title;
      PoppinsMediumTextView tvOwnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerTitle == null) {
        break missingId;
      }

      id = R.id.tv_people_visibility;
      PoppinsRegularTextView tvPeopleVisibility = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleVisibility == null) {
        break missingId;
      }

      id = R.id.tv_people_visibility_title;
      PoppinsRegularTextView tvPeopleVisibilityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleVisibilityTitle == null) {
        break missingId;
      }

      id = R.id.tv_public_private_class;
      PoppinsRegularTextView tvPublicPrivateClass = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicPrivateClass == null) {
        break missingId;
      }

      id = R.id.tv_see_translation;
      PoppinsRegularTextView tvSeeTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeTranslation == null) {
        break missingId;
      }

      id = R.id.tv_visibility_title;
      PoppinsRegularTextView tvVisibilityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVisibilityTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after all lookups; by now every local has
      // passed its null check, which is what lets the constructor's @NonNull parameters hold.
      return new ActivitySettingsClassBinding((LinearLayout) rootView, binding_addOwnerTag,
          changeProgramNameTv, classCodeEt, classIcon, binding_classInfoTag, classMeetingContainer,
          binding_classMeetingTag, classNameEt, classOwnerContainer, classOwnerRv,
          binding_classOwnerTag, descriptionLayout, binding_descriptionTag, editIconTv,
          etDescription, ivChivronProgram, ivClassOwnerIcon, ivMeetingIcon, ivSeeTranslation,
          ivShowAll, peopleVisibilityContainer, peopleVisibilitySwitch, privateContainer,
          privateSwitch, binding_privateTag, programImageView, programLayout, programNameTv,
          binding_programTag, schoolImageView, schoolLayout, schoolNameTv, binding_schoolTag,
          seeTranslationContainer, binding_toolbarContainer, tvClassCode, tvClassName,
          tvClassOwnerCount, tvDescription, tvMeetingTitle, tvMeetingsCount, tvOwnerTitle,
          tvPeopleVisibility, tvPeopleVisibilityTitle, tvPublicPrivateClass, tvSeeTranslation,
          tvVisibilityTitle);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // so a missing class_icon gives a message ending in id/class_icon rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException signals that the view tree does not match this layout;
    // bind has no null-returning path, so callers either get a fully filled binding or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
