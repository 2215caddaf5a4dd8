/*
 * Checks that a signed-in user's messages screen fills its three thread lists, and that the school
 * and admin buttons open screens showing the same threads. It also checks that closing those
 * screens, or replacing the messages screen, removes the listeners they had added to the session's
 * shared data sources. Each test resets the server, signs in, and drives screens through AppDriver
 * and MessagingSteps. Listener counts are read from UserSession's data sources after navigation. A
 * teacher case opens a class from the drawer and checks the class's own thread list.
 */
package com.privivia.base.messaging

import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.AppDriver
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.apis.UserSession
import com.privivia.base.chatActivities.AdminThreadsActivity
import com.privivia.base.chatActivities.SchoolThreadsActivity
import com.privivia.base.messaging.MessagingSteps.openDrawerItem
import com.privivia.base.messaging.MessagingSteps.waitForRows
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The tall 360 by 2400 dp screen gives the messages screen room to lay out its lists and buttons
 * together, since a RecyclerView only creates views for rows that fit on screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class ThreadListsTest {
    /**
     * Runs before every test, so each test starts from the same seeded users and threads.
     */
    @Before
    fun server() = AppDriver.freshServer()

    @Test
    fun studentSeesAdminProgramAndSchoolThreads() {
        val main = AppDriver.signIn("student", "student-pass")
        openDrawerItem(main, main.getString(R.string.messages))
        // The conversation list holds the admin threads, so these texts are expected again on the
        // admin screen.
        waitForRows(AppDriver.view(main, R.id.rv_conversation), "Welcome! Reply here", "bring your ID card")
        waitForRows(AppDriver.view(main, R.id.rv_program_announcement), "Literacy sessions start", "evening group meets")
        waitForRows(AppDriver.view(main, R.id.rv_school_announcement), "closed on Friday", "Parent evenings")

        // next(main) returns the activity that main started, and the class assertion shows the
        // button opened the intended screen.
        AppDriver.click(main, R.id.school_announcements_btn)
        val school = AppDriver.next(main).get()
        assertEquals(SchoolThreadsActivity::class.java, school.javaClass)
        waitForRows(AppDriver.view(school, R.id.school_threads_rv), "closed on Friday", "Parent evenings")

        // The admin button is tapped on the main screen, not the school screen, so the next
        // started activity is read from main again.
        AppDriver.click(main, R.id.admin_messages_btn)
        val admin = AppDriver.next(main).get()
        assertEquals(AdminThreadsActivity::class.java, admin.javaClass)
        waitForRows(AppDriver.view(admin, R.id.admin_threads_rv), "Welcome! Reply here", "bring your ID card")
    }

    @Test
    fun leavingTheSchoolAndAdminScreensLetsGoOfTheirLists() {
        val main = AppDriver.signIn("student", "student-pass")
        openDrawerItem(main, main.getString(R.string.messages))
        waitForRows(AppDriver.view(main, R.id.rv_school_announcement), "closed on Friday")
        waitForRows(AppDriver.view(main, R.id.rv_conversation), "Welcome! Reply here")
        // The counts are taken once the messages screen has loaded, so they already include the
        // main screen's own listeners. After the school and admin screens close, the counts must
        // match these again.
        val schoolHeld = UserSession.schoolAnnouncementDs().listeners.size
        val adminHeld = UserSession.adminThreadDs().listeners.size

        AppDriver.click(main, R.id.school_announcements_btn)
        val school = AppDriver.next(main)
        waitForRows(AppDriver.view(school.get(), R.id.school_threads_rv), "closed on Friday")
        // Takes the school screen through pause, stop and destroy before the admin screen opens,
        // so any listener it removes on the way out is gone before the counts are read.
        school.pause().stop().destroy()
        AppDriver.click(main, R.id.admin_messages_btn)
        val admin = AppDriver.next(main)
        waitForRows(AppDriver.view(admin.get(), R.id.admin_threads_rv), "Welcome! Reply here")
        admin.pause().stop().destroy()

        // the closed screens no longer hear of their lists' changes
        assertEquals(schoolHeld, UserSession.schoolAnnouncementDs().listeners.size)
        assertEquals(adminHeld, UserSession.adminThreadDs().listeners.size)
    }

    @Test
    fun leavingTheMessagesScreenLetsGoOfItsLists() {
        val main = AppDriver.signIn("student", "student-pass")
        openDrawerItem(main, main.getString(R.string.messages))
        waitForRows(AppDriver.view(main, R.id.rv_school_announcement), "closed on Friday")
        // Here the counts are compared with 0, not with a baseline. Once home replaces the
        // messages screen, no listener may remain on any of the three sources.
        openDrawerItem(main, main.getString(R.string.home))

        // the replaced messages screen no longer hears of its lists' changes
        assertEquals(0, UserSession.schoolAnnouncementDs().listeners.size)
        assertEquals(0, UserSession.programThreadDs().listeners.size)
        assertEquals(0, UserSession.adminThreadDs().listeners.size)
    }

    @Test
    fun teacherSeesTheThreadsOfAClass() {
        val main = AppDriver.signIn("teacher", "teacher-pass")
        // The drawer label comes from AppTenantData.getClassLabel(false), so the test follows
        // whatever label the tenant uses for classes.
        openDrawerItem(main, AppTenantData.getClassLabel(false))
        // Tapping the class row opens its detail screen, whose conversation_rv must list all three
        // of the class's threads.
        MessagingSteps.clickRow(MessagingSteps.root(main), "English 101")
        val detail = AppDriver.next(main).get()
        val list = AppDriver.view<RecyclerView>(detail, R.id.conversation_rv)
        waitForRows(list, "Welcome to English 101", "read chapter one", "Group project teams")
    }
}
