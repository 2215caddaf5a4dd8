/*
 * Holds typed references to the views of the activity_assessment_listing layout. Either inflate
 * overload builds the view tree and hands it to bind. bind looks up each required child by ID,
 * wraps the two included layouts in their own bindings, and throws naming the first ID it cannot
 * find. A returned instance therefore has all fields set.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.EmptyRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityAssessmentListingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FloatingActionButton btnAddAssessment;

    @NonNull
    public final EmptyViewBinding emptyView;

    @NonNull
    public final EmptyRecyclerView rvAssessment;

    @NonNull
    public final ToolbarBinding toolbarContainer;

    private ActivityAssessmentListingBinding(@NonNull ConstraintLayout rootView,
            @NonNull FloatingActionButton btnAddAssessment, @NonNull EmptyViewBinding emptyView,
            @NonNull EmptyRecyclerView rvAssessment, @NonNull ToolbarBinding toolbarContainer) {
        this.rootView = rootView;
        this.btnAddAssessment = btnAddAssessment;
        this.emptyView = emptyView;
        this.rvAssessment = rvAssessment;
        this.toolbarContainer = toolbarContainer;
    }

    /**
     * Returns the same View that was passed to bind, now typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAssessmentListingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAssessmentListingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false so it returns the layout's own root rather than parent.
        // parent is still passed so the root gets layout params from it. Attaching is done by hand
        // below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_assessment_listing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAssessmentListingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup stores its ID in id before searching, so a break leaves id holding the first
        // ID not found. Example: if btn_add_assessment and empty_view are found but rv_assessment
        // is not, toolbarContainer is never searched and the message names rv_assessment.
        missingId: {
            id = R.id.btn_add_assessment;
            FloatingActionButton btnAddAssessment = ViewBindings.findChildViewById(rootView, id);
            if (btnAddAssessment == null) {
                break missingId;
            }

            id = R.id.empty_view;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // Any exception thrown by EmptyViewBinding.bind propagates from here, before
            // rv_assessment and toolbarContainer are looked up.
            EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

            id = R.id.rv_assessment;
            EmptyRecyclerView rvAssessment = ViewBindings.findChildViewById(rootView, id);
            if (rvAssessment == null) {
                break missingId;
            }

            id = R.id.toolbarContainer;
            View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

            // The cast runs only after every lookup succeeds, so a root of another class fails
            // with ClassCastException rather than the missing-ID exception.
            return new ActivityAssessmentListingBinding((ConstraintLayout) rootView,
                    btnAddAssessment, binding_emptyView, rvAssessment, binding_toolbarContainer);
        }
        // getResourceName turns the numeric ID into its package:type/entry form, giving a message
        // such as "Missing required view with ID: <package>:id/rv_assessment".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
