/*
 * Handles one audio-session or boot event passed in as input data, with "action_type" selecting
 * the branch and "session_id" and "package_name" supplying details. On boot, if any audio effect
 * is enabled, it either starts ForegroundService or posts a notification that opens MainActivity.
 * On opening or closing a session, it stores the session id and package in AppPreferences, then
 * either forwards them to a running ForegroundService or falls back to a notification.
 * AppPreferences is the state shared between the worker, the service and the activity, and it must
 * be initialised before anything else reads it. getForegroundInfo supplies the notification used
 * when the work has to run in the foreground.
 */
package com.wellevel.equalizer.services

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import channels.ChannelConfigurator
import channels.ChannelFactory
import channels.ChannelPreparer

import com.wellevel.equalizer.R
import com.wellevel.equalizer.ui.activities.MainActivity
import com.google.android.gms.internal.ads.nb0
import com.google.android.gms.internal.ads.o80
import com.google.android.gms.internal.ads.ob0
import com.google.android.gms.internal.ads.ub1
import com.google.android.gms.internal.ads.z_2

import i0.t_2
import i0.x_2

import j0.a_2

import j8.e_2

import np.NPFog

import setup.ChannelSetup

import u2.f_2

import utils.AppPreferences
import utils.AppUtils
import utils.EventLogger

class SessionChangeWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        // This runs before every other AppPreferences call, because the ignore check and all later
        // reads and writes depend on it.
        AppPreferences.init(applicationContext)
        // When session events are being ignored, the input is never read and the work still
        // reports success.
        if (AppPreferences.shouldIgnoreSessionEvents()) return Result.success()

        val action = inputData.getString("action_type")
        // The value is read from the raw map so that its type can be checked. Anything that is not
        // an Int, whether missing, a Long or a String, becomes 0; for example, 5L yields 0.
        val sessionId = when (val value = inputData.keyValueMap["session_id"]) {
            is Int -> value
            else -> 0
        }
        val packageName = inputData.getString("package_name")

        when (action) {
            "android.intent.action.BOOT_COMPLETED" -> {
                // It is enough for any one of the six effect flags to be on. When all six are off,
                // the boot branch does nothing.
                if (AppPreferences.isEqualizerEnabled() || AppPreferences.isBassBoostEnabled() || AppPreferences.isVirtualizerEnabled() || AppPreferences.isLoudnessEnabled() || AppPreferences.isReverbEnabled() || AppPreferences.isVolumeBoostEnabled()) {
                    val intent = Intent(applicationContext, ForegroundService::class.java)
                    intent.action = "com.wellevel.equalizer.foregroundservice.action.startforeground"
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        // Below Android 12, the service is started directly: through z_2.e on O
                        // and up, and through startService on older versions.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) z_2.e(
                            applicationContext,
                            intent
                        ) else applicationContext.startService(intent)
                    } else {
                        // From Android 12 on, a notification is posted instead of starting the service
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Notification channels exist only from API 26, so the channel is
                            // built and registered before the notification that uses it is posted.
                            val channel = ChannelFactory.create()
                            ChannelSetup.configure(channel)
                            o80.d(ub1.d(applicationContext) as NotificationManager, channel)
                        }

                        val notifyIntent = Intent(applicationContext, MainActivity::class.java)
                        notifyIntent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

                        // With request code 0 and FLAG_CANCEL_CURRENT, any earlier matching
                        // PendingIntent is cancelled and replaced. FLAG_IMMUTABLE is added from
                        // API 23 on, which is where it became available.
                        val notifyPendingIntent = PendingIntent.getActivity(
                            applicationContext, 0, notifyIntent,
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            else PendingIntent.FLAG_CANCEL_CURRENT
                        )
                        val notificationBuilder = t_2(applicationContext, "boot_complete_noti").apply {
                            s.icon = R.drawable.ic_equalizer_notification
                            e = t_2.c(applicationContext.getString(NPFog.d(2127067015)))
                            f = t_2.c(applicationContext.getString(NPFog.d(2127066695)))
                            i = Notification.PRIORITY_HIGH
                            g = notifyPendingIntent
                            d(Notification.FLAG_AUTO_CANCEL)
                        }
                        val notificationManager = x_2(applicationContext)
                        // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that
                        // the check is skipped, and when the permission is denied nothing is
                        // posted and no error is raised.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || a_2.a(
                                applicationContext,
                                Manifest.permission.POST_NOTIFICATIONS
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            notificationManager.b(notificationBuilder.b())
                        }
                    }
                }
            }

            "android.media.action.OPEN_AUDIO_EFFECT_CONTROL_SESSION" -> {
                // A session id of 0 means there is no session. This covers a missing or non-Int
                // id, so such input ends the work here.
                if (sessionId == 0) return Result.success()

                // The session is stored before the service check, so the preferences hold the
                // newest session whichever branch follows.
                AppPreferences.setAudioSessionId(sessionId)
                AppPreferences.setPackageName(packageName)

                if (AppUtils.isForegroundServiceRunning(applicationContext)) {
                    val sessionIntent = Intent(applicationContext, ForegroundService::class.java)
                    // The running service receives the same id and package along with the
                    // "start_with_audio_session" action, so it can switch to the new session.
                    sessionIntent.putExtra("session_id", sessionId)
                    sessionIntent.putExtra("package_name", packageName)
                    sessionIntent.action = "start_with_audio_session"
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) z_2.e(
                        applicationContext,
                        sessionIntent
                    )
                    else applicationContext.startService(sessionIntent)
                    EventLogger.logEvent("session_change_start_service", null, null, 254)
                } else {
                    // Service is not running: ask the user to open the app for this session
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ChannelPreparer.prepare()
                        val channel = nb0.b()
                        ob0.d(channel)
                        o80.d(ub1.d(applicationContext) as NotificationManager, channel)
                    }

                    val notifyIntent = Intent(applicationContext, MainActivity::class.java)
                    // The session extras are attached to the activity intent as well. Extras do
                    // not take part in PendingIntent matching, so each new notification replaces
                    // the previous PendingIntent, and a tap always delivers the latest session.
                    notifyIntent.putExtra("session_id", sessionId)
                    notifyIntent.putExtra("package_name", packageName)
                    notifyIntent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

                    val notifyPendingIntent = PendingIntent.getActivity(
                        applicationContext, 0, notifyIntent,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        else PendingIntent.FLAG_CANCEL_CURRENT
                    )
                    val notificationBuilder = t_2(applicationContext, "music_player_noti").apply {
                        s.icon = R.drawable.ic_equalizer_notification
                        // The notification text is a format string, filled with the label that
                        // AppUtils.getAppLabel returns for packageName.
                        f = t_2.c(
                            applicationContext.getString(
                                NPFog.d(2127066694),
                                AppUtils.getAppLabel(applicationContext, packageName)
                            )
                        )
                        i = Notification.PRIORITY_LOW
                        n = -1
                        g = notifyPendingIntent
                        d(Notification.FLAG_AUTO_CANCEL)
                    }
                    val notificationManager = x_2(applicationContext)
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || a_2.a(
                            applicationContext,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        notificationManager.b(notificationBuilder.b())
                    }
                }
            }

            "android.media.action.CLOSE_AUDIO_EFFECT_CONTROL_SESSION" -> {
                // Closing a session resets the state to id 0 and the package name "Global Mix".
                // The same pair is then sent to the service below, so the preferences and the
                // service agree.
                AppPreferences.setAudioSessionId(0)
                val defaultPackageName = "Global Mix"
                AppPreferences.setPackageName(defaultPackageName)

                if (AppUtils.isForegroundServiceRunning(applicationContext)) {
                    val sessionIntent = Intent(applicationContext, ForegroundService::class.java)
                    sessionIntent.putExtra("session_id", 0)
                    sessionIntent.putExtra("package_name", defaultPackageName)
                    sessionIntent.action = "start_with_audio_session"
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) z_2.e(
                        applicationContext,
                        sessionIntent
                    )
                    else applicationContext.startService(sessionIntent)
                } else {
                    // When the service is not running, the notification with id 101 is cancelled.
                    // Any exception is handed to e_2.a().b(e), so the worker still reaches
                    // success.
                    try {
                        val notificationManager =
                            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        notificationManager.cancel(101)
                    } catch (e: Exception) {
                        e_2.a().b(e)
                    }
                }
            }

            else -> {

            }
        }

        // A null or unrecognised action falls through the empty else branch. Every return path in
        // doWork reports success.
        return Result.success()
    }

    /**
     * This overrides the CoroutineWorker method that supplies foreground details. It builds a
     * low-priority notification on "session_id_noti" with the fixed title "Finding Music ID", then
     * wraps it in f_2 together with 102 and 0.
     */
    override suspend fun getForegroundInfo(): f_2 {

        // Just as in doWork, a channel is created and registered only on API 26 and up, before the
        // builder refers to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = o80.a()
            ChannelConfigurator.configure(channel)
            o80.d(ub1.d(applicationContext) as NotificationManager, channel)
        }

        val notificationBuilder = t_2(applicationContext, "session_id_noti").apply {
            s.icon = R.drawable.ic_equalizer_notification
            e = t_2.c(("Finding Music ID"))
            i = Notification.PRIORITY_LOW
            d(Notification.FLAG_AUTO_CANCEL)
        }
        return f_2(
            102,
            0,
            notificationBuilder.b()
        )

    }
}
