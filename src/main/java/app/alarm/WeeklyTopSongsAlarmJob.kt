/*
 * Posts a weekly notification naming the most-played song of the last seven days, using playback
 * counts from PlaybackStatsRepository. The job runs as a suspend call on behalf of a broadcast
 * whose PendingResult it receives, and it finishes that result in a finally block, so the
 * broadcast is released on every path. It reads two stats queries first, then switches to the main
 * dispatcher to build and post the notification.
 */
package app.alarm

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.settings.AnalyticsLogger
import com.wellevel.equalizer.PlaybackStatsRepository
import com.wellevel.equalizer.R
import com.wellevel.equalizer.receivers.AlarmReceiver
import com.wellevel.equalizer.ui.activities.stats.StatsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class WeeklyTopSongsAlarmJob(
    private val context: Context,
    private val pendingResult: BroadcastReceiver.PendingResult,
    private val receiver: AlarmReceiver
) {
    suspend fun handleWeeklyTopSongsAlarm() {
        try {
            val repository = PlaybackStatsRepository(context)
            // The window is 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms before now, so the query
            // covers the last seven days.
            val weekStart = System.currentTimeMillis() - (7 * 24 * 60 * 60 * 1000L)
            val weekEnd = System.currentTimeMillis()
            val totalPlays = repository.playbackDao.countPlaysBetween(weekStart, weekEnd).first()
            // With fewer than 10 plays in the window the job returns without notifying, and the
            // finally block still finishes the broadcast.
            if (totalPlays < 10) {
                return
            }
            val weekRange = System.currentTimeMillis() - (7 * 24 * 60 * 60 * 1000L)
            val weekRangeEnd = System.currentTimeMillis()
            val topSongs = repository.playbackDao.topSongsBetween(1, weekRange, weekRangeEnd).first()

            // This is null when the query returns no rows, and then the body falls back to the
            // generic text.
            val topSongTitle = topSongs.firstOrNull()?.title

            withContext(Dispatchers.Main) {
                receiver.createNotificationChannel(context)
                val channelId = "reminder_channel_id"
                val notificationId = 1002
                val body = if (topSongTitle.isNullOrBlank()) {
                    context.getString(R.string.weekly_top_songs_body_generic)
                } else {
                    context.getString(R.string.weekly_top_songs_body_prefix, topSongTitle)
                }
                val statsIntent = Intent(context, StatsActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    putExtra("extra_tab", 1)
                }
                // Because the request code is 0 and FLAG_UPDATE_CURRENT is set, an existing
                // matching PendingIntent keeps its identity but takes this intent's extras.
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    0,
                    statsIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val builder = NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.ic_equalizer)
                    .setContentTitle(context.getString(R.string.weekly_top_songs_title))
                    .setContentText(body)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                val notification = builder.build()
                // If POST_NOTIFICATIONS is not granted, the notification is built but never
                // posted, and the analytics event is not logged.
                if (ContextCompat.checkSelfPermission(
                        context,
                        android.Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    NotificationManagerCompat.from(context).notify(notificationId, notification)
                    AnalyticsLogger.logEvent("weekly_top_songs_notification_shown")
                }
            }
        } finally {
            pendingResult.finish()
        }
    }
}
