/*
 * Feeds ReceivedMessageAttachmentViewHolder rows from a Document list that can be replaced at any
 * time. One click interface is shared by all rows. Each holder uses it to report a tapped
 * attachment, so the adapter itself handles no clicks. The list starts empty until setData
 * supplies one.
 */
package com.privivia.base.genericMultipleAttachments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.databinding.ReceivedMessageAttachmentItemBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.Document

class ReceivedMessageAttachmentAdapter(private val onClickInterface: OnItemWithOptionClickInterface) :
    RecyclerView.Adapter<ReceivedMessageAttachmentViewHolder>() {
    /**
     * Starts empty, so getItemCount returns 0 and nothing binds until setData runs.
     */
    private var attachmentList: ArrayList<Document> = arrayListOf()
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ReceivedMessageAttachmentViewHolder {
        val binding = ReceivedMessageAttachmentItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ReceivedMessageAttachmentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ReceivedMessageAttachmentViewHolder, position: Int) {
        val attachment = attachmentList[position]
        // Every holder gets the same onClickInterface, so a single listener handles taps from all
        // rows.
        holder.onBind(onClickInterface, attachment)
    }

    override fun getItemCount(): Int {
        return attachmentList.size
    }

    fun setData(documents: ArrayList<Document>) {
        // Stores the caller's list reference itself. Later changes to that list only appear after
        // the next notify.
        attachmentList = documents
        // Rebinds every visible row, because no per-item change is computed.
        notifyDataSetChanged()
    }
}
