/*
 * Covers group creation from a class's members screen: the prompt to pick members when none are
 * chosen, creating a group of two students and sending its first message, and the group screen
 * bringing people from later pages. Each test starts on the fresh server of the @Before hook and
 * takes each new screen with AppDriver.next.
 */
package com.privivia.base.messaging

import com.privivia.base.AppDriver
import com.privivia.base.R
import com.privivia.base.chatActivities.CreateGroupActivity
import com.privivia.base.chatActivities.GroupMessagingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class GroupTest {
    @Before
    fun server() = AppDriver.freshServer()

    @Test
    fun teacherCreatesAGroupAndSendsInIt_afterBeingToldToPickMembers() {
        val detail = ClassSteps.openClass(AppDriver.signIn("teacher", "teacher-pass"), "English 101")
        AppDriver.click(detail, R.id.new_message_or_person_btn)
        val select = AppDriver.next(detail).get()
        AppDriver.click(select, R.id.create_new_group)
        val group = AppDriver.next(select).get()
        assertEquals(CreateGroupActivity::class.java, group.javaClass)

        // With no member chosen, the action shows a dialog holding the
        // please_select_members_to_create_group text; it is dismissed before any picking.
        AppDriver.click(group, R.id.action_btn)
        val told = ShadowDialog.getLatestDialog()
        assertTrue(AppDriver.texts(told.window!!.decorView).contains(group.getString(R.string.please_select_members_to_create_group)))
        told.dismiss()

        // Tapping a person's row picks them for the group; both students are picked before the
        // action is tapped again.
        MessagingSteps.clickRow(MessagingSteps.root(group), "Stella Student")
        MessagingSteps.clickRow(MessagingSteps.root(group), "Sid Scholar")
        AppDriver.click(group, R.id.action_btn)
        val create = AppDriver.next(group).get()
        AppDriver.type(create, R.id.new_message_et, "Teams meet after class.")
        AppDriver.click(create, R.id.send_btn)

        val chat = AppDriver.next(create).get()
        assertEquals(GroupMessagingActivity::class.java, chat.javaClass)
        // The sent message must land in a GroupMessagingActivity list next to the "Group project
        // teams" row.
        MessagingSteps.waitForRows(AppDriver.view(chat, R.id.group_message_rv), "Teams meet after class.", "Group project teams")
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    fun theGroupScreenBringsThePeopleOfLaterPages() {
        val select = ClassSteps.membersOfAFullClass()
        // the members screen has its first page, which it hands on to the group screen
        MessagingSteps.waitForRows(AppDriver.view(select, R.id.people_rv), "Pupil 1")
        AppDriver.settle()
        // The group screen starts from the first page that the members screen already holds, and
        // it must go on to show Pupil 20.
        AppDriver.click(select, R.id.create_new_group)
        val group = AppDriver.next(select).get()
        // The group screen gets ClassSteps.networkUp before its list is awaited.
        ClassSteps.networkUp(group)
        MessagingSteps.waitForRows(AppDriver.view(group, R.id.people_rv), "Pupil 20")
    }
}
