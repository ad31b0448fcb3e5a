/*
 * Posts a reminder nudge that opens SplashActivity, and hands alarms tagged "WEEKLY_TOP_SONGS" to
 * WeeklyTopSongsAlarmJob on an IO coroutine. The companion object arms both alarms with
 * scheduleAlarms, which tags each PendingIntent with an "ALARM_TYPE" extra that onReceive reads
 * back. The nudge is skipped while the foreground service runs, and it is limited to one per six
 * hours by a timestamp kept in AppPrefs.prefs. createReminderChannel creates the
 * "reminder_channel_id" channel, and it must run before anything is posted to that channel.
 */
package com.wellevel.equalizer.receivers

import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat as PermissionCompat
import androidx.preference.PreferenceManager as PreferencesProvider
import com.google.firebase.FirebaseApp
import android.app.AlarmManager
import android.app.NotificationChannel
import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.edit
import com.wellevel.equalizer.R
import com.wellevel.equalizer.ui.activities.SplashActivity
import app.alarm.WeeklyTopSongsAlarmJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import app.settings.AnalyticsLogger
import app.settings.AppPrefs
import app.settings.EqualizerUtils

class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Safe initialization guard
        try { FirebaseApp.initializeApp(context.applicationContext) } catch (_: Exception) {}
        // The receiver may run in a process that was started only for this broadcast, where
        // nothing else has set AppPrefs.prefs yet.
        if (!AppPrefs.isPrefInitialized()) {
            AppPrefs.prefs = PreferencesProvider.getDefaultSharedPreferences(context.applicationContext)
        }

        // An intent without the extra is treated as the morning nudge.
        val alarmType = intent.getStringExtra("ALARM_TYPE") ?: "MORNING_ALARM"
        if (alarmType == "WEEKLY_TOP_SONGS") {
            // goAsync keeps the broadcast pending after onReceive returns, until the returned
            // PendingResult is finished; the result and this receiver are handed to the job.
            val result = goAsync()
            val scope = CoroutineScope(Dispatchers.IO)
            scope.launch { WeeklyTopSongsAlarmJob(context, result, this@AlarmReceiver).handleWeeklyTopSongsAlarm() }
            return
        }

        // A running equalizer service suppresses the nudge completely, and the timestamp is left
        // unchanged.
        if (EqualizerUtils.isForegroundServiceRunning(context)) return

        // --- AppPrefs access ---
        val lastAlarmTime = AppPrefs.prefs.getLong("jljslfdgj438234hjdsf", 0)

        val currentTime = System.currentTimeMillis()
        // Six hours is 21,600,000 ms. On the first run the stored time is 0, so the check passes;
        // a run at 13:00 after one at 08:00 is only 5 hours apart and is skipped.
        val sixHoursInMillis = 6 * 60 * 60 * 1000L

        // 2. Anti-spam Execution Guard
        if (currentTime - lastAlarmTime >= sixHoursInMillis) {
            // The timestamp is written before the permission check, so a run whose notification is
            // not posted still starts a new six-hour wait.
            AppPrefs.prefs.edit { putLong("jljslfdgj438234hjdsf", currentTime) }

            // 3. Initialize Channel
            createReminderChannel(context)

            // --- PendingIntent Setup ---
            val intentMainActivity = Intent(context, SplashActivity::class.java).apply {
                // NEW_TASK is required to start an activity from a non-activity context;
                // CLEAR_TASK discards the app's existing task first.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }

            // This matches the SplashActivity PendingIntent that SessionReceiver makes with
            // request code 0, because extras are not part of the match. FLAG_UPDATE_CURRENT swaps
            // in this intent's extras, and this intent has none.
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intentMainActivity,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // --- Notification Building ---
            val mBuilder = NotificationBuilder(
                context,
                "reminder_channel_id"
            )
            mBuilder.setSmallIcon(R.drawable.ic_small_icon)
            mBuilder.setContentTitle(context.getString(R.string.app_name))
            mBuilder.setContentText(context.getString(R.string.notification_today))
            // Priority only matters before Android 8.0; from then on the channel's IMPORTANCE_HIGH
            // decides.
            mBuilder.setPriority(Notification.PRIORITY_HIGH)
            mBuilder.setAutoCancel(true)
            mBuilder.setContentIntent(pendingIntent)

            // --- Dispatcher ---
            val notificationManager = NotificationManagerCompat.from(context)

            if (PermissionCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                // Id 101 is also used by SessionReceiver, so each notification replaces the other,
                // and its cancel(101) removes either one.
                notificationManager.notify(101, mBuilder.build())
                AnalyticsLogger.logEvent("nudge_notification_shown")
            }
        }
    }

    /** Creates the reminder channel that the weekly top-songs notification also posts to. */
    fun createNotificationChannel(context: Context) = createReminderChannel(context)

    companion object {
        const val DEFAULT_FLAGS = 0

        /**
         * Creates the notification channel required for Android 8.0 and above.
         */
        @JvmStatic
        fun createReminderChannel(context: Context) {
            // Notification channels exist only from API 26. Creating a channel whose id already
            // exists only updates its name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel("reminder_channel_id", context.getString(R.string.reminder_channel_name), NotificationManager.IMPORTANCE_HIGH)
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }
        }

        /**
         * Arms the two alarms this receiver handles, both inexact and repeating: the weekly top-songs
         * alarm a week from now, and the reminder nudge each morning at 9. Each PendingIntent has its
         * own request code; an alarm that is armed already is left as it is, so it is not pushed back.
         */
        @JvmStatic
        fun scheduleAlarms(context: Context) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // 7 × 86,400,000 = 604,800,000 ms.
            val week = 7 * AlarmManager.INTERVAL_DAY
            // The first weekly run is a full week away. RTC alarms do not wake the device, so they
            // fire at the next wake-up after they are due.
            alarmIntent(context, 1, "WEEKLY_TOP_SONGS")?.let { alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + week, week, it) }
            val morning = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 9)
                set(Calendar.MINUTE, 0)
                // Called at 10:30, the 9:00 time has passed, so the first alarm is tomorrow at
                // 9:00; called at 08:00, it is today at 9:00.
                if (timeInMillis <= System.currentTimeMillis()) add(Calendar.DAY_OF_YEAR, 1)
            }
            alarmIntent(context, 0, "MORNING_ALARM")?.let { alarmManager.setInexactRepeating(AlarmManager.RTC, morning.timeInMillis, AlarmManager.INTERVAL_DAY, it) }
        }

        /** The alarm's PendingIntent, or null when that alarm is armed already. */
        private fun alarmIntent(context: Context, requestCode: Int, alarmType: String): PendingIntent? {
            val intent = Intent(context, AlarmReceiver::class.java).putExtra("ALARM_TYPE", alarmType)
            // FLAG_NO_CREATE returns an existing matching PendingIntent or null. Because extras
            // are ignored in the match, the request codes 0 and 1 are what keep the two alarms
            // apart.
            if (PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE) != null) return null
            return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
    }
}
