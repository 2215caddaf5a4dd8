/*
 * Binds the activity_phone_number_validation layout, whose root must be a ConstraintLayout, to an
 * object that exposes each listed child view as a final field. inflate creates the view tree from
 * the resource and passes its root to bind. bind resolves every id in a fixed order and builds the
 * object only if all ids resolve. Otherwise it throws, naming the first id it could not find. Each
 * field is set once in the private constructor and never reassigned afterwards.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumEditText;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ActivityPhoneNumberValidationBinding implements ViewBinding {
  /**
   * The bound root is private and reached through getRoot, which returns it already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  @NonNull
  public final PoppinsMediumTextView tvCounter;

  @NonNull
  public final PoppinsMediumTextView tvGetCode;

  @NonNull
  public final PoppinsRegularTextView tvSkip;

  @NonNull
  public final PoppinsMediumTextView tvVerificationContent;

  @NonNull
  public final PoppinsSemiBoldTextView tvVerificationTitle;

  private ActivityPhoneNumberValidationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull CardView cvFiveParent, @NonNull CardView cvFourParent,
      @NonNull CardView cvOneParent, @NonNull CardView cvOuterCard1, @NonNull CardView cvOuterCard2,
      @NonNull CardView cvOuterCard3, @NonNull CardView cvOuterCard4, @NonNull CardView cvOuterCard5,
      @NonNull CardView cvOuterCard6, @NonNull CardView cvSixParent, @NonNull CardView cvThreeParent,
      @NonNull CardView cvTwoParent, @NonNull LinearLayout etFieldsContainer,
      @NonNull PoppinsMediumEditText etFive, @NonNull PoppinsMediumEditText etFour,
      @NonNull PoppinsMediumEditText etOne, @NonNull PoppinsMediumEditText etSix,
      @NonNull PoppinsMediumEditText etThree, @NonNull PoppinsMediumEditText etTwo,
      @NonNull ImageView ivMobileIcon, @NonNull PoppinsMediumTextView tvCounter,
      @NonNull PoppinsMediumTextView tvGetCode, @NonNull PoppinsRegularTextView tvSkip,
      @NonNull PoppinsMediumTextView tvVerificationContent,
      @NonNull PoppinsSemiBoldTextView tvVerificationTitle) {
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
    this.tvCounter = tvCounter;
    this.tvGetCode = tvGetCode;
    this.tvSkip = tvSkip;
    this.tvVerificationContent = tvVerificationContent;
    this.tvVerificationTitle = tvVerificationTitle;
  }

  /**
   * Gives back the view bind received. After inflate, this is the inflated layout's own root, even
   * when a parent was supplied.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneNumberValidationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root has no parent to derive layout params from.
    // Adding it to a hierarchy is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneNumberValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false because LayoutInflater.inflate returns the parent, not the
    // new view, when it attaches. bind must receive the layout's own root to find its children.
    // parent is still passed so that layout params fit its type.
    View root = inflater.inflate(R.layout.activity_phone_number_validation, parent, false);
    // Manual attachment keeps root pointing at the inflated view. This branch dereferences parent,
    // so a caller passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneNumberValidationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Every step stores an id in id just before searching for it. A break therefore exits with id
    // set to the first view that was not found, and later views are skipped. For example, if all
    // views through cv_outer_card_6 are present but cv_six_parent is absent, the block exits
    // holding R.id.cv_six_parent.
    missingId: {
      id = R.id.btn_confirm;
      // A null result means no view with this id exists under rootView. A view that exists but has
      // a different class fails at this assignment with ClassCastException rather than producing
      // null.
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
      // This container is checked like any other field. Its absence breaks out even if all the
      // edit fields inside it would be found.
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

      id = R.id.tv_counter;
      PoppinsMediumTextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      PoppinsMediumTextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      PoppinsRegularTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_verification_content;
      PoppinsMediumTextView tvVerificationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationContent == null) {
        break missingId;
      }

      id = R.id.tv_verification_title;
      // Last lookup in the sequence; passing it means every field has a view.
      PoppinsSemiBoldTextView tvVerificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationTitle == null) {
        break missingId;
      }

      // Only reachable when no break occurred, so none of these arguments is null.
      return new ActivityPhoneNumberValidationBinding((ConstraintLayout) rootView, btnConfirm,
          cvFiveParent, cvFourParent, cvOneParent, cvOuterCard1, cvOuterCard2, cvOuterCard3,
          cvOuterCard4, cvOuterCard5, cvOuterCard6, cvSixParent, cvThreeParent, cvTwoParent,
          etFieldsContainer, etFive, etFour, etOne, etSix, etThree, etTwo, ivMobileIcon, tvCounter,
          tvGetCode, tvSkip, tvVerificationContent, tvVerificationTitle);
    }
    // Runs only after a break. getResourceName converts the numeric id into its package:type/name
    // string, so the message names the layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any required view is rejected outright, so callers never see a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
