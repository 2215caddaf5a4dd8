package com.privivia.base.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.privivia.base.R
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.baseClasses.BaseApiManager
import com.privivia.base.databinding.ActivityCreateDocumentBinding
import com.privivia.base.genericMultipleAttachments.AttachmentListAdapter
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.CreateDocumentResponse
import com.privivia.base.models.Document
import com.privivia.base.retrofitClients.DocumentApiClient
import com.privivia.base.utils.AppConstants
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.AppUtils.areAttachmentsLargerThanLimit
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.FileUtil
import com.privivia.base.utils.PermissionManager
import com.privivia.base.utils.getFileExtension
import com.privivia.base.utils.getFileName
import java.io.File
import kotlin.io.extension
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import retrofit2.Call
import unnamed.createDocumentReqCode

/**
 * Suppresses the lint warning for text built by concatenation and passed to views, as done below
 * for the title hint and the upload button label with their trailing " *".
 */
@SuppressLint("SetTextI18n")
class CreateDocumentActivity : BaseActivity(), View.OnClickListener {
    /**
     * Request code passed to askWritePermission and matched in onRequestPermissionsResult, so a
     * grant reopens the file type selector.
     */
    private val readRequestCode = 106
    private val requestFilePicker: Int = 101
    /**
     * Code that intentLauncher's callback passes to onActivityResult, which routes the result to
     * the image branch that sets isImage to true.
     */
    private val requestImagePicker: Int = 103

    private var name = ""
    /**
     * Base64 content of the latest converted selection. Null means the conversion produced
     * nothing, and in that case no Document is appended.
     */
    private var documentString: String? = null
    private var fileExtension: String = ""
    /**
     * Copied into each Document when it is built, marking whether the entry came from the image
     * picker.
     */
    private var isImage: Boolean = false
    private var selectedFile: File? = null

    /**
     * Coroutine started by the latest onFileSelected call; a new selection replaces the reference.
     * The upload joins it before reading documentString, and cancel cancels it.
     */
    private var conversionJob: Job? = null
    /**
     * Kept so the cancel button can hand it to BaseApiManager.cancelCall; it stays null until an
     * upload request has been created.
     */
    private var uploadApiCall: Call<CreateDocumentResponse>? = null
    /**
     * Display name of the latest selection, taken from the compressed file or the picker's file
     * name, and copied into the Document.
     */
    private var documentName = ""

    private lateinit var binding: ActivityCreateDocumentBinding
    private lateinit var fileTypeArray: List<String>
    /**
     * Attachments in the order they were added, shown by attachmentListAdapter and sent with the
     * upload. Indexes here match adapter positions, which removal by index relies on.
     */
    private var documentList = arrayListOf<Document>()
    private lateinit var attachmentListAdapter: AttachmentListAdapter

    /**
     * The cross option removes the entry at the adapter's index and notifies only that position.
     * The index must still be valid in documentList, or removeAt throws.
     */
    private val attachmentClickListener: OnItemWithOptionClickInterface = object : OnItemWithOptionClickInterface {
        override fun onClickCrossOption(index: Int) {
            documentList.removeAt(index)
            attachmentListAdapter.notifyItemRemoved(index)
        }
    }

    /**
     * Binding is inflated before setLayout and the adapter is created before any pick can call
     * setData on it. fileTypeArray is filled before any click can open the selector that reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateDocumentBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        setActivityTitle(getString(R.string.add_document))
        setToolbarButtonText(getString(R.string.done))

        setAttachmentAdapter()

        // Order matters: showTypeSelectorDialog treats an item whose text equals index 0 as the
        // image option and every other item as the document option.
        fileTypeArray = listOf(
            getString(R.string.image_pop),      // Index 0
            getString(R.string.file_pop),       // Index 1
        )
        setProgressBarColor(binding.progressBar)
        // On API 29 (Q) and later the progress drawable is tinted with BlendModeColorFilter; older
        // versions use the PorterDuff overload. Both apply accentColor with SRC_IN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.progressBar.progressDrawable.colorFilter = BlendModeColorFilter(accentColor, BlendMode.SRC_IN)
        } else {
            binding.progressBar.progressDrawable.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN)
        }

        binding.uploadFileBtn.setTextColor(accentColor)

        // Form layout set labels
        binding.documentTitleEt.hint = getString(R.string.title) + " *"
        binding.uploadFileBtn.text = getString(R.string.upload_file) + " *"

        setListener()
    }

    /**
     * Creates the lateinit adapter with the cross-option listener, so it must run before
     * onFileSelected or a removal touches attachmentListAdapter.
     */
    private fun setAttachmentAdapter() = with(binding) {
        rvDocumentsList.apply {
            attachmentListAdapter = AttachmentListAdapter(attachmentClickListener)
            layoutManager = LinearLayoutManager(this@CreateDocumentActivity)
            adapter = attachmentListAdapter
        }
    }

    //++++++++++++++++++++++++++++++ Open Native Android [File Picker] to get the file according to given mime types.
    fun openNativeFilePicker() {
        val intent = Intent()
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, AppConstants.MIME_TYPES.DOCUMENT_TYPES)
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        filePickerLauncher.launch(Intent.createChooser(intent, getString(R.string.select_document)))
    }

    //++++++++++++++++++++++++++++++ Open Image Picker from media
    private fun openImagePicker() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        imagePickerLauncher.launch(Intent.createChooser(intent, getString(R.string.select_img)))
    }

    // Register ActivityResult handler
    var filePickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // Handle the returned Uri
        if (result.resultCode == Activity.RESULT_OK) {
            // Marks the pick as a non-image before onFileSelected resolves the name and extension
            // from the returned uri. A missing intent or uri adds nothing.
            isImage = false
            result?.data?.data?.let {
                onFileSelected(
                    filUri = it,
                    fileName = this.getFileName(it),
                    fExtension = this.getFileExtension(it)
                )
            }

        }
    }

    /**
     * Launched by the image option of the type selector. OK results are forwarded to
     * onActivityResult with requestImagePicker, so they are handled as images.
     */
    var intentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            onActivityResult(result, requestImagePicker)
        }

    }

    var imagePickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) {
            result.data
        }

    }

    /**
     * Routes a picker result by requestCode. requestFilePicker handles a document and clears
     * isImage, while requestImagePicker sets isImage and handles an image. A non-OK result, null
     * data or a null uri does nothing.
     */
    fun onActivityResult(result: ActivityResult, requestCode: Int) {
        super.onActivityResult(requestCode, result.resultCode, result.data)
        val data: Intent? = result.data

        if (result.resultCode == Activity.RESULT_OK) {
            if (requestCode == requestFilePicker && data != null) {
                data.data?.let {
                    onFileSelected(
                        filUri = it,
                        fileName = this.getFileName(it),
                        fExtension = this.getFileExtension(it)
                    )
                }
                isImage = false
            } else if (requestCode == requestImagePicker && data?.data != null) {
                val uri = data.data
                isImage = true
                uri?.let {
                    onFileSelected(
                        filUri = it,
                        fileName = this.getFileName(it),
                        fExtension = this.getFileExtension(it)
                    )
                }
            }
        }
    }

    /**
     * Only readRequestCode is handled. An empty grantResults array, as when the request is
     * interrupted, counts as a denial and shows the storage rationale instead of the selector.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == readRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showTypeSelectorDialog()
            } else {
                val permissionRationale = getString(R.string.storage_write_permission_rationale)
                PermissionManager.showPermissionRationale(
                    this, grantResults, permissions, permissionRationale
                )
            }
        }
    }

    /**
     * All three buttons share onClick, which tells them apart by comparing the clicked view with
     * the binding's views.
     */
    private fun setListener() = with(binding) {
        toolbarContainer.actionBtn.setOnClickListener(this@CreateDocumentActivity)
        uploadFileBtn.setOnClickListener(this@CreateDocumentActivity)
        cancelBtn.setOnClickListener(this@CreateDocumentActivity)
    }

    //++++++++++++++++++++++++++++++ Validate inputs
    private fun validate(): Boolean = with(binding) {
        // Stores the trimmed title in name, which the upload sends. The title is checked before
        // the attachment list, and the first failure shows its error and returns false. For
        // example, "   " trims to "" and yields the title error.
        name = documentTitleEt.text.toString().trim()
        when {
            name.isEmpty() -> {
                AppUtils.showError(this@CreateDocumentActivity, getString(R.string.enter_document_title))
                return false
            }
            documentList.isEmpty() -> {
                AppUtils.showError(
                    this@CreateDocumentActivity, getString(R.string.please_select_a_file_to_upload)
                )
                return false
            }
            else -> return true
        }
    }

    //++++++++++++++++++++++++++++++ Shows file type selector dialog for AttachmentList
    private fun showTypeSelectorDialog() {
        // Single-choice list with nothing preselected (-1). The callback returns true to accept
        // the choice. The image option launches the picker only when external storage reports
        // MEDIA_MOUNTED; otherwise choosing it does nothing.
        DialogUtil.themedDialog(this).title(getString(R.string.select_file_type))
            .items(fileTypeArray)
            .itemsCallbackSingleChoice(
                -1
            ) { dialog: MaterialDialog?, itemView: View?, which: Int, text: CharSequence ->
                if (text.toString() == fileTypeArray[0]) {  // For Image...
                    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                        val intent = Intent()
                        intent.type = "image/*"
                        intent.action = Intent.ACTION_GET_CONTENT
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.addCategory(Intent.CATEGORY_OPENABLE)
                        intentLauncher.launch(Intent.createChooser(intent, "Select Image"))
                    }
                } else { // For Document...
                    openNativeFilePicker()
                }
                true
            }.show()
    }


    //++++++++++++++++++++++++++++++ Gets File string and shows name of the file after image picker and file picker.
    private fun onFileSelected(file: File? = null, fileName: String? = null, fExtension: String? = null, filUri: Uri? = null) {
        // The progress bar turns indeterminate and the work runs in lifecycleScope, so it ends
        // with the activity. A given file is compressed as an image and used directly. Otherwise
        // the uri is copied to a File: jpg, png or jpeg files of nonzero length are compressed;
        // files the copied File reports as pdf go through compressPdfAndroid; anything else is
        // encoded unchanged.
        binding.progressBar.isIndeterminate = true
        conversionJob = lifecycleScope.launch {
            val compressedImage = async {
                file?.let { FileUtil.compressImage(this@CreateDocumentActivity, file) }
            }.await()

            when {
                compressedImage != null -> {
                    documentName = compressedImage.name
                    fileExtension = compressedImage.extension
                    documentString = FileUtil.getBase64String(compressedImage)
                }
                else -> {
                    documentName = fileName ?: ""
                    fileExtension = fExtension ?: ""
                    documentString = null
                    filUri?.let {
                        val file = FileUtil.getFileFromPickerUri(this@CreateDocumentActivity, it)
                        if (file != null) {
                            // The image check uses the picker's extension, while the pdf check
                            // uses the copied file's extension. Matching is case-sensitive, so
                            // "JPG" is encoded without compression, and an empty image file falls
                            // through to the pdf/else branch.
                            if (file.exists() && file.length() > 0 && (fileExtension == "jpg" || fileExtension == "png" || fileExtension == "jpeg")) {
                                val compressedImage = async {
                                    FileUtil.compressImage(this@CreateDocumentActivity, file)
                                }.await()
                                documentString = if (compressedImage != null) FileUtil.getBase64String(compressedImage) else null
                            } else {
                                if (file.extension == "pdf") {
                                    val compressedPdf = FileUtil.compressPdfAndroid(file)
                                    documentString = FileUtil.getBase64String(compressedPdf)
                                } else {
                                    documentString = FileUtil.getBase64String(file)
                                }
                            }
                        }
                    }
                }
            }

            // Each converted selection appends an entry built from the current field values, and
            // the whole list is handed to the adapter again.
            if (documentString == null) return@launch
            // The Document copies the current field values. A later selection overwrites the
            // fields but does not change entries already added.
            documentList.add(
                Document(documentName = documentName, documentString = documentString,
                    fileExtension = fileExtension, isNewFile = true, isImage = isImage, createdAt = DateUtil.getDocumentCreatetDate()
                )
            )
            // The adapter receives the whole list again rather than a single inserted item.
            attachmentListAdapter.setData(documentList)
        }
    }

    //++++++++++++++++++++++++++++++ Handles clicks on the toolbar action, upload and cancel buttons
    override fun onClick(v: View) {
        // Dispatches on the clicked view: the toolbar action validates and uploads, the upload
        // button checks permission, and cancel clears the pending state.
        with(binding) {
            when (v) {
                toolbarContainer.actionBtn -> {
                    if (validate()) {
                        AppUtils.hideKeyboard(documentTitleEt)
                        progressBar.visibility = View.VISIBLE
                        progressDialog.show()

                        // When the attachments exceed the size limit, the progress dialog is
                        // dismissed and no upload starts.
                        if (this@CreateDocumentActivity.areAttachmentsLargerThanLimit(documentList)) {
                            progressDialog.dismiss()
                            return
                        }

                        // The upload starts on the main thread, after any pending conversion job
                        // has finished. No request is made unless the user's token, the user's id
                        // and documentString are all non-null. The returned call is kept so the
                        // cancel button can abort it.
                        GlobalScope.launch(Dispatchers.Main) {
                            // Waits for the latest conversion so that documentString and
                            // fileExtension reflect the last selection before the request is
                            // built.
                            conversionJob?.join()
                            conversionJob = null
                            // The request gets the trimmed title, the latest documentString and
                            // fileExtension, and the full documentList. Its outcome arrives
                            // through createDocumentListener.
                            val call = activeUser?.apiToken?.let { token ->
                                activeUser?.id?.let { userId ->
                                    documentString?.let { doc ->
                                        DocumentApiClient.createDocument(
                                            token, userId, name, doc, fileExtension, documentList, createDocumentListener
                                        )
                                    }
                                }
                            }
                            uploadApiCall = call
                            // If the token, user id or documentString is null, no request exists
                            // and no callback will come, so the dialog is dismissed here.
                            if (call == null) progressDialog.dismiss()
                        }
                    }
                }
                // With read permission the selector opens at once. Otherwise the request uses
                // readRequestCode, and onRequestPermissionsResult opens the selector after a
                // grant.
                uploadFileBtn -> {
                    if (PermissionManager.checkReadPermission(this@CreateDocumentActivity)) {
                        showTypeSelectorDialog()
                    } else {
                        PermissionManager.askWritePermission(this@CreateDocumentActivity, readRequestCode)
                    }
                }
                cancelBtn -> {
                    // Stops the pending conversion and clears the upload fields, then hides the
                    // progress bar and fileUploadView. documentList and the title field keep their
                    // contents, and cancelCall receives uploadApiCall even when it is still null.
                    conversionJob?.cancel()
                    conversionJob = null
                    documentString = null
                    name = ""
                    fileExtension = ""
                    progressBar.visibility = View.GONE
                    fileUploadView.visibility = View.GONE
                    BaseApiManager.cancelCall(uploadApiCall)
                }
            }
        }
    }

    //++++++++++++++++++++++++++++++ Callback for the create document API call
    private val createDocumentListener = object : IResponse<CreateDocumentResponse, String> {
        // Fills the progress bar and shows a confirmation. Only after the user presses OK does the
        // activity return RESULT_OK with the response and finish.
        override fun onSuccess(result: CreateDocumentResponse) {
            progressDialog.dismiss()
            binding.progressBar.isIndeterminate = false
            binding.progressBar.progress = 100
            DialogUtil.showOkDialogWithCallBack(
                this@CreateDocumentActivity, getString(R.string.successfully_uploaded_file), getString(R.string.ok)
                ) { dialog, which ->
                setResult(
                    RESULT_OK, Intent().also {
                        // putExtra accepts the response object directly, so CreateDocumentResponse
                        // is Parcelable or Serializable. The caller reads it under the key
                        // "documentObj".
                        it.putExtra("documentObj", result)
                        it.putExtra("requestCode", createDocumentReqCode)
                    })
                finish()
            }
        }

        // Resets the progress bar to 0 and shows the error text. The activity stays open with its
        // title and attachments, so the user can try again.
        override fun onFailure(error: String) {
            progressDialog.dismiss()
            binding.progressBar.isIndeterminate = false
            binding.progressBar.progress = 0
            AppUtils.showError(this@CreateDocumentActivity, error)
        }
    }
}
