/*
 * Binds the activity_assigned_forms_teacher layout: an app bar, a TabLayout, a ViewPager, a
 * content container, a no-data text and a toolbar found under R.id.toolbar. Construction goes one
 * way: inflate creates the tree, and bind checks the six required IDs in order. bind wraps the
 * toolbar's view in a ToolbarBinding and either returns a fully populated instance or throws for
 * the first missing ID.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.privivia.base.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivityAssignedFormsTeacherBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final TabLayout assignedFormsSlidingTabs;

    @NonNull
    public final ViewPager assignedFormsViewPager;

    @NonNull
    public final LinearLayout contentContainer;

    /**
     * A binding for an included layout, not a View; the toolbar's top-level View is
     * toolbar.getRoot().
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final TextView tvNoData;

    private ActivityAssignedFormsTeacherBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout appbar, @NonNull TabLayout assignedFormsSlidingTabs,
            @NonNull ViewPager assignedFormsViewPager, @NonNull LinearLayout contentContainer,
            @NonNull ToolbarBinding toolbar, @NonNull TextView tvNoData) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.assignedFormsSlidingTabs = assignedFormsSlidingTabs;
        this.assignedFormsViewPager = assignedFormsViewPager;
        this.contentContainer = contentContainer;
        this.toolbar = toolbar;
        this.tvNoData = tvNoData;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAssignedFormsTeacherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAssignedFormsTeacherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the layout root itself comes back. When attachToParent
        // is true, parent must be non-null because addView is called on it directly.
        View root = inflater.inflate(R.layout.activity_assigned_forms_teacher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAssignedFormsTeacherBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is overwritten before every lookup, which is how the code after this block knows
        // which view was absent. Example: if appbar is found but assigned_forms_sliding_tabs is
        // not, the remaining four lookups are skipped and the message names
        // assigned_forms_sliding_tabs.
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.assigned_forms_sliding_tabs;
            TabLayout assignedFormsSlidingTabs = ViewBindings.findChildViewById(rootView, id);
            if (assignedFormsSlidingTabs == null) {
                break missingId;
            }

            id = R.id.assigned_forms_view_pager;
            ViewPager assignedFormsViewPager = ViewBindings.findChildViewById(rootView, id);
            if (assignedFormsViewPager == null) {
                break missingId;
            }

            id = R.id.content_container;
            LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Any failure inside ToolbarBinding.bind escapes from here before tv_no_data is
            // searched, bypassing the missing-ID message below.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.tv_no_data;
            TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData == null) {
                break missingId;
            }

            // The cast to LinearLayout runs after all lookups pass; a different root class fails
            // with ClassCastException instead.
            return new ActivityAssignedFormsTeacherBinding((LinearLayout) rootView, appbar,
                    assignedFormsSlidingTabs, assignedFormsViewPager, contentContainer, binding_toolbar,
                    tvNoData);
        }
        // Produces a message such as "Missing required view with ID: <package>:id/tv_no_data",
        // using getResourceName's package:type/entry format.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
