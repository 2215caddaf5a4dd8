package com.privivia.base.chatAdapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.chatViewHolders.GroupViewHolder
import com.privivia.base.databinding.ItemGroupBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.chatModels.Thread

/**
 * Shows one row per Thread with no header or extra view types.
 */
class GroupsAdapter(private val onClickInterface: OnItemClickInterface) :
    RecyclerView.Adapter<GroupViewHolder>() {
    private var dataList = ArrayList<Thread>()

    /**
     * Keeps the caller's list by reference, so later changes to it appear after the caller
     * notifies. No notify is sent here.
     */
    fun setData(groupList: ArrayList<Thread>) {
        this.dataList = groupList
    }

    /**
     * The method inflates the layout and returns the Holder instance
     * which will be a [RecyclerView.ViewHolder].
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val binding =
            ItemGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GroupViewHolder(binding)
    }

    /**
     * This method calls the onBind() method on the [GroupViewHolder]
     * and sets up the view with the item at the specified position
     */
    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        holder.onBind(onClickInterface, dataList[position])
    }

    /**
     * This method just returns the size of the [RecyclerView.Adapter]
     */
    override fun getItemCount() = dataList.size
}
