/*
 * Opens a web page passed in the launching intent inside a WebView and watches its navigation to
 * detect when signing is finished. onCreate sets up the layout and toolbar, reads the page URL and
 * title from the extras, then configures and loads the WebView. When a navigation request has the
 * same path segments as the student form page under the API base URL, the listing screen is told
 * to refetch templates and this screen closes.
 */
package com.privivia.base.activities.docusign

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityWebBinding
import com.privivia.base.utils.ApiUtils

class SigningFormWebActivity : BaseActivity() {
    private lateinit var binding: ActivityWebBinding
    private var pageName: String = ""
    private var pageUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebBinding.inflate(layoutInflater)
        val mView = binding.root
        setLayout(mView, binding.topToolbar.toolbar, true)
        setProgressBarColor(binding.progressBar)
        getExtrasData()
        showContent()
    }


    private var isEssentialEd: Boolean = false

    private fun getExtrasData() {
        // A missing extra falls back to an empty string, so loadUrl later receives an empty URL
        // rather than null.
        pageUrl = intent.extras?.get("pageUrl") as String? ?: ""
        pageName = intent.extras?.get("pageName") as String? ?: ""
        setActivityTitle(pageName)
    }

    private fun showContent() {
        setProgressBarColor(binding.progressBar)
        binding.progressBar.visibility = View.VISIBLE
        binding.webView?.apply {
            setInitialScale(1)
            settings.run {
                builtInZoomControls = true
                displayZoomControls = false
                loadWithOverviewMode = true
                useWideViewPort = true
                setSupportMultipleWindows(false)
                javaScriptEnabled = true
            }
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    // Hides the spinner when any page finishes, including pages reached by later
                    // navigation.
                    binding.progressBar.visibility = View.GONE
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    Log.d(TAG, "${ApiUtils.baseUrl}student/student-form")
                    url?.let { Log.d(TAG, it) }
                    view?.originalUrl?.let { Log.d(TAG, it) }
                    view?.url?.let { Log.d(TAG, it) }

                    val onBoardingFormSegments: List<String>? =
                        "${ApiUtils.baseUrl}student/student-form".run {
                            Uri.parse(this).pathSegments
                        }

                    // Reaching the student form page means signing is done; refresh templates and close
                    val requestSegments: List<String>? =
                        request?.url?.toString()?.let { Uri.parse(it) }?.pathSegments
                    // Only the path segments are compared, so a request with a different host or
                    // query string but the same path still matches.
                    if (requestSegments == onBoardingFormSegments) {
                        TemplateListingActivity.shouldGetTemplates = true
                        finish()
                    }

                    // Returning false lets the WebView load every URL itself, including the form
                    // page reached just before finish.
                    return false
                }
            }
            loadUrl(pageUrl)
        }
    }
}
