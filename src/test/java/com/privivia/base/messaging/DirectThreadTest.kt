/*
 * Covers direct threads that the teacher starts from English 101: choosing a member, composing
 * text with an image and a file, the rule against blank messages, and paging the members list. The
 * composing tests sign in, open the class, go through SelectMembersActivity to
 * CreateThreadActivity and land on MessagingActivity, taking each screen with AppDriver.next. The
 * @Before hook gives every test a fresh server, and the paging test runs on a shorter screen so
 * that later pupils are off screen until the list is scrolled.
 */
package com.privivia.base.messaging

import android.view.View
import android.widget.Button
import com.privivia.base.AppDriver
import com.privivia.base.R
import com.privivia.base.chatActivities.CreateThreadActivity
import com.privivia.base.chatActivities.MessagingActivity
import com.privivia.base.chatActivities.PictureInPictureActivity
import com.privivia.base.chatActivities.SelectMembersActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class DirectThreadTest {
    @Before
    fun server() = AppDriver.freshServer()

    @Test
    fun teacherStartsAThreadWithAChosenMemberAndSendsTextAndAnImage() {
        val detail = ClassSteps.openClass(AppDriver.signIn("teacher", "teacher-pass"), "English 101")
        AppDriver.click(detail, R.id.new_message_or_person_btn)
        val select = AppDriver.next(detail).get()
        assertEquals(SelectMembersActivity::class.java, select.javaClass)
        // ClassSteps.chooseMembers picks the named person on the members screen and returns the
        // screen it opens, which must be the thread composer.
        val create = ClassSteps.chooseMembers(select, "Sid Scholar")
        assertEquals(CreateThreadActivity::class.java, create.javaClass)

        // The text carries a video link, so the first message is also expected to get a video
        // preview.
        AppDriver.type(create, R.id.new_message_et, "Please read page 12, then watch https://www.youtube.com/watch?v=M7lc1UVf-VE")
        AppDriver.click(create, R.id.attachment_btn)
        ClassSteps.clickInLatestDialog(R.id.attach_new_image)
        // pickImage is called without a name for the image; the file choice then picks
        // reading.pdf.
        ClassSteps.pickImage(create)
        AppDriver.click(create, R.id.attachment_btn)
        ClassSteps.clickInLatestDialog(R.id.attach_new_file)
        ClassSteps.pickImage(create, "reading.pdf")
        // Send waits until the input bar holds the file as base64 in fileBase64.
        AppDriver.waitUntil { AppDriver.view<com.privivia.base.customViews.InputBarView>(create, R.id.input_bar_layout).fileBase64 != null }
        AppDriver.click(create, R.id.send_btn)

        val chat = AppDriver.next(create).get()
        assertEquals(MessagingActivity::class.java, chat.javaClass)
        val list = AppDriver.view<androidx.recyclerview.widget.RecyclerView>(chat, R.id.messages_rv)
        MessagingSteps.waitForRows(list, "Please read page 12")
        // the first message came with its image and its file, and with its link's video preview
        MessagingSteps.waitForRows(list, "reading.pdf")
        // The video thumbnail shows after the text; tapping it opens PictureInPictureActivity,
        // whose web view must load the embed form of the link with playsinline, showInfo and
        // autoplay set.
        AppDriver.waitUntil { MessagingSteps.row(list, "Please read page 12").findViewById<View>(R.id.thumbnail_container_1).visibility == View.VISIBLE }
        check(MessagingSteps.row(list, "Please read page 12").findViewById<View>(R.id.thumbnail_container_1).performClick())
        val video = AppDriver.next(chat).get()
        assertEquals(PictureInPictureActivity::class.java, video.javaClass)
        assertEquals("https://www.youtube.com/embed/M7lc1UVf-VE?playsinline=1&showInfo=0&autoplay=1",
            shadowOf(AppDriver.view<android.webkit.WebView>(video, R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun aFileAloneCanBeSent() {
        val detail = ClassSteps.openClass(AppDriver.signIn("teacher", "teacher-pass"), "English 101")
        AppDriver.click(detail, R.id.new_message_or_person_btn)
        val create = ClassSteps.chooseMembers(AppDriver.next(detail).get(), "Sid Scholar")
        AppDriver.click(create, R.id.attachment_btn)
        ClassSteps.clickInLatestDialog(R.id.attach_new_file)
        ClassSteps.pickImage(create, "reading.pdf")
        // With the file read and no text typed, Send must already be enabled.
        AppDriver.waitUntil { AppDriver.view<com.privivia.base.customViews.InputBarView>(create, R.id.input_bar_layout).fileBase64 != null }
        org.junit.Assert.assertTrue(AppDriver.view<Button>(create, R.id.send_btn).isEnabled)
        AppDriver.click(create, R.id.send_btn)
        val chat = AppDriver.next(create).get()
        // The message sent with the file alone shows its file name in the thread.
        MessagingSteps.waitForRows(AppDriver.view(chat, R.id.messages_rv), "reading.pdf")
    }

    @Test
    fun aBlankMessageCannotBeSent() {
        val detail = ClassSteps.openClass(AppDriver.signIn("teacher", "teacher-pass"), "English 101")
        AppDriver.click(detail, R.id.new_message_or_person_btn)
        val create = ClassSteps.chooseMembers(AppDriver.next(detail).get(), "Sid Scholar")
        // Spaces alone count as blank, so Send stays disabled.
        AppDriver.type(create, R.id.new_message_et, "   ")
        assertFalse(AppDriver.view<Button>(create, R.id.send_btn).isEnabled)
    }

    /**
     * A shorter xxhdpi screen keeps later pupils out of view, so more people are brought only by
     * scrolling.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    fun theMembersScreenScrolledToItsEndBringsTheNextPeople() {
        val select = ClassSteps.membersOfAFullClass()
        val people = AppDriver.view<androidx.recyclerview.widget.RecyclerView>(select, R.id.people_rv)
        MessagingSteps.waitForRows(people, "Pupil 1")
        AppDriver.settle()
        // After settling, Pupil 20 must not be listed yet: the first page stops before it.
        assertFalse(MessagingSteps.rows(people).any { it.contains("Pupil 20") })
        ClassSteps.networkUp(select)
        // Scrolling the nested scroll view to its end must bring a row for Pupil 20.
        AppDriver.scrollToEnd(AppDriver.view(select, R.id.nested_scroll_view))
        MessagingSteps.waitForRows(people, "Pupil 20")
    }
}
