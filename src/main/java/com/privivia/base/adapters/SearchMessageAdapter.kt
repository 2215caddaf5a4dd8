/*
 * Shows Message search hits through SearchMessageViewHolder, handing each holder its message and
 * the onItemClick callback, which takes an Int. Both data and onItemClick are public vars, so they
 * can be swapped from outside. updateData replaces the list and redraws every row.
 */
package com.privivia.base.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.chatModels.Message
import com.privivia.base.databinding.SerachMessageItemBinding
import com.privivia.base.viewHolders.SearchMessageViewHolder

class SearchMessageAdapter(var data: ArrayList<Message>, var onItemClick: (Int) -> Unit) :
    RecyclerView.Adapter<SearchMessageViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchMessageViewHolder {
        val binding = SerachMessageItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        );
        return SearchMessageViewHolder(binding)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: SearchMessageViewHolder, position: Int) {
        holder.onBindView(data[position], onItemClick);
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(messages: ArrayList<Message>) {
        // Clearing first empties the previously held list, which may belong to the caller. Passing
        // the same list already held keeps its contents.
        if (data !== messages) data.clear()
        // From here on, data is the caller's list by reference, so the caller's later edits to it
        // reach the adapter on the next notify.
        data = messages
        notifyDataSetChanged()
    }

}
