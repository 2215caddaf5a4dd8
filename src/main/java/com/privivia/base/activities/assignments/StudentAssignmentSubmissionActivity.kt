/*
 * Shows one assignment to a student, lets the student attach a document and submit it, and runs
 * the assignment's comment thread. onCreate reads the intent extras, wires the listeners and then
 * sends two requests: the review detail (keyed by ASSIGNMENT_ID) fills the toolbar, the screen and
 * the comments, and the dependency status (keyed by assignmentId) decides whether submitting is
 * allowed. An attachment comes from a document or image picker, or from the class-file screen, and
 * ends up in docObject, which submitAssignment sends. Downloads pass a write-permission check, and
 * the isDownloadingStudentDoc flag picks between the assignment's document and the student's own.
 * The callbacks share state through fields rather than parameters.
 */
package com.privivia.base.activities.assignments

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.activities.WebActivity
import com.privivia.base.adapters.StudentAssignmentCommentsAdapter
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.bottomSheetFragment.BottomSheetFirstMsgAttach
import com.privivia.base.chatActivities.ClassFileAttachmentListingActivity
import com.privivia.base.databinding.ActivityStudentAssignmentSubmissionBinding
import com.privivia.base.extensions.hideView
import com.privivia.base.extensions.hideViewIf
import com.privivia.base.extensions.showToast
import com.privivia.base.extensions.showView
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.ClassModel
import com.privivia.base.models.DependencyStatus
import com.privivia.base.models.Document
import com.privivia.base.models.attendance.Success
import com.privivia.base.models.classAssignment.AssignmentDocument
import com.privivia.base.models.classAssignment.AssignmentReviewModel
import com.privivia.base.models.classAssignment.AssignmentSubmission
import com.privivia.base.models.classAssignment.Comments
import com.privivia.base.models.classAssignment.CommentsModel
import com.privivia.base.retrofitClients.ClassApiClient
import com.privivia.base.utils.AppConstants
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.FileUtil
import com.privivia.base.utils.PermissionManager
import com.privivia.base.utils.TextUtil
import com.privivia.base.utils.TextUtil.setTextOrDash
import com.privivia.base.utils.beGone
import com.privivia.base.utils.beVisible
import com.privivia.base.utils.getFileExtension
import com.privivia.base.utils.getFileName
import com.downloader.OnDownloadListener
import java.io.File
import java.io.Serializable
import kotlin.io.extension
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class StudentAssignmentSubmissionActivity : BaseActivity() {

    /**
     * Inflated in onCreate before any other method touches a view, so reading it earlier throws.
     */
    lateinit var binding: ActivityStudentAssignmentSubmissionBinding
    /**
     * Created in setAdapter, which onCreate calls before it requests the detail, so the detail and
     * comment listeners find it initialized.
     */
    private lateinit var commentsAdapter: StudentAssignmentCommentsAdapter

    // isCommentsExpanded is used to check whether the comments list is expanded or collapsed
    private var isCommentsExpanded = false

    // ids
    private var ASSIGNMENT_ID = 0
    /**
     * Read from the "assignment_obj" extra and used only for the dependency-status request;
     * ASSIGNMENT_ID drives the detail and the submission. Both are 0 when their extra is absent.
     */
    private var assignmentId = 0
    /**
     * Its name is shown as the heading and its iconId picks the class icon. It is also passed on
     * to the class-file screen.
     */
    private var classObject: ClassModel? = null
    /**
     * Shown after the at-sign resource string in the class code label.
     */
    private var CLASS_CODE = ""

    // comments list
    private var commentsList = arrayListOf<Comments>()

    /**
     * Set by downloadFile to the public Downloads folder and read back by downloadListener to
     * rebuild the local path.
     */
    private var internalFileDir = ""
    /**
     * Cached public Documents folder path. setFileDir fills it once, and an empty string means it
     * is not resolved yet.
     */
    private var fileDir = ""
    /**
     * Local file name built in downloadFile from currentDocument's name and id plus the URL's
     * extension.
     */
    private var currentFileName = ""
    /**
     * Request code for the write-permission prompt, matched in onRequestPermissionsResult.
     */
    private val writeReqCode = 106
    /**
     * Null until the detail response arrives, so every click handler that reaches through it with
     * ?. does nothing before then.
     */
    private var assignmentReviewModel: AssignmentReviewModel? = null
    /**
     * Picks the download source in downloadFile. True means the student's document
     * (currentDocument), false means the assignment's document. downloadFile resets it to false
     * after each call.
     */
    private var isDownloadingStudentDoc = false
    /**
     * The student's submitted document from the detail response. Its name also names the local
     * file and gives the extension used to open it.
     */
    private var currentDocument: AssignmentDocument? = null
    /**
     * Comma-joined titles of pending dependencies. It starts as "" and becomes null when the
     * response has no dependency list.
     */
    private var notSubmittedDependency: String? = ""
    /**
     * False until the dependency response reports nothing pending, so validateFields blocks
     * submitting until that request succeeds.
     */
    private var submissionStatus: Boolean = false

    /**
     * One sheet instance is reused for every show. Its isAdded state keeps the permission result
     * from showing it twice.
     */
    private val attachmentBottomSheet = BottomSheetFirstMsgAttach.newInstance()
    /**
     * Request code for the read-permission prompt. Its result either opens the document picker or
     * re-shows the attachment sheet.
     */
    private val readRequestCode = 999
    private val requestFilePicker = 101
    private val requestImagePicker = 777
    private val requestClassFilePicker = 666


    // documents
    var selectedFile: File? = null
    /**
     * documentName, fileExtension and documentString are filled by the file form of
     * onFileSelected, then packed into docObject.
     */
    var documentName: String = ""
    var fileExtension: String = ""
    var documentString: String = ""
    private var classAttachmentSelected = false

    /**
     * The payload that submitAssignment sends. It holds either encoded file data with a name and
     * type, or only a class file id. Null means no attachment.
     */
    var docObject: Document? = null
    /**
     * Set when read permission is requested from chooseFile, so the permission result opens the
     * document picker directly. The result handler then clears it.
     */
    private var chooseFile = false
    private var choosePhoto = false

    //******Class File
    private var classFile: Document? = null

    // ****** Activity Results ******

    //Documents Picker
    var filePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A result with no data Uri is ignored.
            val data: Intent? = result.data
            val uri = data?.data
            if (uri != null) {
                // Uri form of onFileSelected: file stays null, so the Uri is copied to a file
                // before it is encoded.
                onFileSelected(fileName = this.getFileName(uri), fExtension = this.getFileExtension(uri), fileUri = uri)


            }
        }
    }
    //Images Picker
    var imagePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Same handling as the document picker; images are only compressed later, once the
            // extension shows an image type.
            val uri = result.data?.data
            if (uri != null) {
                onFileSelected(fileName = this.getFileName(uri), fExtension = this.getFileExtension(uri), fileUri = uri)

            }
        }
    }

    /**
     * Receives the chosen class file from ClassFileAttachmentListingActivity under the
     * "class_file" extra.
     */
    var classFilePicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            // A missing extra gives null, and the Document form of onFileSelected then changes
            // nothing.
            classFile = data?.getSerializableExtra("class_file") as Document?
            onFileSelected(classFile)
        }

    }

    /**
     * The order matters: the intent data must be read before the two requests at the end, because
     * both use its ids.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStudentAssignmentSubmissionBinding.inflate(layoutInflater)
        setLayout(layoutView = binding.root, toolbar = binding.toolbarContainer.toolbar, homeEnabled = true)
        getIntentData()
        setSendButton()
        setClickListeners()
        setAddCommentListener()
        setCommentExpandClickListener()
        setAdapter()
        // The detail and dependency requests each show progressDialog, and each listener dismisses
        // it on success or failure.
        getAssignmentDetail()
        getDependenciesStatus()
    }

    private fun setSendButton() {
        setDrawableBgColor(binding.btnAddNewComment)
    }

    private fun setClickListeners() {
        // Tapping the document name opens the assignment's link page in WebActivity, but only when
        // a class resource URL exists.
        binding.tvDocumentNameSt.setOnClickListener {
            assignmentReviewModel?.assignmentSubmission?.assignment?.let {
                if (it.classResource?.url != null) {
                    isDownloadingStudentDoc = true

                    val intent = Intent(this, WebActivity::class.java)
                    intent.putExtra("pageUrl", it.classResource?.url)
                    intent.putExtra("pageName", it.classResource?.title)
                    startActivity(intent)
                }

            }
        }
        // The download button always fetches the assignment's document, so it clears the flag
        // before the permission check.
        binding.btnAssignmentDownload.setOnClickListener {
            isDownloadingStudentDoc = false
            checkPermission()
        }
        binding.btnUploadAttachment.setOnClickListener {
            // Show bottom sheet to let the user choose attachment source

            assignmentReviewModel?.assignmentSubmission?.assignment?.let { assignment ->
                assignment.submissions?.get(0)?.status
            }
            // Shows the attachment sheet once read permission is granted, or requests that
            // permission first.
            uploadAttachment()

        }
        // Submitting needs every dependency done. validateFields shows a message otherwise, and
        // the progress dialog shown here is dismissed by the submission listener.
        binding.toolbarContainer.tvActionButton.setOnClickListener {
            if (validateFields()) {
                progressDialog.show()
                submitAssignment()
            }
        }

        // Clears the chosen attachment. disableDocUpdateIfReviewed replaces this handler with a
        // download handler.
        binding.ivIndicatorIcon.setOnClickListener {
            clearSelectedAttachment()
        }
    }

    private fun setAddCommentListener() {
        binding.apply {
            val et = etAddNewComment
            val scroll = mainScrollview
            // Tapping the field scrolls to the bottom so the field and the send button stay in
            // view.
            et.setOnClickListener {
                scroll.fullScroll(View.FOCUS_DOWN)
            }

            // The field is cleared as soon as the request starts, without waiting for the server's
            // answer.
            btnAddNewComment.setOnClickListener {
                addNewCommentOnServer(et.text.toString())
                et.setText("")
            }
            et.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
                    // The send button shows only when the text has a non-whitespace character; for
                    // example "  " hides it and " a" shows it.
                    btnAddNewComment.showViewIf(p0.isNotEmpty() && p0.isNotBlank())
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    /* stub */
                }

                override fun afterTextChanged(p0: Editable?) {
                    /* stub */
                }
            })
        }

    }

    private fun getIntentData() {
        intent?.let { intent ->
            intent.extras?.let {
                // getInt returns 0 and getString returns null when a key is missing; toString
                // turns that null into the text "null".
                ASSIGNMENT_ID = it.getInt("studentAssignmentSubmissionIntentKey")
                CLASS_CODE = it.getString("classCodeIntentKey").toString()
                // The safe cast leaves classObject null if the extra is missing or of another
                // type.
                classObject = it["classObject"] as? ClassModel
                assignmentId = it.getInt("assignment_obj")
            }
        }
    }

    private fun getAssignmentDetail() {
        progressDialog.show()
        ClassApiClient.getAssignmentDetailForReview(
            activeUser?.apiToken.toString(),
            ASSIGNMENT_ID,
            assignmentDetailResponseListener
        )
    }

    /**
     * On success the returned comment is appended to the local list and the whole list is pushed
     * to the adapter. A response with no comment still appends an empty Comments.
     */
    private val addNewCommentResponseListener = object : IResponse<CommentsModel, String> {
        override fun onSuccess(result: CommentsModel) {
            progressDialog.dismiss()
            commentsList.add(result.comments ?: Comments())
            commentsAdapter.setData(commentsList)
            setCommentsViewVisibility(commentsList.isEmpty())
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            AppUtils.showError(this@StudentAssignmentSubmissionActivity, error)
        }
    }

    /**
     * Posts the comment under the loaded submission's id, or 0 when the detail has not arrived
     * yet.
     */
    private fun addNewCommentOnServer(comment: String) {
        ClassApiClient.addNewComment(
            activeUser?.apiToken.toString(),
            comment,
            assignmentReviewModel?.assignmentSubmission?.id ?: 0,
            activeUser?.id.toString().toInt(),
            addNewCommentResponseListener
        )
    }


    /**
     * A successful submission shows a toast and closes the screen.
     */
    private val assignmentSubmittedResponseListener = object : IResponse<Success, String> {
        override fun onSuccess(result: Success) {
            progressDialog.dismiss()
            showToast(resources.getString(R.string.assignment_submission_success))
            finish()
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            AppUtils.showError(this@StudentAssignmentSubmissionActivity, error)
        }
    }

    /**
     * Sends docObject as it stands, or null when no attachment is chosen.
     */
    private fun submitAssignment() {
        ClassApiClient.submitAssignment(
            activeUser?.apiToken.toString(),
            ASSIGNMENT_ID,
            docObject,
            assignmentSubmittedResponseListener
        )
    }

    private fun getDependenciesStatus() {
        progressDialog.show()
        // Uses assignmentId, not ASSIGNMENT_ID, together with the active user's id.
        ClassApiClient.getAssignmentDependencyStatus(
            activeUser?.apiToken.toString(),
            assignmentId,
            activeUser?.id, dependencyStatusListener
        )
    }

    private val dependencyStatusListener = object : IResponse<DependencyStatus, String> {
        override fun onSuccess(result: DependencyStatus) {
            progressDialog.dismiss()
            // Keeps dependencies with status 1 or 2 and joins their titles. For example Quiz (1),
            // Essay (3) and Lab (2) give "Quiz, Lab". None pending gives "", which sets
            // submissionStatus to true, and a null list gives null, which leaves it false.
            notSubmittedDependency = result.dependencies?.filter { it.status == 1 || it.status == 2 }?.map { it.title }?.joinToString(", ")
            submissionStatus = notSubmittedDependency?.isEmpty() == true
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            AppUtils.showError(this@StudentAssignmentSubmissionActivity, error)
        }

    }

    /**
     * Stores the model, the comments and the student's document first, because setToolbar and the
     * download handlers read them from fields.
     */
    private val assignmentDetailResponseListener = object : IResponse<AssignmentReviewModel, String> {
        override fun onSuccess(result: AssignmentReviewModel) {
            progressDialog.dismiss()
            assignmentReviewModel = result
            commentsList = result?.assignmentSubmission?.comments ?: arrayListOf()
            currentDocument = result.assignmentSubmission?.document
            setToolbar()
            setUIData(result)
            commentsAdapter.setData(result?.assignmentSubmission?.comments ?: arrayListOf())
            // The list and the placeholder follow whether any comments came back.
            setCommentsViewVisibility(commentsList.isEmpty())
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            AppUtils.showError(this@StudentAssignmentSubmissionActivity, error)
        }
    }

    private fun setAdapter() {
        // A vertical linear list. Its adapter is kept in commentsAdapter for later setData and
        // updateData calls.
        binding.rvAllComments.run {
            commentsAdapter = StudentAssignmentCommentsAdapter()
            layoutManager = LinearLayoutManager(this@StudentAssignmentSubmissionActivity)
            adapter = commentsAdapter
        }
    }

    private fun setUIData(assignmentReviewModel: AssignmentReviewModel) {
        binding.apply {
            // Nothing on the screen is filled when the submission or its assignment is missing.
            assignmentReviewModel.assignmentSubmission?.assignment?.let { assignment ->

                setClassIcon()
                tvAssignmentName.text = classObject?.name
                tvClassCode.text = resources.getString(R.string.at_the_rate_symbol) + CLASS_CODE
                // An empty due date shows a dash. Otherwise the date and time, converted to the
                // user's chosen zone, read as " date at time".
                if (assignmentReviewModel.assignmentSubmission?.dueDate.isNullOrEmpty()) {
                    tvAssignmentDueDate.setTextOrDash(null, false)
                } else {
                    val (date, time) = DateUtil.getPairOfDateTimeInUserSelectedZone(assignmentReviewModel.assignmentSubmission?.dueDate)
                    tvAssignmentDueDate.setTextOrDash(text = " $date ${resources.getString(R.string.at)} $time", true)
                }
                // The instruction is rendered as HTML, and LinkMovementMethod makes its links
                // tappable.
                tvAssignmentInstruction.text = Html.fromHtml(assignment.instruction)
                tvAssignmentInstruction.movementMethod = LinkMovementMethod.getInstance();
                // Without a document the assignment is a link: its URL is shown with a link icon,
                // and the download button is removed.
                if (assignment.document == null) {
                    tvDocumentNameSt.text = assignment.classResource?.url
                    ivAttachment.setImageDrawable(AppUtils.getDrawable(context = this@StudentAssignmentSubmissionActivity, drawableId = R.drawable.ic_link_small))
                    btnAssignmentDownload.beGone()
                } else {
                    tvDocumentNameSt.text = assignment.document?.name
                }
                // Assignment status 3 hides the toolbar action, so a reviewed assignment cannot be
                // submitted again.
                binding.toolbarContainer.tvActionButton.hideViewIf(assignment.status == 3)
                // The submitted-on row is shown only when a submitted date exists, in the same
                // zone format as the due date.
                if (assignmentReviewModel.assignmentSubmission?.submittedDate.isNullOrEmpty()) {
                    llSubmitOn.beGone()
                } else {
                    llSubmitOn.beVisible()
                    val (date, time) = DateUtil.getPairOfDateTimeInUserSelectedZone(assignmentReviewModel.assignmentSubmission?.submittedDate)
                    tvSubmittedOn.setTextOrDash(text = " $date ${resources.getString(R.string.at)} $time", true)
                }
                // The banner follows the assignment's status, while locking the attachment below
                // follows the submission's own status.
                setReviewStatus(assignment.status == 3)
                assignmentReviewModel.assignmentSubmission?.let {
                    if (it.status == 3) {
                        disableDocUpdateIfReviewed(it)
                    }
                }
            }
        }
    }

    private fun setReviewStatus(status: Boolean) {
        // Only a true value changes the views; false leaves them as the layout set them.
        if (status) {
            binding.viewReviewed.hideView()
            binding.viewAssignmentReviewedSt.showView()
        }
    }

    /**
     * // status == 3 --> Reviewed
     */

    private fun setToolbar() {
        // The action text follows the submission status: 1 shows Submit, 3 shows Update, and any
        // other value leaves the button visible with empty text.
        binding.apply {
            val assignmentSubmission = assignmentReviewModel?.assignmentSubmission
            assignmentSubmission?.let {
                toolbarContainer.activityTitleTv.text = it.assignment?.title
                toolbarContainer.tvActionButton.showView()
                toolbarContainer.tvActionButton.text = when (it.status) {
                    1 -> {
                        resources.getString(R.string.submit)
                    }
                    2 -> {
                        ""

                    }
                    3 -> {
                        resources.getString(R.string.update)
                    }
                    else -> ""
                }
            }
        }
    }

    /**
     * With permission, the download starts only if external storage is writable and the folder
     * resolves. Without it, a prompt is shown and onRequestPermissionsResult carries on.
     */
    private fun checkPermission() {
        if (PermissionManager.checkWritePermission(this)) {
            if (FileUtil.isExternalStorageWritable) {
                val publicFolderCreated = setFileDir()
                if (publicFolderCreated) {
                    // Download the file
                    downloadFile()
                }
            }
            return
        } else {
            PermissionManager.askWritePermission(this, writeReqCode)
        }
    }

    private fun setFileDir(): Boolean {
        // Resolves the folder once and reuses it. Any exception returns false, so checkPermission
        // skips the download.
        return try {
            if (fileDir == "") {
                fileDir = FileUtil.getPublicFolderDir(this.getString(R.string.app_name), "Documents").absolutePath
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun downloadFile() {
        // The student's copy uses awsUrlOriginal, while the assignment's document uses
        // originalUrl.
        val originalUrl = if (!isDownloadingStudentDoc) {
            assignmentReviewModel?.assignmentSubmission?.assignment?.document?.originalUrl
        } else {
            currentDocument?.awsUrlOriginal
        }
        internalFileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
        // The local name is the document name, then its id, then the text from the last dot of the
        // URL's file name. For example, "report", 12 and ".../x.pdf" give "report12.pdf". A null name
        // or id is appended as the text "null".
        currentFileName = currentDocument?.name.plus(currentDocument?.id).plus(FileUtil.urlExtension(originalUrl))
        // The name given to the downloader follows the same flag as the URL.
        val fileName = if (!isDownloadingStudentDoc) {
            assignmentReviewModel?.assignmentSubmission?.assignment?.document?.name
        } else {
            currentDocument?.name
        }

        // Resetting here makes the next download default to the assignment's document unless a
        // handler sets the flag again.
        isDownloadingStudentDoc = false

        FileUtil.downloadFilefromURL(this, originalUrl, fileName)

    }

    private val downloadListener = object : OnDownloadListener {
        // Rebuilds the downloaded file from the folder and name that downloadFile stored in
        // fields.
        override fun onDownloadComplete() {
            isDownloadingStudentDoc = false
            progressDialog.dismiss()
            val file = File(internalFileDir, currentFileName)
            showDownloadedFileDialog(file)
        }

        override fun onError(error: com.downloader.Error?) {
            progressDialog.dismiss()
            AppUtils.showError(this@StudentAssignmentSubmissionActivity, "Unable to connect to server, Try Again")
        }

    }

    /**
     * Asks first and opens the file only if the user agrees, using a MIME type from the document
     * name's extension. Nothing opens when currentDocument has no name.
     */
    private fun showDownloadedFileDialog(downloadedFile: File) {
        progressDialog.dismiss()
        val message = getString(R.string.file_download_complete_open_file)
        val positive = getString(R.string.yes)
        val negative = getString(R.string.cancel)

        DialogUtil.showDialogWithCallBackNoTitle(
            this, message, positive, negative
        ) { _, _ ->
            currentDocument?.name?.let { docName ->
                val fileNameList = docName.split(".")
                // The extension is the last dot-separated part of the name, or empty when the name
                // has no dot. "notes.pdf" gives "pdf", and "a.b.pdf" gives "pdf".
                val fileExtension = if (fileNameList.size > 1) fileNameList.last() else ""
                // For example "notes.pdf" gives "pdf", which FileUtil.getMimeType maps to a type
                // for the viewer.
                FileUtil.viewFile(this, downloadedFile, FileUtil.getMimeType(fileExtension))
            }
        }


    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request Code Check
        if (requestCode == writeReqCode) {
            // Check if permission is granted
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // After a grant the folder is resolved and the download runs at once, so the user
                // does not tap again.
                setFileDir()
                downloadFile()
            } else {
                // Runtime permissions and their rationale exist only from API 23 (M).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val rationaleMessage = getString(R.string.storage_write_permission_rationale)
                    PermissionManager.showPermissionRationale(this, grantResults, permissions, rationaleMessage)
                }
            }
        } else if (requestCode == readRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // After a read grant, the document picker opens if chooseFile set the flag.
                // Otherwise the sheet is shown again unless it is already attached.
                if (chooseFile) openNativeFilePicker() else if (!attachmentBottomSheet.isAdded) uploadAttachment()
            }
            // Cleared whether or not the grant succeeded, so a later grant does not reopen the
            // picker.
            chooseFile = false
        }
    }

    private fun uploadAttachment() {
        // The sheet is set up just before each show, so its listener and options are always
        // current.
        if (PermissionManager.checkReadPermission(this)) {
            setAttachmentBottomSheet()
            attachmentBottomSheet.show(supportFragmentManager, TAG)
            return
        } else {
            PermissionManager.askWritePermission(this, readRequestCode)
        }
    }

    private fun setAttachmentBottomSheet() {
        attachmentBottomSheet.setListener(attachmentBottomSheetListener)
        attachmentBottomSheet.setIsShowPhotos(true)
        attachmentBottomSheet.setIsShowClassFile(true)
    }

    private val attachmentBottomSheetListener = object : BottomSheetFirstMsgAttach.FirstMessageAttachInterface {
        override fun choosePhoto() {
            // With permission, the sheet is dismissed before the image picker opens. Without it, a
            // grant re-shows the sheet, because chooseFile stays false.
            if (PermissionManager.checkReadPermission(this@StudentAssignmentSubmissionActivity)) {
                attachmentBottomSheet.dismiss()
                choosePhoto = true
                chooseFile = false
                openImagePicker()
            } else {
                PermissionManager.askWritePermission(this@StudentAssignmentSubmissionActivity, readRequestCode)
            }
        }

        // No storage permission is needed here, since the class file comes from another screen
        // with classObject passed along.
        override fun chooseClassFile() {
            choosePhoto = false
            chooseFile = true
            attachmentBottomSheet.dismiss()
            val intent = Intent(this@StudentAssignmentSubmissionActivity, ClassFileAttachmentListingActivity::class.java)
            intent.putExtra("classObject", classObject as Serializable?)
            classFilePicker.launch(intent)
        }

        // The sheet is dismissed first in both branches. The flags are set only when permission is
        // missing, so the grant opens the picker directly.
        override fun chooseFile() {
            attachmentBottomSheet.dismiss()
            if (PermissionManager.checkReadPermission(this@StudentAssignmentSubmissionActivity)) {
                openNativeFilePicker()
            } else {
                choosePhoto = false
                chooseFile = true
                PermissionManager.askWritePermission(this@StudentAssignmentSubmissionActivity, readRequestCode)
            }
        }
    }

    fun openNativeFilePicker() {
        val intent = Intent()
            .apply {
                addCategory("android.intent.category.OPENABLE")
                type = "*/*"
                putExtra(Intent.EXTRA_MIME_TYPES, AppConstants.MIME_TYPES.DOCUMENT_TYPES)
                action = Intent.ACTION_GET_CONTENT
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        filePickerLauncher.launch(Intent.createChooser(intent, getString(R.string.select_document)))
    }

    private fun openImagePicker() {
        val intent = Intent()
            .apply {
                // Only images are offered, and the Uri comes back through imagePickerLauncher.
                type = "image/*"
                action = Intent.ACTION_GET_CONTENT
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addCategory("android.intent.category.OPENABLE")
            }
        imagePickerLauncher.launch(Intent.createChooser(intent, getString(R.string.select_img)))
    }

    /**
     * There are two input paths: a ready File, or a picker Uri that is first copied to a File.
     * Pictures are compressed, and every file is Base64-encoded. The work runs in lifecycleScope,
     * so it stops if the activity is destroyed.
     */
    private fun onFileSelected(
        file: File? = null,
        fileName: String? = null,
        fExtension: String? = null,
        fileUri: Uri? = null
    ) {
        // async and await run in the same scope, so every step finishes before the views and
        // docObject are updated.
        lifecycleScope.launch {
            // Null on the Uri path. On the file path it is the compressed image, or the file
            // itself for other types.
            val compressedImage = async {
                file?.let { f ->
                    if (FileUtil.getType(f.extension).startsWith("image")) FileUtil.compressImage(this@StudentAssignmentSubmissionActivity, f) else f
                }
            }.await()
            // The file path takes its name and extension from the File and encodes the compressed
            // copy.
            if (file != null) {
                selectedFile = file
                documentName = selectedFile!!.name
                fileExtension = selectedFile!!.extension
                documentString = compressedImage?.let { FileUtil.getBase64String(it) }.toString()
            } else {
                selectedFile = null
                documentName = fileName ?: ""
                documentString = ""
                // A null extension keeps the value from the previous selection.
                fileExtension = fExtension ?: this@StudentAssignmentSubmissionActivity.fileExtension
                if (fileUri != null) {
                    // The picked Uri is copied to a local file so it can be compressed and encoded
                    // like a File.
                    val pickedFile = FileUtil.getFileFromPickerUri(this@StudentAssignmentSubmissionActivity, fileUri)
                    // Only an existing, non-empty copy is encoded. Otherwise documentString stays
                    // empty.
                    if (pickedFile != null && pickedFile.exists() && pickedFile.length() > 0) {
                        val compressSelectedFile = async {
                            // Here the image check uses the picker's extension string; the file
                            // path above uses the File's own extension.
                            if (FileUtil.getType(fileExtension).startsWith("image")) FileUtil.compressImage(this@StudentAssignmentSubmissionActivity, pickedFile) else pickedFile
                        }.await()
                        documentString = compressSelectedFile?.let { FileUtil.getBase64String(it) }.toString()
                    }
                }
            }

            // The attachment row shows the bold name and a cancel icon that clears the attachment.
            binding.apply {
                tvAttachmentName.setTypeface(null, Typeface.BOLD)
                tvAttachmentName.text = documentName
                ivAttachmentIcon.setImageDrawable(AppUtils.getDrawable(this@StudentAssignmentSubmissionActivity, R.drawable.drawer_documents))
                ivIndicatorIcon.setImageDrawable(AppUtils.getDrawable(this@StudentAssignmentSubmissionActivity, R.drawable.ic_cancel))
            }
            // docObject changes only when encoding ends, so a submit before then sends the
            // previous value.
            this@StudentAssignmentSubmissionActivity.docObject = Document(
                docData = documentString,
                name = documentName,
                type = fileExtension
            )
        }
    }

    /**
     * A class file carries only its id. A null attachment leaves the selection and the views
     * unchanged.
     */
    private fun onFileSelected(classAttachment: Document?) {
        binding.apply {
            if (classAttachment != null) {
                classAttachmentSelected = true
                this@StudentAssignmentSubmissionActivity.docObject = Document(
                    classFileId = classAttachment.id?.toString()
                )
                tvAttachmentName.setTypeface(null, Typeface.BOLD)
                tvAttachmentName.text = classAttachment.name
                ivAttachmentIcon.setImageDrawable(AppUtils.getDrawable(this@StudentAssignmentSubmissionActivity, R.drawable.drawer_documents))
                ivIndicatorIcon.setImageDrawable(AppUtils.getDrawable(this@StudentAssignmentSubmissionActivity, R.drawable.ic_cancel))
            }
        }
    }

    private fun validateFields(): Boolean {
        // For example, pending titles "Quiz, Lab" produce "Please complete Quiz, Lab before
        // completing this assignment."
        when {
            submissionStatus -> {
                return true
            }
            else -> showToast("Please complete $notSubmittedDependency before completing this assignment.")
        }
        return false
    }

    private fun clearSelectedAttachment() {
        binding.apply {
            // With docObject null, a later submit sends no attachment; the row goes back to the
            // upload prompt and icons.
            selectedFile = null
            this@StudentAssignmentSubmissionActivity.docObject = null
            tvAttachmentName.setTypeface(null, Typeface.NORMAL)
            tvAttachmentName.text = this@StudentAssignmentSubmissionActivity.getString(R.string.upload_assignment)
            ivAttachmentIcon.setImageDrawable(AppUtils.getDrawable(this@StudentAssignmentSubmissionActivity, R.drawable.attachment_icon))
            ivIndicatorIcon.setImageDrawable(AppUtils.getDrawable(this@StudentAssignmentSubmissionActivity, R.drawable.ic_arrow_drop_down_black))
        }
    }

    private fun setCommentExpandClickListener() {
        // Toggles between the collapsed and the full comment list. The adapter always gets the
        // full list plus the flag, and the label flips to match.
        binding.btnViewMoreComments.setOnClickListener {
            if (isCommentsExpanded) {
                isCommentsExpanded = false
                commentsAdapter.updateData(commentsList, isCommentsExpanded)
                binding.btnViewMoreComments.text = resources.getString(R.string.view_more_comments)
            } else {
                isCommentsExpanded = true
                commentsAdapter.updateData(commentsList, isCommentsExpanded)
                binding.btnViewMoreComments.text = resources.getString(R.string.view_less_comments)
            }
        }
    }

    private fun setCommentsViewVisibility(isCommentsListEmpty: Boolean) {
        // An empty list hides the list and the view-more button and shows the no-comments text.
        binding.apply {
            rvAllComments.hideViewIf(isCommentsListEmpty)
            tvNoCommentsYet.showViewIf(isCommentsListEmpty)
            btnViewMoreComments.hideViewIf(isCommentsListEmpty)
        }
    }

    private fun setClassIcon() {
        // The drawable comes from classObject's iconId, which is null when no class was passed.
        binding.ivAssignmentPicture.setImageDrawable(
            AppUtils.getIconDrawable(this, AppUtils.getIcon(classObject?.iconId))
        )
    }

    //region Disable Upload & Update Btn On Reviewed
    private fun disableDocUpdateIfReviewed(assignmentSubmission: AssignmentSubmission) {
        // A reviewed submission is locked: tapping upload does nothing, the student's document
        // name is shown, and the indicator downloads that document by setting the flag first. The
        // row and its heading are removed when no document was submitted.
        binding.apply {
            btnUploadAttachment.setOnClickListener(null)
            ivAttachmentIcon.setImageDrawable(getDrawable(R.drawable.drawer_documents))
            tvAttachmentName.text = assignmentSubmission.document?.name
            ivIndicatorIcon.setImageDrawable(getDrawable(R.drawable.ic_assignment_download))
            ivIndicatorIcon.setOnClickListener {
                isDownloadingStudentDoc = true
                checkPermission()
            }
            btnUploadAttachment.visibility = if (assignmentSubmission.document == null) View.GONE else View.VISIBLE
            tvAttachmentHeading.visibility = if (assignmentSubmission.document == null) View.GONE else View.VISIBLE
        }
    }
//endregion
}
