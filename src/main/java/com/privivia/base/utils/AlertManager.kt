/*
 * Registers a single notification channel whose id and visible name are both "classIcon", with
 * badges shown and the default notification ringtone as its sound.
 */
package com.privivia.base.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.media.RingtoneManager
import android.net.Uri

object AlertManager {


    fun createChannels(notificationManager: NotificationManager, importance: Int) {

        val ringtoneManager: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val channels = mutableListOf<NotificationChannel>()
        val name = "classIcon"
        val descriptionText = "classIcon"

        val channel =
            NotificationChannel(name, descriptionText, importance).apply {
                setShowBadge(true)
                setSound(ringtoneManager, null)
            }
        channels.add(channel)

        // Once the channel exists, a later call with the same id does not change the sound the
        // channel was first given.
        notificationManager.createNotificationChannels(channels)
    }

}
