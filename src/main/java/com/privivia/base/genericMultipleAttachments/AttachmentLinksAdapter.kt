/*
 * Fills a RecyclerView with tappable attachment links, one ClickableAttachmentItemBinding row per
 * Document. Each row is bound by AttachmentsLinksViewHolder with the shared click interface. The
 * list is fixed when the adapter is built, and a null list shows zero rows.
 */
package com.privivia.base.genericMultipleAttachments

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ClickableAttachmentItemBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.Document

import java.util.ArrayList

class AttachmentLinksAdapter(
    private val onClickInterface: OnItemWithOptionClickInterface,
    private var attachementsList: ArrayList<Document>? = null
) : RecyclerView.Adapter<AttachmentsLinksViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentsLinksViewHolder {
        return AttachmentsLinksViewHolder(
            ClickableAttachmentItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: AttachmentsLinksViewHolder, position: Int) {
        // With a null list this is never called, because getItemCount is then 0.
        holder.onBind(onClickInterface, attachementsList?.get(position))
    }

    override fun getItemCount(): Int {
        return attachementsList?.size ?: 0
    }
}
