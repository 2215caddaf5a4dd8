/*
 * Lists Steps like ProcessStepsAdapter, but with the ProcessStepItemTeacherLayoutBinding row and
 * ProcessStepsTeacherViewHolder. It takes only the attachment click listener, canSubmit and
 * overdueType, and passes them unchanged to every row. Data arrives through setData, which swaps
 * in the whole list and redraws all rows.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ProcessStepItemTeacherLayoutBinding
import com.privivia.base.interfaces.OnProcessStepAttachmentClickInterface
import com.privivia.base.models.Steps
import com.privivia.base.viewHolders.ProcessStepsTeacherViewHolder

class ProcessStepsTeacherAdapter(
    var onProcessStepAttachmentClickInterface: OnProcessStepAttachmentClickInterface,
    val canSubmit: Boolean,
    val overdueType: String
) :
    RecyclerView.Adapter<ProcessStepsTeacherViewHolder>() {
    private var stepList: ArrayList<Steps> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProcessStepsTeacherViewHolder {
        val binding = ProcessStepItemTeacherLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ProcessStepsTeacherViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProcessStepsTeacherViewHolder, position: Int) {
        holder.onBind(
            stepList[position],
            onProcessStepAttachmentClickInterface,
            canSubmit, overdueType
        )
    }

    override fun getItemCount(): Int {
        return stepList.size
    }

    /**
     * Stores the given list by reference and triggers a full rebind. An empty list leaves the view
     * with no rows.
     */
    fun setData(stepList: ArrayList<Steps>) {
        this.stepList = stepList
        notifyDataSetChanged()
    }

}
