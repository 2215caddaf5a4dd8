/*
 * Displays NotificationNumber entries, each in an ItemNotificationNumberBinding row wrapped by a
 * NotificationNumberViewHolder. The one OnItemWithOptionClickInterface is passed to every row at
 * bind time, and the list read by position comes from setData.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemNotificationNumberBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.NotificationNumber
import com.privivia.base.viewHolders.NotificationNumberViewHolder

import java.util.ArrayList

class NotificationNumberListAdapter(private val onClickInterface: OnItemWithOptionClickInterface) :
    RecyclerView.Adapter<NotificationNumberViewHolder>() {

    private var dataList: ArrayList<NotificationNumber> = ArrayList()

    /**
     * Replaces the backing list without notifying, so the caller must refresh the adapter
     * afterwards. Both getItemCount and onBindViewHolder read whichever list is current at that
     * moment.
     */
    fun setData(numberList: ArrayList<NotificationNumber>) {
        this.dataList = numberList
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): NotificationNumberViewHolder {
        val binding = ItemNotificationNumberBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return NotificationNumberViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NotificationNumberViewHolder, position: Int) {
        holder.onBind(onClickInterface, dataList[position])
    }

    override fun getItemCount() = dataList.size

}
