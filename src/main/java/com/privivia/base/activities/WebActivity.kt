/*
 * Shows a page or document in a WebView inside a toolbar layout, driven entirely by intent extras.
 * onCreate inflates the binding and sets the layout, then getExtrasData copies the extras into
 * fields and sets the title, and showContent reads those fields to configure the WebView,
 * optionally expose a download button and load the URL. URLs ending in ".pdf" are rewritten to go
 * through the Google Docs viewer. A separate path fetches a PDF with OkHttp into the app's
 * downloads folder and renders it in pdfView.
 */
package com.privivia.base.activities

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.Toast
import com.privivia.base.R
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityWebBinding
import com.privivia.base.utils.FileUtil
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.buffer
import okio.sink
import java.io.File
import java.io.IOException
import java.net.URLEncoder
import java.util.Locale

class WebActivity : BaseActivity() {

    /**
     * Each of these keeps its default when the matching extra is missing, so pageUrl stays empty
     * if no "pageUrl" extra was sent.
     */
    private var pageUrl: String = ""
    private var pageName: String = ""
    private var address: String = ""
    private var isDownload: Boolean = false
    private var isEssentialEd: Boolean = false
    private lateinit var binding: ActivityWebBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.topToolbar.toolbar, true)

        setProgressBarColor(binding.progressBar)

        // Must run before showContent, which reads pageUrl, pageName and isDownload.
        getExtrasData()
        showContent()
    }

    private fun getExtrasData() {
        // A missing extra casts null and falls back to the current value; an extra of another type
        // makes the cast throw ClassCastException.
        pageUrl = intent.extras?.get("pageUrl") as String? ?: pageUrl
        (intent.extras?.get("pageName") as String?)?.let { name ->
            pageName = name
            isEssentialEd = name == getString(R.string.essential_ed_title)
            if (!isEssentialEd) {
                // Only pages other than the essential ed page release the orientation lock; that
                // page keeps the orientation the activity started with.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        }
        isDownload = intent.extras?.get("download") as Boolean? ?: isDownload
        address = intent.extras?.get("file") as String? ?: address

        // Only the first character is capitalised, e.g. "reports" becomes "Reports"; an empty name
        // stays empty.
        val formattedPageName = pageName.replaceFirstChar { char ->
            if (char.isLowerCase()) char.titlecase(Locale.ROOT) else char.toString()
        }
        setActivityTitle(formattedPageName)
    }

    private fun showContent() {
        val binding = binding

        setProgressBarColor(binding.progressBar)
        binding.progressBar.apply {
            visibility = View.VISIBLE
        }

        if (isDownload) {
            // The toolbar's filter button is repurposed as a download button only when the
            // download extra is true; otherwise it is left unchanged.
            findViewById<ImageView>(R.id.filter_btn).apply {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_download_report_icon)
                setOnClickListener {
                    FileUtil.downloadFilefromURL(this@WebActivity, pageUrl, pageName)
                }
            }
        }

        binding.webView.apply {
            settings.setBuiltInZoomControls(true)
            settings.displayZoomControls = false
            // Together with overview mode and wide viewport, the page starts zoomed out to fit the
            // screen width.
            setInitialScale(1)
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.setSupportMultipleWindows(false)
            settings.setJavaScriptEnabled(true)

            webViewClient = object : WebViewClient() {
                // Hides the progress bar on the first finished load; it is never shown again for
                // later navigations.
                override fun onPageFinished(view: WebView, url: String) {
                    binding.progressBar.apply {
                        visibility = View.GONE
                    }
                }

                // Returning false keeps every link inside this WebView instead of handing it to
                // another app.
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    return false
                }
            }

            clearCache(true)

            // PDFs are shown through the Google Docs viewer
            if (pageUrl.endsWith(".pdf")) {
                val urlWithoutScheme = pageUrl
                    .removePrefix("https://docs.google.com/gview?embedded=true&url=")
                    .removePrefix("https://")
                    .removePrefix("http://")
                val googledocsUrl = "https://docs.google.com/gview?embedded=true&url=${URLEncoder.encode(urlWithoutScheme, "UTF-8")}"
                loadUrl(googledocsUrl)
                // Returning here keeps the unwrapped pageUrl from also being loaded below.
                return
            }

            loadUrl(pageUrl)
        }
    }

    private fun downloadPdfFromUrl(pdfUrl: String) {
        val client = OkHttpClient()
        val request = Request.Builder().url(pdfUrl).build()

        // OkHttp runs these callbacks off the main thread, so every UI change is posted with
        // runOnUiThread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    Toast.makeText(this@WebActivity, getString(R.string.failed_to_load_the_file), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    // A fixed file name means each download overwrites the previous one.
                    val file = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "downloaded.pdf")
                    val bufferedSink = file.sink().buffer()
                    // The whole response body is streamed to disk before the PDF is shown; a null
                    // body throws here.
                    bufferedSink.writeAll(response.body!!.source())
                    bufferedSink.close()

                    runOnUiThread {
                        displayPdf(file)
                    }
                } else {
                    runOnUiThread {
                        Toast.makeText(this@WebActivity, getString(R.string.failed_to_load_the_file), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    private fun displayPdf(file: File) {
        val binding = binding

        binding.pdfView.fromFile(file).run {
            load()
        }

        // Hidden only after load() has been started on the PDF view.
        binding.progressBar.visibility = View.GONE
    }
}
