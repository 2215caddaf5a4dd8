/*
 * Signs in through the login screen against a fresh server. A teacher's main screen must show the
 * messages and teacher-tools drawer items and have its header, its unread counter of 3 and the
 * organization's welcome filled from the server. A wrong password must bring up the server's error
 * dialog and leave the login screen open.
 */
package com.privivia.base.start

import com.privivia.base.AppDriver
import com.privivia.base.R
import com.privivia.base.activities.LoginActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Before
    fun server() = AppDriver.freshServer()

    @Test
    fun teacherLandsOnTheMainScreenFilledFromTheServer() {
        val main = AppDriver.signIn("teacher", "teacher-pass")
        val drawer = AppDriver.view<NavigationView>(main, R.id.navigationView)
        // Titles are collected so a failing assertion prints the whole drawer.
        val items = (0 until drawer.menu.size()).map { drawer.menu.getItem(it).title.toString() }
        assertTrue(items.toString(), items.containsAll(listOf(main.getString(R.string.messages), main.getString(R.string.teacher_tools))))
        // The user's header, the unread count of the home-page data and the organization's welcome on the home screen.
        val counter = drawer.menu.findItem(drawer.menu.getItem(2).itemId).actionView!!
        // Header and counter are filled once server replies arrive, so both are polled in one
        // condition.
        AppDriver.waitUntil { AppDriver.texts(drawer.getHeaderView(0)).contains("Tara Teacher") && AppDriver.texts(counter) == listOf("3") }
        assertTrue(StartScreens.screenTexts(main).contains("Welcome to Demo Community School"))
    }

    @Test
    fun aWrongPasswordShowsTheServersError() {
        val main = AppDriver.chooseOrganization()
        AppDriver.click(main, R.id.login_btn)
        val login = AppDriver.next(main).get()
        AppDriver.type(login, R.id.email_et, "teacher@demo.portal.example")
        AppDriver.type(login, R.id.password_et, "not-the-password")
        AppDriver.click(login, R.id.login_btn)
        // The dialog must carry the server's message word for word.
        StartScreens.dialogWith("These credentials do not match our records.")
        // The screen is still the login screen and has not started closing.
        assertTrue(login is LoginActivity && !login.isFinishing)
    }
}
