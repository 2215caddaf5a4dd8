package com.privivia.base.account

import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.privivia.base.AppDriver
import com.privivia.base.activities.AssignedFormsActivity
import com.privivia.base.activities.MainActivity
import com.privivia.base.activities.SplashActivity
import com.privivia.base.activities.goals.GoalsActivity
import com.privivia.base.viewHolders.AddGoalViewHolder
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A tapped push notification starts the app with the alert's type; the app opens the screen that it names. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    @Before
    fun server() = AppDriver.freshServer()

    @Test
    fun anAssignedFormAlertOpensTheStudentsForms() {
        AppDriver.signIn("student", "student-pass")
        val tap = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(AppDriver.app, SplashActivity::class.java).putExtra("type", "assign_form")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, tap).setup().get()
        val main = AppDriver.next(splash).get()
        assertEquals(MainActivity::class.java, main.javaClass)
        val forms = AppDriver.next(main)
        assertEquals(AssignedFormsActivity::class.java, forms.get().javaClass)
        // The student leaves the forms again, once they show.
        Account.until(forms.get()) { (forms.get() as androidx.appcompat.app.AppCompatActivity).supportFragmentManager.fragments.isNotEmpty() }
        forms.pause().stop().destroy()
    }

    @Test
    @Config(shadows = [ShadowTaskStackBuilder::class])
    fun aGoalReminderOpensTheStudentsGoals() {
        AppDriver.signIn("student", "student-pass")
        val tap = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(AppDriver.app, SplashActivity::class.java).putExtra("type", "goal_reminder")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, tap).setup().get()
        // The app starts the main screen with the goals on top of it, as one task.
        val started = mutableListOf<Intent>()
        AppDriver.waitUntil { shadowOf(splash).nextStartedActivity?.let { started.add(it) }; started.size >= 2 }
        assertEquals(listOf(MainActivity::class.java.name, GoalsActivity::class.java.name), started.map { it.component!!.className }.sorted())
        val goals = Robolectric.buildActivity(GoalsActivity::class.java, started.first { it.component!!.className == GoalsActivity::class.java.name }).setup().get()
        val list = AppDriver.view<RecyclerView>(goals, R.id.goal_types_rv)
        val rows = { Account.rows(list).filter { list.getChildViewHolder(it) is AddGoalViewHolder } }
        Account.until(goals) { rows().size == 2 }
        assertTrue(Account.text(rows()[0]).any { "Education" in it } && Account.text(rows()[1]).any { "Career" in it })
    }
}

/**
 * A TaskStackBuilder's activities, started as the system starts them: through the activity that built the stack, where
 * Robolectric records each (it has no record of the stacks that reach the system otherwise).
 */
@Implements(TaskStackBuilder::class)
class ShadowTaskStackBuilder {
    @RealObject
    private lateinit var real: TaskStackBuilder

    @Implementation
    protected fun startActivities(options: Bundle?) {
        val source = TaskStackBuilder::class.java.getDeclaredField("mSourceContext").apply { isAccessible = true }.get(real) as Context
        source.startActivities(real.intents, options)
    }
}
