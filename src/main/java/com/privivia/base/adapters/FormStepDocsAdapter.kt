/*
 * Shows a list of Submission rows, each inflated from the process-step document item layout and
 * bound through FormStepDocsViewHolder, which also receives the shared click interface so taps
 * reach the owner. setData swaps the whole list at once and redraws every row.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ProcessStepOriginalDocItemLayoutBinding
import com.privivia.base.interfaces.AssignedFormsClickInterface
import com.privivia.base.models.Submission
import com.privivia.base.viewHolders.FormStepDocsViewHolder

import java.util.ArrayList

class FormStepDocsAdapter(
        private val onClick: AssignedFormsClickInterface
) : RecyclerView.Adapter<FormStepDocsViewHolder>() {

    /**
     * Starts empty, so the list shows no rows until setData is called; the caller's list is then
     * kept by reference, not copied.
     */
    private var submissionList: ArrayList<Submission> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormStepDocsViewHolder {
        val binding =
            ProcessStepOriginalDocItemLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FormStepDocsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FormStepDocsViewHolder, position: Int) {
        return holder.onBind(onClick, submissionList[position])
    }

    override fun getItemCount() = submissionList.size
    fun setData(submissionlist: ArrayList<Submission>) {
        this.submissionList = submissionlist
        notifyDataSetChanged()
    }
}
