/*
 * Signs the seeded teacher in through the app's own screens and checks that the screen opened next
 * is the main one.
 */
package com.privivia.base

import com.privivia.base.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @Before
    fun server() = AppDriver.freshServer()

    @Test
    fun teacherSignsInToTheMainScreen() {
        val main = AppDriver.signIn("teacher", "teacher-pass")
        assertEquals(MainActivity::class.java, main.javaClass)
    }
}
