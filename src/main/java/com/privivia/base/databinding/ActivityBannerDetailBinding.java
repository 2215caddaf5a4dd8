/*
 * Binds the banner detail layout, a LinearLayout holding an attachment RecyclerView, three text
 * views and an included toolbar, to final fields. inflate creates the view tree and passes it to
 * bind. bind checks the five required children in a fixed order and builds the binding only when
 * all are present; otherwise it throws with the name of the first absent id.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ActivityBannerDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAttachmentList;

  /**
   * Holds a nested ToolbarBinding for the include, not a view; toolbar children are reached
   * through its fields.
   */
  @NonNull
  public final ToolbarBinding toolbarContainer;

  @NonNull
  public final PoppinsSemiBoldTextView tvBannerAttachmentTitle;

  @NonNull
  public final PoppinsRegularTextView tvBannerInfo;

  @NonNull
  public final PoppinsSemiBoldTextView tvBannerTitle;

  private ActivityBannerDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAttachmentList, @NonNull ToolbarBinding toolbarContainer,
      @NonNull PoppinsSemiBoldTextView tvBannerAttachmentTitle,
      @NonNull PoppinsRegularTextView tvBannerInfo,
      @NonNull PoppinsSemiBoldTextView tvBannerTitle) {
    this.rootView = rootView;
    this.rvAttachmentList = rvAttachmentList;
    this.toolbarContainer = toolbarContainer;
    this.tvBannerAttachmentTitle = tvBannerAttachmentTitle;
    this.tvBannerInfo = tvBannerInfo;
    this.tvBannerTitle = tvBannerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBannerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is always false at inflation and done by hand afterwards when requested; a null
   * parent with attachToParent true calls addView on null.
   */
  @NonNull
  public static ActivityBannerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_banner_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBannerDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this block with id still naming the failed view; when several
    // are absent, only the first in this order is reported.
    missingId: {
      id = R.id.rv_attachment_list;
      RecyclerView rvAttachmentList = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachmentList == null) {
        break missingId;
      }

      // The include is null-checked as a plain View, then wrapped by ToolbarBinding.bind into a
      // nested binding.
      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      id = R.id.tv_banner_attachment_title;
      PoppinsSemiBoldTextView tvBannerAttachmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerAttachmentTitle == null) {
        break missingId;
      }

      id = R.id.tv_banner_info;
      PoppinsRegularTextView tvBannerInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerInfo == null) {
        break missingId;
      }

      id = R.id.tv_banner_title;
      PoppinsSemiBoldTextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      return new ActivityBannerDetailBinding((LinearLayout) rootView, rvAttachmentList,
          binding_toolbarContainer, tvBannerAttachmentTitle, tvBannerInfo, tvBannerTitle);
    }
    // Builds the message from the missing id's resource name and raises it as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
