/*
 * Drives the start flow under Robolectric against a fresh server. Choosing an organization must
 * land on the guest main screen, showing the portal name, the welcome text and a visible login
 * button. Going past the search screen without a pick must ask for an organization.
 */
package com.privivia.base.start

import com.privivia.base.AppDriver
import com.privivia.base.R
import com.privivia.base.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChooseOrganizationTest {
    @Before
    fun server() = AppDriver.freshServer()

    @Test
    fun choosingTheOrganizationOpensItsGuestMainScreen() {
        val main = AppDriver.chooseOrganization()
        assertEquals(MainActivity::class.java, main.javaClass)
        val texts = StartScreens.screenTexts(main)
        assertTrue(texts.toString(), texts.contains("Demo Portal") && texts.contains("Welcome to Demo Community School"))
        assertEquals(android.view.View.VISIBLE, AppDriver.view<android.view.View>(main, R.id.login_btn).visibility)
    }

    @Test
    fun proceedingWithoutAChoiceAsksForOne() {
        // Launch yields the first screen, and its next screen is the introduction, whose next
        // button leads to the organization search.
        val intro = AppDriver.next(AppDriver.launch().get()).get()
        AppDriver.click(intro, R.id.btn_next)
        val search = AppDriver.next(intro).get()
        AppDriver.click(search, R.id.btn_proceed)
        // The prompt can appear after the click returns, so it is polled instead of asserted once.
        AppDriver.waitUntil { StartScreens.screenTexts(search).contains(search.getString(R.string.select_org)) }
    }
}
