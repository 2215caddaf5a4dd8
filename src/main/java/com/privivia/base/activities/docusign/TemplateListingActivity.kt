/*
 * Lists the signed-in user's DocuSign form templates and lets the user act on one through a bottom
 * sheet: start signing, download the completed document, or close the sheet. onResume starts the
 * fetch when the shared flag allows it. A successful template response fills the adapter and then
 * requests an access token. Tapping a row stores the template and its document, then shows the
 * sheet with actions chosen by the template's status. Signing requests a signing-form URL and
 * opens SigningFormWebActivity with it. Downloading passes a write-permission check, then
 * PRDownloader saves into the public Downloads directory and a dialog offers to open the file.
 */
package com.privivia.base.activities.docusign

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.adapters.DocusignTemplatesAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.chatApis.DocusignApiClient
import com.privivia.base.chatModels.ErrorModel
import com.privivia.base.databinding.ActivityTemplateListingBinding
import com.privivia.base.databinding.BottomSheetDocusignTemplateMenuBinding
import com.privivia.base.enums.TemplateStatusType
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.docusign.DocusignAccessToken
import com.privivia.base.models.docusign.DocusignSetting
import com.privivia.base.models.docusign.SigningFormResponse
import com.privivia.base.models.docusign.templates.DocusignTemplateResponse
import com.privivia.base.models.docusign.templates.Template
import com.privivia.base.models.docusign.templates.TemplateDoc
import com.privivia.base.models.updateLastSeenAlert.Success
import com.privivia.base.utils.AppSharedPreference
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.FileUtil
import com.privivia.base.utils.PermissionManager
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File

/**
 * Acts as the click listener for the three bottom-sheet buttons. progressDialog, activeUser, TAG
 * and setLayout are not declared here and are used as BaseActivity provides them.
 */
class TemplateListingActivity : BaseActivity(), View.OnClickListener {
    companion object{
        /**
         * Shared by every instance of this screen. A new screen sets it, and onResume fetches
         * templates only while this is true and then clears it, so setting it to true elsewhere
         * forces one refresh on the next resume.
         */
        var shouldGetTemplates = true
    }
    /**
     * Passed to askWritePermission; onRequestPermissionsResult only reacts to results carrying
     * this same code.
     */
    private val writeReqCode = 106
    /**
     * Folder the current download is written to; the completion listener rebuilds the file path
     * from it and currentFileName, so neither may change while a download runs.
     */
    private var internalFileDir = ""
    private lateinit var mBottomSheet: BottomSheetDialog
    private lateinit var mView: BottomSheetDocusignTemplateMenuBinding
    /**
     * Loaded once in onCreate from shared preferences.
     */
    private var docusignConfig: DocusignSetting? = null
    /**
     * Filled by accessTokenListener after each template fetch; stays null until that call
     * succeeds.
     */
    private var accessToken: String? = null
    /**
     * Set by a row tap and read when signing starts; it keeps the last tapped template until
     * another row is tapped.
     */
    private var selectedTemplate: Template? = null
    /**
     * Cached public Documents folder path; it stays empty until setFileDir resolves it, so a
     * failed lookup is retried on the next call.
     */
    private var fileDir = ""
    private var currentFileName = ""

    private lateinit var binding: ActivityTemplateListingBinding
    /**
     * Document of the tapped template; downloadFile takes its URL, name and id from here.
     */
    private var currentDocument: TemplateDoc? = null
    /**
     * Replaced whole by each template response, so click positions index the same list the adapter
     * was last given.
     */
    private var templateList = ArrayList<Template>()
    private lateinit var templateAdapter: DocusignTemplatesAdapter


    /**
     * Gets the adapter position of a tapped row and fills the sheet before showing it. Start Sign
     * is tied to status SENT or DELIVERED and Download to COMPLETED, so a template in any other
     * status offers neither.
     */
    private val clickLister = object : OnItemClickInterface {
        override fun onClickItem(index: Int) {
            // index must be a valid position in templateList; an out-of-range index throws.
            selectedTemplate = templateList[index]
            mView.apply {
                selectedTemplate?.let {
                    currentDocument = it.document
                    tvTemplateName.text = it.form?.name
                    tvStartSign.showViewIf(
                        it.status == TemplateStatusType.SENT.type || it.status == TemplateStatusType.DELIVERED.type
                    )
                    tvDownloadForm.showViewIf(it.status == TemplateStatusType.COMPLETED.type)
                }
            }
            mBottomSheet.show()
        }
    }

    private val templateListingListener = object :
        IResponse<DocusignTemplateResponse, ErrorModel> {
        override fun onSuccess(result: DocusignTemplateResponse) {
            // getAccessToken shows the progress dialog again, and only accessTokenListener hides
            // it on this path, so the dialog stays up until the second call ends.
            getAccessToken()
            templateList=result.templates
            templateAdapter.setData(templateList)
        }

        override fun onFailure(error: ErrorModel) {
            progressDialog.hide()
            Toast.makeText(this@TemplateListingActivity, error.errorString, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Ends the chain started by getTemplates; success and failure both hide the progress dialog.
     */
    private val accessTokenListener = object : IResponse<DocusignAccessToken, ErrorModel> {
        override fun onSuccess(result: DocusignAccessToken) {
            progressDialog.hide()
            accessToken = result.accessToken
        }

        override fun onFailure(error: ErrorModel) {
            progressDialog.hide()
            Toast.makeText(this@TemplateListingActivity, error.errorString, Toast.LENGTH_SHORT)
                .show()
        }
    }

    private val sendEnvelopListener =
        object : IResponse<Success, ErrorModel> {
            override fun onSuccess(result: Success) {
                Log.d(TAG, "" + result.message)
                // Reloads the templates so the list shows changed statuses; the dialog stays up
                // through that reload chain.
                getTemplates()
            }

            override fun onFailure(error: ErrorModel) {
                progressDialog.hide()
                Log.d(TAG, error.errorString)
                Toast.makeText(this@TemplateListingActivity, error.errorString, Toast.LENGTH_SHORT)
                    .show()
            }
        }

    private val getSigningFormUrlListener =
        object : IResponse<SigningFormResponse, ErrorModel> {
            override fun onSuccess(result: SigningFormResponse) {
                progressDialog.hide()
                Log.d(TAG, "" + result.url)
                var intent = Intent(this@TemplateListingActivity, SigningFormWebActivity::class.java)
                // SigningFormWebActivity must read these same "pageName" and "pageUrl" extra keys.
                intent.putExtra("pageName",getString(R.string.docu_sign))
                intent.putExtra("pageUrl",result.url)
                startActivity(intent)
            }

            override fun onFailure(error: ErrorModel) {
                progressDialog.hide()
                Log.d(TAG, error.errorString)
                Toast.makeText(this@TemplateListingActivity, error.errorString, Toast.LENGTH_SHORT)
                    .show()
            }
        }

    private val downloadListener = object : OnDownloadListener {
        override fun onDownloadComplete() {
            progressDialog.dismiss()
            // Path is rebuilt from fields set in downloadFile, not passed by the downloader.
            showDownloadedFileDialog(File(internalFileDir, currentFileName))
        }

        override fun onError(error: com.downloader.Error?) {
            progressDialog.dismiss()
            AppUtils.showError(this@TemplateListingActivity, "Unable to connect to server, Try Again")
        }
    }

    /**
     * setBottomSheet has to run before setListeners, which reads the lateinit mView. Setting the
     * flag here makes the first onResume fetch the templates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTemplateListingBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        // Title and heading both insert the tenant's student-form label into format strings.
        setActivityTitle(String.format(getString(R.string.student_forms),AppTenantData.getStudentFormLabel()))
        binding.tvTitle.text = String.format(getString(R.string.student_form),AppTenantData.getStudentFormLabel())
        docusignConfig = AppSharedPreference.getDocusign(this)
        setAdapter()
        setBottomSheet()
        setListeners()
        shouldGetTemplates = true
    }

    /**
     * Runs after onCreate on first show, so the flag set there causes exactly one initial fetch;
     * later resumes skip it while the flag stays false.
     */
    override fun onResume() {
        super.onResume()
        if(shouldGetTemplates) {
            getTemplates()
            shouldGetTemplates = false
        }
    }

    private fun setBottomSheet() {
        mBottomSheet = BottomSheetDialog(this)
        mView = BottomSheetDocusignTemplateMenuBinding.inflate(layoutInflater)
        mBottomSheet.setContentView(mView.root)

    }

    fun setListeners() {
        mView.apply {
            tvStartSign.setOnClickListener(this@TemplateListingActivity)
            tvDownloadForm.setOnClickListener(this@TemplateListingActivity)
            tvCancelForm.setOnClickListener(this@TemplateListingActivity)
        }
    }


    /**
     * Starts the fetch chain (templates, then access token) with the active user's API token.
     */
    private fun getTemplates() {
        activeUser?.let {
            progressDialog.show()
        }
        DocusignApiClient.getDocusignTemplates(activeUser?.apiToken!!, templateListingListener)
    }

    private fun getAccessToken() {
        activeUser?.let {
            progressDialog.show()
        }
        DocusignApiClient.getDocusignAccessToken(activeUser?.apiToken!!, accessTokenListener)
    }

    /**
     * The adapter gets clickLister so each row reports its position back to this screen.
     */
    private fun setAdapter() {
        binding.rvTemplates.apply {
            templateAdapter = DocusignTemplatesAdapter(clickLister)
            layoutManager = LinearLayoutManager(this@TemplateListingActivity)
            adapter = templateAdapter
        }
    }

    /**
     * Yes opens the file with the PDF MIME type whatever its extension; Cancel only closes the
     * dialog.
     */
    private fun showDownloadedFileDialog(downloadedFile: File) {
        progressDialog.dismiss()
        DialogUtil.showDialogWithCallBackNoTitle(this,
            getString(R.string.file_download_complete_open_file), getString(R.string.yes),
            getString(R.string.cancel)
        ) { _, _ ->
            FileUtil.viewFile(
                this@TemplateListingActivity,
                downloadedFile,
                FileUtil.getMimeType("PDF")
            )
        }
    }

    /**
     * With permission granted, the download starts only when external storage is writable and the
     * folder resolves; otherwise nothing happens. Without permission it asks, and the download
     * resumes from onRequestPermissionsResult.
     */
    private fun checkPermission() {
        if (PermissionManager.checkWritePermission(this)) {
            if (FileUtil.isExternalStorageWritable() && setFileDir()) {
                downloadFile()
            }
        } else {
            PermissionManager.askWritePermission(this, writeReqCode)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == writeReqCode) {
            // Only the first result is checked.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setFileDir()
                downloadFile()
            } else {
                // Runtime permission rationale applies only from API 23 (M) onward.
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

    /**
     * Returns true when the path is already cached or resolves now. Any exception returns false
     * and leaves fileDir empty for a later retry.
     */
    private fun setFileDir(): Boolean {
        if (fileDir == "") {
            return try {
                fileDir =
                    FileUtil.getPublicFolderDir(getString(R.string.app_name), "Documents").absolutePath
                true
            } catch (e: Exception) {
                false
            }
        }
        return true
    }

    /**
     * Example: name "Consent", id 42, url ".../files/form.pdf?sig=x". The query is dropped, the
     * last segment is "form.pdf", and the file is saved as "Consent42.pdf". With no dot in the
     * segment it is "Consent42". A null name or id becomes the text "null" in the template.
     */
    private fun downloadFile() {
        val fileUrl = currentDocument?.originalUrl()
        internalFileDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
        // Keep the url's file extension in the saved file name when it has one
        val lastPathPart = fileUrl?.substringBefore('?')?.substringBefore('#')?.substringAfterLast('/')
        // Taking from the last dot keeps only the final extension: "a.tar.gz" gives ".gz".
        currentFileName = if (lastPathPart != null && lastPathPart.contains(".")) {
            "${currentDocument?.name}${currentDocument?.id}${
                lastPathPart.substring(
                    lastPathPart.lastIndexOf(
                        "."
                    )
                )
            }"
        } else {
            "${currentDocument?.name}${currentDocument?.id}"
        }
        progressDialog.show()
        // Writes into internalFileDir under currentFileName and reports completion or error to
        // downloadListener, which dismisses the dialog shown here.
        PRDownloader.download(fileUrl, internalFileDir, currentFileName).build()
            .start(downloadListener)
    }

    override fun onClick(v: View?) {
        // Matches the clicked view against the sheet's button views.
        when (v) {
            mView.tvStartSign -> {
                // The sheet is closed first so the progress dialog is not behind it. The call
                // needs the tapped template's form templateId.
                mBottomSheet.dismiss()
                progressDialog.show()
                DocusignApiClient.getSigningFormUrl(
                    activeUser?.apiToken!!,
                    selectedTemplate?.form?.templateId!!,
                    getSigningFormUrlListener
                )
            }

            mView.tvDownloadForm -> {
                // The permission request or download starts before the sheet closes; the sheet
                // closes in either case.
                checkPermission()
                mBottomSheet.dismiss()
            }

            mView.tvCancelForm -> {
                mBottomSheet.dismiss()
            }
        }
    }
}
