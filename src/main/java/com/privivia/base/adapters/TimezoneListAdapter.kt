/*
 * Lists plain strings in the search item layout, giving each row its string and the click
 * interface.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.databinding.ItemSearchBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.viewHolders.TimezoneViewHolder

class TimezoneListAdapter(private val onClickInterface: OnItemClickInterface) :
    RecyclerView.Adapter<TimezoneViewHolder>() {

    private var dataList: List<String> = arrayListOf()

    /**
     * Keeps the given list itself, and both the count and each bound row read from it directly.
     */
    fun setData(dataList: List<String>) {
        this.dataList = dataList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimezoneViewHolder {
        return TimezoneViewHolder(
            ItemSearchBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: TimezoneViewHolder, position: Int) {
        // Each string is bound as it is, with no formatting here.
        holder.onBind(onClickInterface, dataList[position])
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
