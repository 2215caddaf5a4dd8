/*
 * Shows one received attachment as either an image or a file row, and reports a tap on the whole
 * item. onBind first sets which view is visible for the type, then fills only that view. A local
 * file is preferred for images; otherwise the image is loaded from originalUrl with Glide. A type
 * counts as an image only when it equals "image" exactly, ignoring case.
 */
package com.privivia.base.genericMultipleAttachments

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.databinding.ReceivedMessageAttachmentItemBinding
import com.privivia.base.extensions.showView
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.Document
import com.bumptech.glide.Glide

class ReceivedMessageAttachmentViewHolder(val binding: ReceivedMessageAttachmentItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun onBind(onClickInterface: OnItemWithOptionClickInterface, document: Document) {
        with(binding) {
            // Runs first so a recycled holder never keeps the previous item's visible view. The
            // match is exact: "IMAGE" shows the image view, but "image/jpeg" shows the file row.
            setViewsVisibility(itemView, document.type)
            // This check ignores case, as setViewsVisibility does.
            if (document.type.equals("image", true)) {
                // A file already on the device is shown directly, and Glide fetches originalUrl
                // only when there is no local file.
                if (document.file != null) {
                    attachedImageView.setImageURI(document.file?.let { Uri.fromFile(it) })
                } else {
                    Glide.with(binding.root.context).load(document.originalUrl)
                        .into(attachedImageView)
                }
            } else {
                val attachedFileView = binding.attachedFileView
                attachedFileView.root.showView()
                attachedFileView.attachedFileNameTv.text = document.name
                attachedFileView.receivedAttachedFileSizeTv.text =
                    document.size ?: ""
            }
            binding.root.setOnClickListener {
                // The listener receives the Document itself rather than a position, so the
                // callback does not depend on the row's current index.
                onClickInterface.onMessageAttachmentClick(document)
            }
        }
    }

    private fun setViewsVisibility(itemView: View, type: String?) {
        // Case-insensitive equality with "image". A null type gives false, so that item is shown
        // as a file row.
        val isImage = type.equals("image", true)
        with(binding) {
            attachedImageView.showViewIf(isImage)
            attachedFileView.root.showViewIf(!isImage)
        }
    }
}
