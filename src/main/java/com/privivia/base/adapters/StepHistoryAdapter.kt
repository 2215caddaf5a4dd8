/*
 * Renders each HistoryLog through a StepHistoryViewHolder, in list order, with a single view type
 * and no click handling. setData replaces the list and redraws every row.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.AssignedFormHistoryLogItemBinding
import com.privivia.base.models.HistoryLog
import com.privivia.base.viewHolders.StepHistoryViewHolder

/**
 * Adapter responsibility: showing activity log of step
 * */

class StepHistoryAdapter : RecyclerView.Adapter<StepHistoryViewHolder>() {
    private var historyLogs: ArrayList<HistoryLog> = arrayListOf()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepHistoryViewHolder {
        return StepHistoryViewHolder(
            AssignedFormHistoryLogItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: StepHistoryViewHolder, position: Int) {
        holder.onBind(historyLogs[position])
    }

    override fun getItemCount(): Int {
        return historyLogs.size
    }

    /**
     * Stored by reference, so edits the caller makes later only show after another notify call.
     */
    fun setData(historyLogs: ArrayList<HistoryLog>) {
        this.historyLogs = historyLogs
        notifyDataSetChanged()
    }
}
