/*
 * Displays MessageNotificationData entries in a RecyclerView, where an entry's isHeader flag marks
 * it as a heading candidate. getItemViewType returns typeHeader or typeItem, and
 * onCreateViewHolder picks a layout from that code and the showHeader constructor flag.
 * onBindViewHolder then binds according to the holder class it finds. The list is public and is
 * replaced by setData without any notify call.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemHeaderBinding
import com.privivia.base.databinding.ItemMessageNotificationBinding
import com.privivia.base.interfaces.OnCheckinClickInterface
import com.privivia.base.models.messageNotification.MessageNotificationData
import com.privivia.base.viewHolders.HeadingViewHolder
import com.privivia.base.viewHolders.MessageNotificationViewHolder

import java.util.ArrayList

class MessageNotificationsAdapter(
    private val onClickInterface: OnCheckinClickInterface,
    private val showHeader: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and mutable, so code outside the adapter can replace or edit the rows directly. The
     * RecyclerView sees such changes only after a notify call.
     */
    var dataList = ArrayList<MessageNotificationData>()
    /**
     * These codes only need to differ, since onCreateViewHolder compares against typeHeader and
     * treats every other code as a message row.
     */
    private val typeHeader = 1
    private val typeItem = 2

    /**
     * Stores the given list itself and does not notify, so the caller must refresh the view
     * afterwards.
     */
    fun setData(notifications: ArrayList<MessageNotificationData>) {
        dataList = notifications
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            typeHeader -> {
                // With showHeader false, which is the default, header entries are still inflated
                // as message rows. They are then bound with the whole entry, like any other
                // notification.
                if (!showHeader) {
                    MessageNotificationViewHolder(
                        ItemMessageNotificationBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
                } else {
                    HeadingViewHolder(
                        ItemHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    )
                }

            }
            else -> {
                MessageNotificationViewHolder(
                    ItemMessageNotificationBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }

    }

    /**
     * Message rows are filled with the whole entry. Heading rows show only the entry's
     * name.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Branching on the holder's class means that a header entry in a message holder is bound
        // as a full message, while only a HeadingViewHolder takes just the name.
        when {
            holder is MessageNotificationViewHolder -> {
                holder.onBind(onClickInterface, dataList[position])
            }
            holder is HeadingViewHolder -> {
                holder.onBind(dataList[position].name)
            }
        }
    }

    /**
     * An entry with isHeader true maps to 1, and any other entry maps to 2. What actually gets
     * inflated for code 1 still depends on showHeader.
     */
    override fun getItemViewType(position: Int): Int {
        return if (dataList[position].isHeader) {
            typeHeader
        } else {
            typeItem
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

}
