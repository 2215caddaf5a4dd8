/*
 * Shows one document as a link-styled title with its last update time. A tap on the title reports
 * the row's position through onClickItemDocs.
 */
package com.privivia.base.viewHolders

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.R
import com.privivia.base.databinding.ItemDocumentListBinding
import com.privivia.base.interfaces.AssignedFormsClickInterface
import com.privivia.base.models.Document
import com.privivia.base.utils.DateUtil.formatDateTimeFromStringToStringInCustomFormat

class DocumentListResourcesViewHolder(val binding: ItemDocumentListBinding) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(onClickInterface: AssignedFormsClickInterface, document: Document) {
        binding.run {
            // The underline and primary-color spans cover the whole name from 0 to its length, so
            // the title reads as a link.
            val spannable = SpannableString(document.name)
            spannable.setSpan(UnderlineSpan(),0,spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(root.context, R.color.colorPrimary)), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvStepTitle.text = spannable
            tvStepTitle.movementMethod = LinkMovementMethod.getInstance()
            // updatedAt is converted from its stored string format into the app's display format.
            tvStepDataTime.text = formatDateTimeFromStringToStringInCustomFormat(document.updatedAt)

            // absoluteAdapterPosition is the position in the outermost adapter, which can differ
            // from the bound adapter's position when adapters are concatenated.
            tvStepTitle.setOnClickListener { onClickInterface.onClickItemDocs(absoluteAdapterPosition) }
        }
    }
}
