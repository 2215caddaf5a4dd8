/*
 * Shows a list of Steps in a RecyclerView, inflating one ProcessStepItemLayoutBinding row per item
 * and giving each ProcessStepsViewHolder its step plus the click listeners, canSubmit and
 * overdueType passed at construction. The list starts empty and is replaced as a whole through
 * setData, which redraws every row.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ProcessStepItemLayoutBinding
import com.privivia.base.interfaces.AssignedFormsClickInterface
import com.privivia.base.interfaces.AssignedFormsStepAttachmentClickListener
import com.privivia.base.interfaces.OnProcessStepAttachmentClickInterface
import com.privivia.base.models.Steps
import com.privivia.base.viewHolders.ProcessStepsViewHolder

class ProcessStepsAdapter(
    private val onClick: AssignedFormsClickInterface,
    var assignedFormsStepAttachmentClickListener: AssignedFormsStepAttachmentClickListener,
    var onProcessStepAttachmentClickInterface: OnProcessStepAttachmentClickInterface,
    val canSubmit: Boolean,
    val overdueType: String
) :
    RecyclerView.Adapter<ProcessStepsViewHolder>() {
    private var stepList: ArrayList<Steps> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProcessStepsViewHolder {
        val binding = ProcessStepItemLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ProcessStepsViewHolder(binding)
    }

    /**
     * Every row gets the same listeners and flags, and only the step changes with position, so
     * differences between rows come from the Steps object and the holder.
     */
    override fun onBindViewHolder(holder: ProcessStepsViewHolder, position: Int) {
        holder.onBind(
            onClick,
            stepList[position],
            assignedFormsStepAttachmentClickListener,
            onProcessStepAttachmentClickInterface,
            canSubmit, overdueType
        )
    }

    override fun getItemCount(): Int {
        return stepList.size
    }

    /**
     * Keeps the caller's list instance itself rather than a copy. Changes the caller makes to it
     * later reach the screen only after setData or another notify call runs.
     */
    fun setData(stepList: ArrayList<Steps>) {
        this.stepList = stepList
        notifyDataSetChanged()
    }

}
