/*
 * Shows scheduled messages as sent or received rows, depending on whether the sender is the active
 * user. getItemViewType picks the type for each position, and onCreateViewHolder inflates the
 * matching binding. onBindViewHolder then fills the holder with the message and the click
 * listener. The optional class model is handed to every holder when it is created.
 */
package com.privivia.base.chatAdapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.chatInterfaces.OnAnnouncementClickListener
import com.privivia.base.chatModels.ScheduledMessage
import com.privivia.base.chatViewHolders.ReceivedScheduledMsgViewHolder
import com.privivia.base.chatViewHolders.SentScheduledMsgViewHolder
import com.privivia.base.databinding.ItemReceivedScheduledMsgBinding
import com.privivia.base.databinding.ItemSentScheduledMsgBinding
import com.privivia.base.models.ClassModel

class ScheduledAnnouncementsAdapter (private val onClickInterface: OnAnnouncementClickListener,
                                     private val classObject: ClassModel?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Sent rows use 0 and received rows use 1. onCreateViewHolder treats any value other than 0 as
     * received.
     */
    private var typeSent = 0
    private val typeReceived = 1
    private var dataList: ArrayList<ScheduledMessage> = ArrayList()

    fun setData(dataList: ArrayList<ScheduledMessage>) {
        this.dataList = dataList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {


            return if (viewType == typeSent){

                val binding = ItemSentScheduledMsgBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // setClassView's result is returned as the holder itself, so it has to yield a
                // RecyclerView.ViewHolder.
                SentScheduledMsgViewHolder(binding).setClassView(classObject)
            } else {

                val binding = ItemReceivedScheduledMsgBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ReceivedScheduledMsgViewHolder(binding).setClassView(classObject)
            }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


            // The holder's class decides which onBind runs. Both branches read the same list item
            // at this position.
            if (holder is SentScheduledMsgViewHolder){
                val dataObject = dataList[position]

                holder.onBind(onClickInterface, dataObject)

            } else if (holder is ReceivedScheduledMsgViewHolder){

                val dataObject = dataList[position]

                holder.onBind(onClickInterface, dataObject)
            }
    }

    override fun getItemViewType(position: Int): Int {
        // With no active user, the right side is null. A message whose senderId is null then
        // counts as sent, and every other message counts as received.
        return if (dataList[position].senderId == BaseActivity.activeUser?.id){

            typeSent
        } else {
            typeReceived
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
