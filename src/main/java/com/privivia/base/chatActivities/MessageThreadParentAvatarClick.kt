/*
 * Click handler for a possibly null user: it always sets the thread activity's isLoading to false,
 * then, only when a user is given, starts OtherProfileActivity with that user as the "userObject"
 * extra.
 */
package com.privivia.base.chatActivities

import android.content.Intent
import com.privivia.base.activities.OtherProfileActivity
import com.privivia.base.models.User

internal class MessageThreadParentAvatarClick (private val activity: MessageThreadActivity) : Function1<User?,Unit>{
    override fun invoke(userObject: User?) {
        activity.isLoading = false
        if (userObject != null) {
            val intent = Intent(activity, OtherProfileActivity::class.java)
            intent.putExtra("userObject", userObject)
            activity.startActivity(intent)
        }
    }
}
