/*
 * Binds one attachment row: the file name, a photo or file icon, and a trailing icon whose role
 * depends on whether the document is being edited or created. Outside edit/create mode the whole
 * row reports onClickItem and shows an arrow. In that mode the row click is cleared and the
 * trailing icon reports onClickCrossOption instead.
 */
package com.privivia.base.genericMultipleAttachments

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.R
import com.privivia.base.databinding.AttachmentListItemBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.Document
import com.privivia.base.utils.AppUtils

class AttachmentListViewHolder(val binding: AttachmentListItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Captured once from the layout, so a recycled row can restore it after an arrow was set for a
     * document not being edited.
     */
    private val defaultMoreDrawable = binding.ivMore.drawable

    fun onBind(onClickInterface: OnItemWithOptionClickInterface, file: Document) {
        binding.tvFileName.text = file.name

        // A type string containing "image" or the document's own isImage check picks the photo
        // icon; a null type falls through to isImage.
        if (file.type?.contains("image") == true || file.isImage()) {
            binding.ivFileIcon.setImageDrawable(
                AppUtils.getDrawable(
                    itemView.context,
                    R.drawable.photo_ic
                )
            )
        } else {
            binding.ivFileIcon.setImageDrawable(
                AppUtils.getDrawable(
                    itemView.context,
                    R.drawable.file_ic
                )
            )
        }

        binding.ivMore.apply {
            if (!file.isEditingOrCreating()) {
                setImageDrawable(AppUtils.getDrawable(context, R.drawable.ic_arrow_right))
                // adapterPosition is read at click time, not at bind time, so a moved row reports
                // its current position.
                itemView.setOnClickListener {
                    onClickInterface.onClickItem(
                        adapterPosition
                    )
                }
            } else {
                setImageDrawable(defaultMoreDrawable)
                // Holders are reused, so this clears a row listener left over from a previous
                // document outside edit mode.
                itemView.setOnClickListener(null)
            }
            // ivMore always gets a listener, but it only acts in edit or create mode. NO_POSITION
            // is a row that is removed or not laid out.
            setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION && file.isEditingOrCreating())
                    onClickInterface.onClickCrossOption(adapterPosition)
            }
        }
    }
}
