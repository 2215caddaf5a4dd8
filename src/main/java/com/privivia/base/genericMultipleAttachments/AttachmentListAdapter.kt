/*
 * Lists attachments in a RecyclerView and passes row taps to the click interface through
 * AttachmentListViewHolder. When showHeader is set, position 0 is kept for a header row. Data
 * arrives through setData, which replaces the list and redraws every row.
 */
package com.privivia.base.genericMultipleAttachments

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.AttachmentListItemBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.Document

import java.util.ArrayList

class AttachmentListAdapter(
    private val onClickInterface: OnItemWithOptionClickInterface,
    private val showHeader: Boolean = false
) : RecyclerView.Adapter<AttachmentListViewHolder>() {

    private var typeHeader = 0
    private val typeItem = 1
    private var documentList = arrayListOf<Document>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentListViewHolder {
        return AttachmentListViewHolder(
            AttachmentListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: AttachmentListViewHolder, position: Int) {
        // With a header, positions shift by one: position 3 shows documentList[2], and the header
        // row gives index -1 and is left unbound.
        val index = if (showHeader) position - 1 else position
        if (index < 0) return
        holder.onBind(onClickInterface, documentList[index])
    }

    fun setData(documents: ArrayList<Document>) {
        // Stores the caller's list itself, so later changes to it show only after another setData
        // or notify call.
        this.documentList = documents
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // The header counts only when there is at least one document: 2 documents give 3 rows, and
        // 0 documents give 0 rows.
        return if (showHeader && documentList.isNotEmpty())
            documentList.size + 1
        else
            documentList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Both types inflate the same layout in onCreateViewHolder; the type only marks position 0
        // when showHeader is set.
        return if (isPositionHeader(position) && showHeader) typeHeader else typeItem
    }

    private fun isPositionHeader(position: Int): Boolean {
        return position == 0
    }
}
