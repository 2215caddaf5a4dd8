package com.privivia.base.messaging

import com.privivia.base.AppDriver
import com.privivia.base.R
import com.privivia.base.apis.PushClient
import com.privivia.base.chatActivities.MessagingActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class RealTimeTest {
    @Before
    fun server() = AppDriver.freshServer()

    @Test
    fun aNewMessageArrivesInTheOpenConversation() {
        val detail = ClassSteps.openClass(AppDriver.signIn("teacher", "teacher-pass"), "English 101")
        MessagingSteps.clickRow(MessagingSteps.root(detail), "read chapter one")
        val chat = AppDriver.next(detail).get()
        assertEquals(MessagingActivity::class.java, chat.javaClass)
        MessagingSteps.waitForRows(AppDriver.view(chat, R.id.messages_rv), "read chapter one")

        AppDriver.waitUntil { PushClient.userChannel?.isSubscribed == true }
        Thread { OtherDevice.send("student", "student-pass", "3", "Can I hand in the essay on Tuesday?") }.apply { start(); join() }
        MessagingSteps.waitForRows(AppDriver.view(chat, R.id.messages_rv), "hand in the essay on Tuesday", "read chapter one")
    }
}
