/*
 * Shows one message's attachment in a WebView and, when the caller allows it, removes that
 * attachment on the server before finishing. onCreate reads the Message from the "messageObject"
 * extra, builds the delete sheet and the toolbar button, then loads the file. The sheet's Delete
 * button calls deleteAttachment, which chooses deleteMessage or editMessage and passes the reply
 * to one of two listeners. On success both listeners end in onAttachmentDeleted; on failure they
 * dismiss the progress dialog shown before the request and show the server's error.
 */
package com.privivia.base.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import com.privivia.base.R
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.chatApis.MessageApiClient
import com.privivia.base.chatModels.DeleteMessageResponse
import com.privivia.base.chatModels.EditMessageResponse
import com.privivia.base.chatModels.ErrorModel
import com.privivia.base.chatModels.Message
import com.privivia.base.databinding.ActivityWebBinding
import com.privivia.base.databinding.BottomSheetDeleteAttachmentBinding
import com.privivia.base.interfaces.IResponse
import com.privivia.base.utils.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Shows the attachment of a thread reply. With "delete_attachement" set, the toolbar offers to
 * delete it: a reply with no text is deleted whole, otherwise only its attachment is removed.
 * RESULT_OK tells the thread that the attachment is gone.
 */
class AttachmentViewDeleteActivity : BaseActivity() {

    private lateinit var binding: ActivityWebBinding
    private lateinit var deleteBottomSheet: BottomSheetDialog
    private var message: Message? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.topToolbar.toolbar, true)

        // With no such extra, message stays null; showAttachment then returns at once and the page
        // stays blank.
        message = intent.extras?.get("messageObject") as Message?
        setActivityTitle(message?.file?.name)
        // The sheet and its listeners are built even when deleting is not allowed; only the
        // toolbar button's visibility depends on the flag, and a missing extra counts as false.
        setDeleteOption(intent.extras?.getBoolean("delete_attachement", false) ?: false)
        showAttachment()
    }

    private fun setDeleteOption(canDelete: Boolean) {
        // Kept in a field so the toolbar button shows this same dialog each time it is tapped.
        deleteBottomSheet = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        val sheetView = BottomSheetDeleteAttachmentBinding.inflate(layoutInflater)
        deleteBottomSheet.setContentView(sheetView.root)
        sheetView.btnCancel.setOnClickListener { deleteBottomSheet.dismiss() }
        sheetView.btnDelete.setOnClickListener {
            // The sheet closes before the request starts, so only the progress dialog is left on
            // screen during the call.
            deleteBottomSheet.dismiss()
            deleteAttachment()
        }
        with(binding.topToolbar.tvActionButton) {
            visibility = if (canDelete) View.VISIBLE else View.GONE
            text = getString(R.string.delete)
            setOnClickListener { deleteBottomSheet.show() }
        }
    }

    /**
     * Images load as they are; other files go through the Google Docs viewer.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun showAttachment() {
        // With no file nothing is loaded and the progress bar is never shown.
        val file = message?.file ?: return
        setProgressBarColor(binding.progressBar)
        binding.progressBar.visibility = View.VISIBLE
        binding.webView.apply {
            settings.javaScriptEnabled = true
            // Overview mode together with a wide viewport fits the loaded page to the screen
            // width.
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    // Hides the bar shown above once the page has finished loading.
                    binding.progressBar.visibility = View.GONE
                }
            }
            // A type such as "image/png" contains "image" and its URL is loaded directly; a null
            // type or any other type, for example "application/pdf", goes to the embedded viewer,
            // with the file URL encoded as a single query value.
            if (file.type?.contains("image") == true) {
                loadUrl(file.originalUrl() ?: "")
            } else {
                loadUrl("https://docs.google.com/gview?embedded=true&url=" + android.net.Uri.encode(file.originalUrl()))
            }
        }
    }

    private fun deleteAttachment() {
        // Without a signed-in user or a message id the tap does nothing and no progress dialog
        // appears.
        val apiToken = activeUser?.apiToken ?: return
        val messageId = message?.id ?: return
        progressDialog.show()
        // Example: a reply whose text is null or empty is deleted outright; a reply with the text
        // "See attached" is sent back through editMessage with that same text, and the edit's
        // success is taken as the attachment being gone.
        if (message?.text.isNullOrEmpty()) {
            MessageApiClient.deleteMessage(apiToken, messageId, deleteListener)
        } else {
            MessageApiClient.editMessage(apiToken, messageId, message?.text!!, "1", editListener)
        }
    }

    /**
     * Handles the editMessage reply exactly as deleteListener handles the deleteMessage reply.
     */
    private val editListener = object : IResponse<EditMessageResponse, ErrorModel> {
        override fun onSuccess(result: EditMessageResponse) {
            onAttachmentDeleted()
        }

        override fun onFailure(error: ErrorModel) {
            progressDialog.dismiss()
            AppUtils.showError(this@AttachmentViewDeleteActivity, error.errorString)
        }
    }

    private val deleteListener = object : IResponse<DeleteMessageResponse, ErrorModel> {
        override fun onSuccess(result: DeleteMessageResponse) {
            onAttachmentDeleted()
        }

        override fun onFailure(error: ErrorModel) {
            progressDialog.dismiss()
            AppUtils.showError(this@AttachmentViewDeleteActivity, error.errorString)
        }
    }

    /**
     * Both success paths end here, so the progress dialog is dismissed before the screen finishes
     * with RESULT_OK.
     */
    private fun onAttachmentDeleted() {
        progressDialog.dismiss()
        setResult(Activity.RESULT_OK)
        finish()
    }
}
