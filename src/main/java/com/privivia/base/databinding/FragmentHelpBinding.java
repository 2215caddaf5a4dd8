/*
 * Binds the help screen layout, whose root is a ScrollView, to eleven typed child views. inflate
 * builds the tree from R.layout.fragment_help and passes the root to bind, which finds each child
 * by id in a fixed order and stops at the first absent one with an exception carrying its resource
 * name. The constructor runs only after all eleven lookups succeed, so no public field is ever
 * null.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class FragmentHelpBinding implements ViewBinding {
  /**
   * Typed as ScrollView, unlike the other fields, and returned as such by getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Seven of the eleven fields are LinearLayouts and four are text views split between
   * PoppinsRegularTextView and PoppinsSemiBoldTextView. A layout declaring another class for one
   * of these ids throws ClassCastException at its lookup in bind.
   */
  @NonNull
  public final LinearLayout contactUsHelpLayout;

  @NonNull
  public final PoppinsRegularTextView contactUsHelpTv;

  @NonNull
  public final PoppinsSemiBoldTextView contactUsInfoTv;

  @NonNull
  public final LinearLayout contactUsPhoneLayout;

  @NonNull
  public final PoppinsRegularTextView contactUsPhoneTv;

  @NonNull
  public final LinearLayout facebookView;

  @NonNull
  public final LinearLayout instagramView;

  @NonNull
  public final LinearLayout linkedInView;

  @NonNull
  public final LinearLayout socialMediaLayout;

  @NonNull
  public final PoppinsSemiBoldTextView socialMediaTv;

  @NonNull
  public final LinearLayout twitterView;

  /**
   * Argument order must match the call at the end of bind. With seven LinearLayout parameters,
   * swapping two, say facebookView and twitterView, still compiles but crosses the fields.
   */
  private FragmentHelpBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout contactUsHelpLayout, @NonNull PoppinsRegularTextView contactUsHelpTv,
      @NonNull PoppinsSemiBoldTextView contactUsInfoTv,
      @NonNull LinearLayout contactUsPhoneLayout, @NonNull PoppinsRegularTextView contactUsPhoneTv,
      @NonNull LinearLayout facebookView, @NonNull LinearLayout instagramView,
      @NonNull LinearLayout linkedInView, @NonNull LinearLayout socialMediaLayout,
      @NonNull PoppinsSemiBoldTextView socialMediaTv, @NonNull LinearLayout twitterView) {
    this.rootView = rootView;
    this.contactUsHelpLayout = contactUsHelpLayout;
    this.contactUsHelpTv = contactUsHelpTv;
    this.contactUsInfoTv = contactUsInfoTv;
    this.contactUsPhoneLayout = contactUsPhoneLayout;
    this.contactUsPhoneTv = contactUsPhoneTv;
    this.facebookView = facebookView;
    this.instagramView = instagramView;
    this.linkedInView = linkedInView;
    this.socialMediaLayout = socialMediaLayout;
    this.socialMediaTv = socialMediaTv;
    this.twitterView = twitterView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false. Attaching happens by addView below, which needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Only the first missing id in this order is reported; for example, a layout lacking both
      // contact_us_phone_tv and twitter_view reports contact_us_phone_tv.
      id = R.id.contact_us_help_layout;
      LinearLayout contactUsHelpLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactUsHelpLayout == null) {
        break missingId;
      }

      id = R.id.contact_us_help_tv;
      PoppinsRegularTextView contactUsHelpTv = ViewBindings.findChildViewById(rootView, id);
      if (contactUsHelpTv == null) {
        break missingId;
      }

      id = R.id.contact_us_info_tv;
      PoppinsSemiBoldTextView contactUsInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (contactUsInfoTv == null) {
        break missingId;
      }

      id = R.id.contact_us_phone_layout;
      LinearLayout contactUsPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactUsPhoneLayout == null) {
        break missingId;
      }

      id = R.id.contact_us_phone_tv;
      PoppinsRegularTextView contactUsPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (contactUsPhoneTv == null) {
        break missingId;
      }

      id = R.id.facebook_view;
      LinearLayout facebookView = ViewBindings.findChildViewById(rootView, id);
      if (facebookView == null) {
        break missingId;
      }

      id = R.id.instagram_view;
      LinearLayout instagramView = ViewBindings.findChildViewById(rootView, id);
      if (instagramView == null) {
        break missingId;
      }

      id = R.id.linked_in_view;
      LinearLayout linkedInView = ViewBindings.findChildViewById(rootView, id);
      if (linkedInView == null) {
        break missingId;
      }

      id = R.id.social_media_layout;
      LinearLayout socialMediaLayout = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaLayout == null) {
        break missingId;
      }

      id = R.id.social_media_tv;
      PoppinsSemiBoldTextView socialMediaTv = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaTv == null) {
        break missingId;
      }

      id = R.id.twitter_view;
      LinearLayout twitterView = ViewBindings.findChildViewById(rootView, id);
      if (twitterView == null) {
        break missingId;
      }

      // The ScrollView cast follows all eleven lookups, so a root of another class throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentHelpBinding((ScrollView) rootView, contactUsHelpLayout, contactUsHelpTv,
          contactUsInfoTv, contactUsPhoneLayout, contactUsPhoneTv, facebookView, instagramView,
          linkedInView, socialMediaLayout, socialMediaTv, twitterView);
    }
    // Reached only by a break, with id left at the failed lookup. getResourceName turns it into a
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
