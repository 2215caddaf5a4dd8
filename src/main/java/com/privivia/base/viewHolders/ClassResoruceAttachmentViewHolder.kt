/*
 * Binds one class resource (a file or a link) into a selectable row. The row shows a type icon,
 * name, creation date in the user's time zone, description and a check mark. Taps are reported to
 * OnItemWithOptionClickInterface with the row's position, and the caller changes isSelected and
 * rebinds to move the check mark.
 */
package com.privivia.base.viewHolders

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.R
import com.privivia.base.databinding.ItemClassResourceBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.Document
import com.privivia.base.utils.DateUtil.dateOfUserDateTimeZone

class ClassResoruceAttachmentViewHolder(val binding: ItemClassResourceBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(onClickInterface: OnItemWithOptionClickInterface, file: Document) {
        binding.run {
            root.run {
                // Only the exact type "file" gets the PDF icon. Every other value, including null,
                // gets the link icon.
                if (file.type == "file") {
                    ivAttachment.setImageResource(R.drawable.ic_pdf_icon)
                } else {
                    ivAttachment.setImageResource(R.drawable.ic_link_icon)
                }

                tvAttachmentName.text = file.name
                tvAttachmentDate.text = dateOfUserDateTimeZone(file.createdAt)
                tvAttachmentDescription.text = file.description
                // Both branches set an image, so a recycled row never keeps the previous item's
                // check state.
                if (file.isSelected) {
                    ivCheck.setImageResource(R.drawable.ic_checked_couloured)
                } else {
                    ivCheck.setImageResource(R.drawable.ic_uncheck_grey)
                }

                root.setOnClickListener {
                    // adapterPosition is read at tap time rather than bind time, so the callback
                    // gets the row's current index. NO_POSITION means the row is being removed or
                    // is not laid out yet, and such taps are ignored.
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        onClickInterface.onClickMoreOption(adapterPosition)
                    }
                }
            }
        }
    }
}
