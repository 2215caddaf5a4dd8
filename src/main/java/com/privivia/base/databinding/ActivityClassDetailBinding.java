/*
 * Gives typed access to the views of the class detail layout, so callers read fields instead of
 * searching by ID. A caller either uses inflate, which inflates the layout and hands its root to
 * bind, or calls bind directly on a view that is already inflated. bind looks up each required
 * child in a fixed order and calls the private constructor only after all lookups succeed, so no
 * field of a returned instance is null. Two fields are bindings for nested layouts, each built by
 * passing the found container view to that layout's own bind. After construction the instance
 * holds nothing but these final references.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class ActivityClassDetailBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed through getRoot; bind casts the view
     * it receives to ConstraintLayout, so the layout's top view must be of that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Binding object for the nested layout found under add_people_fab_list, not a plain view; that
     * layout's own views are reached through this object.
     */
    @NonNull
    public final AddPeopleFabListBinding addPeopleFabList;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final LinearLayout eventDetailFragmentContainer;

    @NonNull
    public final ImageView ivCross;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final FloatingActionButton newMessageOrPersonBtn;

    @NonNull
    public final View overlayView;

    @NonNull
    public final TabLayout slidingTabs;

    /**
     * Binding built by ToolbarBinding.bind from the view found under toolbarContainer, so the
     * toolbar's inner views are reached through it.
     */
    @NonNull
    public final ToolbarBinding toolbarContainer;

    @NonNull
    public final PoppinsMediumTextView tvEditClass;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Private so that instances come only from bind, after every lookup has succeeded; it just
     * stores the references it is given.
     */
    private ActivityClassDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull AddPeopleFabListBinding addPeopleFabList, @NonNull AppBarLayout appbar,
            @NonNull FrameLayout container, @NonNull LinearLayout contentContainer,
            @NonNull LinearLayout eventDetailFragmentContainer, @NonNull ImageView ivCross,
            @NonNull ImageView ivMore, @NonNull FloatingActionButton newMessageOrPersonBtn,
            @NonNull View overlayView, @NonNull TabLayout slidingTabs,
            @NonNull ToolbarBinding toolbarContainer, @NonNull PoppinsMediumTextView tvEditClass,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.addPeopleFabList = addPeopleFabList;
        this.appbar = appbar;
        this.container = container;
        this.contentContainer = contentContainer;
        this.eventDetailFragmentContainer = eventDetailFragmentContainer;
        this.ivCross = ivCross;
        this.ivMore = ivMore;
        this.newMessageOrPersonBtn = newMessageOrPersonBtn;
        this.overlayView = overlayView;
        this.slidingTabs = slidingTabs;
        this.toolbarContainer = toolbarContainer;
        this.tvEditClass = tvEditClass;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent: the root gets no layout params from a parent and is not attached to
     * anything.
     */
    @NonNull
    public static ActivityClassDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClassDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater with attach set to false, so it only shapes the
        // root's layout params; attaching is done by addView so that bind receives the layout root
        // rather than the parent. When attachToParent is true, parent must be non-null, otherwise
        // addView is called on null and throws.
        View root = inflater.inflate(R.layout.activity_class_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required view under rootView and stops at the first one that is absent. For
     * example, if iv_more is missing, the lookups before it succeed, id holds R.id.iv_more when
     * the block is left, and the exception reports that ID's name.
     */
    @NonNull
    public static ActivityClassDetailBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup so that after a break it still holds the ID of the
        // view that was not found.
        int id;
        // Any break skips the return and falls through to the error path below; reaching the
        // return means every lookup found its view.
        missingId: {
            id = R.id.add_people_fab_list;
            View addPeopleFabList = ViewBindings.findChildViewById(rootView, id);
            if (addPeopleFabList == null) {
                break missingId;
            }
            AddPeopleFabListBinding binding_addPeopleFabList = AddPeopleFabListBinding.bind(addPeopleFabList);

            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.content_container;
            LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.event_detail_fragment_container;
            LinearLayout eventDetailFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (eventDetailFragmentContainer == null) {
                break missingId;
            }

            id = R.id.iv_cross;
            ImageView ivCross = ViewBindings.findChildViewById(rootView, id);
            if (ivCross == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.new_message_or_person_btn;
            FloatingActionButton newMessageOrPersonBtn = ViewBindings.findChildViewById(rootView, id);
            if (newMessageOrPersonBtn == null) {
                break missingId;
            }

            id = R.id.overlay_view;
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }

            id = R.id.sliding_tabs;
            TabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
            if (slidingTabs == null) {
                break missingId;
            }

            id = R.id.toolbarContainer;
            View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

            id = R.id.tv_edit_class;
            PoppinsMediumTextView tvEditClass = ViewBindings.findChildViewById(rootView, id);
            if (tvEditClass == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // rootView is cast here; a root that is not a ConstraintLayout fails with a
            // ClassCastException after all lookups have passed.
            return new ActivityClassDetailBinding((ConstraintLayout) rootView, binding_addPeopleFabList,
                    appbar, container, contentContainer, eventDetailFragmentContainer, ivCross,
                    ivMore, newMessageOrPersonBtn, overlayView, slidingTabs, binding_toolbarContainer,
                    tvEditClass, viewPager);
        }
        // getResourceName turns the numeric ID into its resource name, so the error message names
        // the missing view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
