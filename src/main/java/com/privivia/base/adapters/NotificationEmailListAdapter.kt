/*
 * Binds NotificationEmail entries to rows inflated from ItemNotificationEmailBinding, and the
 * shared OnItemWithOptionClickInterface is passed into each NotificationEmailViewHolder on bind.
 * The list starts empty, so no rows show until setData supplies data.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemNotificationEmailBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.NotificationEmail
import com.privivia.base.viewHolders.NotificationEmailViewHolder

import java.util.ArrayList

class NotificationEmailListAdapter(private val onClickInterface: OnItemWithOptionClickInterface) :
    RecyclerView.Adapter<NotificationEmailViewHolder>() {

    private var dataList: ArrayList<NotificationEmail> = ArrayList()

    /**
     * Swaps in the given list by reference without any notify call. Later edits to that list
     * surface on the next rebind, and a redraw needs an explicit notify from the caller.
     */
    fun setData(emailList: ArrayList<NotificationEmail>) {
        this.dataList = emailList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationEmailViewHolder {
        val binding = ItemNotificationEmailBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return NotificationEmailViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NotificationEmailViewHolder, position: Int) {
        holder.onBind(onClickInterface, dataList[position])
    }

    override fun getItemCount() = dataList.size

}
