/*
 * Binds the activity_assigned_forms layout: an app bar with a tab strip, a ViewPager, a content
 * container, an included toolbar and a no-data text view. inflate builds the tree and calls bind.
 * bind resolves the six required IDs in order and wraps the toolbar's view in a ToolbarBinding. A
 * missing ID ends the search and raises an exception naming it, so a returned object has every
 * field set.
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

/**
 * Created only through bind; the private constructor just stores what bind found.
 */
public final class ActivityAssignedFormsBinding implements ViewBinding {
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
     * An included layout held as a ToolbarBinding; its top-level View comes from
     * toolbarContainer.getRoot().
     */
    @NonNull
    public final ToolbarBinding toolbarContainer;

    @NonNull
    public final TextView tvNoData;

    private ActivityAssignedFormsBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout appbar, @NonNull TabLayout assignedFormsSlidingTabs,
            @NonNull ViewPager assignedFormsViewPager, @NonNull LinearLayout contentContainer,
            @NonNull ToolbarBinding toolbarContainer, @NonNull TextView tvNoData) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.assignedFormsSlidingTabs = assignedFormsSlidingTabs;
        this.assignedFormsViewPager = assignedFormsViewPager;
        this.contentContainer = contentContainer;
        this.toolbarContainer = toolbarContainer;
        this.tvNoData = tvNoData;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAssignedFormsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAssignedFormsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false so the returned View is the layout root. parent is
        // used only for layout params until the manual addView below, which needs parent to be
        // non-null.
        View root = inflater.inflate(R.layout.activity_assigned_forms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAssignedFormsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step assigns id before looking it up. A null result breaks out with id still naming
        // that view. Example: if appbar and assigned_forms_sliding_tabs are present but
        // assigned_forms_view_pager is not, the remaining three IDs are skipped and the message
        // names assigned_forms_view_pager.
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

            id = R.id.toolbarContainer;
            View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }
            // Exceptions from ToolbarBinding.bind propagate from here, so tv_no_data is not
            // checked when the toolbar's own binding fails.
            ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

            id = R.id.tv_no_data;
            TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData == null) {
                break missingId;
            }

            // Casting the root to LinearLayout happens only after all six lookups pass; a
            // different top-level class gives ClassCastException.
            return new ActivityAssignedFormsBinding((LinearLayout) rootView, appbar,
                    assignedFormsSlidingTabs, assignedFormsViewPager, contentContainer,
                    binding_toolbarContainer, tvNoData);
        }
        // getResourceName yields the package:type/entry form, for example
        // "<package>:id/tv_no_data", which is appended to the fixed prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
