/*
 * Drives the teacher's side of class announcements under Robolectric: reading who saw an
 * announcement, cancelling and scheduling announcements, replying with a photo and then deleting
 * it, and sending announcements through the editor. Most tests begin with openAnnouncements, which
 * signs in, opens English 101, waits for the real-time user channel and enters the announcement
 * thread; fromWelcomeMenu builds on it by tapping the welcome message and one button of the dialog
 * that tap shows. Each new screen is taken with AppDriver.next on the screen that started it.
 * Server answers and push events come later than the taps, so most checks wait on list rows or
 * session data instead of asserting at once.
 */
package com.privivia.base.messaging

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.privivia.base.AppDriver
import com.privivia.base.R
import com.privivia.base.chatActivities.GroupMessagingActivity
import com.privivia.base.chatActivities.MessageSummaryActivity
import com.privivia.base.chatActivities.MessageThreadActivity
import com.privivia.base.chatActivities.ScheduledAnnouncementsActivity
import com.privivia.base.chatActivities.SendAnnouncementActivity
import com.privivia.base.chatActivities.SendAnnouncementReplyActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class AnnouncementTest {
    /**
     * AppDriver.freshServer runs before each test, so the seeded announcements ("essays are due",
     * "public holiday") are back every time.
     */
    @Before
    fun server() = AppDriver.freshServer()

    /** The teacher's announcements of English 101. */
    private fun openAnnouncements(): GroupMessagingActivity {
        // ClassSteps.openClass takes the main screen that signIn returns and yields the class's
        // detail screen.
        val detail = ClassSteps.openClass(AppDriver.signIn("teacher", "teacher-pass"), "English 101")
        // the class's screen has brought the real-time connection up, as it has by the time a user picks a row: the
        // announcements subscribe to their replies on it
        AppDriver.waitUntil { com.privivia.base.apis.PushClient.userChannel?.isSubscribed == true }
        // The welcome announcement's row opens the thread; the cast below fails the test if any
        // other screen came next.
        MessagingSteps.clickRow(MessagingSteps.root(detail), "Welcome to English 101")
        return AppDriver.next(detail).get() as GroupMessagingActivity
    }

    /** The screen that [button] in the menu of the teacher's welcome announcement opens. */
    private fun fromWelcomeMenu(button: Int): android.app.Activity {
        val chat = openAnnouncements()
        // Tapping the message text shows a dialog of actions; [button] is one of its view ids,
        // such as message_summary or start_discussion.
        clickMessage(chat, "Welcome to English 101")
        ClassSteps.clickInLatestDialog(button)
        // The screen started from the thread by that action.
        return AppDriver.next(chat).get()
    }

    /**
     * Taps the row's message text view (group_msg_tv) rather than the row; check fails when that
     * view has no click listener, since performClick then returns false.
     */
    private fun clickMessage(chat: android.app.Activity, text: String) =
        check(MessagingSteps.row(AppDriver.view(chat, R.id.group_message_rv), text).findViewById<View>(R.id.group_msg_tv).performClick())

    @Test
    fun teacherSeesWhoReadAnAnnouncement() {
        // The summary comes from the welcome message's menu, and its readers list must come to
        // hold both students.
        val summary = fromWelcomeMenu(R.id.message_summary)
        assertEquals(MessageSummaryActivity::class.java, summary.javaClass)
        MessagingSteps.waitForRows(AppDriver.view(summary, R.id.readers_rv), "Stella Student", "Sid Scholar")
    }

    @Test
    fun teacherListsAndCancelsAScheduledAnnouncement() {
        val chat = openAnnouncements()
        // The link to scheduled announcements may not be visible the moment the thread opens, so
        // the tap waits until it is.
        AppDriver.waitUntil { AppDriver.view<View>(chat, R.id.scheduled_announcement_tv).visibility == View.VISIBLE }
        AppDriver.click(chat, R.id.scheduled_announcement_tv)
        val scheduled = AppDriver.next(chat).get()
        assertEquals(ScheduledAnnouncementsActivity::class.java, scheduled.javaClass)
        // The scheduled screen is given ClassSteps.networkUp before its list is awaited.
        ClassSteps.networkUp(scheduled)
        val list = AppDriver.view<RecyclerView>(scheduled, R.id.scheduled_announcements_rv)
        // Both seeded scheduled announcements must be listed before one of them is cancelled.
        MessagingSteps.waitForRows(list, "essays are due", "public holiday")

        // Tapping the entry's text opens its actions; delete asks again in a MaterialDialog,
        // answered with the positive button.
        check(MessagingSteps.row(list, "public holiday").findViewById<View>(R.id.group_msg_tv).performClick())
        ClassSteps.clickInLatestDialog(R.id.delete_schedule_msg_btn)
        AppDriver.waitUntil { ShadowDialog.getLatestDialog() is MaterialDialog }
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        // First the cancelled row must go, then the other entry must still be there: only the
        // chosen announcement is cancelled.
        AppDriver.waitUntil { MessagingSteps.rows(list).none { it.contains("public holiday") } }
        MessagingSteps.waitForRows(list, "essays are due")
    }

    @Test
    fun teacherRepliesToAnAnnouncement_butNotWithABlankReply() {
        // Start discussion on the welcome message opens its reply thread.
        val thread = fromWelcomeMenu(R.id.start_discussion)
        assertEquals(MessageThreadActivity::class.java, thread.javaClass)
        // the discussion's replies have come (a load answered after the send would drop the new reply)
        AppDriver.waitUntil { com.privivia.base.apis.UserSession.repliesDsForThreadId("1", "1", null)?.fetched == true }
        // A reply of spaces alone must leave Send disabled.
        AppDriver.type(thread, R.id.new_message_et, "   ")
        org.junit.Assert.assertFalse(AppDriver.view<View>(thread, R.id.send_btn).isEnabled)
        // The reply is sent only once the push subscription for message replies is up, so its
        // real-time event can reach this thread.
        AppDriver.waitUntil { com.privivia.base.apis.PushClient.messageRepliesChannel?.isSubscribed == true }
        AppDriver.type(thread, R.id.new_message_et, "Bring a notebook, please.")
        // The photo goes through the input bar's attachment button, the new-image choice and a
        // picked map.png.
        check(AppDriver.view<View>(thread, R.id.input_bar_layout).findViewById<View>(R.id.attachment_btn).performClick())
        ClassSteps.clickInLatestDialog(R.id.attach_new_image)
        ClassSteps.pickImage(thread, "map.png")
        AppDriver.click(thread, R.id.send_btn)
        val list = AppDriver.view<RecyclerView>(thread, R.id.group_message_rv)
        // Both the new reply and the announcement must show in the thread's list.
        MessagingSteps.waitForRows(list, "Bring a notebook, please.", "Welcome to English 101")
        // the reply's real-time event and the server's answer have both come: the reply shows once and counts once
        AppDriver.waitUntil { AppDriver.texts(thread.window.decorView).contains(String.format(thread.getString(R.string.one_reply), 1)) }
        // After settling, the reply must fill exactly one row and the one_reply count must still
        // read 1, which catches a reply added twice.
        AppDriver.settle()
        assertEquals(1, MessagingSteps.rows(list).count { it.contains("Bring a notebook, please.") })
        assertEquals(true, AppDriver.texts(thread.window.decorView).contains(String.format(thread.getString(R.string.one_reply), 1)))
        // the reply shows its text once, as its photo's caption
        assertEquals(1, AppDriver.texts(MessagingSteps.row(list, "Bring a notebook, please.")).count { it.contains("Bring a notebook, please.") })

        // the reply's photo is deleted: the reply shows without it
        check(MessagingSteps.row(list, "Bring a notebook, please.").findViewById<View>(R.id.attach_msg_body_layout).performClick())
        // The tap on the photo starts a viewer for a result; its intent is kept so the result can
        // be handed back below.
        var asked: android.content.Intent? = null
        AppDriver.waitUntil { asked = org.robolectric.Shadows.shadowOf(thread).nextStartedActivityForResult?.intent; asked != null }
        val viewer = AppDriver.next(thread).get()
        // In the viewer, the action button opens a dialog whose delete choice finishes the viewer.
        AppDriver.click(viewer, R.id.tv_action_button)
        ClassSteps.clickInLatestDialog(R.id.btn_delete)
        AppDriver.waitUntil { viewer.isFinishing }
        // The viewer's result code goes to the thread with the intent that started it and no data,
        // as the system would deliver it when the viewer finishes.
        org.robolectric.Shadows.shadowOf(thread).receiveResult(asked, org.robolectric.Shadows.shadowOf(viewer).resultCode, null)
        // The photo area hides first; after settling, the list of sent attachments must not be
        // shown either.
        AppDriver.waitUntil { MessagingSteps.row(list, "Bring a notebook, please.").findViewById<View>(R.id.attach_msg_body_layout).visibility != View.VISIBLE }
        AppDriver.settle()
        org.junit.Assert.assertFalse(MessagingSteps.row(list, "Bring a notebook, please.").findViewById<View>(R.id.rv_message_sent_attachments).isShown)
    }

    @Test
    fun aReplysPhotoPickedAsContentWithoutAFileStaysAttached() {
        val chat = openAnnouncements()
        // The welcome announcement's Message object comes from UserSession's data for thread "1";
        // the !! and first fail the test if it is absent.
        val welcome = com.privivia.base.apis.UserSession.messageDsForThreadId("1")!!.list
            .map { it as com.privivia.base.chatModels.Message }.first { it.text?.contains("Welcome to English 101") == true }
        // nothing in the app opens the reply screen today: it starts as its extras ask, its attachment choice open
        val intent = android.content.Intent(chat, SendAnnouncementReplyActivity::class.java)
            .putExtra("messageObject", welcome).putExtra(chat.getString(R.string.open_attachment), true)
        // setup takes the reply screen through create, start and resume with that intent, which
        // opens its attachment dialog.
        val reply = org.robolectric.Robolectric.buildActivity(SendAnnouncementReplyActivity::class.java, intent).setup().get()
        ClassSteps.clickInLatestDialog(R.id.attach_new_image)
        // The picked image comes back as content with no file behind it; the attachment view must
        // still show and Send must stay enabled.
        AppDriver.pickImageWithoutAFile(reply)
        AppDriver.settle()
        assertEquals(View.VISIBLE, AppDriver.view<View>(reply, R.id.attachment_view).visibility)
        org.junit.Assert.assertTrue(AppDriver.view<View>(reply, R.id.send_btn).isEnabled)
    }

    @Test
    fun teacherSendsAnAnnouncementNow() {
        val chat = openAnnouncements()
        // Tapping the input bar opens SendAnnouncementActivity, where EditorPage types into the
        // editor.
        AppDriver.click(chat, R.id.input_bar_layout)
        val send = AppDriver.next(chat).get()
        assertEquals(SendAnnouncementActivity::class.java, send.javaClass)
        EditorPage.type(send, "Field trip on Monday.")
        // Send brings up a MaterialDialog answered with its negative button, then
        // EditorPage.answerText supplies the editor's text and the send screen must finish.
        AppDriver.click(send, R.id.send_btn)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.NEGATIVE).performClick()
        EditorPage.answerText(send, "Field trip on Monday.")
        AppDriver.waitUntil { send.isFinishing }
        // The new announcement must show in the thread next to the welcome one.
        MessagingSteps.waitForRows(AppDriver.view(chat, R.id.group_message_rv), "Field trip on Monday.", "Welcome to English 101")
        // the server's copy of the announcement holds the editor's text once
        val sources = com.privivia.base.apis.UserSession.messageDsForThreadId("1")!!
        // Messages whose id starts with "temp" are skipped, so only the server's copy counts; its
        // text must be the single paragraph, with the editor's text once.
        var stored: com.privivia.base.chatModels.Message? = null
        AppDriver.waitUntil { stored = sources.list.map { it as com.privivia.base.chatModels.Message }.firstOrNull { it.id?.startsWith("temp") == false && it.text?.contains("Field trip") == true }; stored != null }
        assertEquals("<p>Field trip on Monday.</p>", stored!!.text)
    }

    @Test
    fun anAnnouncementSentWhileTheEditorIsSlowGoesOutWithItsText() {
        val chat = openAnnouncements()
        AppDriver.click(chat, R.id.input_bar_layout)
        val send = AppDriver.next(chat).get()
        EditorPage.type(send, "Bring a coat tomorrow.")
        AppDriver.click(send, R.id.send_btn)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.NEGATIVE).performClick()
        // the editor takes half a second to hand over its HTML (a long text, a slow device)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        EditorPage.answerText(send, "Bring a coat tomorrow.")
        AppDriver.waitUntil { send.isFinishing }
        val sources = com.privivia.base.apis.UserSession.messageDsForThreadId("1")!!
        // Passes once a message without a "temp" id holds exactly the HTML paragraph: the late
        // text still went out.
        AppDriver.waitUntil { sources.list.any { (it as com.privivia.base.chatModels.Message).id?.startsWith("temp") == false && it.text == "<p>Bring a coat tomorrow.</p>" } }
    }

    @Test
    fun teacherSchedulesAnAnnouncement() {
        val chat = openAnnouncements()
        AppDriver.click(chat, R.id.input_bar_layout)
        val send = AppDriver.next(chat).get() as SendAnnouncementActivity
        EditorPage.type(send, "Parents' evening next month.")
        // Schedule opens a platform DatePickerDialog, which is set three days ahead.
        AppDriver.click(send, R.id.schedule_btn)
        val day = ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
        // Calendar.add carries over month and year: three days after the 30th of a 31-day month
        // gives the 2nd of the next month.
        val next = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_MONTH, 3) }
        day.updateDate(next[java.util.Calendar.YEAR], next[java.util.Calendar.MONTH], next[java.util.Calendar.DAY_OF_MONTH])
        day.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the date shows the TimePickerDialog as a fragment; its OK takes the time it
        // offers.
        AppDriver.waitUntil { send.supportFragmentManager.fragments.any { it is com.wdullaer.materialdatetimepicker.time.TimePickerDialog } }
        val time = send.supportFragmentManager.fragments.first { it is com.wdullaer.materialdatetimepicker.time.TimePickerDialog }
        check(time.requireView().findViewById<View>(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick())
        // The schedule time row has to be visible before sending, so the date and time were taken.
        AppDriver.waitUntil { AppDriver.view<View>(send, R.id.schedule_time_layout).visibility == View.VISIBLE }

        // Sending a scheduled announcement passes through the same dialog and editor steps as
        // sending now.
        AppDriver.click(send, R.id.send_btn)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.NEGATIVE).performClick()
        EditorPage.answerText(send, "Parents' evening next month.")
        AppDriver.waitUntil { send.isFinishing }

        // The scheduled list must hold the new announcement beside the two seeded ones.
        AppDriver.click(chat, R.id.scheduled_announcement_tv)
        val list = AppDriver.view<RecyclerView>(AppDriver.next(chat).get(), R.id.scheduled_announcements_rv)
        MessagingSteps.waitForRows(list, "essays are due", "public holiday", "Parents' evening next month.")
    }
}
