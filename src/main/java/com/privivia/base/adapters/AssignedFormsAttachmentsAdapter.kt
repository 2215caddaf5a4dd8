/*
 * Shows attached documents in a RecyclerView, binding each row with the option-click interface and
 * its Document. The list starts empty by default. It grows through addAttachment and shrinks
 * through removedAttachment, and each of these refreshes the whole list rather than one row.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.AssignedFormAttachmentItemBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.Document
import com.privivia.base.viewHolders.AssignedFormsAttachmentsViewHolder

import java.util.ArrayList

class AssignedFormsAttachmentsAdapter(
    private var attachmentsList: ArrayList<Document> = arrayListOf(),
    private val onClickInterface: OnItemWithOptionClickInterface
) : RecyclerView.Adapter<AssignedFormsAttachmentsViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AssignedFormsAttachmentsViewHolder {
        val binding = AssignedFormAttachmentItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return AssignedFormsAttachmentsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AssignedFormsAttachmentsViewHolder, position: Int) {
        holder.onBind(onClickInterface, attachmentsList[position])
    }

    override fun getItemCount() = attachmentsList.size

    /**
     * The document is appended at the end, so it shows as the last row.
     */
    fun addAttachment(document: Document) {
        attachmentsList.add(document)
        notifyDataSetChanged()
    }

    /**
     * Position must be a valid index or removeAt throws IndexOutOfBoundsException; later documents
     * shift down by one.
     */
    fun removedAttachment(position: Int) {
        attachmentsList.removeAt(position)
        notifyDataSetChanged()
    }
}
