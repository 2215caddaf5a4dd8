package com.privivia.base.messaging

import android.view.View
import com.privivia.base.AppDriver
import com.privivia.base.R
import com.privivia.base.chatActivities.MessagingActivity
import com.privivia.base.chatActivities.ReactionDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class MessageActionsTest {
    @Before
    fun server() = AppDriver.freshServer()

    /** The teacher's conversation with a student in English 101. */
    private fun openConversation(): MessagingActivity {
        val detail = ClassSteps.openClass(AppDriver.signIn("teacher", "teacher-pass"), "English 101")
        MessagingSteps.clickRow(MessagingSteps.root(detail), "read chapter one")
        return AppDriver.next(detail).get() as MessagingActivity
    }

    private fun messageRow(chat: MessagingActivity, text: String): View =
        MessagingSteps.row(AppDriver.view(chat, R.id.messages_rv), text)

    @Test
    fun teacherReactsAndSeesWhoReacted() {
        val chat = openConversation()
        fun likes() = messageRow(chat, "Yes, read chapter one.").findViewById<android.widget.TextView>(R.id.like_count).text.toString()
        AppDriver.waitUntil { likes() == "1" }
        check(messageRow(chat, "Yes, read chapter one.").findViewById<View>(R.id.like_layout).performClick())
        AppDriver.waitUntil { likes() == "2" }
        check(messageRow(chat, "Yes, read chapter one.").findViewById<View>(R.id.like_layout).performLongClick())
        val who = AppDriver.next(chat).get()
        assertEquals(ReactionDetailActivity::class.java, who.javaClass)
        MessagingSteps.waitForRows(AppDriver.view(who, R.id.user_has_reaction_rv), "Stella Student", "Tara Teacher")
    }
}
