/*
 * Walks the first-run screens under Robolectric: splash routing, the welcome screen's entrance and
 * language picker, and the permissions screen with its two switches. It also covers the listener
 * tutorial and the continue buttons that lead on to the upgrade and main screens. Each screen is
 * built with setup(), then the main looper is run for ten seconds of clock time. The intent that
 * screen started is then popped from its shadow and, where needed, used to build the next screen.
 * Grants are simulated in two ways: permission requests are answered through receiveResult, and
 * listener access is written into the secure settings string and followed by a pause and resume.
 */
package com.wellevel.equalizer

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import app.settings.AppPrefs
import com.google.android.material.materialswitch.MaterialSwitch
import com.wellevel.equalizer.services.MediaNotificationListenerService
import com.wellevel.equalizer.ui.activities.MainActivity
import com.wellevel.equalizer.ui.activities.NotificationTutorialActivity
import com.wellevel.equalizer.ui.activities.PermissionsActivity
import com.wellevel.equalizer.ui.activities.SplashActivity
import com.wellevel.equalizer.ui.activities.WelcomeActivity
import com.wellevel.equalizer.ui.upgrade.UpgradeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.Before
import androidx.preference.PreferenceManager
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Key of the stored flag the routing tests set and read; once it is true, launch goes to
     * MainActivity.
     */
    private val done = "0nb04rd1ng_c0mpl3t3d_fl0w3q"

    // Statics outlive a test in Robolectric: point AppPrefs at this install's settings.
    @Before
    fun freshInstall() {
        AppPrefs.prefs = PreferenceManager.getDefaultSharedPreferences(app)
    }

    /**
     * Ten seconds of looper time lets entrance animations finish and posted navigation run before
     * a test inspects the screen.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

    /**
     * Returns the activity after it has resumed and the looper has idled.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().get().also { idle() }

    /**
     * Pops the next activity started from a, or returns null when none is queued.
     */
    private fun next(a: Activity) = shadowOf(a).nextStartedActivity

    /**
     * Builds the splash with the package's launcher intent plus a "from" extra, so tests can see
     * which extras the routing passes on.
     */
    private fun launch() = next(start(SplashActivity::class.java,
        app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("from", "shortcut")))

    /**
     * Stores the flattened component name as the whole list, so this app's listener is the only
     * one enabled.
     */
    private fun grantListenerAccess() = Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
        ComponentName(app, MediaNotificationListenerService::class.java).flattenToString())

    @Test
    fun launcherGoesThroughWelcomeUntilOnboardedThenLandsOnMain() {
        // With the flag unset, splash goes to the welcome screen and drops the extra.
        val toWelcome = launch()
        assertEquals(WelcomeActivity::class.java.name, toWelcome.component!!.className)
        assertNull(toWelcome.extras)
        AppPrefs.prefs.edit().putBoolean(done, true).commit()
        val toMain = launch()
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        assertEquals("shortcut", toMain.getStringExtra("from"))
        // MainActivity stays open when started with the intent splash forwarded.
        assertFalse(start(MainActivity::class.java, toMain).isFinishing)
    }

    @Test
    fun anExistingUserSkipsOnboarding() {
        // A non-zero preset count alone is enough: splash skips onboarding and stores the flag
        // itself.
        AppPrefs.setPresetCount(2)
        assertEquals(MainActivity::class.java.name, launch().component!!.className)
        assertTrue(AppPrefs.prefs.getBoolean(done, false))
    }

    @Test
    fun welcomeEntranceEndsAtRestWithTextsClearOfTheButtons() {
        val welcome = start(WelcomeActivity::class.java)
        fun v(id: Int) = welcome.requireViewById<View>(id)
        // Each value is the end state of one animated property, so an entrance that never finished
        // fails this check.
        assertEquals(listOf(1f, 1f, 0f, 1f), listOf(v(R.id.welcome_title).scaleX, v(R.id.welcome_body).alpha,
            v(R.id.welcome_subtitle).translationY, v(R.id.welcome_footer).alpha))
        // getGlobalVisibleRect fills each Rect with that view's on-screen bounds, so the overlap
        // check uses laid-out positions.
        val (body, footer) = listOf(R.id.welcome_body, R.id.welcome_footer).map { Rect().also { r -> v(it).getGlobalVisibleRect(r) } }
        assertFalse("$body overlaps $footer", Rect.intersects(body, footer))
    }

    @Test
    fun pickingALanguageStoresAndAppliesItAndPreselectsItNextTime() {
        val welcome = start(WelcomeActivity::class.java)
        val button = welcome.requireViewById<View>(R.id.welcome_language_button)
        button.performClick()
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Position 0 is checked while no language has been stored yet.
        assertEquals(0, dialog.listView.checkedItemPosition)
        // Item 1 stands for "de", as the stored and applied tags below show.
        dialog.listView.performItemClick(null, 1, 1L)
        assertEquals("de", AppPrefs.prefs.getString("435kl345j34l5jk34l", null))
        // The chosen tag is stored and also applied to AppCompat's application locales right away.
        assertEquals("de", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertFalse(dialog.isShowing)
        button.performClick()
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(1, dialog.listView.checkedItemPosition)
    }

    @Test
    fun permissionSwitchesReflectGrantsAndRequestWhatIsMissing() {
        val controller = Robolectric.buildActivity(PermissionsActivity::class.java).setup()
        val screen = controller.get()
        val notifications = screen.requireViewById<MaterialSwitch>(R.id.notification_switch)
        val listener = screen.requireViewById<MaterialSwitch>(R.id.listener_switch)
        assertFalse(notifications.isChecked)
        assertFalse(listener.isChecked)
        // Reads the permission request the screen launched, checks that it asks only for
        // POST_NOTIFICATIONS, and returns grant the way the system permission dialog reports its
        // result.
        fun answer(grant: Int) = shadowOf(screen).nextStartedActivityForResult.intent.let {
            val names = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
            assertEquals(listOf(POST_NOTIFICATIONS), it.getStringArrayExtra(names)!!.toList())
            shadowOf(screen).receiveResult(it, Activity.RESULT_OK, Intent().putExtra(names, arrayOf(POST_NOTIFICATIONS))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(grant)))
        }
        notifications.performClick()
        // A denial leaves the switch off.
        answer(PackageManager.PERMISSION_DENIED)
        assertFalse(notifications.isChecked)
        // Tapping the card asks again. The grant is set on the shadow before the answer, so any
        // permission check made after the result already sees it.
        screen.requireViewById<View>(R.id.notification_card).performClick()
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        answer(PackageManager.PERMISSION_GRANTED)
        assertTrue(notifications.isChecked)
        listener.performClick()
        // Listener access cannot be requested at runtime, so the switch sends the user to the
        // listener settings and shows a hint toast.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, next(screen).action)
        assertEquals(screen.getString(R.string.listener_settings_hint), ShadowToast.getTextOfLatestToast())
        grantListenerAccess()
        // Pause and resume let the screen read the new grant and turn the switch on.
        controller.pause().resume()
        assertTrue(listener.isChecked)
    }

    @Test
    fun withoutASettingsScreenThePermissionsAndTutorialScreensFallBack() {
        // checkActivities(true) makes startActivity throw when no activity resolves the intent, so
        // the screens' fallback paths run.
        shadowOf(app).checkActivities(true)
        val permissions = start(PermissionsActivity::class.java)
        permissions.requireViewById<View>(R.id.listener_card).performClick()
        // No activity handles the listener settings intent here, so the permissions screen shows
        // this error toast instead.
        assertEquals(permissions.getString(R.string.notification_settings_error), ShadowToast.getTextOfLatestToast())
        val settings = ComponentName("com.android.settings", "AppNotificationSettings")
        // Registers only the per-app notification settings screen, so the tutorial's button has to
        // fall back to that intent.
        shadowOf(app.packageManager).addActivityIfNotPresent(settings)
        shadowOf(app.packageManager).addIntentFilterForActivity(settings, IntentFilter(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        val tutorial = start(NotificationTutorialActivity::class.java)
        tutorial.requireViewById<View>(R.id.tutorial_open_settings_button).performClick()
        val sent = next(tutorial)
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, sent.action)
        // The package extra points the settings page at this app.
        assertEquals(app.packageName, sent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun tutorialOpensFromPermissionsSendsListenerSettingsAndClosesOnceGranted() {
        // The tutorial picks its instruction text from Build.MANUFACTURER, as the startsWith check
        // below shows.
        ShadowBuild.setManufacturer("Xiaomi")
        val permissions = start(PermissionsActivity::class.java)
        // Tapping the text opens the tutorial, and that intent is reused to build the tutorial
        // screen.
        permissions.requireViewById<View>(R.id.listener_text).performClick()
        val controller = Robolectric.buildActivity(NotificationTutorialActivity::class.java, next(permissions)).setup()
        val tutorial = controller.get()
        assertTrue(tutorial.requireViewById<TextView>(R.id.tutorial_instruction_text).text.startsWith("On Xiaomi/Redmi:"))
        tutorial.requireViewById<View>(R.id.tutorial_open_settings_button).performClick()
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, next(tutorial).action)
        // The tutorial stays open until access has been granted.
        assertFalse(tutorial.isFinishing)
        grantListenerAccess()
        controller.pause().resume()
        // On resume with access granted, it finishes itself with RESULT_OK.
        assertTrue(tutorial.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(tutorial).resultCode)
    }

    @Test
    fun continueGoesWelcomeToPermissionsToUpgradeDuringOnboardingAndJustClosesFromSettings() {
        val welcome = start(WelcomeActivity::class.java)
        welcome.requireViewById<View>(R.id.welcome_continue_button).performClick()
        val permissions = start(PermissionsActivity::class.java, next(welcome))
        permissions.requireViewById<View>(R.id.permissions_continue_button).performClick()
        val toUpgrade = next(permissions)
        // This extra tells the upgrade screen it was opened during onboarding.
        assertTrue(toUpgrade.getBooleanExtra("extra_from_onboarding", false))
        val upgrade = start(UpgradeActivity::class.java, toUpgrade)
        // Skipping on that screen goes to MainActivity and stores the onboarding flag.
        upgrade.requireViewById<View>(R.id.btn_skip).performClick()
        assertEquals(MainActivity::class.java.name, next(upgrade).component!!.className)
        assertTrue(AppPrefs.prefs.getBoolean(done, false))

        // Opened from settings, the same button only finishes the screen and starts nothing.
        val fromSettings = start(PermissionsActivity::class.java, Intent().putExtra("extra_from_settings", true))
        fromSettings.requireViewById<View>(R.id.permissions_continue_button).performClick()
        assertTrue(fromSettings.isFinishing)
        assertNull(next(fromSettings))
    }
}
