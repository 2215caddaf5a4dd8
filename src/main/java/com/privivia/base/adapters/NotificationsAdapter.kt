/*
 * Renders a mixed list of NotificationParent entries, where each entry's isHeader flag picks a
 * header row or a notification row. getItemViewType maps that flag to the typeHeader or typeItem
 * code, and onCreateViewHolder turns the code into a view holder. onBindViewHolder then binds by
 * the holder's class rather than by the view type. Header rows only get a title, plus the check-in
 * click listener when they sit at position 0.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemHeaderOnclickBinding
import com.privivia.base.databinding.ItemNotificationBinding
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnCheckinClickInterface
import com.privivia.base.models.notifications.NotificationParent
import com.privivia.base.models.updateLastSeenAlert.Success
import com.privivia.base.viewHolders.HeadingWithOnClickViewHolder
import com.privivia.base.viewHolders.NotificationViewHolder

import java.util.ArrayList

class NotificationsAdapter(
    private val onClickInterface: OnCheckinClickInterface,
    private val markAlllistener: IResponse<Success, String>,
    private val showHeader: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are distinct codes whose only job is to keep header and notification holders apart in
     * RecyclerView's recycling pool.
     */
    private val typeHeader: Int = 1
    private val typeItem: Int = 2

    fun setData(notifications: ArrayList<NotificationParent>) {
        this.dataList = notifications
    }

    var dataList = ArrayList<NotificationParent>()


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // When showHeader is false, header entries fall through to a NotificationViewHolder and
        // are bound like ordinary notification rows.
        if (viewType == typeHeader && showHeader) {
            val binding: ItemHeaderOnclickBinding = ItemHeaderOnclickBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return HeadingWithOnClickViewHolder(binding)
        } else {
            val binding = ItemNotificationBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
            return NotificationViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NotificationViewHolder) {
            holder.onBind(onClickInterface, dataList[position])
        } else {
            // Only the first header gets the click listener
            if (position == 0) {
                val holderObj =
                    if (holder is HeadingWithOnClickViewHolder) holder else null
                holderObj?.onBind(dataList[position].title, onClickInterface)
            } else {
                val holderObj =
                    if (holder is HeadingWithOnClickViewHolder) holder else null
                // Later headers get a null listener, so only their title is shown.
                holderObj?.onBind(dataList[position].title, null)

            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Indexing by position assumes dataList has not changed since the last notify; otherwise
        // the position can fall outside the list.
        return if (dataList[position].isHeader) typeHeader else typeItem
    }

    override fun getItemCount() = dataList.size
}
