/*
 * Signs up new students against a fresh server. signUpScreen chooses the organization and opens
 * sign-up from the main screen's action button. signUp fills the student form, picks the first
 * school once the dialog's list has rows, accepts the agreement and returns the agreement screen.
 * The tests expect the join-class screen with the active user stored by email or by a normalized
 * phone number, a six-digit texted code check when a phone is given, and a prompt for a missing
 * first name.
 */
package com.privivia.base.start

import com.afollestad.materialdialogs.MaterialDialog
import com.privivia.base.AppDriver
import com.privivia.base.R
import com.privivia.base.activities.PhoneNumberValidation
import com.privivia.base.activities.SignUpJoinClassActivity
import com.privivia.base.baseClasses.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    @Before
    fun server() = AppDriver.freshServer()

    private fun signUpScreen() = AppDriver.chooseOrganization().let { main ->
        AppDriver.click(main, R.id.action_btn)
        AppDriver.next(main).get()
    }

    /** Fills the sign-up form of a student of the first school, with [phone] if given, and accepts the agreement. */
    private fun signUp(email: String, phone: String = ""): android.app.Activity {
        val signUp = signUpScreen()
        // The student type is chosen first, so the student fields such as the student id apply.
        AppDriver.click(signUp, R.id.student_type_view)
        AppDriver.type(signUp, R.id.first_name_et, "Sam")
        AppDriver.type(signUp, R.id.last_name_et, "Newcomer")
        AppDriver.type(signUp, R.id.email_et, email)
        AppDriver.type(signUp, R.id.phone_et, phone)
        AppDriver.type(signUp, R.id.student_id_et, "S1001")
        AppDriver.type(signUp, R.id.password_et, "Pass-1234")
        AppDriver.type(signUp, R.id.confirm_password_et, "Pass-1234")
        AppDriver.click(signUp, R.id.school_click_view)
        var schools: MaterialDialog? = null
        // The school list fills in after the dialog opens, so the latest dialog is polled until
        // its list has a row.
        AppDriver.waitUntil {
            schools = ShadowDialog.getLatestDialog() as? MaterialDialog
            (schools?.recyclerView?.childCount ?: 0) > 0
        }
        // Tapping the first row chooses the first school.
        schools!!.recyclerView.getChildAt(0).performClick()
        AppDriver.click(signUp, R.id.next_btn)
        val agreement = AppDriver.next(signUp).get()
        AppDriver.click(agreement, R.id.accept_btn)
        return agreement
    }

    @Test
    fun aStudentSignsUpWithAnEmail() {
        // The join-class screen must follow the agreement, with the typed email kept on the active
        // user.
        StartScreens.nextOf(signUp("sam@demo.portal.example"), SignUpJoinClassActivity::class.java)
        assertEquals("sam@demo.portal.example", BaseActivity.activeUser?.email)
    }

    @Test
    fun aStudentSignsUpWithAPhoneNumberInTheEmailOrPhoneField() {
        // "5551234567" typed in the email field must be stored as the user name "+15551234567".
        StartScreens.nextOf(signUp("5551234567"), SignUpJoinClassActivity::class.java)
        assertEquals("+15551234567", BaseActivity.activeUser?.userName)
    }

    @Test
    fun thePhoneNumberGivenAtSignUpIsVerifiedWithTheTextedCode() {
        val check = StartScreens.nextOf(signUp("pat@demo.portal.example", "5551234567"), PhoneNumberValidation::class.java)
        // sentLink throws until a code message exists, so runCatching turns it into a poll
        // condition.
        AppDriver.waitUntil { runCatching { StartScreens.sentLink("Your code is ") }.isSuccess }
        val code = StartScreens.sentLink("Your code is ").removePrefix("Your code is ")
        // Six boxes here, one digit each, so the code must have at least six characters.
        listOf(R.id.et_one, R.id.et_two, R.id.et_three, R.id.et_four, R.id.et_five, R.id.et_six)
            .forEachIndexed { i, id -> AppDriver.type(check, id, code[i].toString()) }
        AppDriver.click(check, R.id.btn_confirm)
        StartScreens.nextOf(check, SignUpJoinClassActivity::class.java)
    }

    @Test
    fun aMissingFirstNameIsAskedFor() {
        val signUp = signUpScreen()
        // Pressing next on an untouched form must stop at the first-name check.
        AppDriver.click(signUp, R.id.next_btn)
        StartScreens.dialogWith(signUp.getString(R.string.enter_first_name))
    }
}
