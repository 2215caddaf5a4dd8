/*
 * Lets the user choose a language and download a class's printable join PDF, then offers to open
 * it. Tapping download checks write permission, storage and the folder, asks FileApiClient for a
 * link, and hands that URL to PRDownloader. The file is saved to the public Downloads folder under
 * fileName, which onCreate builds from the class. downloadFile sets internalFileDir before
 * starting, and downloadListener reads it afterwards. The progress dialog is shown for the link
 * request and again for the download, and each success or failure path dismisses it.
 */
package com.privivia.base.activities.joinClass

import android.os.Bundle
import android.os.Environment
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import androidx.core.content.ContextCompat
import com.privivia.base.R
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityJoinClassViaQrcodeBinding
import com.privivia.base.enums.FileDownloadType
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.ClassModel
import com.privivia.base.models.language.Language
import com.privivia.base.retrofitClients.FileApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.FileUtil
import com.privivia.base.utils.LocaleUtil
import com.privivia.base.utils.PermissionManager
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import java.io.File
import java.util.Locale

class JoinClassViaQRCodeActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityJoinClassViaQrcodeBinding

    private var classObject: ClassModel? = null
    private var selectedLanguage: Language? = null
    /**
     * The list is loaded once, and its first entry is the default selection made in onCreate.
     */
    private val languageList: ArrayList<Language> = LocaleUtil.getLanguageList()
    private var fileName: String = ""
    private var fileDir: String = ""
    /**
     * This is set in downloadFile and read when the download completes, so it must be set before
     * the download starts.
     */
    private var internalFileDir: String = ""
    /**
     * The same code must be used when asking for permission and when matching it in
     * onRequestPermissionsResult.
     */
    private val writeReqCode = 106

    private val joinPdfLinkListener: IResponse<String, String> =
        object : IResponse<String, String> {
            // The progress dialog stays open here; downloadFile shows it again and the download
            // listener dismisses it.
            override fun onSuccess(result: String) {
                downloadFile(result)
            }

            override fun onFailure(error: String) {
                progressDialog.dismiss()
                AppUtils.showError(this@JoinClassViaQRCodeActivity, error)
            }

        }

    private val downloadListener = object : OnDownloadListener {
        override fun onDownloadComplete() {
            progressDialog.dismiss()
            showDownloadedFileDialog(File(internalFileDir, fileName))

        }

        override fun onError(error: com.downloader.Error) {
            progressDialog.dismiss()
            AppUtils.showError(
                this@JoinClassViaQRCodeActivity,
                "Unable to connect to server, Try Again"

            )
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityJoinClassViaQrcodeBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toobar.toolbar, true)
        setActivityTitle(getString(R.string.printable_pdf))

        intent?.extras?.let {
            // Name is lowercased with spaces turned to underscores, then the id and ".pdf": "Math
            // Class" with id 12 gives "math_class12.pdf".
            classObject = it["classObject"] as ClassModel?
            fileName = (classObject?.name?.lowercase(Locale.getDefault())
                ?.replace(" ", "_")) + (classObject?.id) + ".pdf"
        }
        // Because fileDir is already non-empty after this, setFileDir returns true without looking
        // up the public folder.
        fileDir = filesDir.absolutePath + "/temp"
        selectedLanguage = languageList[0]

        binding.apply {
            tvLanguage.setTextColor(accentColor)
            setDrawableStrokeColor(languageParent, 3, R.drawable.round_cornor_transparent)
            setDrawableBgColor(btnDownloadPdf)
            setDrawableBgColor(ivDropDown)
            // The leading space separates the class name from the label text that comes before it.
            tvClassName?.text = " " + classObject?.name
        }
        setOnClickListener()

    }

    private fun setOnClickListener() {
        binding.apply {
            languageParent.setOnClickListener(this@JoinClassViaQRCodeActivity)
            btnDownloadPdf.setOnClickListener(this@JoinClassViaQRCodeActivity)
        }
    }

    override fun onClick(v: View?) {
        binding.run {
            // Inside binding.run, the views are compared by reference with the clicked view.
            when (v) {
                languageParent -> showLanguageListDialog()
                btnDownloadPdf -> checkPermission()
            }
        }
    }

    private fun getPDFLink() {
        // The request is sent only if all three ids are present. If any one is null, nothing
        // happens and no dialog is shown.
        if (activeUser?.apiToken != null && activeUser?.id != null && classObject?.id != null) {
            progressDialog.show()
            FileApiClient.getJoinClassPdfLink(
                activeUser?.apiToken!!,
                activeUser?.id!!,
                classObject?.id!!,
                selectedLanguage?.locale,
                joinPdfLinkListener
            )
        }

    }

    /**
     * The dialog lists names in the same order as languageList, so the clicked index "which" picks
     * the matching Language, and the label is updated to the clicked text.
     */
    private fun showLanguageListDialog() {
        MaterialDialog.Builder(this)
            .theme(Theme.LIGHT)
            .titleColor(accentColor)
            .contentColor(ContextCompat.getColor(this@JoinClassViaQRCodeActivity, android.R.color.black))
            .title(getString(R.string.select_language))
            .items(languageList.map { it.name })
            .itemsCallback { _, _, which, text ->
                selectedLanguage = languageList[which]
                binding.tvLanguage.text = text.toString()
            }
            .show()

    }


    /**
     * The steps run in order: permission, then external storage, then folder setup. If storage is
     * not writable or setFileDir fails, the tap does nothing visible.
     */
    private fun checkPermission() {
        if (PermissionManager.checkWritePermission(this)) {
            if (FileUtil.isExternalStorageWritable) {
                if (setFileDir())
                    getPDFLink()
            }
        } else {
            PermissionManager.askWritePermission(this, writeReqCode)
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == writeReqCode) {
            // A value of 0 is PERMISSION_GRANTED. Only the first result is checked.
            if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                // success
                setFileDir()
                // Here the result of setFileDir is not checked and storage writability is not
                // tested, unlike in checkPermission.
                getPDFLink()
            } else {
                // The rationale dialog is shown only on API 23 and above; on older versions a
                // denial does nothing.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    // show permission rational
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
     * This returns true if fileDir already holds a path. Otherwise it looks up the public
     * "Documents" folder and returns false if that lookup throws.
     */
    private fun setFileDir(): Boolean {
        return if (fileDir.isEmpty()) {
            try {
                fileDir =
                    FileUtil.getPublicFolderDir(getString(R.string.app_name), "Documents").absolutePath
                true
            } catch (e: Exception) {
                false
            }
        } else {
            true
        }
    }

    private fun downloadFile(url: String) {
        // The target is the public Downloads directory, not fileDir, and the same value is later
        // used to locate the downloaded file.
        internalFileDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .absolutePath
        progressDialog.show()

        // The file name comes from onCreate. If a file with that name already exists, the outcome
        // depends on PRDownloader.
        PRDownloader.download(url, internalFileDir, fileName).build().start(downloadListener)
    }

    private fun showDownloadedFileDialog(downloadedFile: File) {
        // This dismisses the dialog again, even though the download listener already dismissed it.
        progressDialog.dismiss()
        DialogUtil.showDialogWithCallBackNoTitle(this,
            getString(R.string.file_download_complete_open_file),
            getString(R.string.yes), getString(R.string.cancel),
            positiveCallback = { _, _ ->
                FileUtil.viewFile(this,
                    downloadedFile,
                    FileUtil.getMimeType(FileDownloadType.PDF.type))
            })
    }
}
