/*
 * Stand-in for SectionedRecyclerViewAdapter (io.github.luizgrp.sectionedrecyclerviewadapter): a
 * RecyclerView adapter that shows its sections one after another in the order they were added,
 * each as its header row (when it has one) followed by its item rows. Adapter positions are mapped
 * to a section and to the item's position inside it.
 */
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final Map<String, StatelessSection> sections = new LinkedHashMap<>();

    public SectionedRecyclerViewAdapter() {
    }

    /** Adds a section under tag, replacing any section already added with that tag. */
    public void addSection(String tag, StatelessSection section) {
        sections.put(tag, section);
    }

    public void removeAllSections() {
        sections.clear();
    }

    private List<StatelessSection> sectionList() {
        return new ArrayList<>(sections.values());
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (StatelessSection section : sections.values()) {
            count += section.rowCount();
        }
        return count;
    }

    /** The view type encodes the section's index and whether the row is its header. */
    @Override
    public int getItemViewType(int position) {
        List<StatelessSection> list = sectionList();
        int start = 0;
        for (int i = 0; i < list.size(); i++) {
            StatelessSection section = list.get(i);
            int rows = section.rowCount();
            if (position < start + rows) {
                boolean header = section.hasHeader() && position == start;
                return i * 2 + (header ? TYPE_HEADER : TYPE_ITEM);
            }
            start += rows;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StatelessSection section = sectionList().get(viewType / 2);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType % 2 == TYPE_HEADER) {
            View view = inflater.inflate(section.headerResourceId(), parent, false);
            return section.getHeaderViewHolder(view);
        }
        View view = inflater.inflate(section.itemResourceId(), parent, false);
        return section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (StatelessSection section : sections.values()) {
            int rows = section.rowCount();
            if (position < start + rows) {
                int offset = position - start;
                if (section.hasHeader()) {
                    if (offset == 0) {
                        section.onBindHeaderViewHolder(holder);
                        return;
                    }
                    offset--;
                }
                section.onBindItemViewHolder(holder, offset);
                return;
            }
            start += rows;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }
}
