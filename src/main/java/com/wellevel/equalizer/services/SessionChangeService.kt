/*
 * Handles three intent actions passed to b: opening an audio effect session, closing one, and boot
 * completion. On open, a non-zero session id and its package are stored in AppPrefs, then
 * ForegroundService is started with "start_with_audio_session" if it is already running or any of
 * six effects is enabled; otherwise notification 101 offers to open MainActivity for that session.
 * On close, the stored session resets to 0 with the label "Global Mix", and the service is
 * switched to it or the notification is cancelled. At boot the service is started only below
 * Android 12, and only when an effect is enabled.
 */
package com.wellevel.equalizer.services

import I.i_2
import I.s_2
import I.w_2
import P5.b_2
import W3.o0_2
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.audiofx.AudioEffect
import android.os.Build
import channels.ChannelSetup
import com.wellevel.equalizer.R
import com.wellevel.equalizer.ui.activities.MainActivity
import notifications.PlayerChannelFactory
import app.settings.AppPrefs
import utils.AppUtils

class SessionChangeService : i_2() {

    override fun b(intent: Intent) {
        val prefs = AppPrefs

        // Prefs are initialised before any flag is read.
        prefs.init(this)

        if (prefs.isSessionHandlingDisabled()) return

        if (intent.action == null) return

        if (intent.action == AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION) {
            val sessionId = intent.getIntExtra(AudioEffect.EXTRA_AUDIO_SESSION, 0)

            // A missing extra yields 0, which this service uses for Global Mix, so it is not
            // treated as an app session.
            if (sessionId == 0) return

            val packageName = intent.getStringExtra(AudioEffect.EXTRA_PACKAGE_NAME)

            prefs.setSessionId(sessionId)
            prefs.setPackageName(packageName)

            val serviceRunning: Boolean = AppUtils.isServiceRunning(this)

            when {
                // The service is restarted if it is running already or if at least one of the six
                // effects is switched on.
                serviceRunning ||
                    prefs.isEqualizerEnabled() ||
                    prefs.isBassBoostEnabled() ||
                    prefs.isVirtualizerEnabled() ||
                    prefs.isLoudnessEnabled() ||
                    prefs.isReverbEnabled() ||
                    prefs.isVolumeBoostEnabled() -> {
                    val serviceIntent = Intent(this, ForegroundService::class.java)
                    serviceIntent.putExtra("session_id", sessionId)
                    serviceIntent.putExtra("package_name", packageName)
                    serviceIntent.action = "start_with_audio_session"
                    // On API 26 and above the intent goes through o0_2.e instead of startService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        o0_2.e(this, serviceIntent)
                    } else {
                        startService(serviceIntent)
                    }
                }
                else -> {
                    // Offer to connect through a notification
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // On API 26 and above the channel must exist before the notification built
                        // below can use its id "music_player_noti".
                        val channel = PlayerChannelFactory.create()
                        ChannelSetup.configure(channel)
                        getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
                    }

                    val activityIntent = Intent(this, MainActivity::class.java)
                    activityIntent.putExtra("session_id", sessionId)
                    activityIntent.putExtra("package_name", packageName)
                    // MainActivity gets the session id and package name as extras and opens in a
                    // fresh task.
                    activityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier PendingIntent,
                    // so a tap always delivers the latest session's extras.
                    val pendingIntent = PendingIntent.getActivity(
                        this,
                        0,
                        activityIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )

                    val nBuilder = s_2(this, "music_player_noti")
                    nBuilder.s.icon = R.drawable.app_icon_notif
                    nBuilder.e = s_2.c("WelleVel")
                    nBuilder.f = s_2.c("Tap to connect to ${AppUtils.getAppName(this, packageName)}")
                    nBuilder.i = -1
                    nBuilder.g = pendingIntent
                    nBuilder.d(16)

                    val notification = nBuilder.b()
                    // Id 101 matches the cancel in the close branch, and a new posting replaces an
                    // older notification.
                    w_2(this).b(101, notification)
                }
            }
        } else if (intent.action == AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION) {
            // Reset to the global mix session
            prefs.setSessionId(0)
            // Uses the same "Global Mix" label that is sent to the service below.
            prefs.setPackageName("Global Mix")

            val serviceRunning: Boolean = AppUtils.isServiceRunning(this)
            if (serviceRunning ||
                prefs.isEqualizerEnabled() ||
                prefs.isBassBoostEnabled() ||
                prefs.isVirtualizerEnabled() ||
                prefs.isLoudnessEnabled() ||
                prefs.isReverbEnabled() ||
                prefs.isVolumeBoostEnabled()
            ) {
                // Switch the foreground service to Global Mix
                val serviceIntent = Intent(this, ForegroundService::class.java)
                serviceIntent.putExtra("session_id", 0)
                serviceIntent.putExtra("package_name", "Global Mix")
                serviceIntent.action = "start_with_audio_session"
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    o0_2.e(this, serviceIntent)
                } else {
                    startService(serviceIntent)
                }
            } else {
                // Without a running service or an enabled effect, the connect notification is
                // removed.
                try {
                    val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    manager.cancel(101)
                } catch (e: Exception) {
                    b_2.a().b(e)
                }
            }
        } else if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            // Unlike the other branches, only the six effect flags are checked here, not whether
            // the service runs.
            if (prefs.isEqualizerEnabled() ||
                prefs.isBassBoostEnabled() ||
                prefs.isVirtualizerEnabled() ||
                prefs.isLoudnessEnabled() ||
                prefs.isReverbEnabled() ||
                prefs.isVolumeBoostEnabled()
            ) {
                val serviceIntent = Intent(this, ForegroundService::class.java)
                serviceIntent.action = "com.wellevel.equalizer.foregroundservice.action.startforeground"
                // On API 31 and above this branch is empty, so nothing starts at boot.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Not started on Android 12 (API 31) and above
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    o0_2.e(this, serviceIntent)
                } else {
                    startService(serviceIntent)
                }
            }
        }
    }
}
