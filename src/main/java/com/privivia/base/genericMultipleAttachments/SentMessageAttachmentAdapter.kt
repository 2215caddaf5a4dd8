/*
 * Feeds SentMessageAttachmentViewHolder rows from a Document list that can be replaced at any
 * time. Every holder is given the same click interface, and the holder uses it to report a tapped
 * attachment. The list starts empty until setData supplies one.
 */
package com.privivia.base.genericMultipleAttachments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.databinding.SentMessageAttachmentItemBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.Document

class SentMessageAttachmentAdapter(private val onClickInterface: OnItemWithOptionClickInterface) :
    RecyclerView.Adapter<SentMessageAttachmentViewHolder>() {
    /**
     * Starts empty, so getItemCount returns 0 and no rows exist before setData.
     */
    private var attachmentList: ArrayList<Document> = arrayListOf()
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SentMessageAttachmentViewHolder {
        val binding = SentMessageAttachmentItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SentMessageAttachmentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SentMessageAttachmentViewHolder, position: Int) {
        val attachment = attachmentList[position]
        // One onClickInterface instance is shared by every row, so a single callback handles taps
        // across the list.
        holder.onBind(onClickInterface, attachment)
    }

    override fun getItemCount(): Int {
        return attachmentList.size
    }

    fun setData(documents: ArrayList<Document>) {
        // Keeps the caller's list reference itself. Later changes to that list appear only after
        // another notify.
        attachmentList = documents
        // Rebinds every visible row, because no item-level change is computed.
        notifyDataSetChanged()
    }
}
