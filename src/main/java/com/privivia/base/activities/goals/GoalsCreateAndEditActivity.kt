/*
 * Lets the user create, edit or only view one file attached to a goal, then hands the result back
 * to the caller as a serialized GoalDocument. onCreate reads an optional GoalDocument from the
 * "attachment_document" extra and a "goalFileViewObj" flag to pick create, edit or read-only mode.
 * setListeners then wires the buttons for that mode. Picking runs from an attachment tap to a
 * permission check, a type dialog and an image or document picker, whose launcher passes the Uri
 * to onFileSelected; that records name, extension and type and sets newAttachment and
 * documentAdded. The toolbar button runs validate, builds or updates the GoalDocument, and
 * finishes with RESULT_OK plus a request code telling the caller whether it was an edit or a new
 * document.
 */
package com.privivia.base.activities.goals

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.privivia.base.R
import com.privivia.base.activities.WebActivity
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityGoalFileCreateEditBinding
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Document
import com.privivia.base.models.User
import com.privivia.base.models.classFiles.ClassAttachment
import com.privivia.base.models.classFiles.ClassDocument
import com.privivia.base.models.goals.GoalDocument
import com.privivia.base.utils.AppConstants
import com.privivia.base.utils.AppSharedPreference
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.FileUtil
import com.privivia.base.utils.PermissionManager
import com.privivia.base.utils.convertUriToBase64
import com.privivia.base.utils.getFileExtension
import com.privivia.base.utils.getFileName
import java.io.File
import java.io.Serializable
import java.util.Locale
import kotlinx.coroutines.Job
import unnamed.requestEditFile
import unnamed.requestGoalDoc

class GoalsCreateAndEditActivity : BaseActivity() {
    /**
     * Inflated first in onCreate; every listener and onFileSelected reads it, so nothing may touch
     * it before that.
     */
    private lateinit var binding : ActivityGoalFileCreateEditBinding
    private var user: User? = null
    var classObject: ClassModel? = null
    private var conversionJob: Job? = null
    private var selectedFile: File? = null
    /**
     * Two labels; index 0 is the image choice, and showTypeSelectorDialog tells the choices apart
     * by comparing the picked text with it.
     */
    private lateinit var fileTypeArray: List<String>
    /**
     * Passed to askWritePermission and matched again in onRequestPermissionsResult, so both uses
     * must keep the same value.
     */
    private val readRequestCode = 106
    private val requestFilePicker = 101
    private val requestImagePicker = 103
    /**
     * Base64 of the picked content, filled only when no File could be made from the picked Uri.
     */
    private var documentString = ""
    /**
     * Null means create mode; it is also the object that is filled in and returned as the result.
     */
    private var goalDocument: GoalDocument? = null
    private var classDocument: ClassDocument? = null
    var classAttachment: ClassAttachment? = null
    /**
     * True whenever a document came in, view mode included; it selects requestEditFile rather than
     * requestGoalDoc for the result.
     */
    private var isDocumentEdit = false
    var isGoalDocumentView = false
    /**
     * 1 means the save handler must build a fresh Document from the picked file; 0 keeps the
     * incoming document and only the title changes.
     */
    private var newAttachment = 0
    private var dName = ""
    private var dExtension = ""
    /**
     * Holds "image" or "Files" after onFileSelected; in edit mode it starts as the stored
     * document's type.
     */
    private var dType = ""
    private var documentName = ""
    var attachmentTitle = ""
    var description = ""
    private var attachmentId: Int? = -1
    /**
     * validate refuses to save while this is false. It starts true so an unchanged edit can be
     * saved without picking again; create mode and both cancel buttons set it false.
     */
    private var documentAdded: Boolean = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGoalFileCreateEditBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        setToolbarButtonText(getString(R.string.done))
        // The order matters: showTypeSelectorDialog treats the label at index 0 as the image
        // option.
        fileTypeArray = listOf(
            getString(R.string.image_pop),
            getString(R.string.file_pop)
        )
        setProgressBarColor(binding.pbAttachment)
        binding.pbAttachment.progressDrawable.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN)
        // The extra is read untyped and cast; when it is absent goalDocument stays null and create
        // mode follows.
        if (intent != null && intent.extras != null && intent.extras!!.get("attachment_document") != null) {
            goalDocument = intent.extras!!.get("attachment_document") as GoalDocument
        }
        // A missing flag reads as false, so an incoming document opens for editing unless the
        // caller asks for view mode.
        isGoalDocumentView = intent?.getBooleanExtra("goalFileViewObj",false) == true
        user = AppSharedPreference.getUser(this)
        if (goalDocument == null) {
            setActivityTitle(getString(R.string.create_class_file))
            binding.etFileTitle.hint = String.format(getString(R.string.enter_file_title), getString(R.string.files).lowercase(
                    Locale.getDefault()))
            AppUtils.showKeyboard(binding.etFileTitle, 200)
            // Setting newAttachment to 1 and documentAdded to false forces a pick before Done can
            // pass validate.
            newAttachment = 1
            documentAdded = false
            setToolbarButtonText(getString(R.string.done))
        }
        else {
            isDocumentEdit = true
            // Read-only mode: the title is disabled, the picker is hidden and tapping the file
            // opens it.
            if (isGoalDocumentView){
                setActivityTitle(getString(R.string.detail_class_file))
                binding.apply {
                    etFileTitle.setText(goalDocument?.title)
                    tvFileName.text = goalDocument?.document?.name
                    goalDocument?.document?.let { document ->
                        if (document.type?.contains("image") == true)
                            attachmentIcon.setImageDrawable(
                                AppUtils.getDrawable(
                                    this@GoalsCreateAndEditActivity,
                                    R.drawable.photo_ic
                                )
                            )
                        else
                            attachmentIcon.setImageDrawable(
                                AppUtils.getDrawable(
                                    this@GoalsCreateAndEditActivity,
                                    R.drawable.file_ic
                                )
                            )
                    }
                    etFileTitle.isEnabled = false
                    fileUploadContainer.visibility = View.VISIBLE
                    ivViewAttachment.visibility = View.VISIBLE
                    ivCancel.visibility = View.GONE
                    attachmentContainer.visibility = View.GONE
                }

            }
            else{
                // newAttachment stays 0 here, so saving without a new pick keeps the old Document
                // and updates only the title.
                setActivityTitle(getString(R.string.edit_class_file))
                setToolbarButtonText(getString(R.string.update))
                binding.etFileTitle.hint = String.format(getString(R.string.enter_file_title), getString(R.string.files).lowercase(
                    Locale.getDefault()))
                binding.etFileTitle.setText(goalDocument?.title)
                AppUtils.showKeyboard(binding.etFileTitle, 200)
                binding.ivCancelAttachment.visibility = View.VISIBLE
                binding.attachmentContainer.visibility = View.VISIBLE
                binding.tvFileAttachmentContent.text = goalDocument?.document?.name
                dType = goalDocument?.document?.type!!
                // Seeds selectedFile with the stored file until a new pick replaces it.
                selectedFile = goalDocument?.document?.file
            }
        }
        // Must run after the mode fields are set, because setListeners reads isGoalDocumentView at
        // its end to strip the editing listeners.
        setListeners()
    }

    private fun setListeners() {
        binding.apply {
            // Drops the shown file and shows the picker again; newAttachment 1 makes the next save
            // build a new Document, and documentAdded false blocks saving until another file is
            // picked.
            ivCancel.setOnClickListener {
                dName = ""
                dExtension = ""
                fileUploadContainer.visibility = View.GONE
                attachmentContainer.visibility = View.VISIBLE
                newAttachment = 1
                documentAdded = false
            }
            // Only resets the label and blocks saving; newAttachment is left as is until
            // onFileSelected sets it to 1 on the next pick.
            ivCancelAttachment.setOnClickListener {
                ivCancelAttachment.visibility = View.GONE
                tvFileAttachmentContent.text = getString(R.string.add_attachment)
                documentAdded = false
            }
            ivViewAttachment.setOnClickListener {
                // Local files and create mode have no remote URL to open, so the tap does nothing.
                if (goalDocument?.isLocalFile == true) return@setOnClickListener
                if (goalDocument == null) return@setOnClickListener
                val i = Intent(this@GoalsCreateAndEditActivity, WebActivity::class.java)
                // Images are loaded straight from originalUrl.
                if (goalDocument?.document?.type?.contains("image") == true)
                    i.putExtra("pageUrl", goalDocument?.document?.originalUrl)
                else
                    // Non-image documents are shown through the Google Docs viewer
                    i.putExtra("pageUrl", AppUtils.viewerUrl(goalDocument?.document?.originalUrl))
                i.putExtra("pageName", goalDocument?.title)
                startActivity(i)

            }
            // The whole upload row behaves the same as the view icon above.
            fileUploadContainer.setOnClickListener {
                if (goalDocument?.isLocalFile == true) return@setOnClickListener
                if (goalDocument == null) return@setOnClickListener
                val i = Intent(this@GoalsCreateAndEditActivity, WebActivity::class.java)
                if (goalDocument?.document?.type?.contains("image") == true)
                    i.putExtra("pageUrl", goalDocument?.document?.originalUrl)
                else
                    i.putExtra("pageUrl", AppUtils.viewerUrl(goalDocument?.document?.originalUrl))
                i.putExtra("pageName", goalDocument?.title)
                startActivity(i)
            }
            attachmentContainer.setOnClickListener {
                // With read permission the type dialog opens at once; otherwise the request goes
                // out with readRequestCode and the dialog opens from onRequestPermissionsResult
                // once granted.
                if (PermissionManager.checkReadPermission(this@GoalsCreateAndEditActivity)) {
                    showTypeSelectorDialog()
                } else PermissionManager.askWritePermission(
                    this@GoalsCreateAndEditActivity, readRequestCode
                )
            }
            toolbarContainer.actionBtn.setOnClickListener {
                if(validate()){
                    // Collapses dType to the two stored values: only an exact "image" stays
                    // "image", everything else becomes "Files".
                    val type = if(dType == "image"){
                        "image"
                    } else{
                        "Files"
                    }
                    // Create mode builds the object here, so the non-null assertions below hold in
                    // both modes.
                    if (goalDocument == null) {
                        goalDocument = GoalDocument()
                    }
                    val currentDate = DateUtil.getCurrentDate()
                    val dateAndTime = DateUtil.getDateAndTimeString(currentDate)
                    // attachmentTitle was just refreshed and trimmed by validate.
                    goalDocument!!.title = attachmentTitle
                    // A new Document replaces the previous one whenever a file was picked. Only name, type,
                    // creation time, extension and file are set, so any other field of the earlier
                    // document is not carried into the result.
                    if (newAttachment == 1) goalDocument!!.document = Document().apply {
                        name = selectedFile?.name
                        this.type = type
                        createdAt = dateAndTime
                        extension = dExtension
                        file = selectedFile
                    }
                    val resultIntent = Intent()
                    // Uses the same key onCreate reads, so the caller can pass the returned
                    // document straight back in for editing.
                    resultIntent.putExtra("attachment_document", goalDocument as Serializable)
                    if (isDocumentEdit) {
                        resultIntent.putExtra("requestCode", requestEditFile)

                    } else {
                        resultIntent.putExtra("requestCode", requestGoalDoc)
                    }
                    setResult(RESULT_OK,resultIntent)
                    finish()
                }
            }
            // Runs after every listener is set, so it overrides them; view mode can neither pick a
            // file nor save.
            if(isGoalDocumentView){
                attachmentContainer.setOnClickListener(null)
                toolbarContainer.actionBtn.setOnClickListener(null)
                toolbarContainer.actionBtn.visibility = View.GONE
            }
        }
    }

    /**
     * Trims the title into attachmentTitle, which the save handler reads. A blank or
     * whitespace-only title fails first; the missing-file check runs only after that, so one error
     * is shown at a time.
     */
    private fun validate(): Boolean {
        attachmentTitle = binding.etFileTitle.text.toString().trim()
        return when {
            attachmentTitle.isEmpty() -> {
                AppUtils.showError(this, getString(R.string.class_file_error, "title"))
                return false
            }
            !documentAdded -> {
                AppUtils.showError(this, getString(R.string.class_file_add))
                return false
            }
            else -> true
        }
    }

    /**
     * Opens with no item preselected (-1); the choice is matched by its label text against
     * fileTypeArray[0].
     */
    private fun showTypeSelectorDialog() {
        DialogUtil.themedDialog(this)
            .title(getString(R.string.select_file_type))
            .items(fileTypeArray)

            .itemsCallbackSingleChoice(-1) { _, _, _, text ->
                if (text.toString() == fileTypeArray[0]) {
                    // The image picker opens only when the storage state equals the
                    // R.string.mounted string; otherwise the image choice does nothing. The
                    // document choice has no such check.
                    if (Environment.getExternalStorageState() == getString(R.string.mounted)) {
                        openImagePicker()
                    }
                } else {
                    openNativeFilePicker()
                }
                return@itemsCallbackSingleChoice true
            }
            .show()

    }

    /**
     * This method displays selected file name, uri and file type
     */
    private fun onFileSelected(
        file: File? = null,
        fileName: String? = null,
        fExtension: String? = null,
        fileUri: Uri? = null
    ) {
        // A File made from the Uri supplies name and extension; without one they come from the Uri
        // helpers, and the content is Base64-encoded from the Uri instead.
        if (file != null) {
            documentName = file.name
            dExtension = file.extension
        } else {
            documentName = fileName ?: ""
            dExtension = fExtension ?: ""
            documentString = this.convertUriToBase64(fileUri).toString()
        }
            binding.tvFileName.text = documentName
            // Takes the passed file even when it is null; the save handler reads both the
            // Document's name and file from selectedFile.
            selectedFile = file
            binding.attachmentContainer.visibility = View.GONE
            binding.fileUploadContainer.visibility = View.VISIBLE
            classDocument = ClassDocument(documentName, dExtension, documentString)
            // Marks that a new file now exists, so the save handler builds a new Document and
            // validate lets the save through.
            newAttachment = 1
            documentAdded = true
            val type = FileUtil.getType(dExtension)
            // The icon and dType follow the extension's type from FileUtil.getType, by a
            // case-insensitive prefix match on the image string, not by which picker was used.
            if (type.startsWith(getString(R.string.image), true)) {
                binding.attachmentIcon.setImageDrawable(
                    AppUtils.getDrawable(
                        this,
                        R.drawable.photo_ic
                    )
                )
                dType = "image"
            } else {
                binding.attachmentIcon.setImageDrawable(
                    AppUtils.getDrawable(
                        this,
                        R.drawable.file_ic
                    )
                )
                dType = "Files"
            }
    }

    fun openNativeFilePicker() {
        val intent = Intent()
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type =
            "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, AppConstants.MIME_TYPES.DOCUMENT_TYPES)
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The pick comes back through FilePickerLauncher, not onActivityResult.
        FilePickerLauncher.launch(
            Intent.createChooser(
                intent, getString(R.string.select_document)
            )
        )
    }

    private fun openImagePicker() {
        val pictureIntent = Intent()
        pictureIntent.type = "image/*"
        pictureIntent.action = Intent.ACTION_GET_CONTENT
        pictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        pictureIntent.addCategory(Intent.CATEGORY_OPENABLE)
        ImagePickerLauncher.launch(
            Intent.createChooser(
                pictureIntent,
                getString(R.string.select_img)
            )
        )
    }

    /**
     * Registered as a property initializer so it is in place before the activity starts, as the
     * Activity Result API requires. A cancelled pick or a result without a Uri is ignored.
     */
    var FilePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            result.data?.data?.let { documentUri ->
                onFileSelected(
                    FileUtil.getFileFromPickerUri(this, documentUri),
                    fileName = this.getFileName(documentUri),
                    fExtension = this.getFileExtension(documentUri),
                    fileUri = documentUri
                )
            }
        }
    }

    /**
     * Handles results exactly like FilePickerLauncher; onFileSelected decides image or file from
     * the extension alone.
     */
    var ImagePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            result.data?.data?.let { documentUri ->
                onFileSelected(
                    FileUtil.getFileFromPickerUri(this, documentUri),
                    fileName = this.getFileName(documentUri),
                    fExtension = this.getFileExtension(documentUri),
                    fileUri = documentUri
                )
            }
        }
    }

    /**
     * Only readRequestCode is handled and only the first grant result is checked; a denial shows
     * the storage rationale message, and a grant opens the type dialog the tap had asked for.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == readRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showTypeSelectorDialog()
            } else {
                val message = getString(R.string.storage_write_permission_rationale)
                PermissionManager.showPermissionRationale(
                    this,
                    grantResults,
                    permissions,
                    message
                )
            }
        }
    }

}
