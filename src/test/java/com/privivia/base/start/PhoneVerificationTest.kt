/*
 * A teacher adds a phone number in the notification settings and verifies it. Once the add screen
 * finishes, the settings screen is run through pause, stop, start and resume before its number
 * list is read. The row's action opens a bottom sheet whose verify button starts the verification
 * screen. A wrong code must be refused first. The right code must then return to the settings, and
 * the server must report the number as confirmed.
 */
package com.privivia.base.start

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.AppDriver
import com.privivia.base.R
import com.privivia.base.account.Account
import com.privivia.base.activities.NumberVerificationActivity
import com.privivia.base.activities.SettingsNotificationActivity
import com.privivia.base.bottomSheetFragment.BottomSheetNotificationNumber
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PhoneVerificationTest {
    @Before
    fun server() = AppDriver.freshServer()

    /**
     * Types one character into each of the four boxes in order; a code shorter than four
     * characters throws an index error.
     */
    private fun typeCode(screen: android.app.Activity, code: String) =
        listOf(R.id.num_1_et, R.id.num_2_et, R.id.num_3_et, R.id.num_4_et)
            .forEachIndexed { i, id -> AppDriver.type(screen, id, code[i].toString()) }

    @Test
    fun anAddedNumberIsVerifiedWithTheTextedCode() {
        val main = AppDriver.signIn("teacher", "teacher-pass")
        Account.drawer(main, main.getString(R.string.settings))
        AppDriver.click(main, R.id.notification_settings_btn)
        // The controller is kept so the settings screen's lifecycle can be driven after the add
        // screen closes.
        val ctl = AppDriver.next(main)
        val settings = ctl.get()
        AppDriver.click(settings, R.id.add_number_tv)
        val add = AppDriver.next(settings).get()
        AppDriver.type(add, R.id.number_et, "+1 (555) 123-4567")
        AppDriver.click(add, R.id.next_btn)
        // The add screen closes itself once the server has taken the number.
        Account.until(add) { add.isFinishing }
        // The list is read only after this cycle, which brings the settings screen back as if
        // returned to.
        ctl.pause().stop().start().resume()

        // Waits for exactly one number row and takes it.
        val row = Account.rows(AppDriver.view<RecyclerView>(settings, R.id.notification_number_rv), 1)[0]
        row.findViewById<android.view.View>(R.id.action_btn).performClick()
        var sheet: BottomSheetNotificationNumber? = null
        // The sheet is added through the fragment manager after the tap, so the test polls until
        // it exists and has a view.
        AppDriver.waitUntil {
            sheet = (settings as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<BottomSheetNotificationNumber>().firstOrNull()
            sheet?.view != null
        }
        // check fails the test if the verify button has no click listener.
        check(sheet!!.requireView().findViewById<android.view.View>(R.id.verify_number_btn).performClick())
        val check = StartScreens.nextOf(settings, NumberVerificationActivity::class.java)
        assertTrue(StartScreens.screenTexts(check).contains("+15551234567"))

        // The screen has a four-digit code texted as it opens.
        AppDriver.waitUntil { ShadowToast.getTextOfLatestToast() == "We sent a new code." }
        // sentLink is given the start of the message, and removing that start leaves the code.
        val code = StartScreens.sentLink("Your code is ").removePrefix("Your code is ")
        assertEquals(4, code.length)

        // Adds one to each digit, wrapping 9 to 0, so every position is wrong; a sent "4709" is
        // typed as "5810".
        typeCode(check, code.map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
        AppDriver.click(check, R.id.submit_btn)
        // The refusal shows up as this text on the screen once the reply arrives, so it is polled.
        Account.until(check) { StartScreens.screenTexts(check).contains("Unable to connect to server, Try Again") }

        // The right code is typed into the same four boxes.
        typeCode(check, code)
        AppDriver.click(check, R.id.submit_btn)
        // A correct code must return to the notification settings screen.
        StartScreens.nextOf(check, SettingsNotificationActivity::class.java)
        val numbers = Account.api("teacher", "teacher-pass", "GET", "/api/all-numbers-emails")
        // The pattern requires is_confirm "1" after the number within the same JSON object, since
        // [^}]* cannot cross a closing brace.
        assertTrue(numbers, Regex("\"phone_number\":\"\\+15551234567\"[^}]*\"is_confirm\":\"1\"").containsMatchIn(numbers))
    }
}
