package com.privivia.base.start

import com.afollestad.materialdialogs.MaterialDialog
import com.privivia.base.AppDriver
import com.privivia.base.R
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

    @Test
    fun aStudentSignsUpWithAnEmail() {
        val signUp = signUpScreen()
        AppDriver.click(signUp, R.id.student_type_view)
        AppDriver.type(signUp, R.id.first_name_et, "Sam")
        AppDriver.type(signUp, R.id.last_name_et, "Newcomer")
        AppDriver.type(signUp, R.id.email_et, "sam@demo.portal.example")
        AppDriver.type(signUp, R.id.student_id_et, "S1001")
        AppDriver.type(signUp, R.id.password_et, "Pass-1234")
        AppDriver.type(signUp, R.id.confirm_password_et, "Pass-1234")
        AppDriver.click(signUp, R.id.school_click_view)
        var schools: MaterialDialog? = null
        AppDriver.waitUntil {
            schools = ShadowDialog.getLatestDialog() as? MaterialDialog
            (schools?.recyclerView?.childCount ?: 0) > 0
        }
        schools!!.recyclerView.getChildAt(0).performClick()
        AppDriver.click(signUp, R.id.next_btn)
        val agreement = AppDriver.next(signUp).get()
        AppDriver.click(agreement, R.id.accept_btn)
        StartScreens.nextOf(agreement, SignUpJoinClassActivity::class.java)
        assertEquals("sam@demo.portal.example", BaseActivity.activeUser?.email)
    }

    @Test
    fun aMissingFirstNameIsAskedFor() {
        val signUp = signUpScreen()
        AppDriver.click(signUp, R.id.next_btn)
        StartScreens.dialogWith(signUp.getString(R.string.enter_first_name))
    }
}
