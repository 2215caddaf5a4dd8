/*
 * Shows a single web page inside a fragment. newInstance packs the URL and two flags into the
 * argument Bundle, onCreate reads them back into the public fields, and onViewCreated configures
 * and loads the WebView once the binding exists. After the first page, link taps either stay in
 * the WebView, with the progress bar shown until the page finishes, or go to another app through
 * an ACTION_VIEW intent when openInExternalBrowser is set. The host can drive back navigation
 * through canWebViewGoBack and webViewGoBack, which need the view to exist first.
 */
package com.privivia.base.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import com.privivia.base.R
import com.privivia.base.baseClasses.BaseFragment
import com.privivia.base.databinding.FragmentWebBinding
import com.privivia.base.utils.LocaleUtil

class WebFragment : BaseFragment() {

    /**
     * Set in onCreateView; because it is lateinit, any earlier access, including from
     * canWebViewGoBack or webViewGoBack, throws.
     */
    private lateinit var binding: FragmentWebBinding
    var pageUrl = ""
    var openInExternalBrowser = false
    var shouldShowAppVersion = false

    companion object {
        fun newInstance(
            pageUrl: String, openInExternalBrowser: Boolean,
            shouldShowAppVersion: Boolean = false
        ): WebFragment {
            // These keys must match the ones read in onCreate exactly, including
            // "shouldShowApVersion", or the flag falls back to false.
            val args = Bundle().apply {
                putString("pageUrl", pageUrl)
                putBoolean("openInExternalBrowser", openInExternalBrowser)
                putBoolean("shouldShowApVersion", shouldShowAppVersion)
            }

            val fragment = WebFragment()
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument Bundle or key leaves the defaults: an empty URL and both flags false.
        arguments?.getString("pageUrl", "")?.let {
            pageUrl = it
        }

        arguments?.let {
            openInExternalBrowser = it.getBoolean("openInExternalBrowser", false)
        }

        arguments?.let {
            shouldShowAppVersion = it.getBoolean("shouldShowApVersion", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWebBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showContent()
        with(binding) {
            if (shouldShowAppVersion) {
                // The fragment's context and activeUser are copied into locals so the null checks
                // below smart-cast them for the call.
                val context = context
                val activeUser = activeUser
                // Localized label only when both a context and a user are available
                if (context != null && activeUser != null) {
                    versionTv.text = LocaleUtil.setLocale(context, activeUser.language)
                        .getString(R.string.app_version)
                }
                // Both views are shown even when the localized label could not be set, and
                // versionTv then keeps whatever text it already had.
                versionTv.visibility = View.VISIBLE
                versionNumbTv.visibility = View.VISIBLE
                versionNumbTv.text = "2.44.5"
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun showContent() {
        with(binding) {
            with(progressBar) {
                setProgressBarColor(this)
                visibility = View.VISIBLE
            }
            with(webView) {
                with(settings) {
                    builtInZoomControls = true
                    displayZoomControls = false
                    loadWithOverviewMode = true
                    useWideViewPort = true
                    setSupportMultipleWindows(false)
                    javaScriptEnabled = true
                }
                // Scale 1, with overview mode and wide viewport, starts the page zoomed out to fit
                // the screen width.
                setInitialScale(1)
                webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        request: String
                    ): Boolean {
                        // The first page from loadUrl does not pass through here, so only later
                        // navigations are sent out. Returning true stops the WebView from also
                        // loading the link itself.
                        if (openInExternalBrowser) {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(request))
                            startActivity(intent)
                            return true
                        }
                        // Shown again for a navigation inside the WebView; onPageFinished hides
                        // it.
                        progressBar.visibility = View.VISIBLE
                        return super.shouldOverrideUrlLoading(view, request)
                    }

                    override fun onPageFinished(view: WebView, url: String) {
                        progressBar?.visibility = View.GONE
                    }
                }
                loadUrl(pageUrl)
            }
        }
    }

    /**
     * Lets the hosting screen check whether a back press should step back through web history
     * instead of leaving the fragment.
     */
    fun canWebViewGoBack(): Boolean {
        if (binding.webView != null)
            return binding.webView.canGoBack()
        return false
    }

    fun webViewGoBack() {
        if (binding.webView != null)
            binding.webView.goBack()
    }
}
