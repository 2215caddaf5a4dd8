/*
 * Collects the banner_layout views into final typed fields. These are a CardView root containing a
 * carousel area with a ViewPager, left and right carousel image views, a dots container,
 * attachment icons and two styled text views. inflate produces the tree and calls bind, which
 * looks up all eleven children in sequence and builds the binding only when every one is present.
 * A missing child stops the sequence and raises NullPointerException whose message carries that
 * child's resource name.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class BannerLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayoutCompat carouselLayout;

  @NonNull
  public final LinearLayout dotsContainer;

  @NonNull
  public final ImageView ivAttachmentIcon;

  @NonNull
  public final ImageView ivAttachmentIcon2;

  /**
   * Bound as a TextView, unlike the other attachment icon fields; if the view at
   * iv_attachment_icon_3 is not a TextView, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivAttachmentIcon3;

  @NonNull
  public final ImageView ivLeftCarousel;

  @NonNull
  public final ImageView ivRightCarousel;

  @NonNull
  public final ConstraintLayout sliderContainer;

  @NonNull
  public final PoppinsMediumTextView tvAttachmentTitle;

  @NonNull
  public final PoppinsSemiBoldTextView tvSeeAnnouncement;

  /**
   * Its adapter and pages are not set here; the binding only holds the reference.
   */
  @NonNull
  public final ViewPager vpImages;

  private BannerLayoutBinding(@NonNull CardView rootView,
      @NonNull LinearLayoutCompat carouselLayout, @NonNull LinearLayout dotsContainer,
      @NonNull ImageView ivAttachmentIcon, @NonNull ImageView ivAttachmentIcon2,
      @NonNull TextView ivAttachmentIcon3, @NonNull ImageView ivLeftCarousel,
      @NonNull ImageView ivRightCarousel, @NonNull ConstraintLayout sliderContainer,
      @NonNull PoppinsMediumTextView tvAttachmentTitle,
      @NonNull PoppinsSemiBoldTextView tvSeeAnnouncement, @NonNull ViewPager vpImages) {
    this.rootView = rootView;
    this.carouselLayout = carouselLayout;
    this.dotsContainer = dotsContainer;
    this.ivAttachmentIcon = ivAttachmentIcon;
    this.ivAttachmentIcon2 = ivAttachmentIcon2;
    this.ivAttachmentIcon3 = ivAttachmentIcon3;
    this.ivLeftCarousel = ivLeftCarousel;
    this.ivRightCarousel = ivRightCarousel;
    this.sliderContainer = sliderContainer;
    this.tvAttachmentTitle = tvAttachmentTitle;
    this.tvSeeAnnouncement = tvSeeAnnouncement;
    this.vpImages = vpImages;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the CardView root that bind must cast. When
    // attachToParent is true the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of each lookup as it runs, so on failure it names the first of the eleven
    // children that was not found.
    int id;
    missingId: {
      id = R.id.carousel_layout;
      LinearLayoutCompat carouselLayout = ViewBindings.findChildViewById(rootView, id);
      if (carouselLayout == null) {
        break missingId;
      }

      id = R.id.dots_container;
      LinearLayout dotsContainer = ViewBindings.findChildViewById(rootView, id);
      if (dotsContainer == null) {
        break missingId;
      }

      id = R.id.iv_attachment_icon;
      ImageView ivAttachmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachmentIcon == null) {
        break missingId;
      }

      id = R.id.iv_attachment_icon_2;
      ImageView ivAttachmentIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachmentIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_attachment_icon_3;
      TextView ivAttachmentIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachmentIcon3 == null) {
        break missingId;
      }

      id = R.id.iv_left_carousel;
      ImageView ivLeftCarousel = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftCarousel == null) {
        break missingId;
      }

      id = R.id.iv_right_carousel;
      ImageView ivRightCarousel = ViewBindings.findChildViewById(rootView, id);
      if (ivRightCarousel == null) {
        break missingId;
      }

      // sliderContainer is searched from the root like the others, not from carouselLayout, so its
      // exact position does not matter as long as it is a descendant of the root.
      id = R.id.slider_container;
      ConstraintLayout sliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (sliderContainer == null) {
        break missingId;
      }

      id = R.id.tv_attachment_title;
      PoppinsMediumTextView tvAttachmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentTitle == null) {
        break missingId;
      }

      id = R.id.tv_see_announcement;
      PoppinsSemiBoldTextView tvSeeAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAnnouncement == null) {
        break missingId;
      }

      id = R.id.vp_images;
      ViewPager vpImages = ViewBindings.findChildViewById(rootView, id);
      if (vpImages == null) {
        break missingId;
      }

      // Only reached after all eleven lookups succeed; the cast to CardView fails with
      // ClassCastException if the layout root has another type.
      return new BannerLayoutBinding((CardView) rootView, carouselLayout, dotsContainer,
          ivAttachmentIcon, ivAttachmentIcon2, ivAttachmentIcon3, ivLeftCarousel, ivRightCarousel,
          sliderContainer, tvAttachmentTitle, tvSeeAnnouncement, vpImages);
    }
    // For example, if vp_images alone is missing, the first ten lookups pass, id ends as
    // R.id.vp_images and the message contains its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
