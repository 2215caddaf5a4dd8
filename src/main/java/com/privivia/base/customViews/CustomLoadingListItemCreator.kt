package com.privivia.base.customViews

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.paginate.recycler.LoadingListItemCreator
import com.privivia.base.databinding.LoadingRowPaginateBinding

/**
 * The row that Paginate adds at the end of a list while the next page loads: the app's progress
 * row (loading_row_paginate) in place of the library's default.
 */
class CustomLoadingListItemCreator : LoadingListItemCreator {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LoadingRowPaginateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LoadingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The row only spins; there is nothing to bind.
    }

    class LoadingViewHolder(val binding: LoadingRowPaginateBinding) : RecyclerView.ViewHolder(binding.root)
}
