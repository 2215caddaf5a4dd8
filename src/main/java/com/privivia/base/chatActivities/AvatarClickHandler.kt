/*
 * Takes the result of a user lookup for GroupMessagingActivity: it always clears the loading flag,
 * and then opens OtherProfileActivity with the user as "userObject", unless the user is null.
 */
package com.privivia.base.chatActivities

import android.content.Intent

import com.privivia.base.activities.OtherProfileActivity
import com.privivia.base.models.User

internal class AvatarClickHandler(private val activity: GroupMessagingActivity) : Function1<User?, Unit> {
    override fun invoke(user: User?) {
        activity.isLoading = false
        if (user != null) {
            val intent = Intent(activity, OtherProfileActivity::class.java)
            intent.putExtra("userObject", user)
            activity.startActivity(intent)
        }
    }
}
