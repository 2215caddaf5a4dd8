/*
 * Fetches a link for the active user from the modules API and shows that page in an in-app
 * WebView, or an empty view with a message when the link can't be used. onCreate calls
 * getJobtimizeLink, which shows the progress bar and passes jobtimizeListener to ModulesApiClient.
 * A usable response stores pageUrl and calls showContent to load it. A failure, or a status that
 * isn't accepted, hides the progress bar and shows the message in the empty view. The retry button
 * sends the same request again.
 */
package com.privivia.base.activities

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityJobtimizeBinding
import com.privivia.base.enums.UserType
import com.privivia.base.extensions.onBackButtonPressed
import com.privivia.base.interfaces.IResponse
import com.privivia.base.retrofitClients.ModulesApiClient

class JobtimizeActivity : BaseActivity() {
    /**
     * The callbacks use binding, which onCreate assigns before the first request is sent, so the
     * lateinit field is set by the time either callback runs.
     */
    private val jobtimizeListener = object : IResponse<Map<String, String>, String> {
        override fun onFailure(error: String) {
            binding.apply {
                progressBar.visibility = View.GONE
                emptyView.visibility = View.VISIBLE
                emptySubtitle.text = error
            }
        }

        override fun onSuccess(result: Map<String, String>) {
            binding.apply {
                // Only status codes "1" or "2" with a non-blank url are accepted. For example,
                // statuscode "2" with an empty url falls to the else branch and shows
                // result["status"].
                if ((result["statuscode"] == "1" || result["statuscode"] == "2") && !result["url"].isNullOrBlank()) {
                    emptyView.visibility = View.GONE
                    pageUrl = result["url"].toString()
                    // The progress bar stays visible here and is hidden by onPageFinished once the
                    // page loads.
                    showContent()
                } else {
                    progressBar.visibility = View.GONE
                    emptyView.visibility = View.VISIBLE
                    emptySubtitle.text = result["status"]
                }
            }
        }
    }
    private lateinit var binding: ActivityJobtimizeBinding
    var pageUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityJobtimizeBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        setActivityTitle(getString(R.string.jobtimize))
        getJobtimizeLink()

        setProgressBarColor(binding.progressBar)
        setDrawableBgColor(binding.retryBtn)

        binding.retryBtn.setOnClickListener {
            getJobtimizeLink()
        }

        /**
         * Handle the back button click and go back one page in the web view
         */
        onBackButtonPressed {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            }
            false
        }
    }

    private fun getJobtimizeLink() {
        binding.emptyView.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        // Any user type other than the student type is sent as Admin, including a missing type.
        val userType = if(activeUser?.type == UserType.STUDENT.type) "Student" else "Admin"
        // The user name is required (!!), while the phone number and names are passed as nullable
        // values.
        ModulesApiClient.getJobtimizeLink(AppTenantData.jobtimizeToken,activeUser?.userName!!,userType,
            activeUser?.phoneNumber, activeUser?.firstName, activeUser?.lastName,jobtimizeListener)
    }

    private fun showContent() {
        binding.progressBar.visibility = View.VISIBLE
        binding.webView.apply {
            settings.apply {
                builtInZoomControls = true
                displayZoomControls = false
                loadWithOverviewMode = true
                useWideViewPort = true
                setSupportMultipleWindows(false)
                javaScriptEnabled = true
            }
            // Each navigation shows the progress bar again, and each finished page hides it.
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, request: String?): Boolean {
                    binding.progressBar.visibility = View.VISIBLE
                    // Returning the default result keeps WebView's normal URL handling.
                    return super.shouldOverrideUrlLoading(view, request)
                }

                override fun onPageFinished(view: WebView, url: String) {
                    binding.progressBar?.visibility = View.GONE
                }
            }
            loadUrl(pageUrl)
        }
    }
}
