/*
 * Renders ClassRequest history rows from the data list given at construction and tells each
 * ClassRequestViewHolder whether it is binding the last entry.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemClassRequestHistoryBinding
import com.privivia.base.models.ClassRequest
import com.privivia.base.viewHolders.ClassRequestViewHolder

class RequestHistoryAdapter(
    var data: ArrayList<ClassRequest>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemClassRequestHistoryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ClassRequestViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The type check passes for every holder this adapter creates. The second argument marks the
     * final row: with three requests, only position 2 gets true.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ClassRequestViewHolder) holder.onBind(
            data[position],
            position == data.lastIndex
        )
    }
}
