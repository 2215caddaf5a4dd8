/*
 * Shows one sent attachment as either an image or a file row, and reports a tap on the item.
 * Visibility is set first, then only the visible view is filled. Images prefer a local file and
 * otherwise load originalUrl through Glide. A type is treated as an image only when it equals
 * "image", ignoring case.
 */
package com.privivia.base.genericMultipleAttachments

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.databinding.SentMessageAttachmentItemBinding
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.Document
import com.bumptech.glide.Glide

class SentMessageAttachmentViewHolder(val binding: SentMessageAttachmentItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun onBind(onClickInterface: OnItemWithOptionClickInterface, document: Document) {
        with(binding) {
            // Must run before the content is set, because recycled holders keep the visibility
            // from their last bind. "Image" counts as an image, but "image/png" is shown as a file
            // row.
            setViewsVisibility(itemView, document.type)
            // This check ignores case, as setViewsVisibility does.
            if (document.type.equals("image", true)) {
                // A file already on the device is shown directly. Glide loads from originalUrl
                // only when there is no local file.
                if (document.file != null) {
                    attachedImageView.setImageURI(document.file?.let { Uri.fromFile(it) })
                } else {
                    Glide.with(binding.root.context).load(document.originalUrl)
                        .into(attachedImageView)
                }
            } else {
                binding.attachedFileView.attachedFileNameTv.text = document.name
                // A null size is shown as an empty string rather than the word "null".
                binding.attachedFileView.attachedFileSizeTv.text = document.size ?: ""
            }
            // itemView is binding.root, which was passed to the ViewHolder constructor, so a tap
            // anywhere on the row reports this Document.
            itemView.setOnClickListener {
                onClickInterface.onMessageAttachmentClick(document)
            }
        }
    }

    private fun setViewsVisibility(itemView: View, type: String?) {
        // A null type compares unequal to "image", so that item is shown as a file row.
        val isImage = type.equals("image", true)
        with(binding) {
            attachedImageView.showViewIf(isImage)
            attachedFileView.root.showViewIf(!isImage)
        }
    }
}
