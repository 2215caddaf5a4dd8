/*
 * Robolectric tests of searching within a conversation. The search screen is started for a result
 * from the open conversation, and Robolectric only records started screens without running them.
 * So openSearch builds the search screen from the captured intent, and the test hands its result
 * back to the conversation by hand. One test jumps from a result to its message; the other checks
 * that the search field stays on a short screen full of results.
 */
package com.privivia.base.messaging

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.AppDriver
import com.privivia.base.R
import com.privivia.base.activities.SearchMessageActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class SearchTest {
    @Before
    fun server() = AppDriver.freshServer()

    /** The teacher's conversation whose row shows [last], with its message search opened: the three of them. */
    private fun openSearch(last: String): Triple<android.app.Activity, android.content.Intent, SearchMessageActivity> {
        val detail = ClassSteps.openClass(AppDriver.signIn("teacher", "teacher-pass"), "English 101")
        MessagingSteps.clickRow(MessagingSteps.root(detail), last)
        val chat = AppDriver.next(detail).get()
        AppDriver.click(chat, R.id.search_btn)
        var asked: android.content.Intent? = null
        AppDriver.waitUntil { asked = shadowOf(chat).nextStartedActivityForResult?.intent; asked != null }
        return Triple(chat, asked!!, org.robolectric.Robolectric.buildActivity(SearchMessageActivity::class.java, asked).setup().get())
    }

    @Test
    fun teacherSearchesAConversationAndJumpsToAResult() {
        val (chat, asked, search) = openSearch("read chapter one")
        // re matches both is there homework, through there, and read chapter one, through read.
        AppDriver.view<SearchView>(search, R.id.sv_search_message).setQuery("re", true)
        val results = AppDriver.view<RecyclerView>(search, R.id.rv_messages)
        MessagingSteps.waitForRows(results, "is there homework", "read chapter one")
        MessagingSteps.clickRow(results, "is there homework")
        // Clicking a result finishes the search screen; its result code and intent are then passed
        // to the conversation.
        assertEquals(true, search.isFinishing)
        shadowOf(chat).receiveResult(asked, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        MessagingSteps.waitForRows(AppDriver.view(chat, R.id.messages_rv), "is there homework")
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    fun aSearchWithMoreResultsThanTheScreenHoldsKeepsItsField() {
        // Thirty messages of several paragraphs each, so that thirty results overflow this shorter
        // screen.
        val texts = (1..30).map { "<p>Reading $it</p><p>Chapter one</p><p>and its questions,</p><p>by Friday</p>" }
        Thread { OtherDevice.send("student", "student-pass", "3", *texts.toTypedArray()) }.apply { start(); join() }
        val (_, _, search) = openSearch("Reading 30")
        AppDriver.view<SearchView>(search, R.id.sv_search_message).setQuery("Reading", true)
        MessagingSteps.waitForRows(AppDriver.view(search, R.id.rv_messages), "Reading 30")
        AppDriver.assertOnScreen(AppDriver.view(search, R.id.sv_search_message))
    }
}
