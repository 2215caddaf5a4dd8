/*
 * Shows one row per UserHasReacted entry, each inflated from ItemUserReactionBinding and filled by
 * UserReactionViewHolder from the entry at its position.
 */
package com.privivia.base.chatAdapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.chatModels.UserHasReacted
import com.privivia.base.chatViewHolders.UserReactionViewHolder
import com.privivia.base.databinding.ItemUserReactionBinding

class UserReactionsAdapter
    : RecyclerView.Adapter<UserReactionViewHolder>() {

    private var dataList = arrayListOf<UserHasReacted>()

    // Keeps the caller's list object without copying it and calls no notify method, so rows change
    // only on the next refresh, and edits to that list show when rows rebind.
    fun setData(dataList: ArrayList<UserHasReacted>) {
        this.dataList = dataList
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserReactionViewHolder {
        val binding = ItemUserReactionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UserReactionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: UserReactionViewHolder, position: Int) {
        holder.onBind(dataList[position])
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
