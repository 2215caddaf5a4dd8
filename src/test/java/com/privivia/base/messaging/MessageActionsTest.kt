/*
 * Robolectric tests of what a teacher does to messages in an open conversation: editing and
 * deleting a message they sent, liking one and opening the list of who reacted, being removed from
 * another class while the conversation stays open, and keeping the input bar visible under a long
 * thread. AppDriver.freshServer runs before each test. Each test then signs in, opens English 101
 * and clicks the conversation's row through openConversation, drives views and bottom-sheet
 * dialogs by id, and waits on list rows with MessagingSteps. Changes made by other people are
 * posted straight to the server's API from a separate thread, which is joined before the app is
 * checked.
 */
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

    /** The teacher's conversation with a student in English 101, whose row shows its [last] message. */
    private fun openConversation(last: String = "read chapter one"): MessagingActivity {
        // Signs in as the teacher and opens English 101; the conversation row is clicked on the
        // screen this returns.
        val detail = ClassSteps.openClass(AppDriver.signIn("teacher", "teacher-pass"), "English 101")
        // the class's screen has brought the real-time connection up, as it has by the time a user picks a row: the
        // conversation subscribes to its changes (a deleted message leaves the list by its event) on it
        AppDriver.waitUntil { com.privivia.base.apis.PushClient.userChannel?.isSubscribed == true }
        MessagingSteps.clickRow(MessagingSteps.root(detail), last)
        // The started screen is cast to MessagingActivity, so a test fails with a
        // ClassCastException if the row opened any other screen.
        return AppDriver.next(detail).get() as MessagingActivity
    }

    /**
     * Looks the row up afresh on each call, waiting and scrolling through the message list until a
     * row shows text; if no row ever does, MessagingSteps.row throws an AssertionError that lists
     * the rows it saw.
     */
    private fun messageRow(chat: MessagingActivity, text: String): View =
        MessagingSteps.row(AppDriver.view(chat, R.id.messages_rv), text)

    @Test
    fun teacherEditsThenDeletesOwnMessage() {
        val chat = openConversation()
        // performClick returns true only when a click listener ran, so check fails here if the
        // message text has no listener to open its action sheet.
        check(messageRow(chat, "Yes, read chapter one.").findViewById<View>(R.id.msg_tv).performClick())
        ClassSteps.clickInLatestDialog(R.id.edit_message)
        AppDriver.type(chat, R.id.et_edit_message, "Yes, read chapters one and two.")
        AppDriver.click(chat, R.id.btn_save)
        AppDriver.waitUntil { ShadowToast.getTextOfLatestToast() == "Message edited." }
        // Called only for its wait: it fails unless some row comes to show the edited text.
        messageRow(chat, "chapters one and two")

        check(messageRow(chat, "chapters one and two").findViewById<View>(R.id.msg_tv).performClick())
        ClassSteps.clickInLatestDialog(R.id.delete_message)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        val list = AppDriver.view<androidx.recyclerview.widget.RecyclerView>(chat, R.id.messages_rv)
        // Waits for the deleted row to leave the list; the next line then checks that the other
        // message is still listed, so only the one message went.
        AppDriver.waitUntil { MessagingSteps.rows(list).none { it.contains("chapters one and two") } }
        assertTrue(MessagingSteps.rows(list).any { it.contains("is there homework") })
    }

    @Test
    fun teacherReactsAndSeesWhoReacted() {
        val chat = openConversation()
        // Reads the count from a freshly found row on every call, because the row view that shows
        // a message can change as the list rebinds.
        fun likes() = messageRow(chat, "Yes, read chapter one.").findViewById<android.widget.TextView>(R.id.like_count).text.toString()
        // One like is already there before the teacher acts, so the teacher's tap on the like area
        // must raise the count to 2.
        AppDriver.waitUntil { likes() == "1" }
        check(messageRow(chat, "Yes, read chapter one.").findViewById<View>(R.id.like_layout).performClick())
        AppDriver.waitUntil { likes() == "2" }
        // A long press on the same area opens the screen of who reacted, which must be
        // ReactionDetailActivity and must list both the student and the teacher.
        check(messageRow(chat, "Yes, read chapter one.").findViewById<View>(R.id.like_layout).performLongClick())
        val who = AppDriver.next(chat).get()
        assertEquals(ReactionDetailActivity::class.java, who.javaClass)
        MessagingSteps.waitForRows(AppDriver.view(who, R.id.user_has_reaction_rv), "Stella Student", "Tara Teacher")
    }

    /** An owner of the class with id [classId], elsewhere, takes the member with id [userId] out of it. */
    private fun removeFromClass(owner: String, classId: String, userId: String) {
        // post sends the fields as a form, adds a bearer header only when a token is given, and
        // parses the body as a JSON object; use closes the response.
        val client = okhttp3.OkHttpClient()
        fun post(path: String, token: String?, vararg fields: Pair<String, String>): com.google.gson.JsonObject {
            val form = okhttp3.FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
            val request = okhttp3.Request.Builder().url("https://demo.portal.example/api/$path").post(form)
                .apply { token?.let { header("Authorization", "Bearer $it") } }.build()
            client.newCall(request).execute().use { return com.google.gson.JsonParser.parseString(it.body!!.string()).asJsonObject }
        }
        // Signing in returns the token under user.api_token, and that token authorizes the removal
        // call.
        val token = post("login-user-v1", null, "user_name" to owner, "password" to "teacher-pass").getAsJsonObject("user").get("api_token").asString
        post("remove-member-from-class", token, "class_id" to classId, "user_id" to userId)
    }

    /** Tells when the app has been told of a removal. */
    class Removals {
        /**
         * Volatile because EventBus, by default, delivers an event on the thread that posted it,
         * and that need not be the test thread that reads seen.
         */
        @Volatile var seen = false
        @org.greenrobot.eventbus.Subscribe
        fun on(event: com.privivia.base.events.UserRemoveEvent) { seen = true }
    }

    @Test
    fun teacherTakenOutOfAnotherClassStaysInTheConversation() {
        val chat = openConversation()
        // Registered before the removal is sent, so the event cannot arrive before anything
        // listens for it.
        val removals = Removals().also { org.greenrobot.eventbus.EventBus.getDefault().register(it) }
        // the other owner of Math Basics takes the teacher out of that class, not out of English 101
        Thread { removeFromClass("teacher2", "2", "3") }.apply { start(); join() }
        AppDriver.waitUntil { removals.seen }
        // Unregistered so that the subscriber is not kept past this test.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(removals)
        AppDriver.settle()
        // The text the app would show for this removal: the class label in lower case and the name
        // of the class that was left.
        val removed = String.format(chat.getString(R.string.removed_from_class), com.privivia.base.apis.AppTenantData.getClassLabel()?.lowercase(), "Math Basics")
        // (the screens behind it are not paused under Robolectric, so only this screen's own dialogs count)
        fun ownedByChat(dialog: android.app.Dialog) = generateSequence(dialog.context) { (it as? android.content.ContextWrapper)?.baseContext }.any { it === chat }
        // The teacher stays where they were: no dialog of this screen shows the removal text, the
        // screen is not finishing, and it started no other screen.
        org.junit.Assert.assertFalse(ShadowDialog.getShownDialogs().filter(::ownedByChat).any { AppDriver.texts(it.window!!.decorView).contains(removed) })
        org.junit.Assert.assertFalse(chat.isFinishing)
        org.junit.Assert.assertNull(org.robolectric.Shadows.shadowOf(chat).nextStartedActivity)
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    fun aConversationLongerThanTheScreenKeepsItsInputBarOnScreen() {
        // Sixty messages, Question 1 to Question 60 in that order, are sent before the app opens,
        // so Question 60 is the thread's last and its row shows it; on this shorter screen the
        // messages run past the bottom.
        Thread { OtherDevice.send("student", "student-pass", "3", *(1..60).map { "Question $it" }.toTypedArray()) }.apply { start(); join() }
        val chat = openConversation("Question 60")
        messageRow(chat, "Question 60")
        AppDriver.assertOnScreen(AppDriver.view(chat, R.id.input_bar_layout))
    }
}
