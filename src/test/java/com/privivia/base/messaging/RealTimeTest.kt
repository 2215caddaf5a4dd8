/*
 * Robolectric tests that changes made on another device reach a screen that is already open,
 * without the user acting. A message the student sends appears in the conversation, and a like the
 * student adds to an announcement and then takes back shows and then hides. Each test waits until
 * the push client's user channel is subscribed before the other device acts, and that device's
 * requests go straight to the server from a joined thread.
 */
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

        // The earlier wait covered the initial load and the send comes only after the channel is
        // subscribed, so the new row can only reach the list as a live update.
        AppDriver.waitUntil { PushClient.userChannel?.isSubscribed == true }
        Thread { OtherDevice.send("student", "student-pass", "3", "Can I hand in the essay on Tuesday?") }.apply { start(); join() }
        MessagingSteps.waitForRows(AppDriver.view(chat, R.id.messages_rv), "hand in the essay on Tuesday", "read chapter one")
    }

    /** [user] signs in on another device and toggles the reaction [reactionId] on the message with id [messageId]. */
    private fun toggleReactionElsewhere(user: String, password: String, messageId: String, reactionId: String) {
        val client = okhttp3.OkHttpClient()
        // Posts the fields as a form with an optional bearer token; check fails on a non-success
        // status, naming the path, the code and the body.
        fun post(path: String, token: String?, vararg fields: Pair<String, String>): com.google.gson.JsonObject {
            val form = okhttp3.FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
            val request = okhttp3.Request.Builder().url("https://demo.portal.example/api/$path").post(form)
                .apply { token?.let { header("Authorization", "Bearer $it") } }.build()
            client.newCall(request).execute().use { response ->
                val body = response.body!!.string()
                check(response.isSuccessful) { "$path: ${response.code} $body" }
                return com.google.gson.JsonParser.parseString(body).asJsonObject
            }
        }
        val token = post("login-user-v1", null, "user_name" to user, "password" to password).getAsJsonObject("user").get("api_token").asString
        // The endpoint toggles, so calling it twice with the same ids first adds the reaction and
        // then removes it.
        post("toggle-reaction", token, "message_id" to messageId, "reaction_id" to reactionId)
    }

    @Test
    fun aReactionTakenBackElsewhereLeavesTheOpenAnnouncements() {
        val detail = ClassSteps.openClass(AppDriver.signIn("teacher", "teacher-pass"), "English 101")
        AppDriver.waitUntil { PushClient.userChannel?.isSubscribed == true }
        MessagingSteps.clickRow(MessagingSteps.root(detail), "Welcome to English 101")
        val chat = AppDriver.next(detail).get()
        // Announcements are shown in their own list, group_message_rv, not in messages_rv.
        val list = AppDriver.view<androidx.recyclerview.widget.RecyclerView>(chat, R.id.group_message_rv)
        fun like() = MessagingSteps.row(list, "Class starts Monday").findViewById<android.view.View>(R.id.like_layout)
        // the student likes the welcome announcement (message 1) on her own device, its only reaction, then takes it back
        Thread { toggleReactionElsewhere("student", "student-pass", "1", "5") }.apply { start(); join() }
        // The like area shows while the message has a reaction and goes back to GONE once its only
        // reaction is taken back.
        AppDriver.waitUntil { like().visibility == android.view.View.VISIBLE }
        Thread { toggleReactionElsewhere("student", "student-pass", "1", "5") }.apply { start(); join() }
        AppDriver.waitUntil { like().visibility == android.view.View.GONE }
    }
}
