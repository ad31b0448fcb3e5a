package app.notifications

import android.app.NotificationChannel

/**
 * Settings of the session and boot channels: their notifications put no badge on the launcher icon.
 */
object ChannelDefaults {
    @JvmStatic
    fun applyTo(channel: NotificationChannel) {
        channel.setShowBadge(false)
    }
}
