/*
 * Shows an attached document's name in a row and passes taps on the row, and separately on its
 * cross icon, to the callback using the absolute adapter position.
 */
package com.privivia.base.viewHolders

import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.databinding.AssignedFormAttachmentItemBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.Document

class AssignedFormsAttachmentsViewHolder(val binding: AssignedFormAttachmentItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(onClickInterface: OnItemWithOptionClickInterface, document: Document?) {
        // For a null document nothing is set, so a recycled holder keeps the text and listeners
        // from its earlier bind.
        if (document != null) {
            binding.attachmentName.text = document.name

            binding.rootLayout.setOnClickListener {
                onClickInterface.onClickItem(
                    absoluteAdapterPosition
                )
            }

            binding.ivCross.setOnClickListener {
                onClickInterface.onClickCrossOption(
                    absoluteAdapterPosition
                )
            }
        }
    }
}
