/*
 * Stand-in for SectionedRecyclerViewAdapter (io.github.luizgrp.sectionedrecyclerviewadapter): one
 * section of a SectionedRecyclerViewAdapter, an optional header row followed by
 * getContentItemsTotal() item rows. The adapter inflates the layouts named in the
 * SectionParameters and hands the inflated view to getHeaderViewHolder / getItemViewHolder.
 */
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class StatelessSection {

    private final SectionParameters parameters;

    public StatelessSection(SectionParameters sectionParameters) {
        this.parameters = sectionParameters;
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /** Called only for sections whose parameters name a header layout. */
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        throw new UnsupportedOperationException(
                "A section with a header layout must override getHeaderViewHolder");
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    final boolean hasHeader() {
        return parameters.headerResourceId != null;
    }

    final int itemResourceId() {
        return parameters.itemResourceId;
    }

    final int headerResourceId() {
        return parameters.headerResourceId;
    }

    /** Rows this section takes in the list: its header, if any, and its items. */
    final int rowCount() {
        return getContentItemsTotal() + (hasHeader() ? 1 : 0);
    }
}
