/*
 * Asks for a one-time sign-in link from the login screen. linkSentTo chooses the organization,
 * switches the login screen to its link form, enters the given address or number and returns the
 * confirmation screen. One test follows the sent link and expects the main screen with student2
 * signed in. The other creates a user named by a bare phone number through an admin call and
 * checks that a formatted entry is shown in that stored form.
 */
package com.privivia.base.start

import com.privivia.base.AppDriver
import com.privivia.base.R
import com.privivia.base.account.Account
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.activities.MainActivity
import com.privivia.base.activities.OneTImeLinkActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OneTimeLinkTest {
    @Before
    fun server() = AppDriver.freshServer()

    @Test
    fun theMailedOneTimeLinkSignsIn() {
        val sent = linkSentTo("student2@demo.portal.example")
        assertEquals(true, StartScreens.screenTexts(sent).contains("student2@demo.portal.example"))

        // sentLink is given the link's start; opening the link starts at the splash screen, which
        // must go on to the main screen.
        val splash = StartScreens.openLink(StartScreens.sentLink("https://demo.portal.example/login-with-magic-link"))
        StartScreens.nextOf(splash, MainActivity::class.java)
        assertEquals("student2", BaseActivity.activeUser?.userName)
    }

    @Test
    fun aFormattedPhoneNumberGetsTheLinkForItsUser() {
        // An admin call creates a user named by this number first, so a link can be asked for it.
        Account.api("admin", "admin-pass", "POST", "/api/add-user-directly", "class_id" to "1", "user_name" to "+15551234567")
        // Typed as "+1 (555) 123-4567"; the confirmation must show "+15551234567", the stored user
        // name.
        val sent = linkSentTo("+1 (555) 123-4567")
        assertEquals(true, StartScreens.screenTexts(sent).contains("+15551234567"))
    }

    /** The screen that comes up once a one-time link is asked for [typed] on the login screen. */
    private fun linkSentTo(typed: String): android.app.Activity {
        val main = AppDriver.chooseOrganization()
        AppDriver.click(main, R.id.login_btn)
        val login = AppDriver.next(main).get()
        // Switches to the link form; the same email field and login button then ask for a link
        // instead of signing in.
        AppDriver.click(login, R.id.open_magic_link_screen)
        AppDriver.type(login, R.id.email_et, typed)
        AppDriver.click(login, R.id.login_btn)
        return StartScreens.nextOf(login, OneTImeLinkActivity::class.java)
    }
}
