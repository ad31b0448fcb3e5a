/*
 * Handles the audio-effect control-session broadcasts that players send when a playback session
 * opens or closes. On open it stores the session id and package through AppPrefs. If
 * ForegroundService is already running, it restarts the service with them; otherwise it posts a
 * quiet notification whose tap opens SplashActivity with the same extras. On close it resets the
 * stored values to 0 and "Global Mix", then either restarts the service with those values or
 * cancels notification 101. Once AppPrefs.isSetupComplete() returns true, neither action changes
 * anything.
 */
package com.wellevel.equalizer.receivers

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.notifications.OreoSupport
import app.notifications.PlayerChannelFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.notifications.ChannelDefaults
import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.audiofx.AudioEffect
import android.os.Build
import com.wellevel.equalizer.R
import com.wellevel.equalizer.services.ForegroundService
import com.wellevel.equalizer.ui.activities.SplashActivity
import app.settings.AnalyticsLogger
import app.settings.AppPrefs
import app.settings.EqualizerUtils

class SessionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts without an action are dropped before any prefs work.
        if (intent.action == null) return

        // A missing session extra reads as 0, which the open branch ignores.
        val sessionId = intent.getIntExtra(AudioEffect.EXTRA_AUDIO_SESSION, 0)
        // "Global Mix" is the label for no specific player app, and it is the same value the close
        // branch stores.
        val packageName = intent.getStringExtra("android.media.extra.PACKAGE_NAME") ?: "Global Mix"

        // This runs before any AppPrefs read below, because the receiver may be the first code
        // running in its process.
        AppPrefs.initialize(context)

        when (intent.action) {
            AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION -> {
                if (AppPrefs.isSetupComplete()) return

                if (sessionId != 0) {
                    AppPrefs.setPresetCount(sessionId)
                    AppPrefs.setPresetName(packageName)

                    // This is the same id that AlarmReceiver uses for its reminder, so posting
                    // here replaces that reminder.
                    val notifId = 101

                    // A service that is already running gets the new session through its
                    // "start_with_audio_session" action, and no notification is posted.
                    if (EqualizerUtils.isForegroundServiceRunning(context.applicationContext)) {
                        val serviceIntent = Intent(context.applicationContext, ForegroundService::class.java).apply {
                            putExtra("session_id", sessionId)
                            putExtra("package_name", packageName)
                            action = "start_with_audio_session"
                        }

                        // From API 26, a background start has to go through
                        // startForegroundService, and the service must then call startForeground
                        // promptly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            ContextCompat.startForegroundService(context.applicationContext, serviceIntent)
                        } else {
                            context.applicationContext.startService(serviceIntent)
                        }
                        AnalyticsLogger.logEvent("session_change_start_service")
                    } else {
                        val appContext = context.applicationContext
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // The channel built here has to carry the "music_player_noti" id used
                            // by the builder below, or nothing is shown on API 26 and above.
                            OreoSupport.prepare()
                            PlayerChannelFactory.create().run {
                                ChannelDefaults.applyTo(this)
                                appContext.getSystemService(android.app.NotificationManager::class.java)?.createNotificationChannel(this)
                            }
                        }
                        val mainIntent = Intent(context.applicationContext, SplashActivity::class.java).apply {
                            putExtra("session_id", sessionId)
                            putExtra("package_name", packageName)
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        }
                        // FLAG_CANCEL_CURRENT drops any earlier matching PendingIntent, so the tap
                        // carries this session's extras rather than stale ones.
                        val pendingIntent = PendingIntent.getActivity(context.applicationContext, 0, mainIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

                        val builder = NotificationCompat.Builder(context.applicationContext, "music_player_noti")
                        builder.setSmallIcon(R.drawable.ic_small_icon)
                        builder.setContentText(
                            context.applicationContext.getString(R.string.notification_text, EqualizerUtils.getSessionAppName(context.applicationContext, packageName))
                        )
                        // Priority applies only before Android 8.0; VISIBILITY_SECRET keeps the
                        // notification off the lock screen.
                        builder.setPriority(Notification.PRIORITY_LOW)
                        builder.setVisibility(Notification.VISIBILITY_SECRET)
                        builder.setContentIntent(pendingIntent)
                        builder.setAutoCancel(true)

                        val manager = NotificationManagerCompat.from(context.applicationContext)
                        // Before API 33, posting needs no runtime permission. From API 33 on, the
                        // notification is skipped without any message if POST_NOTIFICATIONS is not
                        // granted.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(context.applicationContext, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                            manager.notify(notifId, builder.build())
                        }
                    }
                }
            }

            AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION -> {
                // Closing a session is ignored after setup is complete, the same as opening one.
                if (!AppPrefs.isSetupComplete()) {
                    AppPrefs.setPresetCount(0)
                    AppPrefs.setPresetName("Global Mix")

                    if (EqualizerUtils.isForegroundServiceRunning(context.applicationContext)) {
                        val serviceIntent = Intent(context.applicationContext, ForegroundService::class.java).apply {
                            // Session 0 with "Global Mix" tells the running service to go back to
                            // the global mix.
                            putExtra("session_id", 0)
                            putExtra("package_name", "Global Mix")
                            action = "start_with_audio_session"
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            ContextCompat.startForegroundService(context.applicationContext, serviceIntent)
                        } else {
                            context.applicationContext.startService(serviceIntent)
                        }
                    } else {
                        try {
                            val manager = context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            // Cancelling id 101 also removes AlarmReceiver's reminder if it is
                            // showing. Any failure is reported to Crashlytics so that it does not
                            // crash the receiver.
                            manager.cancel(101)
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                }
            }
        }
    }
}
