/*
 * Turns a chosen attachment into Base64 text for the assignment being created and shows it as
 * attached. A passed-in File takes priority. Otherwise the picker Uri is resolved to a file or
 * read directly, and the passed-in name and extension are kept. Pictures are compressed before
 * encoding. The results go into the activity's documentName, fileExtension and documentString, and
 * the view updates and the final Document read them afterwards, so that order matters.
 */
package com.privivia.base.activities.assignments

import android.graphics.Typeface
import android.net.Uri

import com.privivia.base.R
import com.privivia.base.databinding.ActivityCreateAssignmentBinding
import com.privivia.base.models.Document
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.FileUtil
import com.privivia.base.utils.convertUriToBase64

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class FileSelectionTask(private val binding: ActivityCreateAssignmentBinding,
                        private val activity: CreateAssignmentActivity,
                        private val file: File?,
                        private val fileName: String?,
                        private val fExtension: String?,
                        private val fileUri: Uri?
) {

    /**
     * Each async is awaited at once, so the steps run one after another in the given scope while
     * this call suspends.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope){
        val fPath = coroutineScope.async {
            // Null when no file was passed; a type from FileUtil.getType that starts with "image"
            // marks a picture to compress.
            file?.let { if (FileUtil.getType(it.extension).startsWith("image")) FileUtil.compressImage(activity, it) else it }
        }.await()

        // A passed-in file (compressed if it is a picture) takes priority, and its own name and
        // extension replace the passed-in ones.
        if (fPath != null) {
            activity.documentName = fPath.name
            activity.fileExtension = fPath.extension
            activity.documentString = FileUtil.getBase64String(fPath).toString()
        }else{
            // A null name or extension becomes an empty string.
            activity.documentName = fileName.orEmpty()
            activity.fileExtension = fExtension.orEmpty()

            if (fileUri != null) {
                val docFile = FileUtil.getFileFromPickerUri(activity, fileUri)
                // Only an existing, non-empty picture from the picker is compressed; another file is
                // encoded as picked. Without such a file the Uri content is encoded directly.
                if (docFile != null && docFile.exists() && docFile.length() > 0) {
                    val docCompressed = coroutineScope.async {
                        // Here the passed-in extension, not the picked file's own name, decides
                        // whether to compress.
                        if (FileUtil.getType(activity.fileExtension).startsWith("image")) FileUtil.compressImage(activity, docFile) else docFile
                    }.await()
                    // A null result from compression leaves the document data empty.
                    activity.documentString = if (docCompressed != null) {
                        FileUtil.getBase64String(docCompressed).toString()
                    } else {
                        ""
                    }.toString()
                } else {
                    activity.documentString = activity.convertUriToBase64(fileUri).toString()
                }
            } else {
                activity.documentString = activity.convertUriToBase64(fileUri).toString()
            }
        }
        binding.tvAttachmentName.setTypeface(null, Typeface.BOLD)
        // Shows the name set in the branches above, so it must run after them.
        binding.tvAttachmentName.text = activity.documentName
        binding.ivAttachmentIcon.setImageDrawable(
            AppUtils.getDrawable(
                activity,
                R.drawable.drawer_documents
            )
        )
        binding.ivIndicatorIcon.setImageDrawable(
            AppUtils.getDrawable(
                activity,
                R.drawable.ic_cancel
            )
        )
        // This coroutine is not tied to coroutineScope, so isDocumentUpdated and docObject may be
        // set after invoke returns.
        CoroutineScope(Dispatchers.IO).launch {
            activity.isDocumentUpdated = true
            activity.docObject = Document(
                filename = activity.documentName,
                docData = activity.documentString,
                docFormat = activity.fileExtension
            )
        }
    }
}
