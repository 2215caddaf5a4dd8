package com.privivia.base.chatAdapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.chatDataSources.ThreadDataSource
import com.privivia.base.chatViewHolders.ThreadViewHolder
import com.privivia.base.databinding.ItemThreadBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.chatModels.Thread

class AdminThreadsAdapter(private val onClickInterface: OnItemClickInterface) :
    RecyclerView.Adapter<ThreadViewHolder>() {
    var dataList = ArrayList<Thread>()

    fun setData(dataSource: ThreadDataSource) {
        // The source list is cast, not copied, so later changes to it show here once the caller
        // notifies. It throws if the list is not an ArrayList. No notify is sent here.
        dataList = dataSource.list as ArrayList<Thread>
    }

    /**
     * Zeroes the unread count of the first thread with this id and redraws only that row. An
     * unknown id changes nothing.
     */
    fun resetThreadCount(threadId: String) {
        for ((index, chatThread) in dataList.withIndex()) {
            if (threadId == dataList[index].id) {
                dataList[index].unreadCount = 0
                notifyItemChanged(index)
                break
            }
        }
    }

    /**
     * The method inflates the layout and returns the Holder instance
     * which will be a [RecyclerView.ViewHolder].
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThreadViewHolder {
        val binding =
            ItemThreadBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ThreadViewHolder(binding)
    }

    /**
     * This method calls the onBind() method on the [ThreadViewHolder]
     * and sets up the view with the item at the specified position
     */
    override fun onBindViewHolder(holder: ThreadViewHolder, position: Int) {
        holder.onBind(onClickInterface, dataList[position], false, false)
    }

    /**
     * This method just returns the size of the [RecyclerView.Adapter]
     */
    override fun getItemCount() = dataList.size
}
