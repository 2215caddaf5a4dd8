/*
 * Signs in a student, opens profile settings and changes the time zone and then the language
 * through picker screens that the profile launches for a result. pickIn builds each picker from
 * the recorded request, lets the test pick, and hands the picker's result back to the profile.
 * Saving and confirming the language dialog must then leave the active user with the picked zone
 * and a language other than "en". The app changes the JVM default zone, so the default saved when
 * the instance is created is restored after each test.
 */
package com.privivia.base.start

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.AppDriver
import com.privivia.base.R
import com.privivia.base.activities.LanguageActivity
import com.privivia.base.activities.MainActivity
import com.privivia.base.activities.TimezoneActivity
import com.privivia.base.baseClasses.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LanguageTimezoneTest {
    /**
     * JUnit 4 creates a new instance for each test method, so this holds the zone that the current
     * test started with.
     */
    private val zone = java.util.TimeZone.getDefault()

    @Before
    fun server() = AppDriver.freshServer()

    /** The app sets the chosen zone as the JVM's default: later tests get the one they started with. */
    @After
    fun restoreZone() = java.util.TimeZone.setDefault(zone)

    /** Opens the picker that [profile] launches for a result, picks with [pick] and hands its result back. */
    private fun <T : Activity> pickIn(profile: Activity, type: Class<T>, pick: (T) -> Unit) {
        // Robolectric only records activities started for a result, so the pending request is
        // taken from the profile and the picker is built from its intent.
        val request = shadowOf(profile).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(type, request.intent).setup().get()
        pick(picker)
        // Fails the test unless the pick closed the picker, so a result is only handed back from a
        // finished screen.
        check(picker.isFinishing)
        // Delivers the picker's own result code and intent to the profile as if the picker had
        // returned normally.
        shadowOf(profile).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    @Test
    fun languageAndTimeZoneAreChangedOnTheProfile() {
        val main = AppDriver.signIn("student", "student-pass") as MainActivity
        main.startSettingProfileActivity()
        val profile = AppDriver.next(main).get()
        val timezone = AppDriver.view<TextView>(profile, R.id.timezone_tv)
        // The profile fills its fields from loaded data, so the test waits before tapping the
        // field.
        AppDriver.waitUntil { timezone.text.isNotEmpty() }

        AppDriver.click(profile, R.id.timezone_tv)
        // This local hides the saved-default field of the same name; it keeps the picked row's
        // title for the two later checks.
        var zone = ""
        pickIn(profile, TimezoneActivity::class.java) {
            AppDriver.type(it, R.id.search_et, "Denver")
            val list = AppDriver.view<RecyclerView>(it, R.id.search_rv)
            // Search results fill in asynchronously, so the test waits until the first row of the
            // filtered list names Denver.
            AppDriver.waitUntil { list.getChildAt(0)?.findViewById<TextView>(R.id.title)?.text?.contains("Denver") == true }
            zone = list.getChildAt(0).findViewById<TextView>(R.id.title).text.toString()
            list.getChildAt(0).performClick()
        }
        assertEquals(zone, timezone.text.toString())

        AppDriver.click(profile, R.id.user_language_tv)
        pickIn(profile, LanguageActivity::class.java) {
            val list = AppDriver.view<RecyclerView>(it, R.id.search_rv)
            // Waiting for more than one row makes row 1 exist; the final check only requires that
            // the saved language is not "en".
            AppDriver.waitUntil { list.childCount > 1 }
            list.getChildAt(1).performClick()
            AppDriver.click(it, R.id.action_btn)
        }

        // Saving asks for confirmation of the language change; the screen that follows comes up
        // before the active user is read.
        AppDriver.click(profile, R.id.action_btn)
        StartScreens.confirm(StartScreens.dialogWith(profile.getString(R.string.language_change_content)))
        AppDriver.next(profile)
        assertEquals(zone, BaseActivity.activeUser?.timezone)
        assertNotEquals("en", BaseActivity.activeUser?.language)
    }
}
