/*
 * Covers the connected-device list, the shortcut picker and the shortcut launcher activity, which
 * drives ForegroundService through start intents. reset runs before and after each test. It
 * destroys the recorded screens and the service if one was built, repoints AppPrefs and reopens
 * the database. rock inserts a fixed preset and returns its row id. open builds the launcher for
 * an action, waits for it to finish and forwards each queued ForegroundService start to the test's
 * controller; running then reads which effects are enabled on AudioEffectsManager.
 */
package com.wellevel.equalizer

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.audio.effects.AudioEffectsManager
import app.equalizer.AudioDevice
import app.equalizer.AudioDeviceType
import app.equalizer.AutoApplyConfig
import app.equalizer.CustomPreset
import app.menu.ConnectedDeviceAction
import app.menu.ConnectedDeviceAction.*
import app.menu.FullWidthMenuData
import app.menu.MenuAdapter
import app.settings.AppPrefs
import com.wellevel.equalizer.services.ForegroundService
import com.wellevel.equalizer.ui.activities.ShortcutFlowActivity
import com.wellevel.equalizer.ui.activities.TransparentServiceLauncherActivity
import com.wellevel.equalizer.ui.activities.connecteddevicelist.ui.activities.connecteddevicelist.ConnectedDeviceActivity
import com.wellevel.equalizer.ui.upgrade.UpgradeActivity
import kotlinx.coroutines.flow.first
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ShortcutsAndDevicesTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val dao get() = AppDatabase.companion.getDatabase(app).getBundleDao()
    /**
     * Built only by tests that use open; reset checks isInitialized before destroying it.
     */
    private lateinit var service: ServiceController<ForegroundService>

    private val screens = mutableListOf<ActivityController<out Activity>>()

    /** Starts a screen as Android does; reset() ends it, so no test leaves a live screen behind. */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent? = null) = Robolectric.buildActivity(cls, intent).setup().also { screens += it }

    @Before @After
    fun reset() {
        screens.onEach { it.destroy() }.clear()
        if (::service.isInitialized) service.destroy()
        AppPrefs.prefs = PreferenceManager.getDefaultSharedPreferences(app)
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
        dao // this test's database, before a task left from an earlier test can open that one's
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(30)
        }
    }

    /**
     * insertPreset returns the new row id; it is narrowed to Int because AutoApplyConfig and open
     * take an Int.
     */
    private fun rock() = runBlocking {
        dao.insertPreset(CustomPreset("Rock", 0.1f, 0.2f, 0.3f, arrayListOf(3, -2, 0), 1, true, false,
            true, false, true, false, 4, true, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f)).toInt()
    }

    @Test
    fun deviceListShowsSeededAndAddedDevicesAndDeletesOneWithItsAutoApplyRows() {
        runBlocking { dao.insertAudioDevice(AudioDevice("Buds", AudioDeviceType.BLUETOOTH)) } // as the service adds a new route
        // An auto-apply row for id 3, which must be gone after the delete below.
        runBlocking { dao.insertAutoApplyConfig(AutoApplyConfig(3, rock())) }
        val screen = start(ConnectedDeviceActivity::class.java).get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Reads the label of each bound row, in view order.
        fun names() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.item_action_button_text)!!.text.toString() }
        // Two seeded devices plus Buds.
        idleUntil { list.childCount == 3 }
        assertEquals(listOf("Speaker", "Headphones", "Buds"), names())

        // Opens the action menu of the third row, Buds.
        list.getChildAt(2).findViewById<View>(R.id.item_action_button_icon)!!.performClick()
        // Searches the popup's view tree depth-first and returns the first ListView, or null if
        // there is none.
        fun menu(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { menu(g.getChildAt(it)) } }
        val popup = menu(shadowOf(app).latestPopupWindow.contentView)!!
        // Position 0 is the menu entry that leads to the delete confirmation.
        popup.performItemClick(popup.adapter.getView(0, null, popup), 0, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { list.childCount == 2 }
        assertEquals(listOf("Speaker", "Headphones"), names())
        // The device's auto-apply row is deleted along with the device.
        assertNull(runBlocking { dao.observeAutoApplyForDevice(3).first() })
    }

    @Test
    fun shortcutScreenListsShortcutsAndReturnsOneForCreateShortcut() {
        rock()
        // ACTION_CREATE_SHORTCUT makes the screen hand back a shortcut instead of running an
        // action.
        val screen = start(ShortcutFlowActivity::class.java, Intent(Intent.ACTION_CREATE_SHORTCUT)).get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        val rows = (list.adapter as MenuAdapter).items.filterIsInstance<FullWidthMenuData>()
        // One row per action with a non-null action string, in enum order.
        assertEquals(ConnectedDeviceAction.values().filter { it.action != null }, rows.map { it.type })
        // The inserted preset is listed last.
        assertEquals("Rock", rows.last().title)

        // Adapter position 2 holds rows[1], as the action check below shows, so exactly one of the
        // first three items is not a row.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The launch intent travels inside the result as the EXTRA_SHORTCUT_INTENT parcelable.
        val shortcut = shadowOf(screen).resultIntent.getParcelableExtra<Intent>(Intent.EXTRA_SHORTCUT_INTENT)!!
        assertEquals(TransparentServiceLauncherActivity::class.java.name, shortcut.component!!.className)
        assertEquals(rows[1].type.action, shortcut.action)
        assertTrue(screen.isFinishing)
    }

    /** Opens a shortcut's intent as the launcher does, then hands the service each start it asks for. */
    private fun open(action: ConnectedDeviceAction, presetId: Int = 0): Activity {
        // The intent is marked premium; preset_id is 0 unless a preset is chosen.
        val intent = Intent(app, TransparentServiceLauncherActivity::class.java).setAction(action.action)
            .putExtra("is_premium", true).putExtra("preset_id", presetId)
        val screen = start(TransparentServiceLauncherActivity::class.java, intent).get()
        // The launcher screen finishes once it has handed off its work.
        idleUntil { screen.isFinishing }
        // nextStartedService pops the queue until it returns null, which ends the sequence. Only
        // starts for ForegroundService are delivered, each to the same controller.
        generateSequence { shadowOf(app).nextStartedService }.filter { it.component!!.className == ForegroundService::class.java.name }
            .forEach { service.withIntent(it).startCommand(0, 1) }
        return screen
    }

    /** Equalizer, bass boost, loudness, virtualizer and channel balance, as the service runs them. */
    private fun running() = AudioEffectsManager.run {
        listOf(equalizer.enabled, bassBoost.enabled, loudness.enabled, virtualizer.enabled, postGain.enabled)
    }

    @Test
    fun shortcutsSwitchEffectsAndApplyPresetsOnTheRunningService() {
        // A pro user, and a player's session (on API 34+ no virtualizer is made for the global session 0).
        AppPrefs.prefs.edit().putBoolean("j534lk5j34l5k2j435lk", true).putInt("hjjkh36jlk45h4", 42).commit()
        service = Robolectric.buildService(ForegroundService::class.java).create()
        val effects = listOf(
            listOf(ACTION_TURN_ON_EQUALIZER, ACTION_TOGGLE_EQUALIZER, ACTION_TURN_OFF_EQUALIZER),
            listOf(ACTION_TURN_ON_BASS_BOOST, ACTION_TOGGLE_BASS_BOOST, ACTION_TURN_OFF_BASS_BOOST),
            listOf(ACTION_TURN_ON_LOUDNESS, ACTION_TOGGLE_LOUDNESS, ACTION_TURN_OFF_LOUDNESS),
            listOf(ACTION_TURN_ON_VIRTUALIZER, ACTION_TOGGLE_VIRTUALIZER, ACTION_TURN_OFF_VIRTUALIZER),
            listOf(ACTION_TURN_ON_CHANNEL_BAL, ACTION_TOGGLE_CHANNEL_BAL, ACTION_TURN_OFF_CHANNEL_BAL))
        // Turns every effect on first, so each toggle below starts from all five on.
        effects.forEach { open(it[0]) }
        assertEquals(List(5) { true }, running())
        effects.forEachIndexed { i, (on, toggle, off) ->
            val without = List(5) { it != i }
            // Toggle off, toggle on, turn off, turn on: each step checks that only effect i
            // changed.
            listOf(toggle to without, toggle to List(5) { true }, off to without, on to List(5) { true }).forEach { (action, want) ->
                open(action)
                assertEquals("$action", want, running())
            }
        }

        // Choosing Rock turns the equalizer and bass boost off and leaves the other three on.
        open(ACTION_CHOOSE_PROFILE, rock())
        assertEquals(listOf(false, false, true, true, true), running())
        open(ACTION_TURN_OFF_ALL_EFFECTS)
        // Only the first four are checked after turning everything off. The dynamics stage is
        // released and the service stops itself.
        assertEquals(List(4) { false }, running().take(4))
        assertNull(AudioEffectsManager.dynamicsProcessing)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
    }

    @Test
    fun premiumShortcutWithoutProOpensTheUpgradeScreenAndAGonePresetChangesNothing() {
        service = Robolectric.buildService(ForegroundService::class.java).create()
        // Without the pro flag, the premium action opens the upgrade screen and leaves the setting
        // off.
        val screen = open(ACTION_TURN_ON_EQUALIZER)
        assertEquals(UpgradeActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals(false, AppPrefs.isLoudnessEnabled)

        AppPrefs.prefs.edit().putBoolean("j534lk5j34l5k2j435lk", true).commit()
        // Snapshot of the whole store, used to show that an unknown preset id writes nothing.
        val before = AppPrefs.prefs.all
        open(ACTION_CHOOSE_PROFILE, 99)
        assertEquals(before, AppPrefs.prefs.all)
        // Neither action posted a foreground notification.
        assertNull(shadowOf(service.get()).lastForegroundNotification)
    }
}
