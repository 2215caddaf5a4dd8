/*
 * Application subclass that, at process start, initializes Firebase, PDFBox resources, the
 * downloader, global app data and the notification channel. It also keeps the application context
 * in a companion field for static access. Before onCreate, attachBaseContext wraps the base
 * context with a locale taken from the stored user's language, or uses LocaleUtil's one-argument
 * onAttach when no user is stored.
 */
package com.privivia.base

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication
import com.privivia.base.utils.AppSharedPreference
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.LocaleUtil
import com.downloader.PRDownloader
import com.google.firebase.FirebaseApp
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader

class App : MultiDexApplication() {
    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(applicationContext)
        PDFBoxResourceLoader.init(applicationContext)
        
        AppUtils.setGlobalData(this)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        PRDownloader.initialize(applicationContext)
        // This must run before any read of appContext, because reading the lateinit field earlier
        // throws UninitializedPropertyAccessException.
        context=applicationContext
        AppUtils.createNotificationChannel(this)
    }

    override fun attachBaseContext(base: Context?) {
        if (base != null) {
            val user = AppSharedPreference.getUser(base)
            if (user == null)
                super.attachBaseContext(LocaleUtil.onAttach(base))
            else
                super.attachBaseContext(LocaleUtil.onAttach(base, user.language))
        }
    }

    companion object {
        private lateinit var context: Context

        val appContext: Context
            get() = context

        val TAG = "WRM_TAG"
    }
}
