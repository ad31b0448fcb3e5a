/*
 * Covers listening stats end to end. MediaNotificationListenerService turns sessions and media
 * notifications into stored plays. StatsActivity's four tabs are built from those plays, and the
 * tests also cover the song action sheet, ignored apps, and the alarms MainActivity arms. A play
 * is made either through the listener, where play posts a notification, advances the instrumented
 * clock and removes it, or written directly through the DAO with insertPlays. Before each test the
 * listener's clock is set two minutes back, so its plays are older than the real-clock times the
 * screens use. Work runs on coroutines and Room threads, so every check waits in settle until its
 * condition holds.
 */
package com.wellevel.equalizer

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.graphics.Typeface
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.provider.Settings
import android.service.notification.StatusBarNotification
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import app.equalizer.HistoryEntity
import app.stats.SongActionBottomSheet
import app.stats.StatsListFragment
import com.wellevel.equalizer.receivers.AlarmReceiver
import com.wellevel.equalizer.services.MediaNotificationListenerService
import com.wellevel.equalizer.ui.activities.MainActivity
import com.wellevel.equalizer.ui.activities.stats.IgnoredAppsActivity
import com.wellevel.equalizer.ui.activities.stats.StatsActivity
import com.wellevel.equalizer.ui.activities.stats.StatsSettingsActivity
import com.wellevel.equalizer.ui.fragments.StatsSettingsFragment
import items.HistoryRowItem
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * Listening stats. The listener service reads the time through System.currentTimeMillis, which Robolectric's clock
 * serves once its package is instrumented, so a play is "held" by advancing that clock.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.wellevel.equalizer.services"])
class ListeningStatsTest {
    /**
     * A getter, so each use reaches the Application Robolectric creates for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * getDatabase opens a new instance after closeDatabase has nulled INSTANCE, so each test gets
     * its own.
     */
    private val dao get() = AppDatabase.companion.getDatabase(app).getAutoApplyConfigDao()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))

    /** The service's clock starts two minutes back, so its plays stay in the past of the screens' (real) clock. */
    @Before
    fun clockTwoMinutesAgo() {
        // This sets Robolectric's clock, which the instrumented services package reads through
        // System.currentTimeMillis.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() - 120_000)
    }

    @After
    fun closeDatabase() {
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    /**
     * The most recent plays, up to 100, newest first, as the checks list "Styled" before "Song".
     */
    private fun titles(): List<String> = runBlocking { dao.getRecentPlays(100) }.map { it.title }

    /** Runs the main looper while the app's coroutines and Room work on their own threads: until [until] holds, or ~1 s. */
    private fun settle(until: (() -> Boolean)? = null) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            // At least ten rounds always run. Without a condition the loop stops at round 60,
            // about 0.9 s of 15 ms sleeps. With one, it stops as soon as it holds, or after 200
            // rounds.
            if (i >= 10 && (until?.invoke() ?: (i >= 60))) return
            Thread.sleep(15)
        }
    }

    /**
     * create runs onCreate. Tests call get() for the service, or keep the controller so they can
     * destroy it.
     */
    private fun listener() = Robolectric.buildService(MediaNotificationListenerService::class.java).create()

    /** The active session of player [pkg], in state [state]. */
    private fun session(pkg: String, state: Int = PlaybackState.STATE_PLAYING): MediaController {
        // A real MediaSession supplies the token. The shadow gives the controller the player's
        // package and state, and adding it to MediaSessionManager makes it an active session the
        // listener can find.
        val controller = MediaController(app, MediaSession(app, pkg).sessionToken)
        shadowOf(controller).setPackageName(pkg)
        shadowOf(controller).setPlaybackState(PlaybackState.Builder().setState(state, 0, 1f).build())
        shadowOf(app.getSystemService(MediaSessionManager::class.java)).addController(controller)
        return controller
    }

    private fun mediaNotification(pkg: String, title: CharSequence): StatusBarNotification {
        val notification = Notification.Builder(app, "media").setStyle(Notification.MediaStyle())
            .setContentTitle(title).setContentText("Artist").build()
        // The notification's package names the player, so the listener can pair it with the
        // session from session(pkg).
        return StatusBarNotification(pkg, pkg, 1, null, 0, 0, notification, Process.myUserHandle(), null, 0)
    }

    /** Player [pkg] plays [title] for [heldMs]: its session plays, its media notification is posted, then removed. */
    private fun play(service: MediaNotificationListenerService, pkg: String, title: CharSequence, heldMs: Long = 11_000) {
        session(pkg)
        val sbn = mediaNotification(pkg, title)
        service.onNotificationPosted(sbn)
        // The tests show a 9 s hold is dropped and a 10 s hold kept; the 11 s default clears that
        // bar.
        ShadowSystemClock.advanceBy(Duration.ofMillis(heldMs))
        service.onNotificationRemoved(sbn)
    }

    private fun insertPlays(title: String, count: Int, playedAt: Long, pkg: String = "com.old") = runBlocking {
        // playedAt + it spaces the copies one millisecond apart; each lasts one minute.
        repeat(count) { dao.insertSongPlay(HistoryEntity(title = title, artist = "X", album = null, packageName = pkg, playedAt = playedAt + it, duration = 60_000)) }
    }

    /** The texts shown under [view], in order. */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The stats screen, opened from the main screen as the user does, notification access granted. */
    private fun openStats(main: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()): StatsActivity {
        val listener = ComponentName(app, MediaNotificationListenerService::class.java).flattenToString()
        // Listing the listener in enabled_notification_listeners counts as granted access, so
        // openStats starts StatsActivity instead of asking. The started intent is then built into
        // the activity.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", listener)
        main.openStats()
        return Robolectric.buildActivity(StatsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    private fun StatsActivity.page(tab: Int, shows: String? = null): View {
        // The page's fragment is tagged "f" plus its position. settle waits until that page shows
        // the given text, or up to a second when none is given.
        binding.viewPager.currentItem = tab
        settle { shows == null || shows in texts(supportFragmentManager.findFragmentByTag("f$tab")!!.requireView()) }
        return supportFragmentManager.findFragmentByTag("f$tab")!!.requireView()
    }

    /** Taps the row showing [title] in the page's list, then the action sheet's row that [row] picks. */
    private fun StatsActivity.tapSheetAction(page: View, title: String, row: (app.binding.SettingsRowsBinding) -> View) {
        val list = page.findViewById<RecyclerView>(R.id.rv_songs)!!
        (0 until list.childCount).map { list.getChildAt(it) }.first { title in texts(it) }.performClick()
        // The sheet is found by its tag. row chooses which row of its settings binding is tapped,
        // so callers pick the action.
        settle { supportFragmentManager.findFragmentByTag("SongActionBottomSheet") != null }
        val sheet = supportFragmentManager.findFragmentByTag("SongActionBottomSheet") as SongActionBottomSheet
        row(sheet.binding).performClick()
        settle()
    }

    @Test
    fun heldMediaNotificationIsStoredButNotShortOnesOrSystemApps() {
        val service = listener().get()
        play(service, "com.player", "Song")
        play(service, "com.android.systemui", "System")
        play(service, "com.player", "Short", 9_000)
        settle { titles().isNotEmpty() }
        // Only the held play from a normal player is stored: systemui is skipped and 9 s is too
        // short. The stored duration is the 11 s held.
        assertEquals(listOf("Song"), titles())
        assertEquals(11_000L, runBlocking { dao.getRecentPlays(1) }[0].duration)
        // Players often post a styled title.
        play(service, "com.player", SpannableString("Styled").apply { setSpan(StyleSpan(Typeface.BOLD), 0, 6, 0) })
        // A styled title is stored as its plain text, newest first.
        settle { titles().size == 2 }
        assertEquals(listOf("Styled", "Song"), titles())
    }

    @Test
    fun statsFromMainScreenShowThePlaysOnEachTab() {
        // The 55 old plays at time 1000 ms are more than the history page's first load of 50, so
        // seeing them all needs a scroll.
        insertPlays("Old", 55, 1000L)
        val service = listener().get()
        listOf("Song A", "Song B", "Song A").forEach { play(service, "com.player", it) }
        settle { titles().size == 58 }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.openStats()
        // Without notification access, openStats shows a dialog and starts nothing.
        assertTrue("without notification access the user is asked for it", ShadowDialog.getLatestDialog().isShowing)
        assertNull(shadowOf(main).nextStartedActivity)
        val stats = openStats(main)

        val overview = texts(stats.page(0, "Song A"))
        // The overview names apps by the last part of their package: "player" for com.player and
        // "old" for com.old.
        assertTrue(overview.containsAll(listOf("Song A", "2 plays", "Song B", "player", "old")))

        val top = stats.page(1, "Song A")
        // drop(4) skips the page's header texts. Each row is rank, title, artist, play count and
        // time; both songs were held under a minute.
        assertEquals(listOf("1", "Song A", "Artist", "2 plays", "< 1m", "2", "Song B", "Artist", "1 plays", "< 1m"), texts(top).drop(4))
        top.findViewById<View>(R.id.chipAll)!!.performClick()
        settle { texts(top).contains("Old") }
        // The All chip widens the period, so the 55 old plays rank first.
        assertEquals(listOf("1", "Old", "X", "55 plays"), texts(top).drop(4).take(4))

        stats.page(2, "Song B")
        val history = stats.supportFragmentManager.findFragmentByTag("f2") as StatsListFragment
        // History groups plays under a "Today" header, newest first.
        assertEquals(listOf("Today", "Song A", "Song B", "Song A"), texts(history.requireView()).filter { it == "Today" || it.startsWith("Song") })
        val rows = { history.adapter.currentList.count { it is HistoryRowItem } }
        // Only 50 rows load at first. Scrolling to the last one loads the rest: 55 + 3 = 58.
        assertEquals(50, rows())
        (history.binding.adConfig as RecyclerView).scrollToPosition(rows() - 1)
        settle { rows() == 58 }
        assertEquals(58, rows())

        // With nothing liked, the liked tab shows only its empty message.
        assertEquals(listOf("No liked songs yet."), texts(stats.page(3)))
    }

    @Test
    fun likingAndRemovingFromTheActionSheetChangeTheLists() {
        // The plays are a minute old, so they fall in the current period.
        val now = System.currentTimeMillis() - 60_000
        insertPlays("Song A", 2, now)
        insertPlays("Song B", 1, now + 10)
        val stats = openStats()
        // On history, row2 likes the song; on the liked tab, it unlikes it. row3 removes the song
        // from history and from top songs.
        stats.tapSheetAction(stats.page(2, "Song B"), "Song B") { it.row2 }
        assertEquals(listOf("Song B"), texts(stats.page(3, "Song B")).filter { it.startsWith("Song") })

        stats.tapSheetAction(stats.page(3), "Song B") { it.row2 }
        assertEquals(listOf("No liked songs yet."), texts(stats.page(3)))

        stats.tapSheetAction(stats.page(2), "Song B") { it.row3 }
        assertEquals(listOf("Song A", "Song A"), texts(stats.page(2)).filter { it.startsWith("Song") })
        assertEquals(listOf("Song A"), texts(stats.page(1)).filter { it.startsWith("Song") })
    }

    @Test
    fun ignoringAnAppWithItsSwitchKeepsItsPlaysOutOfTheStats() {
        val service = listener().get()
        play(service, "com.player", "Before")
        settle { titles().isNotEmpty() }
        val stats = openStats()
        shadowOf(stats).clickMenuItem(R.id.action_settings)
        val settings = Robolectric.buildActivity(StatsSettingsActivity::class.java, shadowOf(stats).nextStartedActivity).setup().get()
        (settings.supportFragmentManager.fragments.single() as StatsSettingsFragment).findPreference<Preference>("74565434dgdgdfdsf23")!!.performClick()
        val ignored = Robolectric.buildActivity(IgnoredAppsActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        // The ignored list shows the one app with plays, com.player. Switching it on keeps its
        // next play out, while com.other's play is stored.
        settle { ignored.adapter.itemCount == 1 }
        (ignored.binding.recycler as RecyclerView).getChildAt(0).findViewById<View>(R.id.ignored_switch)!!.performClick()
        play(service, "com.player", "After")
        play(service, "com.other", "Other")
        settle { titles().size == 2 }
        assertEquals(listOf("Other", "Before"), titles())
    }

    @Test
    fun mainScreenArmsTheWeeklyAndNudgeAlarmsOnce() {
        // The weekly alarm is the one repeating every seven days; single fails unless there is
        // exactly one.
        val weeklyDue = { alarms.scheduledAlarms.single { it.intervalMs == 7 * AlarmManager.INTERVAL_DAY }.triggerAtMs }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val due = weeklyDue()
        // First due a week from now, within a second.
        assertEquals((System.currentTimeMillis() + 7 * AlarmManager.INTERVAL_DAY).toDouble(), due.toDouble(), 1000.0)
        // The sleep makes a re-armed alarm's time differ, so the equality below shows the alarm
        // was not re-armed.
        Thread.sleep(50)
        // Opening the main screen again leaves the weekly alarm where it was.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(due, weeklyDue())
        val armed = alarms.scheduledAlarms.sortedBy { it.intervalMs }
        assertEquals(listOf(AlarmManager.INTERVAL_DAY, 7 * AlarmManager.INTERVAL_DAY), armed.map { it.intervalMs })
        // Two alarms are armed: a daily MORNING_ALARM and a weekly WEEKLY_TOP_SONGS. Both are
        // immutable broadcasts to AlarmReceiver.
        assertEquals(listOf("MORNING_ALARM", "WEEKLY_TOP_SONGS"), armed.map { shadowOf(it.operation).savedIntent.getStringExtra("ALARM_TYPE") })
        assertTrue(armed.all { shadowOf(it.operation).run { isBroadcast && isImmutable && savedIntent.component == ComponentName(app, AlarmReceiver::class.java) } })
    }

    @Test
    fun weeklyAlarmPostsTopSongsFromTenPlaysAndTheNudgeAlarmTheNudgeEverySixHours() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The database opens before the main screen does: Robolectric keeps the view model factory of an earlier
        // test, whose Application would otherwise open that test's database.
        insertPlays("Song", 9, System.currentTimeMillis() - 60_000)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Fires the scheduled alarm whose intent carries the given ALARM_TYPE.
        val fire = { type: String -> alarms.fireAlarm(alarms.scheduledAlarms.first { shadowOf(it.operation).savedIntent.getStringExtra("ALARM_TYPE") == type }) }
        fire("WEEKLY_TOP_SONGS")
        settle()
        // Nine plays are not enough to post notification 1002; the tenth play, added next, is.
        assertNull(notifications.getNotification(1002))
        insertPlays("Song", 1, System.currentTimeMillis() - 60_000)
        fire("WEEKLY_TOP_SONGS")
        settle { notifications.getNotification(1002) != null }
        val top = notifications.getNotification(1002)
        assertEquals("Your top song this week: Song", top.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val stats = Robolectric.buildActivity(StatsActivity::class.java, shadowOf(top.contentIntent).savedIntent).setup().get()
        // Tapping the notification opens the stats on tab 1, the top songs.
        assertEquals(1, stats.binding.viewPager.currentItem)

        fire("MORNING_ALARM")
        settle()
        // The morning alarm posts the nudge as notification 101. After cancelAll, firing again
        // with no time passed posts nothing.
        assertEquals("Tap to turn the equalizer on for today's music.", notifications.getNotification(101).extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        app.getSystemService(NotificationManager::class.java)!!.cancelAll()
        fire("MORNING_ALARM")
        settle()
        assertNull(notifications.getNotification(101))
    }

    @Test
    fun sessionMetadataStartsAPlayThatPauseSavesWithItsArt() {
        listener().get()
        val controller = session("com.player")
        shadowOf(controller).executeOnMetadataChanged(MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Meta")
            .putString(MediaMetadata.METADATA_KEY_ARTIST, "Band").putString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI, "content://art/1").build())
        shadowOf(Looper.getMainLooper()).idle() // the controller posts its callbacks to the main looper
        ShadowSystemClock.advanceBy(Duration.ofSeconds(12))
        // The metadata starts a play with its title, artist and art URI. Pausing 12 s later ends
        // the play and saves it.
        shadowOf(controller).executeOnPlaybackStateChanged(PlaybackState.Builder().setState(PlaybackState.STATE_PAUSED, 0, 0f).build())
        settle { titles().isNotEmpty() }
        val play = runBlocking { dao.getRecentPlays(1) }.single()
        assertEquals(listOf("Meta", "Band", "content://art/1"), listOf(play.title, play.artist, play.albumArtUri))
    }

    @Test
    fun stoppingTheServiceSavesTheTenSecondPlayAndPausedSessionsStartNone() {
        val service = listener()
        session("com.paused", PlaybackState.STATE_PAUSED)
        // A paused session's notification starts no play. The playing one, held 10 s, is saved
        // when the service is destroyed.
        service.get().onNotificationPosted(mediaNotification("com.paused", "Paused"))
        session("com.player")
        service.get().onNotificationPosted(mediaNotification("com.player", "Song"))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
        service.destroy()
        assertEquals(listOf("Song"), titles())
    }

    @Test
    fun topSongsKeepTheChosenPeriodWhenANewPlayArrives() {
        insertPlays("Old", 3, 1000L)
        insertPlays("New", 1, System.currentTimeMillis() - 60_000)
        val stats = openStats()
        val top = stats.page(1, "New")
        top.findViewById<View>(R.id.chipAll)!!.performClick()
        settle { "Old" in texts(top) }
        insertPlays("New", 1, System.currentTimeMillis() - 30_000)
        settle()
        // After All is chosen, a new play must not reset the period: Old, with 3 plays, still
        // ranks above New, with 2.
        assertEquals(listOf("Old", "New"), texts(top).filter { it == "Old" || it == "New" })
        // The overview counts a play that arrives while it is shown.
        insertPlays("Fresh", 1, System.currentTimeMillis(), "com.fresh")
        // A play from com.fresh inserted while the overview is shown appears on it.
        assertTrue("fresh" in texts(stats.page(0, "fresh")))
    }
}
