/*
 * Displays ScheduleReport rows through ScheduledReportViewHolder and hands every holder the shared
 * click interface. setData replaces the held list with the caller's own object and redraws
 * everything. Later edits to that list reach the screen only after another notify.
 */
package com.privivia.base.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemScheduledReportBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.records.ScheduleReport
import com.privivia.base.viewHolders.ScheduledReportViewHolder

class ScheduledReportsAdapter(
   private val onClickInterface: OnItemWithOptionClickInterface
) : RecyclerView.Adapter<ScheduledReportViewHolder>() {

   private var reportList = arrayListOf<ScheduleReport>()

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
      ScheduledReportViewHolder(
         ItemScheduledReportBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
         )
      )

   override fun onBindViewHolder(holder: ScheduledReportViewHolder, position: Int) {
      holder.onBind(onClickInterface, reportList[position])
   }

   override fun getItemCount() = reportList.size

   @SuppressLint("NotifyDataSetChanged")
   fun setData(reportList: ArrayList<ScheduleReport>) {
      // The list is kept by reference, not copied.
      this.reportList = reportList
      notifyDataSetChanged()
   }

}
