/*
 * Binds one categorized document row: its title, a formatted update date, a category label, a
 * preview strip whose shape depends on the attachment count, and two click targets. Both click
 * targets pass the item's id, not its adapter position, to OnItemWithOptionClickInterface. Whether
 * the options button or its faded copy is shown depends on both the category and the caller's
 * showOptions flag.
 */
package com.privivia.base.viewHolders

import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.databinding.ItemDocumentBinding
import com.privivia.base.enums.DocumentType
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.CategorizedDocuments
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.beGone
import com.privivia.base.utils.beVisible

class DocumentViewHolder(val binding: ItemDocumentBinding) : RecyclerView.ViewHolder(binding.root) {


    fun onBind(onClickInterface : OnItemWithOptionClickInterface, item : CategorizedDocuments, showOptions : Boolean = true){
        binding.apply {
            documentTitleTv.text = item.name
            // Falls back to the raw value when neither date format matches
            tvDateValue.text = item.updated_at?.let {
                // The ISO pattern with microseconds is tried first; if that call throws, the plain
                // "yyyy-MM-dd HH:mm:ss" pattern is tried next. A null updated_at leaves the text
                // null.
                try {
                    DateUtil.convertDateFormatWithAPPMwithCustomFormat(
                        it,
                        "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'"
                    )
                } catch (e: Exception) {
                    try {
                        DateUtil.convertDateFormatWithAPPMwithCustomFormat(
                            it,
                            "yyyy-MM-dd HH:mm:ss"
                        )
                    } catch (e: Exception) {
                        it
                    }
                }
            }

            item.category?.let{
                val categoryIdInt = it.toInt()

                // General documents show only the type label; any other category gets its
                // categoryName appended in parentheses, e.g. fromId(...) followed by "(Tax)".
                if (item.category == DocumentType.GENERAL_DOCUMENT.id) {
                    tvCategoryValue.text = DocumentType.fromId(id = categoryIdInt)
                } else {
                    tvCategoryValue.text = DocumentType.fromId(id = categoryIdInt).toString() + "(${item.categoryName})"
                }
            }



            // Each branch sets every attachment view it shows, so a recycled row never keeps a
            // layout from an earlier item. One file shows a single icon. Two files show both icons
            // and no count. Five files give "+ 3 More", because the two icons already stand for
            // two documents. Zero files hide the whole strip.
            if(item.documents.size == 1){
                multipleSubLayout.root.beVisible()
                multipleSubLayout.iv2.beGone()
                multipleSubLayout.tvAttachmentCount.beGone()
            }else if(item.documents.size > 1){
                multipleSubLayout.root.beVisible()
                multipleSubLayout.iv2.beVisible()
                if(item.documents.size>2){
                    multipleSubLayout.tvAttachmentCount.text = "+ ${item.documents.size - 2} More"
                    multipleSubLayout.tvAttachmentCount.beVisible()
                }else{
                    multipleSubLayout.tvAttachmentCount.beGone()
                }
            }else{
                multipleSubLayout.root.beGone()
            }

            // A null id makes both clicks do nothing.
            actionBtn.setOnClickListener {
                item.id?.let{
                    onClickInterface.onClickMoreOption(it)
                }
            }
            originalDocContainer.setOnClickListener {
                item.id?.let{
                    onClickInterface.onClickItem(it)
                }
            }

            // The full options button appears only for a general document when showOptions is
            // true; in every other case the faded copy takes its place.
            if (item.category != DocumentType.GENERAL_DOCUMENT.id || showOptions == false) {
                actionBtn.beGone()
                actionBtnFaded.beVisible()
            } else {
                actionBtn.beVisible()
                actionBtnFaded.beGone()
            }
        }
    }
}
