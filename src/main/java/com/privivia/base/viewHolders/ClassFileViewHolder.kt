/*
 * Binds one document into a file-list row: it sets a title and date, chooses an icon from the type
 * string, and reports taps on the more button as an item index. The type checks run in order: pdf,
 * image, link, then anything else. So a type containing both "pdf" and "image" gets the pdf icon.
 * showHeader must match whether the adapter shows a header row at position 0, because it decides
 * how the row position becomes an item index.
 */
package com.privivia.base.viewHolders

import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.databinding.ItemClassFileLayoutBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.Document
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.ImageUtil

class ClassFileViewHolder(val binding: ItemClassFileLayoutBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(onClickInterface: OnItemWithOptionClickInterface, file: Document, showHeader : Boolean) {
        with(binding) {
            // The title comes from resourceName, not name.
            tvFileName.text = file.resourceName
            tvDate.text = DateUtil.dateOfUserDateTimeZone(file.createdAt)
            if (file.type != null) {
                if (file.type!!.contains("pdf"))
                    ivFileIcon.setImageDrawable(AppUtils.getDrawable(itemView.context, R.drawable.ic_pdf_icon))
                else if (file.type!!.contains("image")) {
                    // Only image types load a remote picture. They use the smaller thumbUrl, with
                    // the attachment icon shown as the placeholder.
                    ImageUtil.loadImage(
                        binding.root.context,
                        ivFileIcon,
                        file.thumbUrl,
                        placeholder = R.drawable.attachment_icon
                    )
                } else if (file.type!!.contains("link")) {
                    ivFileIcon.setImageDrawable(
                        AppUtils.getDrawable(
                            itemView.context, R.drawable.ic_link_icon
                        )
                    )
                } else {
                    ivFileIcon.setImageDrawable(
                        AppUtils.getDrawable(
                            itemView.context, R.drawable.ic_document_icon
                        )
                    )
                }
            } else {
                // A document with a null type gets the same link icon as a type containing "link".
                ivFileIcon.setImageDrawable(AppUtils.getDrawable(itemView.context, R.drawable.ic_link_icon))
            }

            ivMore.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    // A header row shifts the item positions by one
                    if (showHeader) {
                        // For example, with a header, a tap on adapter position 3 reports index 2
                        // to onClickMoreOption.
                        onClickInterface.onClickMoreOption(adapterPosition - 1)
                    } else {
                        onClickInterface.onClickMoreOption(adapterPosition)
                    }
                }
            }
        }

    }
}
