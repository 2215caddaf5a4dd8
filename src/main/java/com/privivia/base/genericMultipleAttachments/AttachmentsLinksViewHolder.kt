/*
 * Binds one attachment link row: the document name as underlined text in the tenant accent color,
 * and an icon chosen from the document type. Only the link text is clickable, and it reports the
 * row's adapter position to onClickItem. A null document changes nothing, so a recycled row keeps
 * its previous name, icon and listener.
 */
package com.privivia.base.genericMultipleAttachments

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.databinding.ClickableAttachmentItemBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.Document
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.TextUtil

class AttachmentsLinksViewHolder(val binding: ClickableAttachmentItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(onClickInterface: OnItemWithOptionClickInterface, document: Document?) {
        binding.apply {

            document?.let { doc ->
                tvAttachmentLink.apply {
                    text = doc.name
                    TextUtil.underlineText(this)
                    setTextColor(
                        AppUtils.getColor(
                            context,
                            AppTenantData.accentColor,
                            R.color.colorAccent
                        )
                    )
                    // The position is read when tapped, so it can be NO_POSITION if the row was
                    // just removed.
                    setOnClickListener {
                        onClickInterface.onClickItem(
                            adapterPosition
                        )
                    }
                }

                ivAttachmentIcon.setImageDrawable(
                    AppUtils.getDrawable(
                        root.context,
                        when {
                            // Matching is exact and case-sensitive: only "pdf" and "Documents" get
                            // their own icons, and any other type, including null or "PDF", shows
                            // the image icon.
                            doc.type == "pdf" -> R.drawable.ic_pdf_icon
                            doc.type == "Documents" -> R.drawable.ic_document_icon
                            else -> R.drawable.ic_image_icon
                        }
                    )
                )
            }
        }
    }
}
