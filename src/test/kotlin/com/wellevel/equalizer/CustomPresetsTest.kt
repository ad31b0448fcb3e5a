/*
 * Exercises custom presets end to end on MainActivity under Robolectric, with a PresetShareServer
 * on a loopback port whose base URL the app reads from a system property. Each test opens the
 * screen through start and drives it with helpers: menu taps an action card in the profile sheet,
 * save fills the save sheet, and listPopup picks from a saved row's popup. It then checks the Room
 * DAO, the toolbar subtitle and any snackbar. Writes and share requests finish off the main
 * thread, so every action is followed by settle. wipe runs before and after each test so no data
 * crosses between tests.
 */
package com.wellevel.equalizer

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.equalizer.AutoApplyConfig
import app.equalizer.viewmodel.EqualizerViewModel
import app.menu.CardItem
import app.presets.CustomPresetSaveDialog
import app.presets.CustomPresetSelectionDialog
import app.presets.ItemListFragment
import app.presets.PresetAdapter
import app.settings.AppPrefs
import com.wellevel.equalizer.ui.activities.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowListPopupWindow
import shareserver.PresetShareServer

/** Custom presets on the main screen: save with a device, list, rename, override, delete; share as a link and open it. */
@RunWith(RobolectricTestRunner::class)
class CustomPresetsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var screen: ActivityController<MainActivity>
    /**
     * These are getters, not stored values: each read goes to the current activity and database.
     * They keep working after wipe and a second start.
     */
    private val activity get() = screen.get()
    private val dao get() = activity.viewModel.equalizerStore.presetDao
    /**
     * runBlocking with first() takes the Flow's current snapshot. Read it only after settle, so
     * that IO writes have landed.
     */
    private val presets get() = runBlocking { dao.getAllPresets().first() }
    private val rows get() = runBlocking { dao.observeAutoApplyConfigs().first() }
    /**
     * The toolbar subtitle shows the selected preset's name, with " (modified)" appended after a
     * change, as the first test checks.
     */
    private val subtitle get() = activity.binding.toolbar.subtitle.text.toString()

    /** The share server on a free loopback port; the app's Retrofit client is built on first use, after this. */
    private val server = PresetShareServer().start(0).also { System.setProperty("equalizer.share.baseUrl", it.baseUrl()) }

    @After
    fun stopServer() {
        server.stop()
        // Clearing the property keeps a stale port from reaching a later test's client.
        System.clearProperty("equalizer.share.baseUrl")
    }

    /**
     * A null intent is a plain launch. setup runs create, start and resume, and settle then lets
     * the screen's coroutines load before anything is read.
     */
    private fun start(intent: Intent? = null) {
        screen = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        settle()
    }

    /** Runs the main looper while the app's IO coroutines and share requests finish. */
    private fun settle() = repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30) }

    /** The app's data wiped, as on a fresh install (Room's instance and AppPrefs.prefs outlive a test). */
    @Before @After
    fun wipe() {
        // The activity is torn down before its database is closed. Before the first test nothing
        // has been started, hence the isInitialized check.
        if (::screen.isInitialized) screen.pause().stop().destroy()
        AppDatabase.INSTANCE?.close()
        // Nulling the singleton makes the next getDatabase open a new instance on the file deleted
        // below.
        AppDatabase.INSTANCE = null
        app.deleteDatabase("wellevel_bundle")
        // AppPrefs keeps whatever object it was given. It is pointed at the current Application's
        // default preferences before the clear, so the clear empties the file the app reads.
        AppPrefs.prefs = PreferenceManager.getDefaultSharedPreferences(app)
        AppPrefs.prefs.edit().clear().commit()
    }

    /**
     * last() takes the sheet of type T added most recently, so when a second one of that type
     * opens, the newest is used. It throws if none is shown.
     */
    private inline fun <reified T : DialogFragment> sheet(): T = activity.supportFragmentManager.fragments.filterIsInstance<T>().last()

    private fun RecyclerView.row(i: Int): RecyclerView.ViewHolder {
        // A RecyclerView that is not attached makes no view holders until laid out. Measuring and
        // laying it out at 1000 by 3000 creates the top rows; !! fails the test if row i still has
        // none.
        measure(0, 0); layout(0, 0, 1000, 3000)
        return findViewHolderForAdapterPosition(i)!!
    }

    /**
     * Gives the visible TextViews' texts in depth-first order, so a check can compare what a row
     * shows without knowing its ids.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Null when no Snackbar is showing; otherwise its message text.
     */
    private val snackbar get() = activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /** Taps the profile name, then the action card titled [title] in the sheet it opens. */
    private fun menu(title: String) {
        activity.binding.toolbar.performClick(); settle()
        val menu = sheet<ItemListFragment>()
        // indexOfFirst gives -1 for a missing title, and row(-1) then fails on its !!.
        menu.binding.recyclerView.row(menu.adapter.items.indexOfFirst { (it as CardItem).title == title }).itemView.performClick()
        settle()
    }

    /** Fills the open save sheet: [name], and the chip of [device] checked; then Save. */
    private fun save(name: String, device: String? = null) {
        val sheet = sheet<CustomPresetSaveDialog>()
        // presetChips pairs each known device with its chip; first throws if no device has that
        // name. A null device saves with no chip checked.
        device?.let { d -> sheet.presetChips.first { it.first.deviceName == d }.second.isChecked = true }
        sheet.binding.dialogPresetName.setText(name)
        // The save is written off the main thread, so settle must run before presets or rows are
        // read.
        sheet.binding.M3BtnSave.performClick(); settle()
    }

    /** Opens the saved-preset list and picks [item] from the first row's popup. */
    private fun listPopup(item: String): CustomPresetSelectionDialog {
        menu("Load preset")
        val list = sheet<CustomPresetSelectionDialog>()
        (list.requireView().findViewById<RecyclerView>(R.id.preset_selection_list)!!.row(0) as PresetAdapter.PresetViewHolder).binding.button.performClick()
        // latestPopupWindow is the popup the row's button just opened. Its items' toString values
        // are matched against item.
        val popup = shadowOf(app).latestPopupWindow.contentView as ListView
        val position = (0 until popup.adapter.count).first { popup.adapter.getItem(it).toString() == item }
        // performItemClick needs a view for the position, so the adapter builds one.
        popup.performItemClick(popup.adapter.getView(position, null, popup), position, 0); settle()
        return list
    }

    @Test
    fun savedPresetWithADeviceIsListedAutoAppliedRenamedOverriddenAndDeleted() {
        start()
        menu("Save as preset")
        val saveSheet = sheet<CustomPresetSaveDialog>()
        saveSheet.binding.dialogPresetName.setText("  ")
        // A name of only spaces counts as empty, so Save stays disabled.
        assertFalse(saveSheet.binding.M3BtnSave.isEnabled)
        save("Rock", device = "Speaker")
        // single() also checks that exactly one preset was stored.
        val id = presets.single().presetId
        assertEquals("Rock", subtitle)
        // The Speaker chip maps to device 1, which is linked to the new preset's id.
        assertEquals(listOf(AutoApplyConfig(1, id)), rows)
        // What the service reads when the route turns to the speaker (device 1).
        assertEquals("Rock", runBlocking { dao.observeAutoApplyForDevice(1).first() }!!.presetName)

        menu("Load preset")
        val list = sheet<CustomPresetSelectionDialog>().requireView().findViewById<RecyclerView>(R.id.preset_selection_list)!!
        // A preset with a device shows an "Auto Apply" label after its name.
        assertEquals(listOf("Rock", "Auto Apply"), texts(list.row(0).itemView))
        // The row is tapped first; listPopup then reopens the list through the menu.
        list.row(0).itemView.performClick(); settle()

        // Rename from the row's popup: the sheet opens on the preset with its device checked.
        listPopup("Edit")
        val editSheet = sheet<CustomPresetSaveDialog>()
        assertEquals("Rock", editSheet.binding.dialogPresetName.text.toString())
        assertEquals(listOf("Speaker"), editSheet.presetChips.filter { it.second.isChecked }.map { it.first.deviceName })
        save("Jazz")
        // The rename keeps the same id and device link, so the preset is updated in place, not
        // added.
        assertEquals(listOf("Jazz" to id), presets.map { it.presetName to it.presetId })
        assertEquals(listOf(AutoApplyConfig(1, id)), rows)

        // A change marks the preset modified; "Save changes" stores it over the preset.
        activity.binding.eqCard.binding.row.performClick(); settle()
        // Switching the EQ card changes the selected preset's values, and the subtitle marks this
        // with " (modified)".
        assertEquals("Jazz (modified)", subtitle)
        menu("Save changes")
        // eqSwitch true in the one stored row shows the change was written over the same preset.
        assertTrue(presets.single().eqSwitch)
        assertEquals("Jazz", subtitle)

        // Deleting the selected preset also drops its device links, empties the list and resets
        // the selected id to -1.
        val emptied = listPopup("Delete")
        assertEquals(emptyList<Any>(), presets)
        assertEquals(emptyList<Any>(), rows)
        assertEquals(0, emptied.requireView().findViewById<RecyclerView>(R.id.preset_selection_list)!!.adapter!!.itemCount)
        assertEquals(-1, EqualizerViewModel.getSelectedPresetId())
    }

    @Test
    fun sharedLinkOpensOnAFreshInstallAndSavesTheSameSettings() {
        start()
        activity.binding.eqCard.binding.row.performClick()
        activity.binding.bassBoostCard.binding.row.performClick(); settle()
        // The bass slider is set through its accessibility action with a value of 0.4, which is
        // read back below as AppPrefs.bassLevel.
        activity.binding.bassBoostSlider.seekbar.accessibilityNodeProvider.performAction(0, AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS.id,
            Bundle().apply { putFloat(AccessibilityNodeInfo.ACTION_ARGUMENT_PROGRESS_VALUE, 0.4f) })
        activity.binding.presetDropdown.showDropDown()
        val dropdown = ShadowListPopupWindow.getLatestListPopupWindow().listView!!
        val rock = (0 until dropdown.adapter.count).first { dropdown.adapter.getItem(it) == "Rock" }
        // Rock is picked from the built-in dropdown, so the import can be checked to restore the
        // dropdown's choice as well as the levels.
        dropdown.performItemClick(dropdown.adapter.getView(rock, null, dropdown), rock, rock.toLong()); settle()
        assertEquals(0.4f, AppPrefs.bassLevel)
        menu("Save as preset")
        save("Mine")
        val sent = presets.single()
        menu("Share")
        val chooser = shadowOf(activity).nextStartedActivity
        // The share action starts a chooser whose EXTRA_INTENT carries the link in its text. The
        // regex takes the key after /s/, and the server must hold a record under that key.
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        val link = Regex("https://eq\\.presets\\.example/s/(\\w+)").find(text)!!
        assertNotNull(server.get(link.groupValues[1]))

        // wipe here stands for a fresh install: the screen, database and preferences are gone, but
        // the server still holds the shared preset.
        wipe()
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link.value)).addCategory(Intent.CATEGORY_BROWSABLE)
        // The manifest must route a browsable VIEW of the link to MainActivity, which is how a
        // tapped link reaches the app.
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(view, 0)!!.activityInfo.name)
        start(view)
        // Opening the link leads to the save sheet; saving under the sender's name must store a
        // preset equal to the one sent.
        save("Mine")
        assertEquals(sent, presets.single())
        assertEquals("Mine", subtitle)
        assertEquals("Rock", activity.binding.presetDropdown.text.toString())
        assertEquals(0.4f, AppPrefs.bassLevel)
    }

    @Test
    fun unknownKeyAndUnreachableServerAreReported() {
        start(Intent(Intent.ACTION_VIEW, Uri.parse("https://eq.presets.example/s/unknown")))
        // An unknown key shows shared_preset_not_found, stores nothing and leaves no sheet open.
        assertEquals(app.getString(R.string.shared_preset_not_found), snackbar)
        assertEquals(emptyList<Any>(), presets)
        // No save sheet, and the loading sheet is gone.
        assertEquals(emptyList<Any>(), activity.supportFragmentManager.fragments)

        // With the server down, Share shows lpde and starts no chooser.
        server.stop()
        menu("Share")
        assertEquals(app.getString(R.string.lpde), snackbar)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(emptyList<Any>(), activity.supportFragmentManager.fragments)

        // A link opened while the server can't be reached is reported as an error, not as imported.
        screen.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://eq.presets.example/s/anykey")))
        // newIntent delivers the link to the screen already open, as a link tapped while the app
        // is running would arrive.
        settle()
        // A failed fetch is shown as errg, not as not-found, and nothing is imported.
        assertEquals(app.getString(R.string.errg), snackbar)
        assertEquals(emptyList<Any>(), presets)
        assertEquals(emptyList<Any>(), activity.supportFragmentManager.fragments)

        // A link without a key fetches nothing and leaves no loading sheet.
        screen.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://eq.presets.example/s/")))
        settle()
        // An empty key after /s/ fetches nothing, and no loading sheet is left in the fragment
        // manager.
        assertEquals(emptyList<Any>(), activity.supportFragmentManager.fragments)
    }
}
