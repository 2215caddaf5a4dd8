/*
 * Feeds MessageAttachmentViewHolder rows from a Document list that can be replaced at any time.
 * Every holder gets the same click interface, so its clear button can report its row position back
 * to the owner. The list starts empty until setData supplies one.
 */
package com.privivia.base.genericMultipleAttachments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.databinding.MessageAttachmentItemBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.Document

class MessageAttachmentAdapter(private val onClickInterface: OnItemWithOptionClickInterface) :
    RecyclerView.Adapter<MessageAttachmentViewHolder>() {
    /**
     * Starts empty, so getItemCount returns 0 and no rows are bound until setData is called.
     */
    private var attachmentList: ArrayList<Document> = arrayListOf()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageAttachmentViewHolder {
        val binding = MessageAttachmentItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MessageAttachmentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MessageAttachmentViewHolder, position: Int) {
        val attachment = attachmentList[position]
        // The same onClickInterface is passed to every row, so a single callback receives clear
        // clicks from all rows.
        holder.onBind(onClickInterface, attachment)
    }

    fun setData(mDocument: ArrayList<Document>) {
        // Keeps the caller's list reference instead of a copy, so later changes the caller makes
        // to it only show up after another notify.
        this.attachmentList = mDocument
        // Redraws every row, because no per-item change is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return attachmentList.size
    }
}
