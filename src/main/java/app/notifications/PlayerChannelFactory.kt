package app.notifications

import android.app.NotificationChannel
import android.app.NotificationManager

/**
 * The notification channels the effects engine posts on (API 26 and above). Each caller registers
 * the channel with NotificationManager.createNotificationChannel before posting.
 */
object PlayerChannelFactory {
    /** "myChannel": ForegroundService's ongoing notification (id 101). */
    @JvmStatic
    fun createChannel(): NotificationChannel =
        NotificationChannel("myChannel", "Equalizer service", NotificationManager.IMPORTANCE_LOW)

    /** "music_player_noti": SessionReceiver's tap-to-connect notification when a player opens a session. */
    @JvmStatic
    fun create(): NotificationChannel =
        NotificationChannel("music_player_noti", "Music player sessions", NotificationManager.IMPORTANCE_LOW)

    /** "boot_complete_noti": BootCompleteReceiver's reminder after boot when every effect is off. */
    @JvmStatic
    fun createBootChannel(): NotificationChannel =
        NotificationChannel("boot_complete_noti", "Reminders", NotificationManager.IMPORTANCE_HIGH)
}
