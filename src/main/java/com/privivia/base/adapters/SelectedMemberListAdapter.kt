/*
 * Lists SelectedUserOrGroup entries, one SelectedMemberViewHolder per entry. Each row is bound
 * with the click interface and the isOwnerListing flag set at construction.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.chatModels.SelectedUserOrGroup
import com.privivia.base.chatViewHolders.SelectedMemberViewHolder
import com.privivia.base.databinding.ItemSelectedMemberBinding
import com.privivia.base.interfaces.OnItemClickInterface

class SelectedMemberListAdapter(
    private val onClickInterface: OnItemClickInterface,
    private val isOwnerListing: Boolean = false,
) : RecyclerView.Adapter<SelectedMemberViewHolder>() {
    private var dataList: ArrayList<SelectedUserOrGroup> = arrayListOf()

    /**
     * Only swaps the list reference and makes no notify call, so callers must trigger a redraw
     * themselves or set the data before the RecyclerView lays out.
     */
    fun setData(dataList: ArrayList<SelectedUserOrGroup>) {
        this.dataList = dataList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedMemberViewHolder {
        return SelectedMemberViewHolder(
            ItemSelectedMemberBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: SelectedMemberViewHolder, position: Int) {
        holder.onBind(onClickInterface, dataList[position], isOwnerListing)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
