/*
 * Drives the main screen under Robolectric against a live ForegroundService and checks that the
 * controls reach both AppPrefs and the service's audio effects. Every test calls start first,
 * which seeds the default shared preferences, creates and starts the service, points bindService
 * and the running-service list at it, then sets up MainActivity; the @After method destroys the
 * service. Every interaction helper ends with settle, which idles the main looper and feeds any
 * start intent the screen sent back into the same service. Settings changes pass through a real
 * SettingsActivity whose result code is handed back to the main screen.
 */
package com.wellevel.equalizer

import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.app.Dialog
import android.app.Notification
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.preference.CheckBoxPreference
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.PreferenceManager
import app.audio.effects.AudioEffectsManager
import app.settings.AppPrefs
import app.settings.createPresets
import com.google.android.material.slider.Slider
import com.wellevel.equalizer.services.ForegroundService
import com.wellevel.equalizer.ui.activities.MainActivity
import com.wellevel.equalizer.ui.activities.SettingsActivity
import com.wellevel.equalizer.ui.activities.backuprestore.BackupRestoreActivity
import com.wellevel.equalizer.ui.activities.connecteddevicelist.ui.activities.connecteddevicelist.ConnectedDeviceActivity
import com.wellevel.equalizer.ui.activities.themechooser.ThemeChooserActivity
import com.wellevel.equalizer.ui.fragments.SettingsFragment
import com.wellevel.equalizer.ui.upgrade.UpgradeActivity
import com.wellevel.equalizer.views.CardSwitchLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowListPopupWindow
import org.robolectric.shadows.ShadowPopupMenu

/** The main screen's effect panels, value dialogs and menu, against the running ForegroundService. */
@RunWith(RobolectricTestRunner::class)
class MainPanelsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var service: ServiceController<ForegroundService>
    private lateinit var screen: ActivityController<MainActivity>
    private val activity get() = screen.get()
    private val effects get() = service.get()
    /**
     * Read afresh on each use because dynamicsProcessing can be dropped and rebuilt during a test;
     * the !! throws if it is null at that moment.
     */
    private val limiter get() = AudioEffectsManager.dynamicsProcessing!!.getLimiterByChannelIndex(0)

    /** The running service (on a player's session 7, or Global Mix's 0) bound to a freshly started main screen; [prefs] are set first. */
    private fun start(vararg prefs: String, session: Int = 7) {
        // Points AppPrefs at the application's default preferences before any value is written, so
        // the service and the screen read the same store.
        AppPrefs.prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // The session goes in as an int and every key in prefs is set to true; commit writes
        // synchronously, so the values are in place before the service is created.
        AppPrefs.prefs.edit().putInt("hjjkh36jlk45h4", session).apply { prefs.forEach { putBoolean(it, true) } }.commit()
        val start = Intent(app, ForegroundService::class.java).setAction("com.wellevel.equalizer.foregroundservice.action.startforeground")
        // Creating and starting the service with the start-foreground action gives the later bind
        // a service that has already run its start path, with start id 1.
        service = Robolectric.buildService(ForegroundService::class.java, start).create().startCommand(0, 1)
        val component = ComponentName(app, ForegroundService::class.java)
        // The binder returned is the real service's own, so when the activity binds to this
        // component it talks to the instance held in service.
        shadowOf(app).setComponentNameAndServiceForBindService(component, effects.onBind(start))
        // A lookup of running services through ActivityManager then finds this component marked as
        // foreground.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(
            ActivityManager.RunningServiceInfo().apply { service = component; foreground = true }))
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        // setup only drives the lifecycle; settle lets the screen's coroutines and any service
        // start it triggers finish before the test looks.
        settle()
    }

    /** Runs the screen's coroutines and hands each start intent it sends on to the service, as Android does. */
    private fun settle() {
        // Fifteen rounds of idle plus a 20 ms sleep give work off the main thread up to about 300
        // ms to post back. Each round forwards at most one started intent, with start id 2.
        repeat(15) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            shadowOf(app).nextStartedService?.let { service.withIntent(it).startCommand(0, 2) }
        }
    }

    /**
     * Clicks the card's row, not the card itself, then settles.
     */
    private fun CardSwitchLayout.tap() { binding.row.performClick(); settle() }

    private fun Slider.drag(value: Float) {
        // Sets the slider through its accessibility provider's set-progress action on virtual view
        // 0, so the value goes through the slider's own change handling rather than a direct value
        // assignment.
        accessibilityNodeProvider.performAction(0, AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS.id,
            Bundle().apply { putFloat(AccessibilityNodeInfo.ACTION_ARGUMENT_PROGRESS_VALUE, value) })
        settle()
    }

    /** Taps the value label [label]: the dialog that opens. */
    private fun open(label: View): Dialog {
        label.performClick()
        settle()
        // The value dialog is found by its fragment tag; requireDialog throws if the fragment has
        // no dialog yet.
        return (activity.supportFragmentManager.findFragmentByTag("SetValueBottomSheetDialog") as DialogFragment).requireDialog()
    }

    private fun Dialog.tap(id: Int) {
        // Sends a touch down and up pair at point (1, 1) inside the button, both stamped with the
        // same uptime.
        val button = findViewById<View>(id)!!
        val t = SystemClock.uptimeMillis()
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1f, 1f, 0))
        settle()
    }

    /** Types [text] in the dialog of the value label [label] and confirms it. */
    private fun typeValue(label: View, text: String) = open(label).run {
        // The text is set before OK is pressed; empty or non-numeric input is covered by the
        // dialog test below.
        findViewById<EditText>(R.id.input_field)!!.setText(text)
        tap(R.id.action_ok)
    }

    /** Opens Settings from the main menu, lets [change] set it, and comes back with the result it leaves. */
    private fun throughSettings(change: SettingsFragment.() -> Unit) {
        activity.binding.menuButton.performClick()
        // Menu item id 2 opens Settings here. The resulting started-for-result intent builds the
        // SettingsActivity, so it gets the same extras the screen sent.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(2, 0)
        val sent = shadowOf(activity).nextStartedActivityForResult
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, sent.intent).setup()
        (settings.get().supportFragmentManager.findFragmentById(R.id.settings_fragment) as SettingsFragment).change()
        // finish lets the settings activity settle its result code, which is then delivered to the
        // main screen with no data intent.
        settings.get().finish()
        shadowOf(activity).receiveResult(sent.intent, shadowOf(settings.get()).resultCode, null)
        // The settings activity is torn down only after the result is delivered, then settle runs
        // any recreation or service restart the result caused.
        settings.pause().stop().destroy()
        settle()
    }

    /**
     * performClick toggles the checkbox through the preference's own click path, so its change
     * listener runs as for a user tap.
     */
    private fun SettingsFragment.tick(key: String) = findPreference<CheckBoxPreference>(key)!!.performClick()

    @After
    fun stop() = service.destroy().let { }

    @Test
    fun bassBoostSwitchAndSliderReachTheService() {
        start()
        activity.binding.bassBoostCard.tap()
        assertTrue(AppPrefs.isEqualizerEnabled && effects.bassBoostEffect.enabled)
        activity.binding.bassBoostSlider.seekbar.drag(0.4f)
        assertEquals(0.4f, AppPrefs.bassLevel, 1e-4f)
        // The bass level scales to the pre-EQ band 0 gain by 15, e.g. 0.4 gives 6.
        assertEquals(0.4f * 15, AudioEffectsManager.dynamicsProcessing!!.getPreEqByChannelIndex(0).getBand(0).gain, 1e-3f)
        activity.binding.bassBoostCard.tap()
        assertFalse(AppPrefs.isEqualizerEnabled || effects.bassBoostEffect.enabled)
    }

    @Test
    fun virtualizerSwitchAndSliderReachTheService() {
        start()
        activity.binding.virCard.tap()
        assertTrue(AppPrefs.isCompactModeEnabled && effects.virtualizerEffect.enabled)
        activity.binding.virSlider.seekbar.drag(0.6f)
        assertEquals(0.6f, AppPrefs.reverbLevel, 1e-4f)
        // Strength is the slider value times 1000, e.g. 0.6 gives 600.
        assertEquals(600.toShort(), effects.virtualizerEffect.virtualizer!!.roundedStrength)
    }

    @Test
    fun loudnessSwitchAndLimiterSlidersReachTheService() {
        start("yi63u56yio36i")
        val b = activity.binding
        b.loudnessCard.tap()
        assertTrue(AppPrefs.isReverbEnabled && effects.loudnessEffect.enabled)
        b.loudnessSlider.seekbar.drag(0.5f)
        b.loudnessThresholdSlider.seekbar.drag(0.5f)
        b.loudnessRatioSlider.seekbar.drag(0.5f)
        b.loudnessAttackTimeSlider.seekbar.drag(0.5f)
        b.loudnessReleaseTimeSlider.seekbar.drag(0.5f)
        assertEquals(listOf(0.5f, 0.5f, 0.5f, 0.5f, 0.5f), listOf(AppPrefs.preampLevel, AppPrefs.stereoWidth, AppPrefs.customGain, AppPrefs.attackTime, AppPrefs.balanceLevel))
        val l = limiter
        // With every stored value at 0.5 the limiter gets 10 post gain, -45 threshold, 5.5 ratio,
        // 60.5 attack and 250.5 release.
        assertEquals(listOf(10f, -45f, 5.5f, 60.5f, 250.5f), listOf(l.postGain, l.threshold, l.ratio, l.attackTime, l.releaseTime))
    }

    @Test
    fun channelBalanceSwitchAndSeekbarReachTheService() {
        start("jh356h5g424hgrjh3")
        activity.binding.channelBalCard.tap()
        assertTrue(AppPrefs.isBassBoostEnabled && effects.enhancerEffect.enabled)
        val bar = activity.binding.channelBalSeekbar
        val t = SystemClock.uptimeMillis()
        // The touch itself sets the balance; a drag past the end stops at full.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.width * 0.75f, 1f, 0))
        settle()
        // Only a lower bound is checked for the touch at three quarters of the width, since the
        // stored value depends on the seekbar's track geometry.
        assertTrue(AppPrefs.ratioLevel > 0.3f)
        // Post gain is the stored ratio times -20, and the label shows 100 minus its percentage,
        // e.g. 0.75 gives -15 and "25%".
        assertEquals(-20 * AppPrefs.ratioLevel, limiter.postGain, 1e-3f)
        assertEquals("${100 - Math.round(AppPrefs.ratioLevel * 100)}%", activity.binding.loudnessLabelText.text)
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, bar.width * 2f, 1f, 0))
        settle()
        assertEquals(1f, AppPrefs.ratioLevel)
    }

    @Test
    fun settingsShowChannelBalanceAndANewBandCountThatTheServiceUses() {
        // Session 0 starts on Global Mix, where the channel balance card starts hidden.
        start(session = 0)
        assertEquals(View.GONE, activity.binding.channelBalCard.visibility)
        // Legacy mode from 10 bands: the screen made anew still lists every preset, and Rock reaches the platform Equalizer.
        throughSettings { tick("j41kjl5jh635j6h354j") }
        activity.binding.presetDropdown.showDropDown()
        val list = ShadowListPopupWindow.getLatestListPopupWindow().listView!!
        // The dropdown lists 24 presets after the switch to legacy mode.
        assertEquals(24, list.adapter.count)
        val rock = (0 until list.adapter.count).first { list.adapter.getItem(it) == "Rock" }
        list.performItemClick(list.adapter.getView(rock, null, list), rock, rock.toLong())
        settle()
        // The picked position also indexes createPresets(5), so the expected gains are Rock's
        // five-band levels.
        val levels = createPresets(5)[rock].gains
        // Each band's progress from 0 to 1 maps to -1500 to 1500, e.g. 0.5 gives 0.
        assertEquals(levels, activity.binding.equalizerView.getProgressList().map { Math.round(it * 3000) - 1500 })
        activity.binding.eqCard.tap()
        val eq = effects.equalizerEffect.equalizer!!
        assertEquals(levels, (0 until 5).map { eq.getBandLevel(it.toShort()).toInt() })
        throughSettings {
            tick("j41kjl5jh635j6h354j")
            tick("jh356h5g424hgrjh3")
            // Setting value directly stores "15" as the band count, which the recreated screen and
            // the post-EQ both use afterwards.
            findPreference<ListPreference>("mn4l25j2345h")!!.value = "15"
        }
        assertEquals(View.VISIBLE, activity.binding.channelBalCard.visibility)
        assertEquals(15, activity.binding.equalizerView.getProgressList().size)
        activity.binding.eqCard.tap()
        assertTrue(effects.equalizerEffect.enabled)
        assertEquals(15, AudioEffectsManager.dynamicsProcessing!!.getPostEqByChannelIndex(0).bandCount)
        // Engine options: an unchanged return keeps the screen; each change reaches the running service.
        val shown = activity
        throughSettings { }
        // A settings round trip with no change returns to the same activity instance.
        assertSame(shown, activity)
        throughSettings { tick("h6745kjh35kl4j") }
        // Ticking this key drops dynamicsProcessing, and the service's notification title turns to
        // the no-session text.
        assertNull(AudioEffectsManager.dynamicsProcessing)
        assertEquals(app.getString(R.string.status_no_session), shadowOf(effects).lastForegroundNotification.extras.getString(Notification.EXTRA_TITLE))
        throughSettings { tick("h6745kjh35kl4j") }
        // Ticking the key again rebuilds dynamicsProcessing with the 15-band count kept.
        assertEquals(15, AudioEffectsManager.dynamicsProcessing!!.getPostEqByChannelIndex(0).bandCount)
        // The text is stored only if the change listener accepts "250", as the preference's own
        // dialog would do.
        throughSettings { findPreference<EditTextPreference>("nkjl6hn54j6h45")!!.run { if (callChangeListener("250")) text = "250" } }
        assertEquals(250f, AudioEffectsManager.dynamicsProcessing!!.config.preferredFrameDuration)
    }

    @Test
    fun reverbCardAndVolumeSliderAreSwitchedInSettingsAndReachTheServiceAndTheStream() {
        start()
        val shown = { listOf(activity.binding.reverbCard.visibility, activity.binding.volumeSeekbar.visibility) }
        assertEquals(listOf(View.GONE, View.GONE), shown())
        throughSettings { tick("nk5j4h36jh4jh4jh42"); tick("8gdf0g8sfgsdg") }
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), shown())
        activity.binding.reverbCard.tap()
        assertTrue(AppPrefs.isNotificationEnabled && effects.reverbEffect.enabled)
        // The reverb seekbar takes whole preset numbers, so 3 is stored as the preset count and
        // set as the reverb preset.
        activity.binding.seekbar.seekbar.drag(3f)
        assertEquals(3, AppPrefs.totalPresets)
        assertEquals(3.toShort(), effects.reverbEffect.reverb!!.preset)
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        activity.binding.volumeSeekbar.seekbar.drag(0.5f)
        // Half the music stream's maximum, rounded down by integer division, e.g. a maximum of 15
        // expects 7.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        throughSettings { tick("nk5j4h36jh4jh4jh42"); tick("8gdf0g8sfgsdg") }
        assertEquals(listOf(View.GONE, View.GONE), shown())
    }

    @Test
    fun valueDialogAppliesATypedValueAndClampsOrKeepsOthers() {
        start()
        activity.binding.bassBoostCard.tap()
        typeValue(activity.binding.bassBoostSlider, "35")
        // Typed values are percentages: 35 becomes 0.35 in prefs, 5.25 in the pre-EQ gain, and
        // 0.35 on the slider.
        assertEquals(0.35f, AppPrefs.bassLevel, 1e-4f)
        assertEquals(0.35f * 15, AudioEffectsManager.dynamicsProcessing!!.getPreEqByChannelIndex(0).getBand(0).gain, 1e-3f)
        assertEquals(0.35f, activity.binding.bassBoostSlider.seekbar.value, 1e-4f)
        // An empty entry leaves the stored level at 0.35.
        typeValue(activity.binding.bassBoostSlider, "")
        assertEquals(0.35f, AppPrefs.bassLevel, 1e-4f)
        // 250 percent is clamped to 1.
        typeValue(activity.binding.bassBoostSlider, "250")
        assertEquals(1f, AppPrefs.bassLevel, 1e-4f)
        // "NaN" leaves the level at the clamped 1.
        typeValue(activity.binding.bassBoostSlider, "NaN")
        assertEquals(1f, AppPrefs.bassLevel, 1e-4f)
    }

    @Test
    fun limiterValueDialogsConvertToTheStoredScale() {
        start("yi63u56yio36i")
        val b = activity.binding
        b.loudnessCard.tap()
        typeValue(b.loudnessThresholdSlider, "-30")
        typeValue(b.loudnessRatioSlider, "4")
        typeValue(b.loudnessAttackTimeSlider, "60")
        typeValue(b.loudnessReleaseTimeSlider, "600")
        val l = limiter
        // Threshold, ratio and attack come out as typed, while 600 ms release is clamped to 500.
        assertEquals(listOf(-30f, 4f, 60f, 500f), listOf(l.threshold, l.ratio, l.attackTime, l.releaseTime))
    }

    @Test
    fun valueDialogStepsWithinBoundsResetsToDefaultAndCancelsUnchanged() {
        start("yi63u56yio36i")
        activity.binding.loudnessCard.tap()
        val dialog = open(activity.binding.loudnessThresholdSlider)
        val field = dialog.findViewById<EditText>(R.id.input_field)!!
        // The threshold starts at -90 here, and decrease stays at that lower bound; two increases
        // then step by 1 to -88.
        dialog.tap(R.id.action_decrease)
        assertEquals("-90.0", field.text.toString())
        dialog.tap(R.id.action_increase)
        dialog.tap(R.id.action_increase)
        assertEquals("-88.0", field.text.toString())
        // Cancel closes the dialog and keeps the limiter at -90, not the -88 shown in the field.
        dialog.tap(R.id.action_cancel)
        assertFalse(dialog.isShowing)
        assertEquals(-90f, limiter.threshold)
        open(activity.binding.loudnessThresholdSlider).tap(R.id.action_reset)
        // Reset stores 88/90, which on the threshold scale from -90 gives -90 + 90 × 88/90 = -2.
        assertEquals(88f / 90, AppPrefs.stereoWidth, 1e-4f)
        assertEquals(-2f, limiter.threshold, 1e-3f)
    }

    @Test
    fun menuItemsOpenTheScreensTheyName() {
        start()
        val opened = mutableListOf<String?>()
        // Each of the seven menu items is run in turn from a fresh popup. It is recorded as the
        // started activity's class, else its data URI, else "dialog" if a dialog has been shown.
        for (i in 0 until 7) {
            activity.binding.menuButton.performClick()
            val menu = ShadowPopupMenu.getLatestPopupMenu().menu
            menu.performIdentifierAction(menu.getItem(i).itemId, 0)
            settle()
            val started = shadowOf(activity).nextStartedActivity
            opened += started?.component?.className ?: started?.data?.toString() ?: ShadowDialog.getLatestDialog()?.let { "dialog" }
        }
        assertEquals(listOf("dialog", SettingsActivity::class.java.name, ThemeChooserActivity::class.java.name,
            ConnectedDeviceActivity::class.java.name, BackupRestoreActivity::class.java.name, UpgradeActivity::class.java.name,
            "https://docs.example/user-guide/#getting-started"), opened)
    }

    @Test
    fun attachedInfoSheetReturnsToGlobalMix() {
        start()
        activity.binding.attachedInfo.performClick()
        settle()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        // Exactly one view in the sheet carries the Global Mix text; clicking it stores session 0
        // and dismisses the sheet.
        ArrayList<View>().also { sheet.window!!.decorView.findViewsWithText(it, app.getString(R.string.main_use_global_mix), View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        settle()
        assertEquals(0, AppPrefs.prefs.getInt("hjjkh36jlk45h4", -1))
        assertFalse(sheet.isShowing)
    }
}
