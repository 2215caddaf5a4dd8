package com.privivia.base.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that swaps itself for an empty view while its adapter has no rows, as
 * AdapterView.setEmptyView does for lists. It watches the adapter's data, so every change the
 * adapter notifies updates the swap. Callers set the empty view with setEmptyView (or the
 * emptyView property from Kotlin).
 */
public class EmptyRecyclerView extends RecyclerView {

    @Nullable
    private View emptyView;

    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public EmptyRecyclerView(@NonNull Context context) {
        super(context);
    }

    public EmptyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * With no empty view or no adapter nothing is swapped. An adapter with no rows shows the empty
     * view and hides the list; any row shows the list and hides the empty view.
     */
    private void checkIfEmpty() {
        Adapter<?> adapter = getAdapter();
        if (emptyView != null && adapter != null) {
            boolean emptyViewVisible = adapter.getItemCount() == 0;
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }

    /**
     * The observer moves from the old adapter to the new one, and the swap is checked at once.
     */
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter<?> oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        checkIfEmpty();
    }

    @Nullable
    public View getEmptyView() {
        return emptyView;
    }

    /**
     * Takes effect at once when an adapter is already set, otherwise when one is.
     */
    public void setEmptyView(@Nullable View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }
}
