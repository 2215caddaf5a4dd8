/*
 * Covers password reset against a fresh server. The first test asks for a reset from the
 * forgot-password screen, confirms the sent dialog and opens the mailed link on the reset screen.
 * It sets a new password there, then expects the login screen, prefilled with the user name, to
 * accept the new password and reach the main screen. The second opens the reset screen from a
 * written URL and expects mismatched passwords to be refused with the mismatch dialog.
 */
package com.privivia.base.start

import com.privivia.base.AppDriver
import com.privivia.base.R
import com.privivia.base.activities.LoginActivity
import com.privivia.base.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PasswordTest {
    @Before
    fun server() = AppDriver.freshServer()

    @Test
    fun aForgottenPasswordIsResetFromTheMailedLink() {
        val main = AppDriver.chooseOrganization()
        AppDriver.click(main, R.id.login_btn)
        val login = AppDriver.next(main).get()
        AppDriver.click(login, R.id.forgot_password_btn)
        val forgot = AppDriver.next(login).get()
        AppDriver.type(forgot, R.id.email_et, "student@demo.portal.example")
        AppDriver.click(forgot, R.id.next_btn)
        // The sent dialog must appear and is confirmed before the link is read.
        StartScreens.confirm(StartScreens.dialogWith(forgot.getString(R.string.password_reset_link_have_been_sent_to_your_phone_number_or_email_address_you_use_as_your_username)))

        // sentLink is given the link's start; the reset screen is built from the full link found.
        val reset = StartScreens.resetScreen(StartScreens.sentLink("https://demo.portal.example/reset-password"))
        AppDriver.type(reset, R.id.user_name_et, "student@demo.portal.example")
        AppDriver.type(reset, R.id.new_password_et, "new-pass-1")
        AppDriver.type(reset, R.id.confirm_password_et, "new-pass-1")
        AppDriver.click(reset, R.id.reset_btn)
        StartScreens.confirm(StartScreens.dialogWith(reset.getString(R.string.successfully_reset_password_now_you_can_login_with_new_password)))

        // After the success dialog is confirmed, the login screen must come next.
        val again = StartScreens.nextOf(reset, LoginActivity::class.java)
        // The login screen must arrive with the reset user name already filled in.
        assertEquals("student@demo.portal.example", AppDriver.view<android.widget.EditText>(again, R.id.email_et).text.toString())
        AppDriver.type(again, R.id.password_et, "new-pass-1")
        AppDriver.click(again, R.id.login_btn)
        // Signing in with the new password must reach the main screen.
        assertEquals(MainActivity::class.java, AppDriver.next(again).get().javaClass)
    }

    @Test
    fun aResetWithMismatchedPasswordsIsRefusedOnTheScreen() {
        // The token in this URL is not one the server sent; the test relies on the mismatch being
        // caught on the screen.
        AppDriver.chooseOrganization()
        val reset = StartScreens.resetScreen("https://demo.portal.example/reset-password?token=unused")
        AppDriver.type(reset, R.id.user_name_et, "student@demo.portal.example")
        AppDriver.type(reset, R.id.new_password_et, "new-pass-1")
        // Differs from the new password only in its last character.
        AppDriver.type(reset, R.id.confirm_password_et, "new-pass-2")
        AppDriver.click(reset, R.id.reset_btn)
        StartScreens.dialogWith(reset.getString(R.string.password_does_not_match))
    }
}
