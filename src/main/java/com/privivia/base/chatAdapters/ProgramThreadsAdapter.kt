/*
 * Lists program announcement threads, each bound by a ProgramThreadViewHolder with the shared
 * click interface. setData takes the list from a ProgramAnnouncementDataSource by reference.
 * resetThreadCount lets a caller clear one thread's unread badge and refresh just that row.
 */
package com.privivia.base.chatAdapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.chatDataSources.ProgramAnnouncementDataSource
import com.privivia.base.chatModels.Thread
import com.privivia.base.chatViewHolders.ProgramThreadViewHolder
import com.privivia.base.databinding.ItemAnnouncementBinding
import com.privivia.base.interfaces.OnItemClickInterface

class ProgramThreadsAdapter(private val onClickInterface: OnItemClickInterface, private val showHeader:Boolean = false) : RecyclerView.Adapter<ProgramThreadViewHolder>(){

    var dataList:ArrayList<Thread> = ArrayList()

    fun setData(dataSource: ProgramAnnouncementDataSource) {

        // Throws ClassCastException if the data source list is not an ArrayList. The list is
        // shared with the data source rather than copied.
        dataList = dataSource.list as ArrayList<Thread>
    }

    /**
     * Scans in list order and stops at the first thread whose id equals threadId. That thread's
     * unreadCount is set to 0 and only its row is redrawn. A null threadId matches a thread whose
     * id is null, and no match leaves everything unchanged.
     */
    fun resetThreadCount(threadId: String?){
        for ((index, thread) in dataList.withIndex()){
            if (threadId == dataList[index].id){
                dataList[index].unreadCount = 0
                notifyItemChanged(index)
                return
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramThreadViewHolder {

        val binding = ItemAnnouncementBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProgramThreadViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProgramThreadViewHolder, position: Int) {

        val dataObject = dataList[position]
        // The third and fourth arguments are fixed at null and false for every row.
        holder.onBind(onClickInterface, dataObject, null, false)
    }

    override fun getItemCount(): Int {

        return dataList.size
    }
}
