/*
 * Drives ForegroundService and the app's broadcast receivers under Robolectric and checks what
 * AudioEffectsManager built. The checks cover the dynamics-processing post-EQ gains, the legacy
 * platform Equalizer, the session the chain runs on, and the foreground notification. Each test
 * first turns effects on through AppPrefs, which prefs points at the default preferences before
 * every test. start then builds the service and records its controller, so release can destroy it
 * and close the database. Broadcasts are followed by idling the main looper. engineStarts keeps
 * only start intents aimed at ForegroundService. The route tests poll against a ten-second
 * deadline, because device lookup runs on other threads.
 */
package com.wellevel.equalizer

import android.Manifest
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.MediaRouter
import android.media.audiofx.AudioEffect
import android.os.Looper
import androidx.preference.PreferenceManager
import app.audio.effects.AudioEffectsManager
import app.equalizer.AudioDevice
import app.equalizer.AudioDeviceType
import app.equalizer.AutoApplyConfig
import app.equalizer.CustomPreset
import app.settings.AppPrefs
import com.wellevel.equalizer.services.ForegroundService
import com.wellevel.equalizer.ui.activities.SplashActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaRouter
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EffectsEngineTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Ten band levels. gains() expects each divided by 100, so 300 becomes 3.0 and -700 becomes
     * -7.0.
     */
    private val levels = listOf(300, -200, 0, 500, -700, 100, 0, 0, 200, -100)

    @Before
    fun prefs() {
        // AppPrefs keeps its preferences in a static field, so it is pointed at this test's
        // Application each time.
        AppPrefs.prefs = PreferenceManager.getDefaultSharedPreferences(app)
    }

    private val services = mutableListOf<ServiceController<ForegroundService>>()

    @After
    fun release() {
        // Every service built by start is destroyed, and the Room singleton is closed and nulled,
        // so the next test opens a fresh database.
        services.forEach { it.destroy() }
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    /**
     * The action the service is started with here and by the boot receiver, as the boot test
     * checks.
     */
    private val START = "com.wellevel.equalizer.foregroundservice.action.startforeground"

    /**
     * startCommand(0, 1) delivers START once after create. The returned service then takes direct
     * onStartCommand calls with later start ids.
     */
    private fun start() = Robolectric.buildService(ForegroundService::class.java, Intent(START)).also { services += it }.create().startCommand(0, 1).get()

    // Firebase starts its own services too: only the engine's starts count.
    private fun engineStarts() = shadowOf(app).allStartedServices.filter { it.component?.className == ForegroundService::class.java.name }

    private fun eqOn() {
        // Loudness and virtualizer give the engine effects to keep on; the band levels are what
        // gains() compares.
        AppPrefs.setLoudnessEnabled(true)
        AppPrefs.setVirtualizerEnabled(true)
        AppPrefs.setBandLevels(levels)
    }

    private fun gains(): List<Float> {
        // Reads channel 0's post-EQ from the current chain; !! fails if the chain was released or
        // never built.
        val eq = AudioEffectsManager.dynamicsProcessing!!.getPostEqByChannelIndex(0)
        return (0 until eq.bandCount).map { eq.getBand(it).gain }
    }

    // On SDK 35 ShadowAudioEffect records no session, so the chain's session is the one the engine built it on.
    private fun session() = AudioEffectsManager.state

    @Test
    fun startWithEqualizerOnPostsNotificationAndSetsGlobalBands() {
        eqOn()
        val service = start()
        assertEquals(app.getString(R.string.status_app, "Global Mix"),
            shadowOf(service).lastForegroundNotification.extras.getString(Notification.EXTRA_TITLE))
        // Session 0 is the one named "Global Mix" in the notification title.
        assertEquals(0, session())
        assertEquals(levels.map { it / 100f }, gains())
    }

    @Test
    fun playerSessionOpenMovesEffectsAndCloseReturnsToGlobalMix() {
        eqOn()
        val service = start()
        // The faked running-service list shows the engine running in the foreground. A session
        // broadcast then restarts it with the session; the last test shows what happens without
        // it.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(ActivityManager.RunningServiceInfo().apply {
            this.service = ComponentName(app, ForegroundService::class.java); foreground = true }))
        // Session 77 is opened, then closed. The close still carries 77, but the engine must
        // return to session 0.
        for ((action, id) in listOf(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION to 77, AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION to 0)) {
            app.sendBroadcast(Intent(action).putExtra(AudioEffect.EXTRA_AUDIO_SESSION, 77).putExtra(AudioEffect.EXTRA_PACKAGE_NAME, "com.player"))
            shadowOf(Looper.getMainLooper()).idle()
            val next = engineStarts().last()
            assertEquals("start_with_audio_session", next.action)
            val before = AudioEffectsManager.dynamicsProcessing
            // The receiver's intent is passed straight to the running service as a second start.
            service.onStartCommand(next, 0, 2)
            // A new session builds a new chain rather than reusing the old one.
            assertNotSame(before, AudioEffectsManager.dynamicsProcessing)
            assertEquals(id, session())
            assertEquals(levels.map { it / 100f }, gains())
        }
    }

    @Test
    fun turningTheLastEffectOffStopsTheService() {
        eqOn()
        val service = start()
        AppPrefs.setLoudnessEnabled(false)
        // After loudness is turned off, the next start command makes the service stop itself,
        // leave the foreground and release the chain.
        service.onStartCommand(Intent(START), 0, 2)
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertTrue(shadowOf(service).isForegroundStopped)
        assertNull(AudioEffectsManager.dynamicsProcessing)
    }

    @Test
    fun bootStartsServiceWhenAnEffectIsOnElsePostsNotification() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // With no effect on, boot starts no engine. It posts notification 101, which opens
        // SplashActivity; POST_NOTIFICATIONS is granted first so the post is allowed.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, engineStarts().size)
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(101)
        assertEquals(SplashActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component?.className)

        // With reverb on, the same broadcast starts the engine exactly once with START.
        AppPrefs.isReverbEnabled = true
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(START), engineStarts().map { it.action })
    }

    @Test
    fun routeChangeToDeviceWithAutoApplyPresetAppliesIt() {
        eqOn()
        val dao = AppDatabase.companion.getDatabase(app).getBundleDao()
        // The preset's eqSliders, divided by 100, are the gains expected after the route change.
        val preset = CustomPreset("Car", 0f, 0f, 0f, arrayListOf(600, 0, 0, 0, -300, 0, 0, 0, 0, 100), 0, false, true,
            false, true, true, false, 0, false, 0f, 0f, 0f, 0f, 0f)
        runBlocking {
            val id = dao.insertPreset(preset).toInt()
            // The device gets the name ShadowMediaRouter gives its Bluetooth route, so the route
            // added later matches it.
            dao.insertAudioDevice(AudioDevice(ShadowMediaRouter.BLUETOOTH_DEVICE_NAME, AudioDeviceType.BLUETOOTH))
            val device = dao.observeAllAudioDevices().first().single { it.deviceType == AudioDeviceType.BLUETOOTH }
            dao.insertAutoApplyConfig(AutoApplyConfig(device.deviceId, id))
        }
        start()
        shadowOf(app.getSystemService(Context.MEDIA_ROUTER_SERVICE) as MediaRouter).addBluetoothRoute()
        val deadline = System.currentTimeMillis() + 10_000
        // Polls until the app writes a non-zero value under this key, or until ten seconds pass.
        // Each round advances the looper a second, and the sleep lets the database threads run.
        while (AppPrefs.prefs.getInt("a23jlk324j2lk5j34k5", 0) == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(50)
        }
        assertEquals(preset.eqSliders.map { it / 100f }, gains())
        assertTrue(AppPrefs.isEqualizerEnabled)
    }

    @Test
    fun notificationStopButtonTurnsEffectsOffAndStopsService() {
        eqOn()
        AppPrefs.isReverbEnabled = true
        val service = start()
        // actions[0] is the notification's stop action; its saved intent is delivered as the
        // service would receive it.
        val stop = shadowOf(service).lastForegroundNotification.actions[0].actionIntent
        service.onStartCommand(shadowOf(stop).savedIntent, 0, 2)
        assertTrue(shadowOf(service).isStoppedBySelf)
        // Both effects that were on are off afterwards.
        assertFalse(AppPrefs.isLoudnessEnabled || AppPrefs.isReverbEnabled)
        assertNull(AudioEffectsManager.dynamicsProcessing)
    }

    @Test
    fun playerSessionsOnlyWithoutSessionReleasesEffectsButStaysForeground() {
        eqOn()
        val service = start()
        // With this flag set, a restart shows status_no_session and releases the chain, but the
        // service does not stop itself.
        AppPrefs.prefs.edit().putBoolean("h6745kjh35kl4j", true).commit()
        service.onStartCommand(Intent(START), 0, 2)
        assertEquals(app.getString(R.string.status_no_session),
            shadowOf(service).lastForegroundNotification.extras.getString(Notification.EXTRA_TITLE))
        assertFalse(shadowOf(service).isStoppedBySelf)
        assertNull(AudioEffectsManager.dynamicsProcessing)
    }

    @Test
    fun legacyModeSetsPlatformEqualizerBands() {
        // With this flag set before start, the engine drives the platform Equalizer. Its first
        // five bands take the first five levels, unscaled.
        AppPrefs.prefs.edit().putBoolean("j41kjl5jh635j6h354j", true).commit()
        eqOn()
        start()
        val eq = AudioEffectsManager.equalizer.equalizer!!
        assertTrue(eq.enabled)
        assertEquals(levels.take(5), (0 until 5).map { eq.getBandLevel(it.toShort()).toInt() })
    }

    @Test
    fun sessionOpenWithoutRunningServicePostsTapToConnectAndCloseCancelsIt() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // No running service is faked here, so a session open posts a tap-to-connect notification
        // instead of starting the engine.
        val nm = shadowOf(app.getSystemService(NotificationManager::class.java))
        fun send(action: String) {
            app.sendBroadcast(Intent(action).putExtra(AudioEffect.EXTRA_AUDIO_SESSION, 77).putExtra(AudioEffect.EXTRA_PACKAGE_NAME, "com.player"))
            shadowOf(Looper.getMainLooper()).idle()
        }
        send(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION)
        val open = shadowOf(nm.getNotification(101).contentIntent).savedIntent
        // The notification's intent carries session 77, and AppPrefs.presetCount holds the same
        // 77.
        assertEquals(77, open.getIntExtra("session_id", 0))
        assertEquals(77, AppPrefs.presetCount)
        send(AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION)
        // Closing cancels notification 101 and resets presetCount to 0, with no engine started.
        assertNull(nm.getNotification(101))
        assertEquals(0, AppPrefs.presetCount)
        assertEquals(0, engineStarts().size)

        // With this flag set, an open broadcast leaves presetCount at 0.
        AppPrefs.prefs.edit().putBoolean("u6o2i453o643o6h", true).commit()
        send(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION)
        assertEquals(0, AppPrefs.presetCount)
    }

    @Test
    fun unknownBluetoothRouteIsStoredAsADevice() {
        eqOn()
        start()
        // A Bluetooth route the database does not know is stored as a BLUETOOTH device. The loop
        // rereads the DAO after each second of looper time until the device appears or ten seconds
        // pass.
        shadowOf(app.getSystemService(Context.MEDIA_ROUTER_SERVICE) as MediaRouter).addBluetoothRoute()
        val dao = AppDatabase.companion.getDatabase(app).getBundleDao()
        val deadline = System.currentTimeMillis() + 10_000
        var names = emptyList<String>()
        while (ShadowMediaRouter.BLUETOOTH_DEVICE_NAME !in names && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            names = runBlocking { dao.observeAllAudioDevices().first() }.filter { it.deviceType == AudioDeviceType.BLUETOOTH }.map { it.deviceName }
        }
        assertEquals(listOf(ShadowMediaRouter.BLUETOOTH_DEVICE_NAME), names)
    }
}
