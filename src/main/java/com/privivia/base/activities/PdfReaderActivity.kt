/*
 * Shows a PDF in the layout's pdfView, taking its source, title and options from the launching
 * Intent's extras. onCreate inflates the binding and sets up the toolbar. It then calls
 * getExtrasData, which fills the fields, before showContent, which reads them. The viewer loads
 * from the "file" extra: a Uri if one was given, otherwise a file path. When the "download" extra
 * is true, a toolbar button saves the document, either from pageUrl or from the local source.
 */
package com.privivia.base.activities

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import com.privivia.base.R
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityPdfReaderBinding
import com.privivia.base.extensions.hideView
import com.privivia.base.extensions.showView
import com.privivia.base.utils.FileUtil
import java.io.File
import java.util.Locale

class PdfReaderActivity : BaseActivity() {
    private var pageUrl = ""
    private var pageName = ""
    private var isDownload = false
    private var isEssentialEd = false
    private lateinit var binding: ActivityPdfReaderBinding
    private var address = ""
    private var fileUri: Uri? = null

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPdfReaderBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.topToolbar.toolbar, true)
        setProgressBarColor(binding.progressBar)
        // This must run before showContent, which reads address, fileUri, isDownload and pageName
        // from the fields set here.
        getExtrasData()
        showContent()
    }

    private fun getExtrasData() {
        if (intent.extras?.get("pageUrl") as String? != null) pageUrl =
            intent.extras!!["pageUrl"] as String
        if (intent.extras?.get("pageName") as String? != null) {
            pageName = intent.extras?.get("pageName") as String
            isEssentialEd =
                pageName == getString(R.string.essential_ed_title)
            // Orientation is switched to unspecified only when the page name differs from the
            // essential-ed title; for that title the orientation set elsewhere is kept.
            if (!isEssentialEd) {
                requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        }
        if (intent.extras?.get("download") as Boolean? != null) isDownload =
            intent.extras?.get("download") as Boolean
        // The "file" extra may be a Uri or a String; a Uri is kept as is and as its string form,
        // and any other type fails the cast.
        if (intent.extras != null) {
            val any = intent.extras?.get("file")
            if (any != null) {
                if (any is Uri) {
                    fileUri = any
                    address = any.toString()
                } else {
                    address = any as String
                }
            }
        }
        // The first letter is upper-cased without regard to locale, so "report" becomes "Report";
        // an empty pageName gives an empty title.
        setActivityTitle(
            pageName.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(
                    Locale.ROOT
                ) else it.toString()
            }
        )
    }

    private fun showContent() {
        setProgressBarColor(binding.progressBar)
        if (address.isEmpty()) binding.progressBar.showView()
        // With no local address the button downloads from pageUrl; otherwise it saves from the
        // local path, or from a copy of the Uri's content.
        if (isDownload) {
            val img = findViewById<ImageView>(R.id.filter_btn)
            img.showView()
            img.setImageResource(R.drawable.ic_download_report_icon)
            img.setOnClickListener {
                if (address.isEmpty()) {
                    FileUtil.downloadFilefromURL(this, pageUrl, pageName)
                } else {
                    FileUtil.downloadFileFromPath(this, fileUri?.let { FileUtil.getFileFromPickerUri(this, it)?.path } ?: address, File(address).name)
                }
            }
        }

        // A Uri takes precedence over a path; copying it to a local val lets the compiler
        // smart-cast the mutable property.
        val uri = fileUri
        if (uri != null) {
            binding.pdfView.fromUri(uri)
                .load()
        } else {
            // With no "file" extra, address is still empty here and the viewer is given File("").
            val file = File(address)
            binding.pdfView.fromFile(file)
                .load()
        }
        binding.progressBar.hideView()
    }
}
