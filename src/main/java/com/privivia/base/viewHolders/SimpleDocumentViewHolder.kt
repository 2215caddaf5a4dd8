/*
 * Binds a Submission to a document row: an icon chosen from the document type, three click targets
 * that each report the adapter position to their own callback, and a status area driven by the
 * history log and status. With a log, the row shows who acted and when and swaps the action button
 * for a reason button. Without a log, it resets to the action button alone.
 */
package com.privivia.base.viewHolders

import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.databinding.ItemDocumentAssignedFormBinding
import com.privivia.base.enums.Status
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.Submission
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.beGone
import com.privivia.base.utils.beVisible

class SimpleDocumentViewHolder(val binding: ItemDocumentAssignedFormBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(
        onClickInterface: OnItemWithOptionClickInterface,
        item: Submission,
    ) {

        binding.apply {

            documentTitleTv.text = item.document.name

            // Type strings map to icons by exact match, so "pdf" gives the PDF icon while "PDF"
            // falls through to the generic document icon.
            documentIcon.setImageResource(
                if (item.document.type == "pdf") R.drawable.ic_pdf_icon
                else if (item.document.type == "image") R.drawable.ic_image_icon
                else if (item.document.type == "link") R.drawable.ic_link_icon
                else R.drawable.ic_document_icon
            )

            actionBtn.setOnClickListener {
                onClickInterface.onClickItem(adapterPosition)
            }

            btnViewReson.setOnClickListener {
                onClickInterface.onClickMoreOption(adapterPosition)
            }

            documentTitleTv.setOnClickListener {
                onClickInterface.onClickTextLinkOption(adapterPosition)
            }

            item.historyLog?.let { model ->
                tvDate.beVisible()
                tvName.text = "by ${model.user?.fullName}"
                tvDate.text =
                    DateUtil.convertDateFormatWithAPPM(model.updatedAt)
                btnViewReson.beVisible()
                actionBtn.beGone()
                tvName.beVisible()

                // status 3: approved
                if (item.status == Status.THREE.type) {
                    tvApproved.beVisible()
                    tvRejected.beGone()
                    btnViewReson.beGone()
                }

                // status 4: rejected
                if (item.status == Status.FOUR.type) {
                    tvRejected.beVisible()
                    tvApproved.beGone()
                }
            }
            if (item.historyLog == null) {
                actionBtn.beVisible()
                tvDate.beGone()
                tvName.beGone()
                btnViewReson.beGone()
                tvApproved.beGone()
                tvRejected.beGone()
            }
            // This runs after both branches, so status 3 hides the action button even when there
            // is no history log and the branch above has just shown it.
            if (item.status == Status.THREE.type)
                actionBtn.beGone()
        }
    }
}
