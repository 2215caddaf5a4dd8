package com.privivia.base.account

import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.AppDriver
import com.privivia.base.AppDriver.click
import com.privivia.base.AppDriver.next
import com.privivia.base.AppDriver.view
import com.privivia.base.R
import com.privivia.base.activities.CreateGoalActivity
import com.privivia.base.viewHolders.AddGoalViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A student's goals: one row a category, and the form of a new goal. */
@RunWith(RobolectricTestRunner::class)
class GoalsTest {
    @Before
    fun server() = Account.fresh()

    private fun str(id: Int) = AppDriver.app.getString(id)

    @Test
    fun aNewGoalWithoutItsShortTermIsNotSaved() {
        val main = AppDriver.signIn("student", "student-pass")
        Account.drawer(main, str(R.string.goals))
        val list = view<RecyclerView>(main, R.id.goal_types_rv)
        val goals = { Account.rows(list).filter { list.getChildViewHolder(it) is AddGoalViewHolder } }
        Account.until(main) { goals().size == 2 }
        assertTrue(Account.text(goals()[0]).toString(), Account.text(goals()[0]).any { "Education" in it })

        goals()[0].performClick()
        val form = next(main).get()
        assertEquals(CreateGoalActivity::class.java, form.javaClass)
        click(form, R.id.action_btn)
        Account.until(form) { str(R.string.enter_description_of_short_term_goal) in Account.screen(form) }
        assertTrue(!form.isFinishing)
    }
}
