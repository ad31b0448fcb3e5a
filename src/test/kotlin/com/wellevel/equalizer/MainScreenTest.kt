/*
 * Drives the main equalizer screen under Robolectric against a real ForegroundService. Each test
 * checks that three things agree: what the screen shows, what AppPrefs stores and the gains the
 * service's effect reports. Every test calls start first, which seeds the preferences, binds the
 * service through the app shadow and builds MainActivity. After each user action the test calls
 * settle, which pumps the main looper and forwards any queued start intents to that same service
 * controller. Levels are compared in millibels on both sides: shownLevels converts the view's
 * progress values, and serviceGains reads the effect back.
 */
package com.wellevel.equalizer

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.preference.PreferenceManager
import app.audio.effects.AudioEffectsManager
import app.settings.AppPrefs
import com.wellevel.equalizer.services.ForegroundService
import com.wellevel.equalizer.ui.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowListPopupWindow
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * lateinit and set only by start, so stop fails with UninitializedPropertyAccessException for
     * any test that never called start.
     */
    private lateinit var service: ServiceController<ForegroundService>
    private lateinit var activity: MainActivity

    /**
     * Starts the main screen with the equalizer stored on, after [prefs] writes other settings. The screen binds
     * a real ForegroundService (created, as BIND_AUTO_CREATE does) and starts it through [settle]; Android's list
     * of running services names it as a foreground service.
     */
    private fun start(prefs: () -> Unit = {}) {
        // Assigned before prefs() runs, so the lambda's AppPrefs setters write into this run's
        // default preferences and not into a store left from another test.
        AppPrefs.prefs = PreferenceManager.getDefaultSharedPreferences(app)
        prefs()
        // Comes after the lambda, so no seeding lambda can leave this setting off for the test.
        AppPrefs.setLoudnessEnabled(true)
        val bind = Intent(app, ForegroundService::class.java)
        // create() runs only onCreate; onStartCommand comes later, when settle forwards the start
        // intent the activity sends.
        service = Robolectric.buildService(ForegroundService::class.java).create()
        val component = ComponentName(app, ForegroundService::class.java)
        // Any bindService with an intent equal to bind receives this controller's binder, so the
        // activity works with the same instance the assertions read.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, component, service.get().onBind(bind))
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(
            ActivityManager.RunningServiceInfo().apply { this.service = component; foreground = true }))
        // setup() takes the activity through create, start, postCreate, resume and visible, so
        // binding to the service begins here.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
    }

    /** Runs the screen's coroutines and hands each start intent it sends on to the service, as Android does. */
    private fun settle() {
        // Twenty rounds of 50 ms looper time plus 20 ms real sleep let background work post back.
        // At most one started service is forwarded per round, so a single call delivers no more
        // than 20 start intents.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            // nextStartedService takes the intent out of the shadow's queue, so no start intent is
            // delivered twice across rounds or calls.
            shadowOf(app).nextStartedService?.let { service.withIntent(it).startCommand(0, 2) }
        }
    }

    @After
    fun stop() = service.destroy().let { }

    /**
     * Maps each progress value p to round(p * 3000) - 1500 millibels: p = 0 gives -1500, p = 0.5
     * gives 0 and p = 0.8 gives 900.
     */
    private val shownLevels get() = activity.binding.equalizerView.getProgressList().map { Math.round(it * 3000) - 1500 }

    /** The gains (millibels) of the service's equalizer, read back from the effect. */
    private val serviceGains: List<Int>
        get() {
            // The !! fails the test if no DynamicsProcessing effect exists yet; channel 0 is the
            // only channel read.
            val eq = AudioEffectsManager.dynamicsProcessing!!.getPostEqByChannelIndex(0)
            // Band gains come back in decibels and are scaled to millibels, so 3.0f becomes 300
            // and -15.0f becomes -1500.
            return (0 until eq.bandCount).map { Math.round(eq.getBand(it).gain * 100) }
        }

    /** The custom levels, selected (the custom slot is the last of the 24 presets). */
    private fun storeCustom(levels: List<Int>) {
        AppPrefs.setBandLevels(levels)
        AppPrefs.setVirtualizerEnabled(true)
        AppPrefs.setSelectedBand(23)
    }

    @Test
    fun opensWithTheStoredBandLevels() {
        // Ten values, one per band; the ends are -1500 and 1500, which shownLevels yields for
        // progress 0 and 1.
        val levels = listOf(-1500, -900, -300, 0, 300, 600, 900, 1200, 1500, 0)
        start { storeCustom(levels) }
        assertEquals("Custom", activity.binding.presetDropdown.text.toString())
        assertEquals(levels, shownLevels)
        assertEquals(levels, serviceGains)
    }

    @Test
    fun movingABandStoresItAndAppliesItToTheService() {
        start()
        val view = activity.binding.equalizerView
        val t = SystemClock.uptimeMillis()
        // All three events share one down time and event time. x = 1 lies at the left edge, which
        // the expected list below treats as band 0.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, view.trackTop, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 1f, view.trackTop - 40f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1f, view.trackTop - 40f, 0))
        // Lets the stored levels reach the service before serviceGains reads them.
        settle()
        // Band 0 to the top, and no further when dragged above it; the others keep the bands of the preset that was on ("Normal").
        val expected = listOf(1500, 0, 0, 0, 0, 0, 0, 0, 0, 300)
        assertEquals(expected, AppPrefs.bandLevels)
        assertEquals(expected, serviceGains)
        assertEquals("Custom", activity.binding.presetDropdown.text.toString())
    }

    /** Opens the preset list and taps [name] in it. */
    private fun pick(name: String) {
        activity.binding.presetDropdown.showDropDown()
        // The !! fails the test if showDropDown did not open a list popup.
        val list = ShadowListPopupWindow.getLatestListPopupWindow().listView!!
        // first throws NoSuchElementException if no adapter entry equals name, so a renamed preset
        // fails the test here.
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == name }
        // performItemClick runs the list's item click listener, just as a tap on that row does.
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
        settle()
    }

    @Test
    fun pickingABuiltInPresetSetsAllBands() {
        start()
        pick("Rock")
        val rock = listOf(500, 450, 400, 300, 100, -100, 100, 300, 400, 500)
        assertEquals(rock, shownLevels)
        assertEquals(rock, serviceGains)
        // Rock's position in the preset list is stored as the selected index.
        assertEquals(9, AppPrefs.selectedBand)
    }

    @Test
    fun switchingTheEqualizerOffAndOnIsStoredAndApplied() {
        start()
        // The reference is taken once, so both checks below read the same effect object.
        val eq = service.get().equalizerEffect
        // Each click on the card row flips the stored setting and the effect together; the second
        // click turns it back on.
        activity.binding.eqCard.binding.row.performClick()
        settle()
        assertEquals(false to false, AppPrefs.isLoudnessEnabled to eq.enabled)
        activity.binding.eqCard.binding.row.performClick()
        settle()
        assertEquals(true to true, AppPrefs.isLoudnessEnabled to eq.enabled)
        // Turning back on restores the bands of the preset in use at start, with 300 on the first
        // and last band, not a flat curve.
        assertEquals(listOf(300, 0, 0, 0, 0, 0, 0, 0, 0, 300), serviceGains)
    }

    @Test
    fun resetBringsTheFlatPresetBack() {
        start()
        pick("Rock")
        activity.binding.eqResetButton.performClick()
        settle()
        // Reset selects Flat, not Custom, so all ten bands read 0 on the screen and in the
        // service.
        assertEquals("Flat", activity.binding.presetDropdown.text.toString())
        assertEquals(List(10) { 0 }, shownLevels)
        assertEquals(List(10) { 0 }, serviceGains)
    }

    @Test
    fun pickingCustomBringsBackTheStoredLevelsAfterABuiltInPreset() {
        val custom = listOf(-600, 0, 0, 0, 0, 0, 0, 0, 0, 900)
        // Unlike storeCustom, this does not select slot 23; the stored levels come back only
        // because Custom is picked after Rock has replaced the shown bands.
        start { AppPrefs.setBandLevels(custom) }
        pick("Rock")
        pick("Custom")
        assertEquals(custom, shownLevels)
        assertEquals(custom, serviceGains)
    }

    @Test
    fun legacyModeShowsAndAppliesFiveBands() {
        val levels = listOf(-1200, -300, 0, 600, 1500)
        start {
            // commit() writes synchronously, so the flag is in place before the screen and service
            // read it.
            AppPrefs.prefs.edit().putBoolean("j41kjl5jh635j6h354j", true).commit()
            storeCustom(levels)
        }
        assertEquals(levels, shownLevels)
        // In this mode the levels are read from the equalizer object, which !! requires to exist,
        // rather than from the dynamics processing stage.
        val eq = service.get().equalizerEffect.equalizer!!
        // getBandLevel returns a Short in millibels, widened to Int so the list can be compared
        // with levels.
        assertEquals(levels, (0 until 5).map { eq.getBandLevel(it.toShort()).toInt() })
    }
}
