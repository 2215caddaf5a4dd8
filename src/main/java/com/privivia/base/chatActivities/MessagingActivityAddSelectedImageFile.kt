/*
 * Turns a picked file into a base64 Document, compressing images first when asked, and adds it to
 * the activity's attachment list. The file comes either from a path or from a local file plus a
 * content uri. The path branch encodes the file itself, possibly compressed, while the other
 * branch encodes from the uri. Size is checked twice: the raw file against maxFileSize before any
 * work, and the encoded string at the end. On success the input bar switches into attachment mode
 * and the adapter is refreshed with the whole list.
 */
package com.privivia.base.chatActivities

import android.net.Uri
import android.widget.Toast
import com.privivia.base.models.Document
import com.privivia.base.utils.FileUtil
import com.privivia.base.utils.convertUriToBase64
import com.privivia.base.extensions.showView
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.size
import java.io.File

suspend fun MessagingActivity.addSelectedImageFile(filePath: String?, context: MessagingActivity, isImage: Boolean, maxFileSize: Int, localFile: File?, fileUri:Uri?) {
    var base64BytesArray: String? = null
    val file: File?
    var compressedFile: File?
    val imageName: String?
    val fileExtension: String?
    val isImageFile: Boolean = isImage
    if (filePath != null) {
        file = File(filePath)
        // Oversized files are rejected before any compression is tried, and the call returns
        // without touching the document list.
        if (file.length() > maxFileSize) {
            Toast.makeText(context, "File too large. Max size is 4MB.", Toast.LENGTH_LONG).show()
            return
        }
        imageName = file.name
        fileExtension = file.extension
        compressedFile = file
        if (isImageFile) {
            try {
                // If compression throws, compressedFile stays the original file and the flow
                // continues uncompressed.
                compressedFile = Compressor.compress(context, file) {
                    quality(80)
                    size(4194304)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        compressedFile?.let { base64BytesArray = FileUtil.getBase64String(it).toString() }
    } else {
        file = localFile
        if (file != null && file.length() > maxFileSize) {
            Toast.makeText(context, "File too large. Max size is 4MB.", Toast.LENGTH_LONG).show()
            return
        }
        // A null localFile gives an empty name and extension and a null file on the document, yet
        // the payload is still read from fileUri.
        imageName = file?.name ?: ""
        fileExtension = file?.extension ?: ""
        compressedFile = file
        if (isImageFile && file != null) {
            try {
                compressedFile = Compressor.compress(context, file) {
                    quality(80)
                    size(4194304)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The payload is read from the original uri; the compressed file is only kept on the document
        base64BytesArray = this@addSelectedImageFile.convertUriToBase64(fileUri).toString()

    }

    // This limit counts base64 characters, which run about 4/3 of the bytes: a 3,300,000-byte
    // image encodes to 4,400,000 characters and is refused.
    if (base64BytesArray != null && base64BytesArray.length > 4194304) {
        Toast.makeText(context, "Image is too large to send after compression. Please choose a smaller image.", Toast.LENGTH_LONG).show()
        return
    }
    val fileType = if (isImageFile) "image" else "file"
    documentList.add(Document(base64 = base64BytesArray, fileType = fileType, isImageFile = isImageFile, name = imageName, ext = fileExtension, file = compressedFile, isLocalFile = true))
    binding.inputBarLayout.inputBarView.apply {
        updateAttachmentsVisibility(true)
        isImageSelected = true
    }
    attachmentAdapter.setData(documentList)
    binding.inputBarLayout.attachmentView.showView()
}
