/*
 * Signs a student in, taps logout and confirms the dialog. The introduction screen must follow,
 * and both the stored user and the stored tenant must be gone from the app's shared preferences.
 */
package com.privivia.base.start

import com.privivia.base.AppDriver
import com.privivia.base.R
import com.privivia.base.activities.introduction.IntroductionActivity
import com.privivia.base.utils.AppSharedPreference
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    @Before
    fun server() = AppDriver.freshServer()

    @Test
    fun logOutGoesBackToTheIntroduction() {
        val main = AppDriver.signIn("student", "student-pass")
        AppDriver.click(main, R.id.logoutButton)
        StartScreens.confirm(StartScreens.dialogWith(main.getString(R.string.are_you_sure_you_want_to_logout)))
        StartScreens.nextOf(main, IntroductionActivity::class.java)
        // A null read shows that the saved session was removed, not merely that the screen
        // changed.
        assertNull(AppSharedPreference.getUser(main))
        assertNull(AppSharedPreference.getTenantModel(main))
    }
}
