/*
 * Shows a page URL from the intent in a full-screen WebView and, where the device supports it, at
 * once shrinks the activity into picture-in-picture. The extras must be read before showContent,
 * since loading uses pageUrl and the page-finished callback reads pageName. Once the page loads,
 * playback is started in one of two ways. Pages whose name contains "youtube" get a synthetic tap
 * at the view's centre; other pages get a JavaScript play() on the first video element. Back
 * simply finishes the activity.
 */
package com.privivia.base.chatActivities

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import com.privivia.base.R
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityWebBinding
import com.privivia.base.extensions.onBackButtonPressed

class PictureInPictureActivity : BaseActivity() {
    private lateinit var binding: ActivityWebBinding
    private var pageUrl = ""
    private var pageName = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Toolbar and progress bar are hidden so only the web content shows in the small window.
        binding.topToolbar.root.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        getExtrasData()
        showContent()
        // Picture-in-picture needs API 26, and the feature check skips devices that lack it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (applicationContext.packageManager
                    .hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
            ) {
                enterPictureInPictureMode()
            }
        }

        onBackButtonPressed {
            finish()
            false
        }
    }

    /**
     * Get extras data from Other activity and set Values
     */
    private fun getExtrasData() {
        (intent.extras?.get("pageUrl") as String?)?.let { pageUrl = it }
        (intent.extras?.get("pageName") as String?)?.let { pageName = it }
    }

    /**
     * Configure the web view and load the page
     */
    private fun showContent() {
        binding.apply {
            webView.apply {
                settings.apply {
                    builtInZoomControls = true
                    displayZoomControls = false
                    // Scale 1 together with overview mode and a wide viewport zooms out so the
                    // whole page width fits the view.
                    setInitialScale(1)
                    loadWithOverviewMode = true
                    useWideViewPort = true
                    setSupportMultipleWindows(false)
                    // JavaScript is needed for the javascript: play call below, and allowing media
                    // without a user gesture lets that call start the video.
                    javaScriptEnabled = true
                    mediaPlaybackRequiresUserGesture = false
                }

                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String) {
                        // The match ignores case, so a pageName of "YouTube Video" takes this
                        // branch.
                        if (pageName.contains("youtube", true)) {
                            // Simulate a tap in the middle of the page to start playback
                            val now = SystemClock.uptimeMillis()
                            // Both events share downTime now, with the down stamped 100 ms and the
                            // up 102 ms after it; for a 400 by 300 view at left 0 and top 0, both
                            // land at (200, 150).
                            val event =
                                MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_DOWN,
                                    (view.left + view.width / 2).toFloat(),
                                    (view.top + view.height / 2).toFloat(), 0)
                            event.source = InputDevice.SOURCE_CLASS_POINTER
                            val event2 = MotionEvent.obtain(now, now + 102, MotionEvent.ACTION_UP,
                                (view.left + view.width / 2).toFloat(),
                                (view.top + view.height / 2).toFloat(), 0)
                            event2.source = InputDevice.SOURCE_CLASS_POINTER
                            view.dispatchTouchEvent(event)
                            view.dispatchTouchEvent(event2)
                        } else {
                            // Other pages get a script that plays the first video element, and the
                            // root background is set to red.
                            binding.webView.loadUrl("javascript:(function() { document.getElementsByTagName('video')[0].play(); })()")
                            binding.webviewRoot.setBackgroundColor(ContextCompat.getColor(this@PictureInPictureActivity, R.color.red))
                        }
                    }
                }
                Log.d("Video", pageUrl)
                loadUrl(pageUrl)
            }
        }
    }
}
