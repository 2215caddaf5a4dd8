/*
 * Shows a thumbnail for one outgoing attachment and wires its clear button. An image Document
 * shows its local file. Any other Document shows the fixed pdf drawable. The clear button reports
 * the holder's current position through the shared interface.
 */
package com.privivia.base.genericMultipleAttachments

import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.databinding.MessageAttachmentItemBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.Document
import com.privivia.base.utils.AppUtils

class MessageAttachmentViewHolder(val binding: MessageAttachmentItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun onBind(onClickInterface: OnItemWithOptionClickInterface, file: Document) {
        if (file.isImage()) {
            file.file?.let {
                binding.attachedImageFileView.setImageURI(Uri.fromFile(it))
            }
        } else {
            // Any non-image Document, whatever its actual type, gets the same pdf drawable.
            binding.attachedImageFileView.setImageDrawable(
                AppUtils.getDrawable(
                    binding.root.context,
                    R.drawable.pdf
                )
            )
        }
        binding.clearAttachmentBtn.setOnClickListener {
            // adapterPosition is read when the click happens, not at bind time, so it follows the
            // row after earlier inserts or removals. It can be RecyclerView.NO_POSITION (-1) if
            // the holder is no longer bound.
            onClickInterface.onClickCrossOption(adapterPosition)
        }
    }
}
