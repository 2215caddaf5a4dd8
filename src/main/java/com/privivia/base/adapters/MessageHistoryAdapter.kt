/*
 * Shows message history as a mixed RecyclerView of heading rows and message rows, chosen per entry
 * by its isHeader flag. getItemViewType maps each entry to headerType or itemType,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder dispatches on the
 * holder's class. Message rows also receive the optional selectedUser passed at construction.
 * setData and addData both refresh the whole list.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemMessageHistoryBinding
import com.privivia.base.databinding.ItemMsgHistoryHeaderBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.User
import com.privivia.base.models.messagehistory.MessageHistoryData
import com.privivia.base.viewHolders.MessageHistoryViewHolder
import com.privivia.base.viewHolders.MsgHistoryHeadingViewHolder

import java.util.ArrayList

class MessageHistoryAdapter(
    private val onClick: OnItemClickInterface,
    private val selectedUser: User?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Becomes the caller's own list after setData, so addData appends into that same list object.
     */
    private var msgHistoryList = ArrayList<MessageHistoryData>()
    /**
     * These two codes are what getItemViewType returns, and onCreateViewHolder tests only for
     * headerType. Any other code therefore builds a message row.
     */
    private var itemType = 1
    private var headerType = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == headerType) {
            return MsgHistoryHeadingViewHolder(ItemMsgHistoryHeaderBinding.inflate(LayoutInflater.from(parent.context),parent,false))
        } else {
            return MessageHistoryViewHolder(
                ItemMessageHistoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's class instead of the view type, so each holder is bound with
        // the arguments its own onBind takes.
        when (holder) {
            is MessageHistoryViewHolder -> {
                holder.onBind(onClick, msgHistoryList[position], selectedUser)
            }
            is MsgHistoryHeadingViewHolder -> {
                holder.onBind(onClick, msgHistoryList[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return msgHistoryList.size
    }

    /**
     * Replaces the list reference, then redraws every row.
     */
    fun setData(msgHistList: ArrayList<MessageHistoryData>) {
        msgHistoryList = msgHistList
        notifyDataSetChanged()
    }

    /**
     * Appends in place and then redraws all rows, so after setData the added entries also appear
     * in the list the caller passed in.
     */
    fun addData(msgHistList: ArrayList<MessageHistoryData>) {
        msgHistoryList.addAll(msgHistList)
        notifyDataSetChanged()
    }

    /**
     * For example, an entry with isHeader true gives 0 and gets a MsgHistoryHeadingViewHolder,
     * while any other entry gives 1 and gets a message row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (msgHistoryList[position].isHeader) {
            headerType
        } else {
            itemType
        }
    }
}
