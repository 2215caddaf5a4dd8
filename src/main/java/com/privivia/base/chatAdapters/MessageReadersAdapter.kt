/*
 * Feeds a RecyclerView with one row per User, each shown by a MessageReaderViewHolder inflated
 * from ItemMessageReaderBinding. The list starts empty and is swapped in whole by setData.
 */
package com.privivia.base.chatAdapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.chatViewHolders.MessageReaderViewHolder
import com.privivia.base.databinding.ItemMessageReaderBinding
import com.privivia.base.models.User

class MessageReadersAdapter : RecyclerView.Adapter<MessageReaderViewHolder>(){

    private var dataList: ArrayList<User>  = ArrayList()

    /**
     * Only swaps the list reference and does not call any notify method, so the caller must notify
     * the adapter before the RecyclerView shows the new rows.
     */
    fun setData(dataList: ArrayList<User>) {
        this.dataList = dataList
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageReaderViewHolder {

        val binding = ItemMessageReaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MessageReaderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MessageReaderViewHolder, position: Int) {

        val dataObject = dataList[position]

        holder.onBind(dataObject)
    }

    override fun getItemCount(): Int {

        return dataList.size
    }
}
