/*
 * Binds the activity_assignment_dependency layout: an add-dependency container with a plus icon, a
 * RecyclerView and a toolbar held as a Toolbar2Binding. inflate builds the tree and calls bind.
 * bind looks up four child IDs and exposes the top-level view itself as the root field. The first
 * missing ID stops the lookups and is reported in the thrown exception.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;

public final class ActivityAssignmentDependencyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout addDepCont;

    @NonNull
    public final ImageView plusIv;

    /**
     * The same object as rootView and getRoot(); it needs no lookup, so it can never be the
     * missing ID.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView rvDependcies;

    @NonNull
    public final Toolbar2Binding toolbar;

    private ActivityAssignmentDependencyBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout addDepCont, @NonNull ImageView plusIv,
            @NonNull ConstraintLayout root, @NonNull RecyclerView rvDependcies,
            @NonNull Toolbar2Binding toolbar) {
        this.rootView = rootView;
        this.addDepCont = addDepCont;
        this.plusIv = plusIv;
        this.root = root;
        this.rvDependcies = rvDependcies;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAssignmentDependencyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAssignmentDependencyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the layout root rather than parent because attaching is left to the check below,
        // which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_assignment_dependency, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAssignmentDependencyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The lookups run in order: add_dep_cont, plus_iv, rv_dependcies, then toolbar. Each
        // stores its ID before searching, so if plus_iv is absent, the break leaves id at plus_iv
        // and the rest are skipped.
        missingId: {
            id = R.id.add_dep_cont;
            LinearLayout addDepCont = ViewBindings.findChildViewById(rootView, id);
            if (addDepCont == null) {
                break missingId;
            }

            id = R.id.plus_iv;
            ImageView plusIv = ViewBindings.findChildViewById(rootView, id);
            if (plusIv == null) {
                break missingId;
            }

            // This cast runs midway, before rv_dependcies and toolbar are searched. A top-level
            // view that is not a ConstraintLayout fails here with ClassCastException even if those
            // IDs are also missing.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.rv_dependcies;
            RecyclerView rvDependcies = ViewBindings.findChildViewById(rootView, id);
            if (rvDependcies == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Wrapped in Toolbar2Binding; any exception from its bind propagates from here.
            Toolbar2Binding binding_toolbar = Toolbar2Binding.bind(toolbar);

            return new ActivityAssignmentDependencyBinding((ConstraintLayout) rootView, addDepCont,
                    plusIv, root, rvDependcies, binding_toolbar);
        }
        // The numeric ID becomes a package:type/entry name, giving messages such as "Missing
        // required view with ID: <package>:id/rv_dependcies".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
