/*
 * Binds the views of the fragment_other_profile layout to typed final fields. The inflate methods
 * inflate the layout and pass its root to bind. bind searches for each required child by id and
 * turns six included sub-layouts into their own binding objects before building the instance. The
 * first missing id ends the search with an exception naming it.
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
import com.privivia.base.customViews.EmptyRecyclerView;
import com.privivia.base.customViews.PoppinsMediumTextView;

public final class FragmentOtherProfileBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts it to LinearLayout only in the final constructor call, so a wrong
   * root type surfaces after all lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AssessmentLayoutBinding assessmentLayout;

  /**
   * ItemHeaderBinding is used twice, for classes_tag and user_info_tag. Each field wraps a
   * different included instance, so their child views are distinct even though both bindings have
   * the same field names.
   */
  @NonNull
  public final ItemHeaderBinding classesTag;

  @NonNull
  public final PoppinsMediumTextView firstNameTv;

  @NonNull
  public final GoalLayoutBinding goalLayout;

  @NonNull
  public final PoppinsMediumTextView lastNameTv;

  @NonNull
  public final NotesLayoutBinding notesLayout;

  @NonNull
  public final PersonAvatarBinding personAvatar;

  @NonNull
  public final LinearLayout studentIdLayout;

  /**
   * Typed only as View, so whatever view class carries student_id_separator passes without a cast
   * failure.
   */
  @NonNull
  public final View studentIdSeparator;

  @NonNull
  public final PoppinsMediumTextView studentIdTv;

  @NonNull
  public final PoppinsMediumTextView tvStudentId;

  /**
   * The assignment in bind casts to EmptyRecyclerView, so the view under user_classes_rv must be
   * that class or a subclass.
   */
  @NonNull
  public final EmptyRecyclerView userClassesRv;

  @NonNull
  public final ItemHeaderBinding userInfoTag;

  /**
   * Only bind calls this, after every child was found.
   */
  private FragmentOtherProfileBinding(@NonNull LinearLayout rootView,
      @NonNull AssessmentLayoutBinding assessmentLayout, @NonNull ItemHeaderBinding classesTag,
      @NonNull PoppinsMediumTextView firstNameTv, @NonNull GoalLayoutBinding goalLayout,
      @NonNull PoppinsMediumTextView lastNameTv, @NonNull NotesLayoutBinding notesLayout,
      @NonNull PersonAvatarBinding personAvatar, @NonNull LinearLayout studentIdLayout,
      @NonNull View studentIdSeparator, @NonNull PoppinsMediumTextView studentIdTv,
      @NonNull PoppinsMediumTextView tvStudentId, @NonNull EmptyRecyclerView userClassesRv,
      @NonNull ItemHeaderBinding userInfoTag) {
    this.rootView = rootView;
    this.assessmentLayout = assessmentLayout;
    this.classesTag = classesTag;
    this.firstNameTv = firstNameTv;
    this.goalLayout = goalLayout;
    this.lastNameTv = lastNameTv;
    this.notesLayout = notesLayout;
    this.personAvatar = personAvatar;
    this.studentIdLayout = studentIdLayout;
    this.studentIdSeparator = studentIdSeparator;
    this.studentIdTv = studentIdTv;
    this.tvStudentId = tvStudentId;
    this.userClassesRv = userClassesRv;
    this.userInfoTag = userInfoTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done manually on the next lines,
    // so the returned root is the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.fragment_other_profile, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherProfileBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the first child not found.
    int id;
    // A break from this block skips the return and reaches the exception below. Only a pass in
    // which every lookup succeeds builds the binding.
    missingId: {
      id = R.id.assessment_layout;
      View assessmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (assessmentLayout == null) {
        break missingId;
      }
      // The nested bind validates the included layout's own children at once and can throw with
      // one of their ids before the remaining lookups run.
      AssessmentLayoutBinding binding_assessmentLayout = AssessmentLayoutBinding.bind(assessmentLayout);

      id = R.id.classes_tag;
      View classesTag = ViewBindings.findChildViewById(rootView, id);
      if (classesTag == null) {
        break missingId;
      }
      // This one and binding_userInfoTag below come from the same bind method but from two
      // separate included views.
      ItemHeaderBinding binding_classesTag = ItemHeaderBinding.bind(classesTag);

      id = R.id.first_name_tv;
      PoppinsMediumTextView firstNameTv = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTv == null) {
        break missingId;
      }

      id = R.id.goal_layout;
      View goalLayout = ViewBindings.findChildViewById(rootView, id);
      if (goalLayout == null) {
        break missingId;
      }
      GoalLayoutBinding binding_goalLayout = GoalLayoutBinding.bind(goalLayout);

      id = R.id.last_name_tv;
      PoppinsMediumTextView lastNameTv = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTv == null) {
        break missingId;
      }

      id = R.id.notes_layout;
      View notesLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesLayout == null) {
        break missingId;
      }
      NotesLayoutBinding binding_notesLayout = NotesLayoutBinding.bind(notesLayout);

      id = R.id.person_avatar;
      View personAvatar = ViewBindings.findChildViewById(rootView, id);
      if (personAvatar == null) {
        break missingId;
      }
      PersonAvatarBinding binding_personAvatar = PersonAvatarBinding.bind(personAvatar);

      id = R.id.student_id_layout;
      LinearLayout studentIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (studentIdLayout == null) {
        break missingId;
      }

      id = R.id.student_id_separator;
      View studentIdSeparator = ViewBindings.findChildViewById(rootView, id);
      if (studentIdSeparator == null) {
        break missingId;
      }

      id = R.id.student_id_tv;
      PoppinsMediumTextView studentIdTv = ViewBindings.findChildViewById(rootView, id);
      if (studentIdTv == null) {
        break missingId;
      }

      id = R.id.tv_student_id;
      PoppinsMediumTextView tvStudentId = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentId == null) {
        break missingId;
      }

      id = R.id.user_classes_rv;
      // Found views are cast to the declared variable type on assignment. A wrong class here
      // throws ClassCastException, not the missing-id exception.
      EmptyRecyclerView userClassesRv = ViewBindings.findChildViewById(rootView, id);
      if (userClassesRv == null) {
        break missingId;
      }

      id = R.id.user_info_tag;
      View userInfoTag = ViewBindings.findChildViewById(rootView, id);
      if (userInfoTag == null) {
        break missingId;
      }
      ItemHeaderBinding binding_userInfoTag = ItemHeaderBinding.bind(userInfoTag);

      // Reached only after all thirteen lookups succeed, in the order listed above.
      return new FragmentOtherProfileBinding((LinearLayout) rootView, binding_assessmentLayout,
          binding_classesTag, firstNameTv, binding_goalLayout, lastNameTv, binding_notesLayout,
          binding_personAvatar, studentIdLayout, studentIdSeparator, studentIdTv, tvStudentId,
          userClassesRv, binding_userInfoTag);
    }
    // Converts the numeric id into its resource name so the message identifies which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
