package app.notifications

import android.app.NotificationChannel

/**
 * Settings of ForegroundService's channel: the ongoing notification is re-posted on each start, so
 * it plays no sound.
 */
object ChannelRegistrar {
    @JvmStatic
    fun register(channel: NotificationChannel) {
        channel.setSound(null, null)
    }
}
