package com.privivia.base.messaging

import android.widget.Button
import com.privivia.base.AppDriver
import com.privivia.base.R
import com.privivia.base.chatActivities.CreateThreadActivity
import com.privivia.base.chatActivities.MessagingActivity
import com.privivia.base.chatActivities.SelectMembersActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
        val create = ClassSteps.chooseMembers(select, "Sid Scholar")
        assertEquals(CreateThreadActivity::class.java, create.javaClass)

        AppDriver.type(create, R.id.new_message_et, "Please read page 12.")
        AppDriver.click(create, R.id.attachment_btn)
        ClassSteps.clickInLatestDialog(R.id.attach_new_image)
        ClassSteps.pickImage(create)
        AppDriver.click(create, R.id.send_btn)

        val chat = AppDriver.next(create).get()
        assertEquals(MessagingActivity::class.java, chat.javaClass)
        MessagingSteps.waitForRows(AppDriver.view(chat, R.id.messages_rv), "Please read page 12.")
    }

    @Test
    fun aBlankMessageCannotBeSent() {
        val detail = ClassSteps.openClass(AppDriver.signIn("teacher", "teacher-pass"), "English 101")
        AppDriver.click(detail, R.id.new_message_or_person_btn)
        val create = ClassSteps.chooseMembers(AppDriver.next(detail).get(), "Sid Scholar")
        AppDriver.type(create, R.id.new_message_et, "   ")
        assertFalse(AppDriver.view<Button>(create, R.id.send_btn).isEnabled)
    }
}
