package com.privivia.base.account

import android.content.Intent
import com.privivia.base.AppDriver
import com.privivia.base.activities.AssignedFormsActivity
import com.privivia.base.activities.MainActivity
import com.privivia.base.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A tapped push notification starts the app with the alert's type; the app opens the screen that it names. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    @Before
    fun server() = Account.fresh()

    @Test
    fun anAssignedFormAlertOpensTheStudentsForms() {
        AppDriver.signIn("student", "student-pass")
        val tap = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(AppDriver.app, SplashActivity::class.java).putExtra("type", "assign_form")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, tap).setup().get()
        val main = AppDriver.next(splash).get()
        assertEquals(MainActivity::class.java, main.javaClass)
        assertEquals(AssignedFormsActivity::class.java, AppDriver.next(main).get().javaClass)
    }
}
