/*
 * Gives typed access to the views of the class file attachment layout: a heading, a list, an
 * empty-state layout and a toolbar layout. inflate builds the layout and passes its root to bind;
 * bind checks each required child in turn and builds an instance only if all are present,
 * otherwise it throws and names the first missing ID. The empty-state and toolbar fields are
 * bindings of nested layouts rather than plain views.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.EmptyRecyclerView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ActivityClassFileAttachmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Binding for the nested layout under empty_view, built with EmptyViewBinding.bind.
     */
    @NonNull
    public final EmptyViewBinding emptyView;

    @NonNull
    public final PoppinsSemiBoldTextView headingTv;

    @NonNull
    public final EmptyRecyclerView rvClassAttachments;

    /**
     * Binding for the nested layout under toolbarContainer, built with Toolbar2Binding.bind.
     */
    @NonNull
    public final Toolbar2Binding toolbarContainer;

    private ActivityClassFileAttachmentBinding(@NonNull LinearLayout rootView,
            @NonNull EmptyViewBinding emptyView, @NonNull PoppinsSemiBoldTextView headingTv,
            @NonNull EmptyRecyclerView rvClassAttachments,
            @NonNull Toolbar2Binding toolbarContainer) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.headingTv = headingTv;
        this.rvClassAttachments = rvClassAttachments;
        this.toolbarContainer = toolbarContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityClassFileAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClassFileAttachmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind gets the layout root; parent, if given, only
        // supplies layout params. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_class_file_attachment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityClassFileAttachmentBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the view that was missing; the
        // return is reached only when all four were found.
        missingId: {
            id = R.id.empty_view;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

            id = R.id.heading_tv;
            PoppinsSemiBoldTextView headingTv = ViewBindings.findChildViewById(rootView, id);
            if (headingTv == null) {
                break missingId;
            }

            id = R.id.rv_class_attachments;
            EmptyRecyclerView rvClassAttachments = ViewBindings.findChildViewById(rootView, id);
            if (rvClassAttachments == null) {
                break missingId;
            }

            id = R.id.toolbarContainer;
            View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }
            Toolbar2Binding binding_toolbarContainer = Toolbar2Binding.bind(toolbarContainer);

            // A root that is not a LinearLayout throws a ClassCastException here.
            return new ActivityClassFileAttachmentBinding((LinearLayout) rootView, binding_emptyView,
                    headingTv, rvClassAttachments, binding_toolbarContainer);
        }
        // The missing view's ID is converted to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
