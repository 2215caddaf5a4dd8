/*
 * When given a user, opens the other-profile screen with that user passed as the "userObject"
 * extra; a null user only clears the activity's loading flag.
 */
package com.privivia.base.chatActivities

import android.content.Intent
import com.privivia.base.activities.OtherProfileActivity
import com.privivia.base.models.User

internal class ClickAvatarListener(private val activity: MessagingActivity): Function1<User?, Unit> {

    override fun invoke(user: User?) {
        activity.isLoading = false
        if (user != null) {
            Intent(activity, OtherProfileActivity::class.java).also { intent ->
                intent.putExtra("userObject", user)
                activity.startActivity(intent)
            }
        }
    }
}
