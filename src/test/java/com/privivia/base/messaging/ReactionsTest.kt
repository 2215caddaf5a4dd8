/*
 * A Robolectric test that the teacher can add a like from the reaction popup on a message and take
 * it back by tapping the like area. The like count goes from 1 to 2 and then back to 1.
 */
package com.privivia.base.messaging

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.AppDriver
import com.privivia.base.R
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class ReactionsTest {
    @Before
    fun server() = AppDriver.freshServer()

    @Test
    fun aLikePickedFromThePopupIsTakenBackByATapOnIt() {
        val detail = ClassSteps.openClass(AppDriver.signIn("teacher", "teacher-pass"), "English 101")
        MessagingSteps.clickRow(MessagingSteps.root(detail), "read chapter one")
        val chat = AppDriver.next(detail).get()
        val list = AppDriver.view<RecyclerView>(chat, R.id.messages_rv)
        fun row() = MessagingSteps.row(list, "Yes, read chapter one.")
        fun likes() = row().findViewById<TextView>(R.id.like_count).text.toString()
        // the student's like
        AppDriver.waitUntil { likes() == "1" }

        check(row().findViewById<View>(R.id.add_reaction_layout).performClick())
        // The popup is the latest one the app showed, and its like item adds the teacher's like.
        check(Shadows.shadowOf(AppDriver.app).latestPopupWindow.contentView.findViewById<View>(R.id.react_like).performClick())
        AppDriver.waitUntil { likes() == "2" }
        // A tap on the like area then removes the teacher's own like.
        check(row().findViewById<View>(R.id.like_layout).performClick())
        AppDriver.waitUntil { likes() == "1" }
    }
}
