/*
 * Binds an event attachment's name and type icon and reports row taps through OnClick with the
 * holder's absolute adapter position. A null document leaves every view untouched.
 */
package com.privivia.base.viewHolders

import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.databinding.ItemEventAttachmentBinding
import com.privivia.base.interfaces.OnClick
import com.privivia.base.models.Document

class EventAttachmentViewHolder(val binding: ItemEventAttachmentBinding) : RecyclerView.ViewHolder(binding.root) {
    fun onBind(onClickInterface : OnClick, document : Document?){
        binding.apply {
            document?.let {model->
                attachmentName.text = model.name
                rootLayout.setOnClickListener{ onClickInterface.onClick(absoluteAdapterPosition) }

                // A type containing "pdf" gets the PDF icon, and a type equal to "file" gets the
                // generic icon. Any other type keeps whatever icon the view already had.
                if(model.type?.contains("pdf") == true){
                    attachmentIcon.setImageResource(R.drawable.ic_pdf)
                }else if(model.type == "file"){
                    attachmentIcon.setImageResource(R.drawable.ic_document_icon)
                }
            }
        }
    }
}
