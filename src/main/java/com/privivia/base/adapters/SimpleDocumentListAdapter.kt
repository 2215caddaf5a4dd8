/*
 * Lists Submission entries, one SimpleDocumentViewHolder row per entry. Each row gets its
 * submission and the supplied OnItemWithOptionClickInterface.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemDocumentAssignedFormBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.Submission
import com.privivia.base.viewHolders.SimpleDocumentViewHolder

class SimpleDocumentListAdapter(
    private val onClickInterface: OnItemWithOptionClickInterface,
) : RecyclerView.Adapter<SimpleDocumentViewHolder>() {

    private var typeHeader = 0
    private val typeItem = 1
    private var submissionList: ArrayList<Submission> = arrayListOf()

    /**
     * Only swaps the list reference and makes no notify call, so callers must trigger a redraw
     * themselves or set the data before layout.
     */
    fun setData(documentsList: ArrayList<Submission>) {
        this.submissionList = documentsList
    }

    /**
     * Every row uses the same layout, whatever viewType is passed in.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleDocumentViewHolder {
        return SimpleDocumentViewHolder(
            ItemDocumentAssignedFormBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: SimpleDocumentViewHolder, position: Int) {
        holder.onBind(onClickInterface, submissionList[position])
    }

    override fun getItemCount(): Int {
        return submissionList.size
    }
}
