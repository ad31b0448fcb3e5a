/*
 * Exercises settings-side screens under Robolectric: the main menu entries, the settings
 * fragment's preferences, the theme chooser, and backup and restore through the Room database.
 * Every screen is built through start, which records its controller so reset can destroy it. reset
 * runs before and after each test. It also repoints AppPrefs, closes and drops the database
 * singleton, reopens it, and puts back AppCompat's night mode and locales, because those statics
 * outlive a test. Background work is awaited with idleUntil, which runs the main looper until a
 * condition holds.
 */
package com.wellevel.equalizer

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.CheckBox
import android.widget.GridLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.preference.CheckBoxPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import app.audio.effects.AudioEffectsManager
import app.equalizer.AudioDevice
import app.equalizer.AudioDeviceType
import app.equalizer.CustomPreset
import app.settings.AppPrefs
import com.google.android.material.card.MaterialCardView
import com.wellevel.equalizer.services.ForegroundService
import com.wellevel.equalizer.ui.activities.MainActivity
import com.wellevel.equalizer.ui.activities.SettingsActivity
import com.wellevel.equalizer.ui.activities.backuprestore.BackupRestoreActivity
import com.wellevel.equalizer.ui.activities.connecteddevicelist.ui.activities.connecteddevicelist.ConnectedDeviceActivity
import com.wellevel.equalizer.ui.activities.themechooser.ThemeChooserActivity
import com.wellevel.equalizer.ui.fragments.SettingsFragment
import com.wellevel.equalizer.ui.upgrade.UpgradeActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Looked up through getDatabase on every use, so after reset it reaches the newly opened
     * database.
     */
    private val dao get() = AppDatabase.companion.getDatabase(app).getBundleDao()

    private val screens = mutableListOf<ActivityController<out Activity>>()

    /** Starts a screen as Android does; reset() ends it, so no test leaves a live screen behind. */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent? = null) = Robolectric.buildActivity(cls, intent).setup().also { screens += it }

    @Before @After
    fun reset() {
        // onEach destroys every recorded controller before clear empties the list, so the next
        // test starts with none.
        screens.onEach { it.destroy() }.clear()
        AppPrefs.prefs = PreferenceManager.getDefaultSharedPreferences(app)
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
        dao // this test's database, before a task left from an earlier test can open that one's
        // The tests change night mode and locales through static AppCompatDelegate state, so both
        // are reset here.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    private fun idleUntil(done: () -> Boolean) {
        // At most 100 rounds with 30 ms of sleep each, about 3 s of real time. If done never holds
        // it returns without failing, and the assertions that follow report the problem.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(30)
        }
    }

    private fun settings(): Pair<Activity, SettingsFragment> {
        val activity = start(SettingsActivity::class.java).get()
        // The cast fails the test if the fragment at settings_fragment is not a SettingsFragment.
        return activity to activity.supportFragmentManager.findFragmentById(R.id.settings_fragment) as SettingsFragment
    }

    /**
     * Class name of the next activity this one started, or null if it started none.
     */
    private fun Activity.started() = shadowOf(this).nextStartedActivity?.component?.className

    @Test
    fun mainMenuOpensSettingsThemesAndDevices() {
        val service = Robolectric.buildService(ForegroundService::class.java).create()
        // Binds by component name, so any bind to ForegroundService receives this instance's
        // binder.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ForegroundService::class.java),
            service.get().onBind(Intent(app, ForegroundService::class.java)))
        val main = start(MainActivity::class.java).get()
        // For each title the menu is opened again and the latest popup is read anew.
        val opened = listOf(R.string.main_settings, R.string.main_themes, R.string.main_connected_devices).map { title ->
            main.findViewById<View>(R.id.menu_button)!!.performClick()
            val popup = ShadowPopupMenu.getLatestPopupMenu()
            // Items are matched by their shown title, so first throws if a title is missing from
            // the menu.
            val item = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.first { it.title == main.getString(title) }
            // Calls the popup's click listener directly with the item, as a tap on that item
            // would.
            shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
            main.started()
        }
        assertEquals(listOf(SettingsActivity::class.java.name, ThemeChooserActivity::class.java.name,
            ConnectedDeviceActivity::class.java.name), opened)
    }

    @Test
    fun nightModeLanguageAndLegacyModeTakeEffect() {
        val (_, fragment) = settings()
        // The next assertion runs without idling the looper, so the new value must take effect at
        // once.
        fragment.findPreference<ListPreference>("23455434jgfgjlkjfdfd")!!.value = "2"
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        fragment.findPreference<ListPreference>("435kl345j34l5jk34l")!!.value = "fr"
        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags())

        // The click turns the box on; while it is on, the preference checked next is disabled.
        fragment.findPreference<CheckBoxPreference>("j41kjl5jh635j6h354j")!!.performClick()
        assertFalse(fragment.findPreference<ListPreference>("mn4l25j2345h")!!.isEnabled)
        // Cleared first, so the check below proves that starting the service sets it again from
        // the stored preference.
        AudioEffectsManager.effectsDisabled = false
        AppPrefs.setLoudnessEnabled(true)
        // The service is started with the start-foreground action, handles one start command and
        // is then destroyed.
        Robolectric.buildService(ForegroundService::class.java,
            Intent("com.wellevel.equalizer.foregroundservice.action.startforeground")).create().startCommand(0, 1).destroy()
        assertTrue(AppPrefs.prefs.getBoolean("j41kjl5jh635j6h354j", false))
        assertTrue(AudioEffectsManager.effectsDisabled)
    }

    @Test
    fun limiterOptionIsGatedByPro() {
        val (activity, fragment) = settings()
        val upsell = fragment.findPreference<Preference>("advanced_limiter_pro")!!
        // Without the pro flag, the limiter checkbox is hidden and only the upsell entry leads
        // anywhere.
        assertFalse(fragment.findPreference<CheckBoxPreference>("yi63u56yio36i")!!.isVisible)
        upsell.performClick()
        assertEquals(UpgradeActivity::class.java.name, activity.started())

        // A second settings screen is built after the flag is set, and its two entries swap
        // visibility.
        AppPrefs.prefs.edit().putBoolean("j534lk5j34l5k2j435lk", true).commit()
        val pro = settings().second
        assertEquals(listOf(true, false), listOf(pro.findPreference<Preference>("yi63u56yio36i")!!.isVisible,
            pro.findPreference<Preference>("advanced_limiter_pro")!!.isVisible))
    }

    @Test
    fun updateIntervalTakesOnlyWholeNumbers() {
        val interval = settings().second.findPreference<Preference>("nkjl6hn54j6h45")!!
        // callChangeListener returns false for "fast", so the value is rejected, and true for
        // "250", which then shows in the summary.
        assertFalse(interval.callChangeListener("fast"))
        assertTrue(interval.callChangeListener("250"))
        assertTrue(interval.summary.toString().contains("250"))
    }

    /**
     * Resolves colorPrimary through the activity's current theme; data holds the resolved colour
     * int.
     */
    private fun Activity.colorPrimary() = TypedValue().also { theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, it, true) }.data

    @Test
    fun chosenColourIsStoredAndTheRecreatedScreensUseIt() {
        val main = start(MainActivity::class.java)
        main.get().findViewById<View>(R.id.menu_button)!!.performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(3, 0)
        // The menu action started an activity for result. Its intent is reused to build the
        // chooser so the result can be routed back later.
        val sent = shadowOf(main.get()).nextStartedActivityForResult
        val controller = start(ThemeChooserActivity::class.java, sent.intent)
        val first = controller.get()
        // Child 1 of the colour grid is picked, and the stored index checked below matches it.
        first.findViewById<GridLayout>(R.id.layout_colors)!!.getChildAt(1).findViewById<View>(R.id.card)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, AppPrefs.prefs.getInt("alf5sdj4lw5j30234j2l423", 0))
        val screen = controller.get()
        // The pick recreates the chooser, so the controller now holds a new instance.
        assertTrue(screen !== first)
        val primary = screen.colorPrimary()
        // The recreated screen's theme uses the chosen colour.
        assertEquals(screen.getColor(R.color.theme_strawberry), primary)
        val card = screen.findViewById<GridLayout>(R.id.layout_colors)!!.getChildAt(1).findViewById<MaterialCardView>(R.id.card)!!
        // The picked card's outline is drawn in that primary colour.
        assertEquals(primary, card.strokeColor)
        // Back on the main screen, which is made anew in that colour.
        screen.finish()
        // Hands the chooser's result code back to the main screen for the original request.
        shadowOf(main.get()).receiveResult(sent.intent, shadowOf(screen).resultCode, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(primary, main.get().colorPrimary())
    }

    private fun backupScreen() = start(BackupRestoreActivity::class.java).get()

    /** Restores [file] as the user does (Restore, confirm, pick the file); waits for the closing toast. */
    private fun restore(file: File) {
        // Toasts are counted first, so the wait ends at the first new toast and not at an older
        // one.
        val toasts = ShadowToast.shownToastCount()
        val screen = backupScreen()
        screen.findViewById<View>(R.id.btn_restore)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The file picker intent the screen launched for a result; it is answered with the file's
        // URI.
        val pick = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idleUntil { ShadowToast.shownToastCount() > toasts }
    }

    @Test
    fun backupRestoresPresetsDevicesAndSettingsOnAFreshInstall() {
        runBlocking {
            dao.insertPreset(CustomPreset("Rock", 0.1f, 0.2f, 0.3f, arrayListOf(3, -2, 0), 1, true, false,
                true, false, true, false, 4, true, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f))
            dao.insertAudioDevice(AudioDevice("Buds", AudioDeviceType.BLUETOOTH))
        }
        AppPrefs.setLoudnessEnabled(true)
        AppPrefs.setBandLevels(listOf(500, -300, 0, 0, 0, 0, 0, 0, 0, 100))
        AppPrefs.setVirtualizerEnabled(true)
        AppPrefs.setSelectedBand(23)
        AppPrefs.isEqualizerEnabled = true
        // Written straight to the store; after the restore it is read back through
        // AppPrefs.bassLevel.
        AppPrefs.prefs.edit().putFloat("h43k25j4hjk24354", 0.7f).commit()

        // The Downloads file the backup writes (closing a MediaStore stream needs java.io opened to Robolectric).
        val saved = ByteArrayOutputStream()
        // registerOutputStream makes openOutputStream on this URI return saved, so the test can
        // read the backup bytes.
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("content://media/external/file/1"), saved)
        val screen = backupScreen()
        // Ticks all seven checkboxes on the backup screen before backing up.
        listOf(R.id.checkBox1, R.id.checkBox2, R.id.checkBox3, R.id.checkBox4, R.id.checkBox5, R.id.checkBox6,
            R.id.checkBox7).forEach { screen.findViewById<CheckBox>(it)!!.isChecked = true }
        screen.findViewById<View>(R.id.btn_backup)!!.performClick()
        // Each round also advances the looper by 2 s of clock time so delayed posts run, and the
        // wait ends once bytes arrive.
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); saved.size() > 0 }
        // The bytes are copied to a plain file, so restore can pick them through a file URI.
        val file = File(app.cacheDir, "backup.txt").apply { writeBytes(saved.toByteArray()) }

        // Deleting the database file and clearing the store stands for a fresh install; reset then
        // opens an empty database.
        app.deleteDatabase("wellevel_bundle")
        AppPrefs.prefs.edit().clear().commit()
        reset()
        val main = start(MainActivity::class.java).get() // open on the fresh install while the restore runs
        repeat(2) { // on the fresh install, then over what it restored
            restore(file)
            assertEquals(app.getString(R.string.restored_data_successfully), ShadowToast.getTextOfLatestToast())
        }

        // One Rock preset and one Buds device after two restores, so restoring over the same data
        // adds no duplicates.
        assertEquals(listOf("Rock"), runBlocking { dao.getAllPresets().first().map { it.presetName } })
        assertEquals(listOf("Speaker", "Headphones", "Buds"), runBlocking { dao.observeAllAudioDevices().first().map { it.deviceName } })
        assertEquals(listOf(true, true, 0.7f), listOf(AppPrefs.isLoudnessEnabled, AppPrefs.isEqualizerEnabled, AppPrefs.bassLevel))
        assertEquals(listOf(500, -300, 0, 0, 0, 0, 0, 0, 0, 100), AppPrefs.bandLevels)
        shadowOf(Looper.getMainLooper()).idle()
        // Once the looper has run, the already open main screen shows the restored levels.
        assertEquals(AppPrefs.bandLevels, main.binding.equalizerView.getProgressList().map { Math.round(it * 3000) - 1500 })
        assertEquals(listOf(true, true), listOf(main.binding.eqCard.isEnabled, main.binding.bassBoostCard.isEnabled))
    }

    @Test
    fun fileThatIsNotABackupIsRefused() {
        // Plain text that is not a backup.
        val file = File(app.cacheDir, "notes.txt").apply { writeText("shopping list: milk, eggs") }
        restore(file)
        assertEquals(app.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast())
        // The refused file leaves the preset table empty.
        assertEquals(0, runBlocking { dao.getAllPresets().first().size })
    }
}
