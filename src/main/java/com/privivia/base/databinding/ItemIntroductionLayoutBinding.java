/*
 * Wraps the item_introduction_layout view tree: a ConstraintLayout root with a title, an
 * introductory image, four icon-and-text pairs and two LinearLayout containers. Both inflate
 * overloads end in bind, which resolves twelve children by id in a fixed order and builds the
 * binding only when all of them are found. If any child is absent, the first missing one in that
 * order is named in the exception, and nothing is returned. Each field is final and non-null once
 * construction succeeds, so callers can use any view without a null check.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ItemIntroductionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound like the other children, though its id carries the suffix 4 while the icon and text
   * views go up to 3.
   */
  @NonNull
  public final LinearLayout introPoint4;

  /**
   * ivInfo to ivInfo3 and tvInfo to tvInfo3 form four parallel sets, each image resolved from
   * iv_info, iv_info_1, iv_info_2 or iv_info_3 and each text from the matching tv_info id.
   */
  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivInfo1;

  @NonNull
  public final ImageView ivInfo2;

  @NonNull
  public final ImageView ivInfo3;

  @NonNull
  public final ImageView ivIntrodution;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final PoppinsRegularTextView tvInfo;

  @NonNull
  public final PoppinsRegularTextView tvInfo1;

  @NonNull
  public final PoppinsRegularTextView tvInfo2;

  @NonNull
  public final PoppinsRegularTextView tvInfo3;

  @NonNull
  public final PoppinsSemiBoldTextView tvTitle;

  /**
   * Takes the twelve children in the same order bind resolves them, so a new view must be added to
   * the field list, this constructor and the bind sequence together.
   */
  private ItemIntroductionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout introPoint4, @NonNull ImageView ivInfo, @NonNull ImageView ivInfo1,
      @NonNull ImageView ivInfo2, @NonNull ImageView ivInfo3, @NonNull ImageView ivIntrodution,
      @NonNull LinearLayout textContainer, @NonNull PoppinsRegularTextView tvInfo,
      @NonNull PoppinsRegularTextView tvInfo1, @NonNull PoppinsRegularTextView tvInfo2,
      @NonNull PoppinsRegularTextView tvInfo3, @NonNull PoppinsSemiBoldTextView tvTitle) {
    this.rootView = rootView;
    this.introPoint4 = introPoint4;
    this.ivInfo = ivInfo;
    this.ivInfo1 = ivInfo1;
    this.ivInfo2 = ivInfo2;
    this.ivInfo3 = ivInfo3;
    this.ivIntrodution = ivIntrodution;
    this.textContainer = textContainer;
    this.tvInfo = tvInfo;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvInfo3 = tvInfo3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntroductionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not applied against a container, and the
    // caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntroductionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so bind always receives the inflated root itself; attaching,
    // if asked for, happens next.
    View root = inflater.inflate(R.layout.item_introduction_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, as addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntroductionLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The order of these eleven lookups decides the error message. For example, if both
      // iv_info_2 and tv_title are missing, the break happens at iv_info_2, and only that name is
      // reported.
      id = R.id.intro_point_4;
      LinearLayout introPoint4 = ViewBindings.findChildViewById(rootView, id);
      if (introPoint4 == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_info_1;
      ImageView ivInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo1 == null) {
        break missingId;
      }

      id = R.id.iv_info_2;
      ImageView ivInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo2 == null) {
        break missingId;
      }

      id = R.id.iv_info_3;
      ImageView ivInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo3 == null) {
        break missingId;
      }

      id = R.id.iv_introdution;
      ImageView ivIntrodution = ViewBindings.findChildViewById(rootView, id);
      if (ivIntrodution == null) {
        break missingId;
      }

      // textContainer and introPoint4 are LinearLayouts, while the other children are image or
      // text views; the lookup returns whatever type is declared on the left, so a view of another
      // class with this id fails with ClassCastException rather than the missing-view message.
      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.tv_info;
      PoppinsRegularTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_info_1;
      PoppinsRegularTextView tvInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_info_2;
      PoppinsRegularTextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_info_3;
      PoppinsRegularTextView tvInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      PoppinsSemiBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups pass, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ItemIntroductionLayoutBinding((ConstraintLayout) rootView, introPoint4, ivInfo,
          ivInfo1, ivInfo2, ivInfo3, ivIntrodution, textContainer, tvInfo, tvInfo1, tvInfo2, tvInfo3,
          tvTitle);
    }
    // getResourceName gives the full package:type/entry name of the id where the loop broke.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
