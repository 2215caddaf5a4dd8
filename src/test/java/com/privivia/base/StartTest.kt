package com.privivia.base

import android.content.Intent
import android.net.Uri
import com.privivia.base.activities.MainActivity
import com.privivia.base.activities.SplashActivity
import com.privivia.base.activities.introduction.IntroductionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun server() = AppDriver.freshServer()

    @Test
    fun firstStartOpensTheIntroduction() {
        val splash = AppDriver.launch().get()
        val next = AppDriver.next(splash).get()
        assertEquals(IntroductionActivity::class.java, next.javaClass)
    }

    @Test
    fun aGuestsAnnouncementLinkWithoutACodeOpensTheMainScreen() {
        AppDriver.chooseOrganization()
        // setClass sends the view intent straight to the splash screen, so no intent resolution
        // takes part.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://demo.portal.example/t")).setClass(AppDriver.app, SplashActivity::class.java)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()
        assertEquals(MainActivity::class.java, AppDriver.next(splash).get().javaClass)
        assertTrue(splash.isFinishing)
    }
}
