/*
 * Gives typed, non-null references to the views of the activity_phone_number_validation_2 layout,
 * whose root must be a LinearLayout. Callers usually start with inflate, which builds the view
 * tree from the layout resource and passes its root to bind. bind looks up each child by id, stops
 * at the first one that is absent, and only then calls the private constructor, so any returned
 * instance has every field set. The toolbar part of the layout is wrapped in its own
 * Toolbar2Binding instead of being kept as a plain view. An instance keeps no state beyond these
 * final references.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumEditText;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ActivityPhoneNumberValidation2Binding implements ViewBinding {
  /**
   * The root of the bound tree is kept private and is reached only through getRoot. The field's
   * type means bind accepts only a LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CardView cvFiveParent;

  @NonNull
  public final CardView cvFourParent;

  @NonNull
  public final CardView cvOneParent;

  @NonNull
  public final CardView cvOuterCard1;

  @NonNull
  public final CardView cvOuterCard2;

  @NonNull
  public final CardView cvOuterCard3;

  @NonNull
  public final CardView cvOuterCard4;

  @NonNull
  public final CardView cvOuterCard5;

  @NonNull
  public final CardView cvOuterCard6;

  @NonNull
  public final CardView cvSixParent;

  @NonNull
  public final CardView cvThreeParent;

  @NonNull
  public final CardView cvTwoParent;

  @NonNull
  public final LinearLayout etFieldsContainer;

  @NonNull
  public final PoppinsMediumEditText etFive;

  @NonNull
  public final PoppinsMediumEditText etFour;

  @NonNull
  public final PoppinsMediumEditText etOne;

  @NonNull
  public final PoppinsMediumEditText etSix;

  @NonNull
  public final PoppinsMediumEditText etThree;

  @NonNull
  public final PoppinsMediumEditText etTwo;

  @NonNull
  public final ImageView ivMobileIcon;

  /**
   * Holds a nested binding built from the view found under R.id.toolbarContainer. The toolbar's
   * own children are reached through this object rather than through fields of this class.
   */
  @NonNull
  public final Toolbar2Binding toolbarContainer;

  @NonNull
  public final PoppinsMediumTextView tvCounter;

  @NonNull
  public final PoppinsSemiBoldTextView tvEnterCode;

  @NonNull
  public final PoppinsRegularTextView tvEnterCodeContent;

  @NonNull
  public final PoppinsMediumTextView tvGetCode;

  private ActivityPhoneNumberValidation2Binding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull CardView cvFiveParent, @NonNull CardView cvFourParent,
      @NonNull CardView cvOneParent, @NonNull CardView cvOuterCard1, @NonNull CardView cvOuterCard2,
      @NonNull CardView cvOuterCard3, @NonNull CardView cvOuterCard4, @NonNull CardView cvOuterCard5,
      @NonNull CardView cvOuterCard6, @NonNull CardView cvSixParent, @NonNull CardView cvThreeParent,
      @NonNull CardView cvTwoParent, @NonNull LinearLayout etFieldsContainer,
      @NonNull PoppinsMediumEditText etFive, @NonNull PoppinsMediumEditText etFour,
      @NonNull PoppinsMediumEditText etOne, @NonNull PoppinsMediumEditText etSix,
      @NonNull PoppinsMediumEditText etThree, @NonNull PoppinsMediumEditText etTwo,
      @NonNull ImageView ivMobileIcon, @NonNull Toolbar2Binding toolbarContainer,
      @NonNull PoppinsMediumTextView tvCounter, @NonNull PoppinsSemiBoldTextView tvEnterCode,
      @NonNull PoppinsRegularTextView tvEnterCodeContent, @NonNull PoppinsMediumTextView tvGetCode) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cvFiveParent = cvFiveParent;
    this.cvFourParent = cvFourParent;
    this.cvOneParent = cvOneParent;
    this.cvOuterCard1 = cvOuterCard1;
    this.cvOuterCard2 = cvOuterCard2;
    this.cvOuterCard3 = cvOuterCard3;
    this.cvOuterCard4 = cvOuterCard4;
    this.cvOuterCard5 = cvOuterCard5;
    this.cvOuterCard6 = cvOuterCard6;
    this.cvSixParent = cvSixParent;
    this.cvThreeParent = cvThreeParent;
    this.cvTwoParent = cvTwoParent;
    this.etFieldsContainer = etFieldsContainer;
    this.etFive = etFive;
    this.etFour = etFour;
    this.etOne = etOne;
    this.etSix = etSix;
    this.etThree = etThree;
    this.etTwo = etTwo;
    this.ivMobileIcon = ivMobileIcon;
    this.toolbarContainer = toolbarContainer;
    this.tvCounter = tvCounter;
    this.tvEnterCode = tvEnterCode;
    this.tvEnterCodeContent = tvEnterCodeContent;
    this.tvGetCode = tvGetCode;
  }

  /**
   * Returns the same view that was passed to bind. After inflate, that is the top view of the
   * inflated layout, never the parent it may have been added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneNumberValidation2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no container type to build the root's layout params from.
    // The caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneNumberValidation2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. If it were true, LayoutInflater.inflate would return
    // parent instead of the inflated layout, and bind would search the wrong root. Passing parent
    // still lets the inflater create layout params that suit the parent.
    View root = inflater.inflate(R.layout.activity_phone_number_validation_2, parent, false);
    // Attaching is done by hand after inflation so that bind still receives the new root. With
    // attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneNumberValidation2Binding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Each step writes an id into id before looking it up, so a break leaves id naming exactly the
    // view that was absent. Lookups run in the order written and stop at the first miss. For
    // example, if btn_confirm is found but cv_five_parent is not, id holds R.id.cv_five_parent
    // when control leaves the block, and the later views are never looked up.
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById returns null when no view with this id exists under rootView. Its result
      // is cast to the declared type at the assignment, so a view of another class with this id
      // fails with ClassCastException rather than returning null.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cv_five_parent;
      CardView cvFiveParent = ViewBindings.findChildViewById(rootView, id);
      if (cvFiveParent == null) {
        break missingId;
      }

      id = R.id.cv_four_parent;
      CardView cvFourParent = ViewBindings.findChildViewById(rootView, id);
      if (cvFourParent == null) {
        break missingId;
      }

      id = R.id.cv_one_parent;
      CardView cvOneParent = ViewBindings.findChildViewById(rootView, id);
      if (cvOneParent == null) {
        break missingId;
      }

      id = R.id.cv_outer_card_1;
      CardView cvOuterCard1 = ViewBindings.findChildViewById(rootView, id);
      if (cvOuterCard1 == null) {
        break missingId;
      }

      id = R.id.cv_outer_card_2;
      CardView cvOuterCard2 = ViewBindings.findChildViewById(rootView, id);
      if (cvOuterCard2 == null) {
        break missingId;
      }

      id = R.id.cv_outer_card_3;
      CardView cvOuterCard3 = ViewBindings.findChildViewById(rootView, id);
      if (cvOuterCard3 == null) {
        break missingId;
      }

      id = R.id.cv_outer_card_4;
      CardView cvOuterCard4 = ViewBindings.findChildViewById(rootView, id);
      if (cvOuterCard4 == null) {
        break missingId;
      }

      id = R.id.cv_outer_card_5;
      CardView cvOuterCard5 = ViewBindings.findChildViewById(rootView, id);
      if (cvOuterCard5 == null) {
        break missingId;
      }

      id = R.id.cv_outer_card_6;
      CardView cvOuterCard6 = ViewBindings.findChildViewById(rootView, id);
      if (cvOuterCard6 == null) {
        break missingId;
      }

      id = R.id.cv_six_parent;
      CardView cvSixParent = ViewBindings.findChildViewById(rootView, id);
      if (cvSixParent == null) {
        break missingId;
      }

      id = R.id.cv_three_parent;
      CardView cvThreeParent = ViewBindings.findChildViewById(rootView, id);
      if (cvThreeParent == null) {
        break missingId;
      }

      id = R.id.cv_two_parent;
      CardView cvTwoParent = ViewBindings.findChildViewById(rootView, id);
      if (cvTwoParent == null) {
        break missingId;
      }

      id = R.id.et_fields_container;
      LinearLayout etFieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (etFieldsContainer == null) {
        break missingId;
      }

      id = R.id.et_five;
      PoppinsMediumEditText etFive = ViewBindings.findChildViewById(rootView, id);
      if (etFive == null) {
        break missingId;
      }

      id = R.id.et_four;
      PoppinsMediumEditText etFour = ViewBindings.findChildViewById(rootView, id);
      if (etFour == null) {
        break missingId;
      }

      id = R.id.et_one;
      PoppinsMediumEditText etOne = ViewBindings.findChildViewById(rootView, id);
      if (etOne == null) {
        break missingId;
      }

      id = R.id.et_six;
      PoppinsMediumEditText etSix = ViewBindings.findChildViewById(rootView, id);
      if (etSix == null) {
        break missingId;
      }

      id = R.id.et_three;
      PoppinsMediumEditText etThree = ViewBindings.findChildViewById(rootView, id);
      if (etThree == null) {
        break missingId;
      }

      id = R.id.et_two;
      PoppinsMediumEditText etTwo = ViewBindings.findChildViewById(rootView, id);
      if (etTwo == null) {
        break missingId;
      }

      id = R.id.iv_mobile_icon;
      ImageView ivMobileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMobileIcon == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      // Looked up as a plain View because it is handed to Toolbar2Binding.bind next instead of
      // being stored directly.
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Runs only after the null check, so this method never passes null to Toolbar2Binding.bind.
      // Any exception that call raises is not caught here.
      Toolbar2Binding toolbarContainerBinding = Toolbar2Binding.bind(toolbarContainer);

      id = R.id.tv_counter;
      PoppinsMediumTextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tv_enter_code;
      PoppinsSemiBoldTextView tvEnterCode = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterCode == null) {
        break missingId;
      }

      id = R.id.tv_enter_code_content;
      PoppinsRegularTextView tvEnterCodeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterCodeContent == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      PoppinsMediumTextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block, so every argument is non-null. The
      // root is first cast to LinearLayout here, after all lookups have passed.
      return new ActivityPhoneNumberValidation2Binding((LinearLayout) rootView, btnConfirm,
          cvFiveParent, cvFourParent, cvOneParent, cvOuterCard1, cvOuterCard2, cvOuterCard3,
          cvOuterCard4, cvOuterCard5, cvOuterCard6, cvSixParent, cvThreeParent, cvTwoParent,
          etFieldsContainer, etFive, etFour, etOne, etSix, etThree, etTwo, ivMobileIcon,
          toolbarContainerBinding, tvCounter, tvEnterCode, tvEnterCodeContent, tvGetCode);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message shows the layout's id name; in the example above,
    // that name ends in id/cv_five_parent.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any required view yields no binding at all; no partly filled instance is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
