/*
 * Gives typed access to the resource detail screen: a ScrollView, several Poppins text views, two
 * AppCompatImageViews, an ImageView, two RecyclerViews, four LinearLayout containers, a Button and
 * a ToolbarBinding for the included toolbar. inflate turns R.layout.activity_resource into a view
 * tree and passes it to bind. bind looks up the 21 children one by one in field order. It returns
 * a binding only when all are present; otherwise it throws a NullPointerException carrying the
 * first missing id's resource name.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ActivityResourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name drops the underscore of its id, R.id.SCROLLER_ID, but keeps the capitals, so a
   * text search for the id spelling does not find this field.
   */
  @NonNull
  public final ScrollView SCROLLERID;

  @NonNull
  public final LinearLayout attachmentContainer;

  @NonNull
  public final PoppinsSemiBoldTextView categoryTv;

  /**
   * findChildViewById is generic, so the declared type here is what the found view is cast to; a
   * view of another class under copy_url_iv would throw ClassCastException in bind.
   */
  @NonNull
  public final AppCompatImageView copyUrlIv;

  @NonNull
  public final PoppinsRegularTextView descriptionTv;

  @NonNull
  public final ImageView ivSeeTranslation;

  @NonNull
  public final LinearLayout linkContainer;

  @NonNull
  public final PoppinsRegularTextView linkTv;

  @NonNull
  public final AppCompatImageView openUrlIv;

  @NonNull
  public final PoppinsSemiBoldTextView recordTitleTv;

  /**
   * This is a plain RecyclerView here, unlike the EmptyRecyclerView used by the program listing
   * and reaction detail bindings.
   */
  @NonNull
  public final RecyclerView rvAttachmentList;

  @NonNull
  public final RecyclerView rvCategoryFilters;

  @NonNull
  public final LinearLayout schoolAndDeadlineContainer;

  @NonNull
  public final LinearLayout seeTranslationContainer;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  @NonNull
  public final PoppinsSemiBoldTextView tvAttachments;

  @NonNull
  public final PoppinsRegularTextView tvDeadline;

  @NonNull
  public final PoppinsSemiBoldTextView tvDescriptionTitle;

  @NonNull
  public final PoppinsRegularTextView tvSchoolName;

  @NonNull
  public final PoppinsRegularTextView tvSeeTranslation;

  @NonNull
  public final Button websiteBtn;

  /**
   * Takes 22 references in field declaration order; bind is the only caller and passes them in
   * that same order.
   */
  private ActivityResourceBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView SCROLLERID, @NonNull LinearLayout attachmentContainer,
      @NonNull PoppinsSemiBoldTextView categoryTv, @NonNull AppCompatImageView copyUrlIv,
      @NonNull PoppinsRegularTextView descriptionTv, @NonNull ImageView ivSeeTranslation,
      @NonNull LinearLayout linkContainer, @NonNull PoppinsRegularTextView linkTv,
      @NonNull AppCompatImageView openUrlIv, @NonNull PoppinsSemiBoldTextView recordTitleTv,
      @NonNull RecyclerView rvAttachmentList, @NonNull RecyclerView rvCategoryFilters,
      @NonNull LinearLayout schoolAndDeadlineContainer,
      @NonNull LinearLayout seeTranslationContainer, @NonNull ToolbarBinding toolbarContainer,
      @NonNull PoppinsSemiBoldTextView tvAttachments, @NonNull PoppinsRegularTextView tvDeadline,
      @NonNull PoppinsSemiBoldTextView tvDescriptionTitle,
      @NonNull PoppinsRegularTextView tvSchoolName,
      @NonNull PoppinsRegularTextView tvSeeTranslation, @NonNull Button websiteBtn) {
    this.rootView = rootView;
    this.SCROLLERID = SCROLLERID;
    this.attachmentContainer = attachmentContainer;
    this.categoryTv = categoryTv;
    this.copyUrlIv = copyUrlIv;
    this.descriptionTv = descriptionTv;
    this.ivSeeTranslation = ivSeeTranslation;
    this.linkContainer = linkContainer;
    this.linkTv = linkTv;
    this.openUrlIv = openUrlIv;
    this.recordTitleTv = recordTitleTv;
    this.rvAttachmentList = rvAttachmentList;
    this.rvCategoryFilters = rvCategoryFilters;
    this.schoolAndDeadlineContainer = schoolAndDeadlineContainer;
    this.seeTranslationContainer = seeTranslationContainer;
    this.toolbarContainer = toolbarContainer;
    this.tvAttachments = tvAttachments;
    this.tvDeadline = tvDeadline;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.tvSchoolName = tvSchoolName;
    this.tvSeeTranslation = tvSeeTranslation;
    this.websiteBtn = websiteBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left for later so that inflate returns the layout's own LinearLayout root,
    // which bind's final cast requires.
    View root = inflater.inflate(R.layout.activity_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResourceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and the first absent id ends the chain, so when several views
      // are missing only the first shows in the exception. Example: with both link_tv and
      // website_btn absent, the message names link_tv.
      id = R.id.SCROLLER_ID;
      ScrollView SCROLLERID = ViewBindings.findChildViewById(rootView, id);
      if (SCROLLERID == null) {
        break missingId;
      }

      id = R.id.attachment_container;
      LinearLayout attachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentContainer == null) {
        break missingId;
      }

      id = R.id.category_tv;
      PoppinsSemiBoldTextView categoryTv = ViewBindings.findChildViewById(rootView, id);
      if (categoryTv == null) {
        break missingId;
      }

      id = R.id.copy_url_iv;
      AppCompatImageView copyUrlIv = ViewBindings.findChildViewById(rootView, id);
      if (copyUrlIv == null) {
        break missingId;
      }

      id = R.id.description_tv;
      PoppinsRegularTextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.iv_see_translation;
      ImageView ivSeeTranslation = ViewBindings.findChildViewById(rootView, id);
      if (ivSeeTranslation == null) {
        break missingId;
      }

      id = R.id.link_container;
      LinearLayout linkContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkContainer == null) {
        break missingId;
      }

      id = R.id.link_tv;
      PoppinsRegularTextView linkTv = ViewBindings.findChildViewById(rootView, id);
      if (linkTv == null) {
        break missingId;
      }

      id = R.id.open_url_iv;
      AppCompatImageView openUrlIv = ViewBindings.findChildViewById(rootView, id);
      if (openUrlIv == null) {
        break missingId;
      }

      id = R.id.record_title_tv;
      PoppinsSemiBoldTextView recordTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (recordTitleTv == null) {
        break missingId;
      }

      id = R.id.rv_attachment_list;
      // Both RecyclerViews are only located here; bind sets no adapter or layout manager on them,
      // so the caller must do so before any items appear.
      RecyclerView rvAttachmentList = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachmentList == null) {
        break missingId;
      }

      id = R.id.rv_category_filters;
      RecyclerView rvCategoryFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryFilters == null) {
        break missingId;
      }

      id = R.id.school_and_deadline_container;
      LinearLayout schoolAndDeadlineContainer = ViewBindings.findChildViewById(rootView, id);
      if (schoolAndDeadlineContainer == null) {
        break missingId;
      }

      id = R.id.see_translation_container;
      LinearLayout seeTranslationContainer = ViewBindings.findChildViewById(rootView, id);
      if (seeTranslationContainer == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      // The include is located as a generic View; only the ToolbarBinding built from it is stored,
      // and the raw View is not kept in a field.
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      id = R.id.tv_attachments;
      PoppinsSemiBoldTextView tvAttachments = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachments == null) {
        break missingId;
      }

      id = R.id.tv_deadline;
      PoppinsRegularTextView tvDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadline == null) {
        break missingId;
      }

      id = R.id.tv_description_title;
      PoppinsSemiBoldTextView tvDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tv_school_name;
      PoppinsRegularTextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      id = R.id.tv_see_translation;
      PoppinsRegularTextView tvSeeTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeTranslation == null) {
        break missingId;
      }

      id = R.id.website_btn;
      Button websiteBtn = ViewBindings.findChildViewById(rootView, id);
      if (websiteBtn == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root. A tree whose root is another type passes all 21
      // lookups and then fails here with ClassCastException instead of the missing-view message.
      return new ActivityResourceBinding((LinearLayout) rootView, SCROLLERID, attachmentContainer,
          categoryTv, copyUrlIv, descriptionTv, ivSeeTranslation, linkContainer, linkTv, openUrlIv,
          recordTitleTv, rvAttachmentList, rvCategoryFilters, schoolAndDeadlineContainer,
          seeTranslationContainer, binding_toolbarContainer, tvAttachments, tvDeadline,
          tvDescriptionTitle, tvSchoolName, tvSeeTranslation, websiteBtn);
    }
    // getResourceName resolves the numeric id to its package:id/name form, so the message names
    // the view, such as id/tv_deadline, instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
