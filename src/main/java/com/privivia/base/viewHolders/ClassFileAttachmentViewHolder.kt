/*
 * Binds one document into an attachment row. It chooses the picture source from the document type
 * and fills in the name, date and resource name. A check mark shows when the document is selected,
 * and a tap on the whole row is reported by adapter position. The click listener is set again on
 * every bind, so the row keeps only the latest callback.
 */
package com.privivia.base.viewHolders

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.databinding.ItemFileAttachmentBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.Document
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.ImageUtil

class ClassFileAttachmentViewHolder(val binding: ItemFileAttachmentBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(onClickInterface: OnItemWithOptionClickInterface, file: Document) {
        with(binding) {
            with(root) {
                // Only types containing "image" load originalUrl. A null type, or any other type,
                // takes the branch that loads no URL and uses the document icon as both
                // placeholder and error.
                if (file.type != null && file.type!!.contains("image")) {
                    ImageUtil.loadImage(
                        context,
                        ivAttachment,
                        file.originalUrl,
                        placeholder = R.drawable.ic_document_icon
                    )
                } else {
                    ImageUtil.loadImage(
                        context,
                        ivAttachment,
                        placeholder = R.drawable.ic_document_icon,
                        error = R.drawable.ic_document_icon
                    )
                }

                tvAttachmentName.text = file.name
                tvAttachmentDate.text = DateUtil.dateOfUserDateTimeZone(file.createdAt)
                tvAttachmentResName.text = file.resourceName
                ivCheck.isVisible = file.isSelected

                setOnClickListener {
                    // The position is read at tap time rather than bind time, so it stays current
                    // after items move. Taps while the row has NO_POSITION are ignored.
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        onClickInterface.onClickMoreOption(adapterPosition)
                    }
                }
            }
        }
    }
}
