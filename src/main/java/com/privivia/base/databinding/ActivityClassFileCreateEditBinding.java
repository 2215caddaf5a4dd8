/*
 * Gives typed access to the views of the class file create and edit layout: text inputs, category
 * views, attachment views, translation views, labels and a toolbar layout. inflate builds the
 * layout and passes its root to bind, which checks each required child in a fixed order and
 * constructs an instance only when all are present; otherwise it throws and reports the first
 * missing ID. The root view is exposed twice, through getRoot and through the public field root,
 * which both hold the same object. toolbar1 is a binding of a nested layout, built by
 * Toolbar2Binding.bind from its container view.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumEditText;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;
import com.google.android.flexbox.FlexboxLayout;

public final class ActivityClassFileCreateEditBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot; bind requires it to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout attachmentContainer;

    @NonNull
    public final EditText etCategories;

    @NonNull
    public final PoppinsMediumEditText etFileDescription;

    @NonNull
    public final PoppinsMediumEditText etFileTitle;

    @NonNull
    public final PoppinsMediumEditText etResource;

    @NonNull
    public final FlexboxLayout flCategories;

    @NonNull
    public final AppCompatImageView ivAttachmentIcon;

    @NonNull
    public final AppCompatImageView ivCancelAttachment;

    @NonNull
    public final AppCompatImageView ivOpenAttachment;

    @NonNull
    public final ImageView ivSeeTranslation;

    @NonNull
    public final LinearLayout newCategoryContainer;

    /**
     * Holds the same object as rootView; bind does not look it up by ID but casts the root itself
     * and passes it in both places.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView rvAttachmentList;

    @NonNull
    public final RecyclerView rvCategories;

    @NonNull
    public final LinearLayout seeTranslationContainer;

    /**
     * Binding for the nested layout found under toolbar1, not the toolbar view itself; its inner
     * views are reached through this object.
     */
    @NonNull
    public final Toolbar2Binding toolbar1;

    @NonNull
    public final PoppinsSemiBoldTextView tvCategoryTitle;

    @NonNull
    public final PoppinsMediumTextView tvDdResourceType;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final PoppinsMediumTextView tvFileAttachmentContent;

    @NonNull
    public final PoppinsSemiBoldTextView tvFileAttachmentTitle;

    @NonNull
    public final PoppinsSemiBoldTextView tvFileDescription;

    @NonNull
    public final PoppinsSemiBoldTextView tvFileTitle;

    @NonNull
    public final PoppinsRegularTextView tvNewChipTitle;

    @NonNull
    public final PoppinsRegularTextView tvResourceLink;

    @NonNull
    public final PoppinsSemiBoldTextView tvResourceType;

    @NonNull
    public final PoppinsRegularTextView tvSeeTranslation;

    @NonNull
    public final PoppinsSemiBoldTextView tvUrlTitle;

    /**
     * Private so that the only way to get an instance is through bind, once every required view
     * has been found.
     */
    private ActivityClassFileCreateEditBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout attachmentContainer, @NonNull EditText etCategories,
            @NonNull PoppinsMediumEditText etFileDescription,
            @NonNull PoppinsMediumEditText etFileTitle, @NonNull PoppinsMediumEditText etResource,
            @NonNull FlexboxLayout flCategories, @NonNull AppCompatImageView ivAttachmentIcon,
            @NonNull AppCompatImageView ivCancelAttachment,
            @NonNull AppCompatImageView ivOpenAttachment, @NonNull ImageView ivSeeTranslation,
            @NonNull LinearLayout newCategoryContainer, @NonNull LinearLayout root,
            @NonNull RecyclerView rvAttachmentList, @NonNull RecyclerView rvCategories,
            @NonNull LinearLayout seeTranslationContainer, @NonNull Toolbar2Binding toolbar1,
            @NonNull PoppinsSemiBoldTextView tvCategoryTitle,
            @NonNull PoppinsMediumTextView tvDdResourceType, @NonNull TextView tvDescription,
            @NonNull PoppinsMediumTextView tvFileAttachmentContent,
            @NonNull PoppinsSemiBoldTextView tvFileAttachmentTitle,
            @NonNull PoppinsSemiBoldTextView tvFileDescription,
            @NonNull PoppinsSemiBoldTextView tvFileTitle,
            @NonNull PoppinsRegularTextView tvNewChipTitle,
            @NonNull PoppinsRegularTextView tvResourceLink,
            @NonNull PoppinsSemiBoldTextView tvResourceType,
            @NonNull PoppinsRegularTextView tvSeeTranslation,
            @NonNull PoppinsSemiBoldTextView tvUrlTitle) {
        this.rootView = rootView;
        this.attachmentContainer = attachmentContainer;
        this.etCategories = etCategories;
        this.etFileDescription = etFileDescription;
        this.etFileTitle = etFileTitle;
        this.etResource = etResource;
        this.flCategories = flCategories;
        this.ivAttachmentIcon = ivAttachmentIcon;
        this.ivCancelAttachment = ivCancelAttachment;
        this.ivOpenAttachment = ivOpenAttachment;
        this.ivSeeTranslation = ivSeeTranslation;
        this.newCategoryContainer = newCategoryContainer;
        this.root = root;
        this.rvAttachmentList = rvAttachmentList;
        this.rvCategories = rvCategories;
        this.seeTranslationContainer = seeTranslationContainer;
        this.toolbar1 = toolbar1;
        this.tvCategoryTitle = tvCategoryTitle;
        this.tvDdResourceType = tvDdResourceType;
        this.tvDescription = tvDescription;
        this.tvFileAttachmentContent = tvFileAttachmentContent;
        this.tvFileAttachmentTitle = tvFileAttachmentTitle;
        this.tvFileDescription = tvFileDescription;
        this.tvFileTitle = tvFileTitle;
        this.tvNewChipTitle = tvNewChipTitle;
        this.tvResourceLink = tvResourceLink;
        this.tvResourceType = tvResourceType;
        this.tvSeeTranslation = tvSeeTranslation;
        this.tvUrlTitle = tvUrlTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is neither attached nor given layout params from a
     * parent.
     */
    @NonNull
    public static ActivityClassFileCreateEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClassFileCreateEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here so that bind always receives the layout root; attaching, when
        // requested, happens through addView and then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_class_file_create_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the required IDs in order and leaves the labeled block at the first lookup that
     * returns null. For example, if tv_description is absent, every lookup up to
     * tv_dd_resource_type succeeds, id equals R.id.tv_description at the break, and the exception
     * names that resource.
     */
    @NonNull
    public static ActivityClassFileCreateEditBinding bind(@NonNull View rootView) {
        // Assigned before every lookup so that, after a break, it holds the ID of the view that
        // was not found.
        int id;
        // A break from any check jumps to the error path after the block; the return at the end
        // runs only when nothing was missing.
        missingId: {
            id = R.id.attachment_container;
            LinearLayout attachmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (attachmentContainer == null) {
                break missingId;
            }

            id = R.id.et_categories;
            EditText etCategories = ViewBindings.findChildViewById(rootView, id);
            if (etCategories == null) {
                break missingId;
            }

            id = R.id.et_file_description;
            PoppinsMediumEditText etFileDescription = ViewBindings.findChildViewById(rootView, id);
            if (etFileDescription == null) {
                break missingId;
            }

            id = R.id.et_file_title;
            PoppinsMediumEditText etFileTitle = ViewBindings.findChildViewById(rootView, id);
            if (etFileTitle == null) {
                break missingId;
            }

            id = R.id.et_resource;
            PoppinsMediumEditText etResource = ViewBindings.findChildViewById(rootView, id);
            if (etResource == null) {
                break missingId;
            }

            id = R.id.fl_categories;
            FlexboxLayout flCategories = ViewBindings.findChildViewById(rootView, id);
            if (flCategories == null) {
                break missingId;
            }

            id = R.id.iv_attachment_icon;
            AppCompatImageView ivAttachmentIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivAttachmentIcon == null) {
                break missingId;
            }

            id = R.id.iv_cancel_attachment;
            AppCompatImageView ivCancelAttachment = ViewBindings.findChildViewById(rootView, id);
            if (ivCancelAttachment == null) {
                break missingId;
            }

            id = R.id.iv_open_attachment;
            AppCompatImageView ivOpenAttachment = ViewBindings.findChildViewById(rootView, id);
            if (ivOpenAttachment == null) {
                break missingId;
            }

            id = R.id.iv_see_translation;
            ImageView ivSeeTranslation = ViewBindings.findChildViewById(rootView, id);
            if (ivSeeTranslation == null) {
                break missingId;
            }

            id = R.id.new_category_container;
            LinearLayout newCategoryContainer = ViewBindings.findChildViewById(rootView, id);
            if (newCategoryContainer == null) {
                break missingId;
            }

            // The root is cast here, not looked up by ID, because ViewBindings.findChildViewById
            // searches only the root's descendants and would not match the root itself. The cast
            // sits in the middle of the sequence, so a root of the wrong type throws a
            // ClassCastException only after the earlier lookups have passed.
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.rv_attachment_list;
            RecyclerView rvAttachmentList = ViewBindings.findChildViewById(rootView, id);
            if (rvAttachmentList == null) {
                break missingId;
            }

            id = R.id.rv_categories;
            RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
            if (rvCategories == null) {
                break missingId;
            }

            id = R.id.see_translation_container;
            LinearLayout seeTranslationContainer = ViewBindings.findChildViewById(rootView, id);
            if (seeTranslationContainer == null) {
                break missingId;
            }

            id = R.id.toolbar1;
            View toolbar1 = ViewBindings.findChildViewById(rootView, id);
            if (toolbar1 == null) {
                break missingId;
            }
            // The container found under toolbar1 is wrapped by Toolbar2Binding.bind, and that
            // binding is what gets stored.
            Toolbar2Binding binding_toolbar1 = Toolbar2Binding.bind(toolbar1);

            id = R.id.tv_category_title;
            PoppinsSemiBoldTextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCategoryTitle == null) {
                break missingId;
            }

            id = R.id.tv_dd_resource_type;
            PoppinsMediumTextView tvDdResourceType = ViewBindings.findChildViewById(rootView, id);
            if (tvDdResourceType == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_file_attachment_content;
            PoppinsMediumTextView tvFileAttachmentContent = ViewBindings.findChildViewById(rootView, id);
            if (tvFileAttachmentContent == null) {
                break missingId;
            }

            id = R.id.tv_file_attachment_title;
            PoppinsSemiBoldTextView tvFileAttachmentTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFileAttachmentTitle == null) {
                break missingId;
            }

            id = R.id.tv_file_description;
            PoppinsSemiBoldTextView tvFileDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvFileDescription == null) {
                break missingId;
            }

            id = R.id.tv_file_title;
            PoppinsSemiBoldTextView tvFileTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFileTitle == null) {
                break missingId;
            }

            id = R.id.tv_new_chip_title;
            PoppinsRegularTextView tvNewChipTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNewChipTitle == null) {
                break missingId;
            }

            id = R.id.tv_resource_link;
            PoppinsRegularTextView tvResourceLink = ViewBindings.findChildViewById(rootView, id);
            if (tvResourceLink == null) {
                break missingId;
            }

            id = R.id.tv_resource_type;
            PoppinsSemiBoldTextView tvResourceType = ViewBindings.findChildViewById(rootView, id);
            if (tvResourceType == null) {
                break missingId;
            }

            id = R.id.tv_see_translation;
            PoppinsRegularTextView tvSeeTranslation = ViewBindings.findChildViewById(rootView, id);
            if (tvSeeTranslation == null) {
                break missingId;
            }

            id = R.id.tv_url_title;
            PoppinsSemiBoldTextView tvUrlTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvUrlTitle == null) {
                break missingId;
            }

            // root is passed twice, once as the value of rootView and once as the public root
            // field, so both refer to the same LinearLayout.
            return new ActivityClassFileCreateEditBinding(root, attachmentContainer, etCategories,
                    etFileDescription, etFileTitle, etResource, flCategories, ivAttachmentIcon,
                    ivCancelAttachment, ivOpenAttachment, ivSeeTranslation, newCategoryContainer,
                    root, rvAttachmentList, rvCategories, seeTranslationContainer, binding_toolbar1,
                    tvCategoryTitle, tvDdResourceType, tvDescription, tvFileAttachmentContent,
                    tvFileAttachmentTitle, tvFileDescription, tvFileTitle, tvNewChipTitle,
                    tvResourceLink, tvResourceType, tvSeeTranslation, tvUrlTitle);
        }
        // Converts the missing view's numeric ID into its resource name so the
        // NullPointerException message shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
