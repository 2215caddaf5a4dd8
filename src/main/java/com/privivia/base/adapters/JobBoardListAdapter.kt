/*
 * Shows a list of JobBoard entries in a RecyclerView, inflating an ItemJobBoardLinkBinding per row
 * and passing each entry, along with one OnItemWithOptionClickInterface callback, to
 * JobBoardViewHolder. The list is held by reference and sized through getItemCount.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemJobBoardLinkBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.JobBoard
import com.privivia.base.viewHolders.JobBoardViewHolder

import java.util.ArrayList

class JobBoardListAdapter(
    private val onClickInterface: OnItemWithOptionClickInterface
) : RecyclerView.Adapter<JobBoardViewHolder>() {

    private var jobBoardList = ArrayList<JobBoard>()

    /**
     * Replaces the list reference without notifying the RecyclerView, so the caller must request a
     * refresh. Later changes to the passed list show up here as well.
     */
    fun setData(jobBoardList: ArrayList<JobBoard>) {
        this.jobBoardList = jobBoardList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JobBoardViewHolder {
        return JobBoardViewHolder(ItemJobBoardLinkBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: JobBoardViewHolder, position: Int) {
        // The holder receives the shared option-aware callback together with the entry at this
        // position.
        holder.onBind(onClickInterface, jobBoardList[position])
    }

    override fun getItemCount(): Int {
        return jobBoardList.size
    }
}
