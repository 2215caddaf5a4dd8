package com.privivia.base.account

import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.AppDriver
import com.privivia.base.AppDriver.click
import com.privivia.base.AppDriver.next
import com.privivia.base.AppDriver.view
import com.privivia.base.AppDriver.waitUntil
import com.privivia.base.R
import com.privivia.base.activities.AdditionalResourcesActivity
import com.privivia.base.activities.ResourceActivity
import com.privivia.base.apis.AppTenantData
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The resources a student browses (folders and links) and the job board. */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @Before
    fun server() = AppDriver.freshServer()

    private fun str(id: Int) = AppDriver.app.getString(id)

    private fun rowWith(list: RecyclerView, text: String) =
        Account.rows(list).first { row -> Account.text(row).any { it.contains(text) } }

    @Test
    fun studentBrowsesResourceFoldersAndOpensOne() {
        val main = AppDriver.signIn("student", "student-pass")
        Account.drawer(main, str(R.string.resources))
        click(main, R.id.additional_res_btn)
        val folders = next(main).get()
        val list = view<RecyclerView>(folders, R.id.additional_res_rv_new)
        waitUntil { Account.rows(list).map { Account.text(it) }.flatten().let { t -> t.any { "Study Guides" in it } && t.any { "Community Services" in it } } }

        rowWith(list, "Study Guides").performClick()
        val folder = next(folders).get()
        assertEquals(AdditionalResourcesActivity::class.java, folder.javaClass)
        val inside = view<RecyclerView>(folder, R.id.additional_res_rv)
        waitUntil { Account.rows(inside).any { row -> Account.text(row).any { "Reading guide" in it } } }
        rowWith(inside, "Reading guide").performClick()
        val page = next(folder).get()
        assertEquals(ResourceActivity::class.java, page.javaClass)
    }

    @Test
    fun studentListsTheJobBoard() {
        val main = AppDriver.signIn("student", "student-pass")
        Account.drawer(main, AppTenantData.getJobBoardLabel(false)!!)
        val list = view<RecyclerView>(main, R.id.job_boards_rv)
        waitUntil { Account.rows(list).map { Account.text(it) }.flatten().let { t -> t.any { "Store associate" in it } && t.any { "Care assistant" in it } } }
        rowWith(list, "Care assistant").performClick()
        assertEquals(ResourceActivity::class.java, next(main).get().javaClass)
    }
}
