package com.privivia.base.messaging

import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.AppDriver
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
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

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class ThreadListsTest {
    @Before
    fun server() = AppDriver.freshServer()

    @Test
    fun teacherSeesTheThreadsOfAClass() {
        val main = AppDriver.signIn("teacher", "teacher-pass")
        openDrawerItem(main, AppTenantData.getClassLabel(false))
        MessagingSteps.clickRow(MessagingSteps.root(main), "English 101")
        val detail = AppDriver.next(main).get()
        val list = AppDriver.view<RecyclerView>(detail, R.id.conversation_rv)
        waitForRows(list, "Welcome to English 101", "read chapter one", "Group project teams")
    }
}
