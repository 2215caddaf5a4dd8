/*
 * Lets the user create, view or edit a goal document, meaning a title plus one attached file, and
 * hands the result back to the calling activity. onCreate picks the mode from the "goal_document"
 * extra and the "goalFileViewObj" flag. Picking a file runs from a permission check through a type
 * dialog and a picker to onActivityResult and then onFileSelected. That last step records the
 * file, its extension and its type. The newAttachment and documentAdded flags are shared by
 * onCreate, the listeners, onFileSelected and validate, and they decide whether saving is allowed
 * and whether a new Document is built.
 */
package com.privivia.base.activities.goals

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.privivia.base.R
import com.privivia.base.activities.WebActivity
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.customViews.PoppinsMediumTextView
import com.privivia.base.customViews.PoppinsRegularTextView
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Document
import com.privivia.base.models.User
import com.privivia.base.models.classFiles.ClassAttachment
import com.privivia.base.models.classFiles.ClassDocument
import com.privivia.base.models.goals.GoalDocument
import com.privivia.base.utils.AppSharedPreference
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.FileUtil
import com.privivia.base.utils.PermissionManager
import com.nbsp.materialfilepicker.MaterialFilePicker

import java.io.File
import java.util.Locale
import java.util.regex.Pattern

import kotlinx.coroutines.Job

class GoalFileCreateEditActivity : BaseActivity() {

    /**
     * Request code for the storage permission. onRequestPermissionsResult matches it to reopen the
     * type dialog.
     */
    private val readRequestCode: Int = 106
    /**
     * Request codes for the two pickers. onActivityResult uses them to tell a document pick from
     * an image pick.
     */
    private val requestFilePicker: Int = 101
    private val requestImagePicker: Int = 103
    private var user: User? = null
    /**
     * Item labels for the type dialog. A choice equal to the first label opens the image picker,
     * and any other opens the file picker.
     */
    private lateinit var fileTypeArray: List<String>
    private var dName: String = ""
    private var dExtension: String = ""
    /**
     * Ends up as either "image" or "Files" after onFileSelected runs. In edit mode it starts as
     * the existing document's type.
     */
    private var dType = ""
    private var documentString = ""
    private var documentName = ""
    var attachmentTitle: String = ""
    var description: String = ""
    var classObject: ClassModel? = null
    private var goalDocument: GoalDocument? = null
    private var conversionJob: Job? = null
    private var classDocument: ClassDocument? = null
    var classAttachment: ClassAttachment? = null
    private var selectedFile: File? = null
    private var attachmentId: Int? = -1
    /**
     * Set to 1 when the save handler must build a new Document from selectedFile. It stays 0 in
     * edit mode until the user cancels or picks a file.
     */
    private var newAttachment = 0
    /**
     * validate refuses to save while this is false. It starts true so that an edit can be saved
     * without picking a new file.
     */
    private var documentAdded = true
    var isGoalDocumentView = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLayout(
            R.layout.activity_goal_file_create_edit,
            R.id.toolbar,
            true
        )

        setToolbarButtonText(getString(R.string.done))

        fileTypeArray = listOf(getString(R.string.image_pop), getString(R.string.file_pop))

        val progressBar = findViewById<ProgressBar>(R.id.pb_attachment)
        setProgressBarColor(progressBar)
        // Tints the progress drawable with the accent colour, and SRC_IN keeps only the drawable's
        // shape.
        findViewById<ProgressBar>(R.id.pb_attachment).progressDrawable.setColorFilter(
            accentColor,
            PorterDuff.Mode.SRC_IN
        )

        // A missing or null "goal_document" extra leaves goalDocument null, which selects create
        // mode below.
        intent?.extras?.apply {
            goalDocument = get("goal_document") as GoalDocument?
        }

        // The view flag has effect only when a document was passed, because the create branch is
        // tested first.
        isGoalDocumentView = intent?.getBooleanExtra("goalFileViewObj", false) ?: false
        user = AppSharedPreference.getUser(this)

        // In create mode nothing is attached yet, so documentAdded is false and saving stays
        // blocked until a file is picked.
        if(goalDocument == null){

            setActivityTitle(getString(R.string.create_class_file))

            findViewById<AppCompatEditText>(R.id.et_file_title).hint =
                String.format(
                    getString(R.string.enter_file_title),
                    getString(R.string.files).lowercase(Locale.getDefault())
                )


            AppUtils.showKeyboard(findViewById<AppCompatEditText>(R.id.et_file_title), 200)

            newAttachment = 1
            documentAdded = false

            setToolbarButtonText(getString(R.string.done))
        }else if(isGoalDocumentView){

            // Read-only mode: it fills in the title and file row, then disables editing and hides
            // the picker. setListeners later removes the save button.
            setActivityTitle(getString(R.string.detail_class_file))

            findViewById<AppCompatEditText>(R.id.et_file_title).setText(goalDocument?.title)
            findViewById<PoppinsMediumTextView>(R.id.tv_file_name).text = goalDocument?.document?.name

            goalDocument?.document?.let { document ->
                if(document.type?.contains("image") == true){
                    findViewById<AppCompatImageView>(R.id.attachment_icon).setImageDrawable(
                        AppUtils.getDrawable(this, R.drawable.photo_ic))
                }else{
                    findViewById<AppCompatImageView>(R.id.attachment_icon).setImageDrawable(
                        AppUtils.getDrawable(this, R.drawable.file_ic))
                }
            }

            findViewById<AppCompatEditText>(R.id.et_file_title).isEnabled = false
            findViewById<LinearLayout>(R.id.file_upload_container).visibility = View.VISIBLE
            findViewById<AppCompatImageView>(R.id.iv_view_attachment).visibility = View.VISIBLE
            findViewById<AppCompatImageView>(R.id.iv_cancel).visibility = View.GONE
            findViewById<LinearLayout>(R.id.attachment_container).visibility = View.GONE

        }else{
            // In edit mode newAttachment stays 0 and documentAdded stays true, so saving without a
            // new pick keeps the existing document object.
            setActivityTitle(getString(R.string.edit_class_file))
            setToolbarButtonText(getString(R.string.update))
            findViewById<AppCompatEditText>(R.id.et_file_title).hint =
                String.format(
                    getString(R.string.enter_file_title),
                    getString(R.string.files).lowercase(Locale.getDefault())
                )
            findViewById<AppCompatEditText>(R.id.et_file_title).setText(goalDocument?.title)
            AppUtils.showKeyboard(findViewById<AppCompatEditText>(R.id.et_file_title), 200)
            findViewById<AppCompatImageView>(R.id.iv_cancel_attachment).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.attachment_container).visibility = View.VISIBLE
            findViewById<PoppinsRegularTextView>(R.id.tv_file_attachment_content).text = goalDocument?.document?.name

            // Edit mode expects the existing document and its type to be non-null; the non-null
            // assertion throws when either is missing.
            dType = goalDocument?.document?.type!!
            selectedFile = goalDocument?.document?.file
        }

        // Must run after the mode is chosen, because setListeners reads isGoalDocumentView to
        // strip the edit handlers.
        setListeners()
    }


    private fun setListeners(){

        // Removes the shown file and brings back the picker. It also forces a new Document on save
        // and blocks saving until another file is picked.
        findViewById<AppCompatImageView>(R.id.iv_cancel).setOnClickListener {
            dName = ""
            dExtension = ""
            findViewById<LinearLayout>(R.id.file_upload_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.attachment_container).visibility = View.VISIBLE
            newAttachment = 1
            documentAdded = false
        }

        // Clears the attachment only in the UI and for validation. newAttachment is set again by
        // the next onFileSelected.
        findViewById<AppCompatImageView>(R.id.iv_cancel_attachment).setOnClickListener {
            findViewById<AppCompatImageView>(R.id.iv_cancel_attachment).visibility = View.GONE
            findViewById<PoppinsRegularTextView>(R.id.tv_file_attachment_content).text = getString(R.string.add_attachment)
            documentAdded = false
        }

        // Opens the stored document in WebActivity by its originalUrl, with the title as the page
        // name. Local files get no viewer. The type is matched as a substring, so a type such as
        // "image/png" counts as an image.
        findViewById<AppCompatImageView>(R.id.iv_view_attachment).setOnClickListener {
            goalDocument?.apply {
                if (!isLocalFile) {

                    val intent = Intent(this@GoalFileCreateEditActivity, WebActivity::class.java)

                    if(goalDocument?.document?.type?.contains("image") == true)
                    {
                        intent.putExtra("pageUrl", goalDocument?.document?.originalUrl)
                    }else{
                        // Non-image documents are opened through the Google Docs viewer
                        intent.putExtra("pageUrl", AppUtils.viewerUrl(goalDocument?.document?.originalUrl))
                    }

                    intent.putExtra("pageName", goalDocument?.title)
                    startActivity(intent)
                }
            }
        }

        // The whole file row gets the same handler as the view icon.
        findViewById<LinearLayout>(R.id.file_upload_container).setOnClickListener {
            goalDocument?.apply {
                if (!isLocalFile) {

                    val intent = Intent(this@GoalFileCreateEditActivity, WebActivity::class.java)

                    if(goalDocument?.document?.type?.contains("image") == true)
                    {
                        intent.putExtra("pageUrl", goalDocument?.document?.originalUrl)
                    }else{
                        // Non-image documents are opened through the Google Docs viewer
                        intent.putExtra("pageUrl", AppUtils.viewerUrl(goalDocument?.document?.originalUrl))
                    }

                    intent.putExtra("pageName", goalDocument?.title)
                    startActivity(intent)
                }
            }
        }

        findViewById<LinearLayout>(R.id.attachment_container).setOnClickListener{

            // Without permission the picker waits for onRequestPermissionsResult, which opens the
            // dialog once the permission is granted.
            if(PermissionManager.checkReadPermission(this)){
                showTypeSelectorDialog()
            }else{
                PermissionManager.askWritePermission(this, readRequestCode)
            }
        }

        findViewById<AppCompatTextView>(R.id.action_btn).setOnClickListener{

            if (validate()) {

                // The type is matched exactly against "image". After a pick dType is already
                // "image" or "Files", so picking photo.jpg gives "image".
                val type = if (dType == "image") "image" else "Files"

                if(goalDocument == null){
                    // In create mode a fresh GoalDocument is made here. In edit mode the incoming
                    // object is changed in place.
                    goalDocument = GoalDocument()
                }
                val document = goalDocument
                val date = DateUtil.getCurrentDate()
                val dateString = DateUtil.getDateAndTimeString(date)

                // The existing object is reused in edit mode. Its document is replaced only on
                // create or when a file was picked in this session, with one built from
                // selectedFile and the extension picked then.
                goalDocument?.title = attachmentTitle

                // The Document is rebuilt only when newAttachment is 1. Otherwise the object keeps
                // its previous document, including its file and createdAt.
                goalDocument?.takeIf { newAttachment == 1 }?.let {
                    val documentObj = Document()
                    documentObj.name = selectedFile?.name
                    documentObj.type = type
                    documentObj.createdAt = dateString
                    documentObj.extension = dExtension
                    documentObj.file = selectedFile
                    it.document = documentObj
                }
                val returnIntent = Intent()
                // The result uses the same "goal_document" key that onCreate reads, so a caller
                // can round-trip the object.
                returnIntent.putExtra("goal_document", goalDocument)
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            }
        }

        // Placed after all the assignments above so that in view mode it overrides them. Moving it
        // earlier would leave save and picking active.
        if(isGoalDocumentView){
            findViewById<LinearLayout>(R.id.attachment_container).setOnClickListener(null)
            findViewById<AppCompatTextView>(R.id.action_btn).setOnClickListener(null)
            findViewById<AppCompatTextView>(R.id.action_btn).visibility = View.GONE
        }

    }


    /**
     * Also stores the trimmed title in attachmentTitle, which the save handler then writes to the
     * document. It shows one error at a time, title first. For example, a title of "  " fails even
     * when a file is attached.
     */
    private fun validate(): Boolean {

        attachmentTitle = findViewById<AppCompatEditText>(R.id.et_file_title).text.toString().trim()

        if (attachmentTitle.isEmpty()) {
            AppUtils.showError(this, getString(R.string.class_file_error, "title"))
        } else{
            if (documentAdded) {
                return true
            } else {
                AppUtils.showError(this, getString(R.string.class_file_add))
            }
        }
        return false
    }

    private fun showTypeSelectorDialog() {

        DialogUtil.themedDialog(this)
            .title(getString(R.string.select_file_type))
            .items(fileTypeArray)
            .itemsCallbackSingleChoice(-1) { dialog, itemView, position, text ->
                if (text.toString() == fileTypeArray[0]) {
                    // The image picker opens only when the storage state equals the mounted
                    // string; otherwise the choice does nothing.
                    if (Environment.getExternalStorageState() == getString(R.string.mounted)) {
                        val intent = Intent()
                        intent.type = "image/*"
                        intent.action = Intent.ACTION_GET_CONTENT
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.addCategory(Intent.CATEGORY_OPENABLE)
                        startActivityForResult(
                            Intent.createChooser(
                                intent,
                                getString(R.string.select_img)
                            ), requestImagePicker
                        )
                    }
                } else {
                    // The filter matches names that end in .txt, .pdf, .xlsx, .doc or .docx, and
                    // it is case-sensitive. So "plan.pdf" is listed but "Plan.PDF" is not.
                    MaterialFilePicker()
                        .withActivity(this)
                        .withRequestCode(requestFilePicker)
                        .withHiddenFiles(false)
                        .withFilter(Pattern.compile("^.*\\.(txt|pdf|xlsx|doc|docx)$"))
                        .start()
                }
                true
            }.show()
    }

    /**
     * Shared sink for both pickers. It swaps the picker row for the file row and allows saving,
     * and from then on the save handler builds a new Document from this file.
     */
    private fun onFileSelected(file: File) {
        selectedFile = file
        findViewById<LinearLayout>(R.id.attachment_container).visibility = View.GONE
        findViewById<LinearLayout>(R.id.file_upload_container).visibility = View.VISIBLE
        documentName = file.name
        findViewById<PoppinsMediumTextView>(R.id.tv_file_name).text = documentName
        dExtension = file.extension

        classDocument = ClassDocument(documentName, dExtension, documentString)

        newAttachment = 1
        documentAdded = true

        // The MIME-style type comes from the extension alone. A prefix match that ignores case
        // against the image string picks the icon and dType.
        val fileType = FileUtil.getType(dExtension)

        if(fileType.startsWith(getString(R.string.image),true)){
            findViewById<AppCompatImageView>(R.id.attachment_icon).setImageDrawable(
                AppUtils.getDrawable(this, R.drawable.photo_ic))
            dType = "image"
        }else{
            findViewById<AppCompatImageView>(R.id.attachment_icon).setImageDrawable(
                AppUtils.getDrawable(this, R.drawable.file_ic))
            dType = "Files"
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks fall through, so earlier selection state stays unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                requestFilePicker -> {
                    if (data != null) {
                        // The file picker reports its choice as a path string under
                        // "result_file_path".
                        val filePath = data.getStringExtra("result_file_path")
                        onFileSelected(File(filePath))
                    }
                }

                requestImagePicker -> {
                    var uri = data?.data
                    if (uri != null) {
                        // A content URI is first resolved to a real path; the fallback below
                        // covers URIs with no such path. If both give null, nothing is selected.
                        var path: String? = FileUtil.getPath(this, uri)
                        // If FileUtil cannot resolve a filesystem path, the picked content is
                        // copied into a cache file instead.
                        path = path ?: FileUtil.getFileFromPickerUri(this, uri)?.path
                        path?.let { onFileSelected(File(it)) }
                    }
                }
            }
        }
    }

    /**
     * Reacts only to this activity's storage request. A denial hands the results to
     * PermissionManager with the rationale text.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if(requestCode == readRequestCode) {
            // An empty grantResults array, as when the request is interrupted, shows neither the
            // picker nor the settings dialog.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showTypeSelectorDialog()
            } else {
                val rationale = getString(R.string.storage_write_permission_rationale)
                PermissionManager.showPermissionRationale(this, grantResults, permissions, rationale)
            }
        }
    }
}
