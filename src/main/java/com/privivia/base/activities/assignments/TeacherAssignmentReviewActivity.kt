/*
 * Shows a teacher one student's assignment submission: it loads the details for the id passed in
 * the intent, fills the toolbar, student info and comments list, and lets the teacher mark the
 * work reviewed, add comments and download the attached document. onCreate wires the listeners and
 * the adapter before the first request, so the response listener can use commentsAdapter. The
 * detail response saves the model, the comment list and the document into fields that the comment,
 * expand and download handlers read later. A download runs permission check, then folder setup,
 * then a PRDownloader transfer into the public Downloads folder, then a dialog that offers to open
 * the file.
 */
package com.privivia.base.activities.assignments

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.adapters.StudentAssignmentCommentsAdapter
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityTeacherAssignmentReviewBinding
import com.privivia.base.extensions.hideViewIf
import com.privivia.base.extensions.showToast
import com.privivia.base.extensions.showView
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.attendance.Success
import com.privivia.base.models.classAssignment.AssignmentDocument
import com.privivia.base.models.classAssignment.AssignmentReviewModel
import com.privivia.base.models.classAssignment.Comments
import com.privivia.base.models.classAssignment.CommentsModel
import com.privivia.base.retrofitClients.ClassApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.FileUtil
import com.privivia.base.utils.ImageUtil
import com.privivia.base.utils.PermissionManager
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import java.io.File

class TeacherAssignmentReviewActivity : BaseActivity() {
    private lateinit var binding: ActivityTeacherAssignmentReviewBinding
    /**
     * Stays 0 when the intent has no extras or lacks the key, and is then sent as-is to both the
     * detail and the review calls.
     */
    private var ASSIGNMENT_ID: Int = 0
    private lateinit var commentsAdapter: StudentAssignmentCommentsAdapter
    /**
     * Null until the detail response arrives. Until then the download button shows the no-files
     * toast and a new comment is sent with submission id 0.
     */
    private var assignmentReviewModel: AssignmentReviewModel? = null
    /**
     * Flipped by the view-more button and passed to the adapter's updateData together with the
     * full list.
     */
    private var isCommentsExpanded = false
    /**
     * Replaced on each detail response by the submission's own list, or by a new empty list when
     * there is none. Added comments are appended to it.
     */
    private var commentsList = ArrayList<Comments>()
    /**
     * Supplies the URL, the download file name and the extension that later picks the MIME type
     * for opening the file.
     */
    private var currentDocument: AssignmentDocument? = null
    /**
     * Set by downloadFile and read again by downloadListener when the transfer ends, so it must
     * not change while a download runs.
     */
    private var internalFileDir: String = ""
    /**
     * Filled once by setFileDir and only used there; the download itself goes to internalFileDir.
     */
    private var fileDir: String = ""
    private var currentFileName: String = ""
    /**
     * Matched in onRequestPermissionsResult to resume the download after the user answers the
     * write-permission prompt.
     */
    private val writeReqCode = 106


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTeacherAssignmentReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before getAssignmentDetail, which sends the id read here.
        getIntentData()
        setToolbar()
        setToolbarActionButtonListener()
        setCommentExpandClickListener()
        setAddCommentListener()
        setAssignmentDownloadListener()
        setAdapter()
        getAssignmentDetail()
    }

    private fun getIntentData() {
        val intentData = intent?.extras
        if (intentData != null) {
            // getInt returns 0 when the key is absent.
            ASSIGNMENT_ID = intentData.getInt("teacherAssignmentReviewIntentKey")
        }
    }

    private fun setToolbar() {
        binding.layoutToolbar.apply {
            tvActionButton.text =
                tvActionButton.resources.getString(R.string.review)
            tvActionButton.showView()
        }

        binding.btnAddNewComment.apply {
            setDrawableBgColor(this)
        }
        applyAndroid15StatusBarFixesForActivity()
    }

    private fun setToolbarActionButtonListener() {
        binding.run {
            layoutToolbar.tvActionButton.setOnClickListener {
                reviewAssignment()
            }
        }
    }

    private fun setCommentExpandClickListener() {
        binding.run {
            btnViewMoreComments.apply {
                setOnClickListener {
                    // The label flips between view more and view less, so it always names the next
                    // action.
                    if (isCommentsExpanded) {
                        // Collapse the comments list
                        isCommentsExpanded = false
                        commentsAdapter.updateData(commentsList, false)
                        text = resources.getString(R.string.view_more_comments)
                    } else {
                        // Expand the comments list
                        isCommentsExpanded = true
                        commentsAdapter.updateData(commentsList, true)
                        text = resources.getString(R.string.view_less_comments)
                    }
                }
            }
        }
    }

    private fun setAddCommentListener() {
        binding.run {
            val commentInput = etAddNewComment

            btnAddNewComment.setOnClickListener {
                // The watcher below hides this button while the field is blank, so taps normally
                // send non-blank text. The field is cleared at once, before the server answers, so
                // on failure the typed text is gone.
                addNewCommentOnServer(typedText = commentInput.text.toString())
                commentInput.setText("")  // Clear the edit text once the comment is sent
            }

            // This is to show hide button according to edit text
            commentInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(typedText: CharSequence, start: Int, before: Int, count: Int) {
                    val text = typedText.toString()
                    // isBlank already covers the empty string, so text with only spaces also hides
                    // the button.
                    val shouldShowAddBtn = text != "" && !text.isBlank()
                    btnAddNewComment.showViewIf(shouldShowAddBtn)
                }
                override fun afterTextChanged(s: Editable) {}
            })
        }
    }

    private fun setAssignmentDownloadListener() {
        binding.run {
            btnAssignmentDownload.apply {
                setOnClickListener {
                    // Only the model's document is checked here; the download that follows reads
                    // currentDocument, which the same response filled.
                    val doc = assignmentReviewModel?.assignmentSubmission?.document;
                    if (doc != null) {
                        checkPermission()
                    } else {
                        this@TeacherAssignmentReviewActivity.showToast("This assignment has no files to download yet.")
                    }
                }
            }
        }
    }

    private fun setAdapter() {
        binding.run {
            rvAllComments.apply {
                commentsAdapter = StudentAssignmentCommentsAdapter()
                layoutManager = LinearLayoutManager(this@TeacherAssignmentReviewActivity)
                adapter = commentsAdapter
            }
        }
    }

    /**
     * Saves the result before calling setUIData, so later taps see the loaded model. The adapter
     * gets the same list object as commentsList whenever the submission has comments.
     */
    private val commentsResponseListener = object : IResponse<AssignmentReviewModel, String> {
        override fun onSuccess(result: AssignmentReviewModel) {
            progressDialog.hide()
            assignmentReviewModel = result
            commentsList = result.assignmentSubmission?.comments ?: arrayListOf()
            currentDocument = result.assignmentSubmission?.document

            setUIData(result)
            commentsAdapter.setData(result.assignmentSubmission?.comments ?: arrayListOf())

            // An empty list shows the no-comments text in place of the list and the view-more
            // button.
            setCommentsViewVisibility(commentsList.isEmpty())
        }

        override fun onFailure(error: String) {
            progressDialog.hide()
            AppUtils.showError(this@TeacherAssignmentReviewActivity, error)
        }
    }

    private fun getAssignmentDetail() {
        progressDialog.show()
        ClassApiClient.getAssignmentDetailForReview(activeUser?.apiToken.toString(), ASSIGNMENT_ID, commentsResponseListener)
    }

    private val teacherReviewResponseListener = object : IResponse<Success, String> {
        override fun onSuccess(result: Success) {
            progressDialog.hide()
            val assignmentSuccessfullyReviewedMsg = resources.getString(R.string.assignment_review_success)
            this@TeacherAssignmentReviewActivity.showToast(assignmentSuccessfullyReviewedMsg)
            // Closes the screen after a successful review, so the teacher returns to the previous
            // screen.
            finish()
        }

        override fun onFailure(error: String) {
            progressDialog.hide()
            AppUtils.showError(this@TeacherAssignmentReviewActivity, error)
        }
    }

    private fun reviewAssignment() {
        progressDialog.show()
        ClassApiClient.reviewAssignmentByTeacher(activeUser?.apiToken.toString(), ASSIGNMENT_ID, teacherReviewResponseListener)
    }

    private val addNewCommentResponseListener = object : IResponse<CommentsModel, String> {
        override fun onSuccess(result: CommentsModel) {
            progressDialog.hide()
            // A response without a comment still adds an empty Comments object, so the list always
            // grows by one.
            commentsList.add(result.comments ?: Comments())
            commentsAdapter.setData(commentsList)
            // The list now holds at least one item, so this always switches to the list view.
            setCommentsViewVisibility(commentsList.isEmpty())
        }

        override fun onFailure(error: String) {
            progressDialog.hide()
            AppUtils.showError(this@TeacherAssignmentReviewActivity, error)
        }
    }

    private fun addNewCommentOnServer(typedText: String) {
        ClassApiClient.addNewComment(
            activeUser?.apiToken.toString(),
            typedText,
            assignmentReviewModel?.assignmentSubmission?.id ?: 0,
            activeUser?.id.toString().toInt(),
            addNewCommentResponseListener
        )
    }

    private fun setUIData(assignmentReviewModel: AssignmentReviewModel) {
        assignmentReviewModel.assignmentSubmission?.let {
            binding.run {
                // Without an assignment title the toolbar shows "Dummy".
                layoutToolbar.activityTitleTv.text = it.assignment?.title ?: "Dummy"
                ImageUtil.loadImage(
                    this@TeacherAssignmentReviewActivity, ivStudentPicture,
                    it.user?.awsUrlThumb, placeholder = R.drawable.profile
                )

                tvStudentName.text = it.user?.name
                tvStudentId.text = it.user?.id.toString()
                tvDocumentName.text = it.document?.name

                // With no submission date the label keeps whatever text the layout gives it.
                if (it.submittedDate != null && it.submittedDate?.isNotEmpty() == true) {
                    val submittedOnTxt = "${resources.getString(R.string.submitted_on)} ${
                        DateUtil.getDateInDetailFormat(
                            it.submittedDate,
                            DateUtil.MMM_D_h_mm_a
                        )
                    }"
                    tvAssignmentSubmissionDate.text = submittedOnTxt
                }

                // If assignment is already reviewed and status is eq to 4 then hide the review button at top
                layoutToolbar.tvActionButton.hideViewIf(it.status == 4)
                // The same status 4 shows the reviewed marker, so the review button and the marker
                // are never visible together.
                viewAssignmentReviewed.showViewIf(it.status == 4)
            }
        }
    }

    private fun checkPermission() {
        // With permission but no writable storage, or when setFileDir fails, the tap does nothing
        // and shows no message.
        if (PermissionManager.checkWritePermission(this)) {
            // We already have permission to write in external storage
            if (FileUtil.isExternalStorageWritable) {
                if (setFileDir())
                    downloadFile()
            }
        } else {
            PermissionManager.askWritePermission(this, writeReqCode)
        }
    }

    private fun setFileDir(): Boolean {
        // The folder is looked up once. After an exception fileDir stays empty, so the next call
        // tries again.
        if (fileDir == "") {
            try {
                fileDir = FileUtil.getPublicFolderDir(
                    getString(R.string.app_name),
                    "Documents"
                ).absolutePath
            } catch (e: Exception) {
                return false
            }
        }
        return true
    }

    private fun downloadFile() {
        // Null when the response had no document.
        val fileURL = currentDocument?.awsUrlOriginal
        // Setting the download file dir
        internalFileDir = Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
        // Setting the file name: name "Essay", id 12 and a URL ending "/file.pdf" give "Essay12.pdf".
        currentFileName = currentDocument?.name + currentDocument?.id + FileUtil.urlExtension(fileURL)
        // The dialog stays up until downloadListener dismisses it on completion or error.
        progressDialog.show()
        PRDownloader.download(fileURL, internalFileDir, currentFileName)
            .build()
            .start(downloadListener)
    }

    /* For downloading the file from server*/
    private val downloadListener: OnDownloadListener = object : OnDownloadListener {
        // Builds the path from internalFileDir and currentFileName as downloadFile left them.
        override fun onDownloadComplete() {
            progressDialog.dismiss()
            // Ask user if he wants to open the file
            showDownloadedFileDialog(File(internalFileDir, currentFileName))
        }

        override fun onError(error: com.downloader.Error) {
            progressDialog.dismiss()
            // The downloader's error details are dropped and one fixed message is shown.
            AppUtils.showError(this@TeacherAssignmentReviewActivity, "Unable to connect to server, Try Again")
        }
    }

    private fun showDownloadedFileDialog(downloadedFile: File) {
        progressDialog.dismiss()
        // The callback opens the file with the MIME type taken from the document's name, while the
        // saved file name takes its extension from the URL.
        DialogUtil.showDialogWithCallBackNoTitle(
            this,
            getString(R.string.file_download_complete_open_file),
            getString(R.string.yes),
            getString(R.string.cancel)
        ) { _, _ ->
            currentDocument?.apply {
                // The extension is the text after the last dot of the document name
                // ("report.v2.pdf" gives "pdf"); a name without a dot gives null, and then Yes opens
                // nothing.
                val fileExtension = name?.split(".")?.takeIf { it.size > 1 }?.last()
                // Show the assignment downloaded into the device
                if (fileExtension != null) {
                    FileUtil.viewFile(this@TeacherAssignmentReviewActivity, downloadedFile, FileUtil.getMimeType(fileExtension))
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            writeReqCode -> {
                // Resumes the download right after the grant. It calls setFileDir whatever it
                // returns and skips the writable-storage check that checkPermission makes.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setFileDir()
                    downloadFile()
                } else {
                    // The rationale is shown only from API 23 on, where runtime permissions exist.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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
    }

    /**
     * true hides the list and the view-more button and shows the no-comments text; false does the
     * reverse.
     */
    private fun setCommentsViewVisibility(shouldShowEmptyView: Boolean) {
        binding.run {
            rvAllComments.hideViewIf(shouldShowEmptyView)
            tvNoCommentsYetTeacher.showViewIf(shouldShowEmptyView)
            btnViewMoreComments.hideViewIf(shouldShowEmptyView)
        }
    }

    /**
     * Colors the status bar area with accentColor and keeps the toolbar below it. From API 34 the
     * bar is transparent and the toolbar background shows through. A luminance above 0.5 (such as
     * white, at 1.0) asks for dark status bar icons; a darker accent keeps light ones.
     */
    private fun applyAndroid15StatusBarFixesForActivity() {
        // 1. Logic for Transparency (SDK 34+) vs Solid Color (Older)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            window.statusBarColor = android.graphics.Color.TRANSPARENT
            binding.layoutToolbar.root.setBackgroundColor(accentColor)
        } else {
            window.statusBarColor = accentColor
        }

        // 2. Handle Insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.layoutToolbar.root) { view, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            // The top padding is replaced, not added, on each inset pass, so repeated passes do
            // not stack the status bar height.
            view.setPadding(view.paddingLeft, statusBarInsets.top, view.paddingRight, view.paddingBottom)
            insets
        }
        // Asks for an inset pass now, so the listener pads the toolbar without waiting for the
        // next layout change.
        ViewCompat.requestApplyInsets(binding.layoutToolbar.root)

        // 3. Contrast Logic
        val isLightColor = ColorUtils.calculateLuminance(accentColor) > 0.5

        // 4. Status Bar Icon Tinting
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = isLightColor
    }
}
