/*
 * Displays Reports in a RecyclerView with one ItemReportsBinding row per entry, each bound by
 * ReportsViewHolder together with the click interface given at construction. setData swaps in a
 * new list and redraws all rows, and getItemCount follows that list's size.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemReportsBinding
import com.privivia.base.interfaces.OnRecordItemClickInterface
import com.privivia.base.models.records.Reports
import com.privivia.base.viewHolders.ReportsViewHolder

class ReportsAdapter(
    private val onClickInterface: OnRecordItemClickInterface,
) :
    RecyclerView.Adapter<ReportsViewHolder>() {

    private var recordList: ArrayList<Reports> = arrayListOf()

    /**
     * Holds the caller's list instance, so changes made to it elsewhere reach the screen only
     * after a notify call.
     */
    fun setData(recordList: ArrayList<Reports>) {
        this.recordList = recordList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportsViewHolder {
        val binding =
            ItemReportsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReportsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ReportsViewHolder, position: Int) {
        holder.onBind(onClickInterface, recordList[position])
    }

    override fun getItemCount(): Int {
        return recordList.size
    }
}
