/*
 * A create-and-edit screen for a note with a title, a body, a privacy switch and a list of
 * attachments. onCreate uses the "note" extra to pick the mode, and in edit mode it fills the
 * fields and documentList from that note. Adding an attachment goes from a permission check to the
 * type dialog, then to one of the two launchers, and ends in onFileSelected, which base64-encodes
 * the file and appends a Document. Removing a row records the ids of existing documents in
 * deletedAttachments. The Done button validates the form and checks the size limit, then calls
 * NotesApiClient.addEditNote on a coroutine with documentList, deletedAttachments and the last
 * picked file's fields. addEditResponse handles the result of that call.
 */
package com.privivia.base.activities.notes

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityNotesCreateEditBinding
import com.privivia.base.genericMultipleAttachments.AttachmentListAdapter
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.Document
import com.privivia.base.models.User
import com.privivia.base.models.notes.Note
import com.privivia.base.retrofitClients.NotesApiClient
import com.privivia.base.utils.AppConstants
import com.privivia.base.utils.AppSharedPreference
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.AppUtils.areAttachmentsLargerThanLimit
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.FileUtil
import com.privivia.base.utils.PermissionManager
import com.privivia.base.utils.convertUriToBase64
import com.privivia.base.utils.getFileExtension
import com.privivia.base.utils.getFileName
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Form state stays in the fields below between picks, removals and the save click, and the save
 * click reads all of it at once.
 */
class NotesCreateEditActivity : BaseActivity() {

    private lateinit var binding: ActivityNotesCreateEditBinding
    private var user: User? = null
    /**
     * showTypeSelectorDialog matches the chosen label against index 0 to open the image picker;
     * any other label opens the document picker.
     */
    private lateinit var fileTypeArray: List<String>
    private var noteTitle = ""
    private var noteBody = ""
    private lateinit var attachmentListAdapter: AttachmentListAdapter
    /**
     * Passed with the permission request and matched again in onRequestPermissionsResult to route
     * the answer back to the type dialog.
     */
    private val readRequestCode = 106
    private val requestFilePicker = 101
    private val requestImagePicker = 103
    /**
     * Holds the index of the last row removed through onClickCrossOption.
     */
    private var mIndex = 0
    private var conversionJob: Job? = null
    private var isEditing = false
    private var selectedFile: File? = null
    /**
     * Sent as isPrivate: 1 while the privacy switch is on, 0 while it is off, and taken from
     * noteVisibility in edit mode.
     */
    var isPrivate = 0
    var note: Note? = null

    /**
     * Sent as deleteAttachment: either cancel button sets it to 1, and onFileSelected resets it to
     * null.
     */
    var isAttachmentDeleted : Int? = null

    private var name = ""
    /**
     * These three fields describe only the most recently picked file, because each pick overwrites
     * them. They go out as the single attachment fields next to documentList.
     */
    var fileExtension = ""
    var documentString = ""
    var documentName = ""
    /**
     * Sent as userId; it falls back to an empty string when the "user_id" extra is missing.
     */
    var studentId = ""

    /**
     * Starts with the edited note's documents, and each pick appends one more.
     */
    var documentList = arrayListOf<Document>()
    /**
     * Holds the server ids of documents that came with the note and were then removed, so the save
     * request can delete them.
     */
    var deletedAttachments = arrayListOf<Int>()


    private val onOptionClickCallback = object : OnItemWithOptionClickInterface {
        override fun onClickCrossOption(index: Int) {
            mIndex = index
            val item = documentList[index]
            // A document whose isNewDoc flag is false already exists on the server, so its id is
            // recorded before the row goes away. A row flagged new is just dropped.
            if (item.isEditingOrCreating() && !item.isNewDoc) {
                deletedAttachments.add(item.id.toString().toInt())
            }
            documentList.removeAt(index)
            attachmentListAdapter.setData(documentList)
        }
    }


    /**
     * The launcher is registered while the activity is being constructed, because
     * registerForActivityResult must be called before the activity is started. A result that is
     * cancelled or has no uri does nothing.
     */
    var FilePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data != null) {
                    data.data?.let { uri ->
                        val fileName = this.getFileName(uri)
                        val fExtension = this.getFileExtension(uri)
                        onFileSelected(
                            fileName = fileName,
                            fExtension = fExtension,
                            fileUri = uri
                        )
                    }
                }
            }
        }

    /**
     * Handles results the same way as FilePickerLauncher: an OK result with a uri goes to
     * onFileSelected together with the uri's name and extension.
     */
    var ImagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                val uri: Uri? = data?.data

                uri?.let {
                    val fileName = this.getFileName(uri)
                    val fExtension = this.getFileExtension(uri)
                    onFileSelected(
                        fileName = fileName,
                        fExtension = fExtension,
                        fileUri = uri
                    )
                }
            }
        }


    /**
     * On success the saved note goes back to the caller under "noteObj" with RESULT_OK and the
     * screen closes. On failure the error text is shown and the screen stays open.
     */
    val addEditResponse = object : IResponse<Note, String> {
        override fun onSuccess(result: Note) {
            progressDialog.hide()
            val intent = Intent()
            intent.putExtra("noteObj", result)
            setResult(RESULT_OK,intent)
            finish()
        }

        override fun onFailure(error: String) {
            progressDialog.hide()
            AppUtils.showError(this@NotesCreateEditActivity, error)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotesCreateEditBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        binding.toolbarContainer.actionBtn.text = getString(R.string.done)
        setProgressBarColor(binding.pbAttachment)

        // This must run before the edit branch below, which calls setData on
        // attachmentListAdapter; that lateinit adapter would throw if it were not yet set.
        setAttachmentAdapter()

        fileTypeArray = listOf(
            getString(R.string.image_pop),
            getString(R.string.file_pop)
        )

        user = AppSharedPreference.getUser(this)

        studentId = intent.getStringExtra("user_id") ?: ""

        binding.pbAttachment.progressDrawable.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN)

        // The asterisks mark the two fields that validate requires.
        binding.tvNotesTitle.text = "${getString(R.string.title)} *"
        binding.tvNotesBodyTitle.text = "${getString(R.string.notes_body)} *"

        // The presence of a serialized "note" extra alone decides between create mode and edit
        // mode.
        if (intent.getSerializableExtra("note") == null) {
            setActivityTitle(getString(R.string.create_notes))

            // In edit mode these two views keep the visibility the layout gives them.
            binding.tvNotesAttachmentTitle.visibility = View.VISIBLE
            binding.attachmentContainer.visibility = View.VISIBLE

        } else {
            isEditing = true
            setActivityTitle(getString(R.string.edit_notes))

            note =
                intent.getSerializableExtra("note") as Note

            note?.let {
                binding.etNotesTitle.setText(it.title)
                binding.etNotesBody.setText(it.body)
                // Only noteVisibility == 1 turns the switch on, so a null or any other value
                // leaves it off.
                binding.privacySwitch.isChecked = it.noteVisibility == 1
                AppUtils.setSwitchColor(binding.privacySwitch.isChecked, binding.privacySwitch)

                // When noteVisibility is null, isPrivate keeps its default of 0.
                it.noteVisibility?.let { it1 -> isPrivate = it1 }

                it.noteHasDocuments.forEach {
                    // A link with no document still adds an empty Document, so the list has one
                    // row per entry of noteHasDocuments.
                    documentList.add(it.document ?: Document())
                }

                if (it.noteHasDocuments.isNotEmpty()) {
                    attachmentListAdapter.setData(documentList)
                }
            }
        }




        // The listeners are attached after the prefill. As a result, setting the switch above does
        // not fire the checked listener, and the prefilled title does not update the character
        // counter.
        setListeners()
    }

    private fun setAttachmentAdapter() {
        binding.rvAttacmentFile.apply {
            attachmentListAdapter = AttachmentListAdapter(onOptionClickCallback)
            layoutManager = LinearLayoutManager(this@NotesCreateEditActivity)
            adapter = attachmentListAdapter
        }
    }


    private fun setListeners() {
        binding.privacySwitch.setOnCheckedChangeListener { compoundButton, isChecked ->
            isPrivate = if (isChecked) 1 else 0
            AppUtils.setSwitchColor(binding.privacySwitch.isChecked, binding.privacySwitch)
        }

        // When permission is missing, it is requested with readRequestCode, and the dialog opens
        // later from onRequestPermissionsResult if permission is granted.
        binding.attachmentContainer.setOnClickListener {
            if (PermissionManager.checkReadPermission(this)) {
                showTypeSelectorDialog()
            } else {
                PermissionManager.askWritePermission(this, readRequestCode)
            }
        }

        // Clears only name and fileExtension; documentString and documentName keep the last picked
        // file.
        binding.ivCancel.setOnClickListener {
            name = ""
            fileExtension = ""
            binding.fileUploadContainer.visibility = View.GONE
            binding.attachmentContainer.visibility = View.VISIBLE
        }

        // Besides hiding the single-attachment view, this sets isAttachmentDeleted to 1, so the
        // next save asks for the stored attachment to be removed.
        binding.ivNotesCancel.setOnClickListener {
            name = ""
            fileExtension = ""
            isAttachmentDeleted = 1

            binding.fileUploadContainer.visibility = View.GONE
            binding.noteAttachment.visibility = View.GONE
            binding.attachmentContainer.visibility = View.VISIBLE
            binding.noteNewAttachment.visibility = View.VISIBLE
        }

        binding.ivCancelAttachment.setOnClickListener {
            binding.ivCancelAttachment.visibility = View.GONE
            binding.tvNotesAttachmentContent.text = getString(R.string.add_attachment)
            isAttachmentDeleted = 1
        }

        // The save steps run in a fixed order: hide the keyboard, validate, show progress, check
        // the size limit, then send. Each check that fails stops the steps before any request goes
        // out.
        binding.toolbarContainer.actionBtn.setOnClickListener {
            AppUtils.hideKeyboard(binding.etNotesTitle)

            if (!validate()) {
                return@setOnClickListener
            }

            progressDialog.show()

            binding.pbAttachment.visibility = View.VISIBLE

            // When the attachments are over the limit, the progress dialog is dismissed and
            // nothing is sent.
            if (this.areAttachmentsLargerThanLimit(documentList)) {
                progressDialog.dismiss()
                return@setOnClickListener
            }

            GlobalScope.launch {

                // Only newly added documents are sent; removed existing ones go in deletedAttachments
                if (activeUser?.apiToken != null && activeUser?.id != null){
                    // The filter runs only when activeUser has both a token and an id, and it
                    // changes documentList in place.
                    documentList.removeIf { !it.isNewDoc }
                }

                // noteId is null in create mode, so this one call serves both create and edit.
                // Example: removing one of two stored documents and picking one new file sends
                // that id in deletedAttachments and the new file in documentList, provided the
                // file is flagged isNewDoc.
                NotesApiClient.addEditNote(
                    token = activeUser?.apiToken!!,
                    userId = studentId,
                    title = binding.etNotesTitle.text.toString(),
                    body = binding.etNotesBody.text.toString(),
                    isPrivate = isPrivate,
                    attachment = documentString,
                    attachmentName = documentName,
                    attachmentExtension = fileExtension,
                    noteId = note?.id,
                    deleteAttachment = isAttachmentDeleted,
                    documentList = documentList,
                    deletedAttachments = deletedAttachments,
                    listener = addEditResponse
                )
            }
        }

        binding.etNotesTitle.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Shows the remaining characters of the 55-character title
            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Example: typing "Hello" gives a length of 5, so the counter shows 55 - 5 = 50; a
                // 60-character title shows -5.
                val length = s.toString().length
                binding.tvCharacterCount.text = (55 - length).toString()
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })
    }


    /**
     * Trimming means a whitespace-only title or body counts as empty. The title is checked first,
     * so only one error shows at a time.
     */
    private fun validate(): Boolean {
        noteTitle = binding.etNotesTitle.text.toString().trim()
        noteBody = binding.etNotesBody.text.toString().trim()


        if (noteTitle.isEmpty()) {
            AppUtils.showError(this, getString(R.string.note_error, " title"))
            return false
        }

        if (noteBody.isEmpty()) {
            AppUtils.showError(this, getString(R.string.note_error, " body"))
            return false
        }

        return true
    }

    /**
     * The -1 argument opens the list with nothing preselected, and the choice is matched by its
     * label text rather than by its position.
     */
    private fun showTypeSelectorDialog() {
        DialogUtil.themedDialog(this)
            .title(getString(R.string.select_file_type))
            .items(fileTypeArray)
            .itemsCallbackSingleChoice(-1) { _, _, _, text ->
                when (text.toString()) {
                    fileTypeArray[0] -> {
                        // The image picker opens only when the storage state equals the
                        // R.string.mounted text; otherwise choosing the image option does nothing.
                        if (Environment.getExternalStorageState() == getString(R.string.mounted)) {
                            val intent = Intent()
                            intent.type = "image/*"
                            intent.action = Intent.ACTION_GET_CONTENT
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            intent.addCategory(Intent.CATEGORY_OPENABLE)
                            ImagePickerLauncher.launch(
                                Intent.createChooser(intent, getString(R.string.select_img))
                            )
                        }
                    }
                    else -> {
                        openNativeFilePicker()
                    }
                }
                true
            }
            .show()
    }

    /**
     * Both launchers pass only a name, an extension and a uri, so they take the uri branch; the
     * File branch serves callers that already hold a File.
     */
    private fun onFileSelected(
        file: File? = null,
        fileName: String? = null,
        fExtension: String? = null,
        fileUri: Uri? = null
    ) {
        // Resetting to null means a newly picked file cancels any earlier request to delete the
        // stored attachment.
        isAttachmentDeleted = null
        selectedFile = file
        binding.pbAttachment.isIndeterminate = true
        if (file != null){
            documentName = file.name
            fileExtension = file.extension
            documentString = FileUtil.getBase64String(file).toString()
        } else {
            documentName = fileName ?: ""
            fileExtension = fExtension ?: ""
            documentString = this.convertUriToBase64(fileUri).toString()
        }

        // The base64 content is carried in the thumbnail field, and the creation date comes from
        // DateUtil at the moment of the pick.
        val newDocument = Document(
            isChecked = true,
            name = documentName,
            thumbnail = documentString,
            extension = fileExtension,
            createdAt = DateUtil.getDocumentCreatetDate()
        )

        documentList.add(newDocument)
        attachmentListAdapter.setData(documentList)
    }

    fun openNativeFilePicker() {
        val intent = Intent()
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        intent.putExtra(
            Intent.EXTRA_MIME_TYPES, AppConstants.MIME_TYPES.DOCUMENT_TYPES
        )
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        FilePickerLauncher.launch(
            Intent.createChooser(
                intent,
                getString(R.string.select_document)
            )
        )
    }

    /**
     * Builds the same image chooser as the image branch of showTypeSelectorDialog, but without
     * that branch's storage-state check.
     */
    private fun openImagePicker() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        ImagePickerLauncher.launch(
            Intent.createChooser(
                intent,
                getString(R.string.select_img)
            )
        )
    }

    /**
     * Only readRequestCode is handled here, and the first grant result decides the outcome: a
     * grant reopens the type dialog, and anything else goes to PermissionManager's rationale
     * handling.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An empty grantResults, as when the request is interrupted, shows neither the picker nor
        // the settings dialog.
        if (requestCode == readRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showTypeSelectorDialog()
            } else {
                PermissionManager.showPermissionRationale(
                    this,
                    grantResults,
                    permissions,
                    getString(R.string.storage_write_permission_rationale)
                )
            }
        }
    }
}
