/*
 * Exercises the app's database under Robolectric: seeding on a fresh install, upgrading a
 * hand-built version 1 file, preset and auto-apply storage, and play-history and liked-song
 * queries. Presets go through the bundle DAO of AppDatabase's singleton, plays and likes through
 * PlaybackStatsRepository's DAO. After each test the singleton is closed and cleared, so the next
 * access opens the database again.
 */
package com.wellevel.equalizer

import android.database.sqlite.SQLiteDatabase
import app.equalizer.AudioDeviceType
import app.equalizer.AutoApplyConfig
import app.equalizer.CustomPreset
import app.equalizer.HistoryEntity
import app.equalizer.LikedSong
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, not a stored value, so each access goes back through getDatabase and never reuses
     * a connection closed by closeDatabase.
     */
    private val presetDao get() = AppDatabase.companion.getDatabase(app).getBundleDao()
    /**
     * Builds a new PlaybackStatsRepository on each access.
     */
    private val playbackDao get() = PlaybackStatsRepository(app).playbackDao

    private fun preset(name: String) = CustomPreset(name, 0.1f, 0.2f, 0.3f, arrayListOf(3, -2, 0), 1, true, false,
        true, false, true, false, 4, true, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f)

    @After
    fun closeDatabase() {
        // Clearing INSTANCE lets the migration test write its old file before the first DAO access
        // opens it.
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    @Test
    fun freshInstallSeedsSpeakerAndHeadphones() = runBlocking {
        // first() takes the Flow's first emission, here the seeded rows, and stops collecting.
        val devices = presetDao.observeAllAudioDevices().first()
        // A fresh install holds exactly two devices, Speaker with id 1 and Headphones with id 2,
        // in that order.
        assertEquals(listOf(1 to "Speaker", 2 to "Headphones"), devices.map { it.deviceId to it.deviceName })
        assertEquals(listOf(AudioDeviceType.SPEAKER, AudioDeviceType.HEADPHONES), devices.map { it.deviceType })
    }

    @Test
    fun version1PresetSurvivesMigrationTo5() = runBlocking {
        // Writes to the file name the app opens, creating the databases directory first, before
        // anything touches the DAO.
        val file = app.getDatabasePath("wellevel_bundle").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `bundle` (`name` TEXT NOT NULL, `vir_gain` REAL NOT NULL, `bass_gain` REAL NOT NULL, `loudness_gain` REAL NOT NULL, `eq_sliders` TEXT NOT NULL, `preset_idx` INTEGER NOT NULL, `vir_enabled` INTEGER NOT NULL, `bass_enabled` INTEGER NOT NULL, `loudness_enabled` INTEGER NOT NULL, `eq_enabled` INTEGER NOT NULL, `is_custom_selected` INTEGER NOT NULL, `reverb_enabled` INTEGER NOT NULL, `reverb_gain` INTEGER NOT NULL, `audio_bal_enabled` INTEGER NOT NULL, `audio_bal_gain` REAL NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
            db.execSQL("CREATE TABLE `audio_devices` (`name` TEXT NOT NULL, `type` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
            db.execSQL("CREATE UNIQUE INDEX `index_audio_devices_name_type` ON `audio_devices` (`name`, `type`)")
            db.execSQL("CREATE TABLE `auto_apply_config` (`audio_device_id` INTEGER NOT NULL, `custom_preset_id` INTEGER NOT NULL, PRIMARY KEY(`audio_device_id`))")
            // One row with id 7 and sliders stored as the text '[1,2]'.
            db.execSQL("INSERT INTO bundle VALUES ('Old', 0.1, 0.2, 0.3, '[1,2]', 0, 1, 0, 1, 0, 1, 0, 2, 0, 0.5, 7)")
            // user_version 1 is what makes the app treat the file as old and run its migrations.
            db.version = 1
        }
        val old = presetDao.getAllPresets().first().single()
        // Id and sliders survive, the sliders coming back as a list printed '[1, 2]'; the old
        // table has no threshold column, so 0.9777778 must come from the migration.
        assertEquals(listOf("Old", "7", "[1, 2]", "0.9777778"), listOf(old.presetName, "${old.presetId}", "${old.eqSliders}", "${old.thresholdSlider}"))
        playbackDao.insertSongPlay(HistoryEntity(title = "T", artist = "A", album = null, packageName = "p", playedAt = 1, duration = 2))
        // One play at time 1 lies in the range 0 to 5, so history still counts after the upgrade.
        assertEquals(1L, playbackDao.countPlaysBetween(0, 5).first())
    }

    @Test
    fun presetSavesUpdatesAndDeletesWithItsAutoApplyRows() = runBlocking {
        val dao = presetDao
        val id = dao.insertPreset(preset("Rock")).toInt()
        dao.deleteAutoApplyConfigs(id)
        // Links device 2, the seeded Headphones, to the new preset's id.
        dao.insertAutoApplyConfig(AutoApplyConfig(2, id))
        assertEquals("Rock", dao.observeAutoApplyForDevice(2).first()?.presetName)
        // combine pairs the latest preset list with the latest configs and passes both to
        // CustomPresetWithAutoApply, whose result must mark Rock as auto-applied.
        val marked = combine(dao.getAllPresets(), dao.observeAutoApplyConfigs(),
            CustomPresetWithAutoApply(3, null) as suspend (List<CustomPreset>, List<AutoApplyConfig>) -> List<CustomPreset>).first()
        assertTrue(marked.single().isAutoApply)

        // Inserting with the existing id replaces the row instead of adding one, so only Jazz
        // remains and its device link, keyed by id, survives.
        dao.insertPreset(preset("Jazz").apply { presetId = id })
        assertEquals(listOf("Jazz"), dao.getAllPresets().first().map { it.presetName })
        assertEquals(listOf("Headphones"), dao.observeDevicesForPreset(id).first().map { it.deviceName })

        val stored = dao.observePresetById(id).first()!!
        dao.deleteAutoApplyConfigs(id)
        dao.deletePreset(stored)
        // The configs are deleted before the preset; a sum of 0 shows neither table keeps
        // leftovers.
        assertEquals(0, dao.getAllPresets().first().size + dao.observeAutoApplyConfigs().first().size)
    }

    @Test
    fun songPlaysGiveTopSongsPlaysBetweenAndTrackedPackages() = runBlocking {
        val dao = playbackDao
        fun play(title: String, pkg: String, at: Long) = HistoryEntity(title = title, artist = "Artist", album = null, packageName = pkg, playedAt = at, duration = 1000, albumArtUri = "art:$title")
        // The play of C at 9000 lies outside the 0 to 1000 window below, and the packages are
        // inserted out of order.
        listOf(play("A", "com.b", 100), play("B", "com.a", 200), play("A", "com.b", 300), play("C", "com.c", 9000)).forEach { dao.insertSongPlay(it) }

        val top = dao.topSongsBetween(10, 0, 1000).first()
        // A's two plays rank it above B; C, outside the window, is absent.
        assertEquals(listOf("A" to 2, "B" to 1), top.map { it.title to it.playCount })
        // For A, duration sums two 1000 ms plays to 2000, lastPlayed is its later play at 300, and
        // artwork comes from albumArtUri.
        assertEquals(listOf(2000L, 300L, "art:A"), listOf(top[0].duration, top[0].lastPlayed, top[0].artwork))
        // Plays at 100, 200 and 300 all count, so both ends of the range are inclusive.
        assertEquals(3L, dao.countPlaysBetween(100, 300).first())
        // Packages come back distinct and sorted, though inserted as com.b, com.a, com.b, com.c.
        assertEquals(listOf("com.a", "com.b", "com.c"), dao.getTrackedPackages())
    }

    @Test
    fun likedSongToggles() = runBlocking {
        val dao = playbackDao
        dao.insertLikedSong(LikedSong(0, "Song", "Artist", "Album", null, 42))
        // Lookup is by the title and artist pair, and likedAt comes back as stored.
        assertEquals(42L, dao.getLikedSong("Song", "Artist")?.likedAt)
        assertEquals(listOf("Song"), dao.observeLikedSongs().first().map { it.title })
        dao.deleteLikedSong("Song", "Artist")
        // Deleting by the same pair leaves nothing for getLikedSong to find.
        assertNull(dao.getLikedSong("Song", "Artist"))
    }
}
