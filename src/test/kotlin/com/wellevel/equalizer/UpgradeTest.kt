/*
 * Robolectric tests that drive the app's upgrade flow end to end: opening the plans screen from
 * the main menu and from onboarding, trying to buy and restore without a Play Store, handling a
 * rejected or cancelled purchase, the post-purchase screen, and the ad paths for free and Pro
 * users. Each test builds real activities, clicks their views and reads their bindings and
 * view-model flows. It then advances the main looper with idle so posted work and timers run
 * before it asserts. AppPrefs.prefs is shared across tests, so a preference one test commits can
 * change what a later test reads.
 */
package com.wellevel.equalizer

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import app.postpurchase.PostPurchaseConfig
import app.presets.BottomSheetFragment
import app.settings.AppPrefs
import app.settings.InterstitialAdHelper
import app.settings.AdStatus
import app.ui.upgrade.PurchaseState
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.wellevel.equalizer.ui.activities.MainActivity
import com.wellevel.equalizer.ui.activities.PermissionsActivity
import com.wellevel.equalizer.ui.activities.SplashActivity
import com.wellevel.equalizer.ui.postpurchase.PostPurchaseActivity
import com.wellevel.equalizer.ui.upgrade.UpgradeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.lang.ref.WeakReference
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UpgradeTest {
    /**
     * A getter, not a stored value, so each access fetches the application Robolectric created for
     * the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MyApplication
    private val prefs get() = AppPrefs.prefs

    /**
     * Moves the main looper's clock forward by ms and runs every task that falls due by then; with
     * the default 0 it runs only what is already queued.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * setup() takes the activity through create, start, resume and visible; the idle() that
     * follows runs anything those callbacks posted to the main thread before the test reads the
     * screen.
     */
    private fun upgrade(intent: Intent) = Robolectric.buildActivity(UpgradeActivity::class.java, intent).setup().get().also { idle() }

    @Before
    fun setUp() {
        // commit() writes synchronously, so the flag is in place before any activity in the test
        // reads it during creation.
        prefs.edit().putBoolean("0nb04rd1ng_c0mpl3t3d_fl0w3q", true).commit()
    }

    @Test
    fun opensFromMainMenuAndOnboardingShowsPlansAndCannotBuyWithoutStore() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.menuButton.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // single fails the test if the popup has no "Upgrade" item or more than one.
        val item = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.single { it.title == "Upgrade" }
        // The shadow's listener is called directly because Robolectric does not show the popup, so
        // there is no view to click.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
        val fromMain = shadowOf(main).nextStartedActivity
        assertEquals(UpgradeActivity::class.java.name, fromMain.component!!.className)
        // When the screen is opened from the main menu, a back button is shown.
        assertEquals(View.VISIBLE, upgrade(fromMain).binding.btnBack.visibility)

        val permissions = Robolectric.buildActivity(PermissionsActivity::class.java).setup().get()
        permissions.binding.continueButton.performClick()
        val a = upgrade(shadowOf(permissions).nextStartedActivity)
        val b = a.binding
        // When the screen is opened from the permissions screen, the order flips: skip is shown
        // and back is hidden.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(b.btnSkip.visibility, b.btnBack.visibility))
        assertEquals(listOf("Yearly", "Monthly", "Lifetime"), listOf(b.textView3, b.textView5, b.textView7).map { it.text.toString() })
        b.cardMonthly.performClick()
        // Tapping the monthly card moves the view model's selection to the monthly product id.
        assertEquals("product_monthly", a.viewModel.selectedProductIdFlow.value)
        // The library finds no Play Store: no connection, so no product query (no shimmer).
        assertFalse(a.billingClient.isReady)
        assertFalse(b.shimmerLayout.isShimmerStarted)
        b.btnSubscribe.performClick()
        idle()
        // With the billing client not ready, subscribe does nothing visible: the purchase state
        // stays Idle, no activity starts and Pro stays locked.
        assertEquals(PurchaseState.Idle.INSTANCE, a.viewModel.purchaseStateFlow.value)
        assertNull(shadowOf(a).nextStartedActivity)
        assertFalse(AppPrefs.isProUnlocked())

        // Skip ends onboarding: main screen as the new root.
        b.btnSkip.performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // NEW_TASK together with CLEAR_TASK drops the upgrade screen and anything under it, so the
        // main screen becomes the only activity in the task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
        assertTrue(a.isFinishing)
    }

    @Test
    fun restoreFindsNothingAndLeavesAppUnpaid() {
        val a = upgrade(UpgradeActivity.Launcher.createIntent(app, false))
        a.binding.btnRestore.performClick()
        idle()
        // Restore reports failure through a toast and then enables its button again, so the user
        // can retry.
        assertEquals("No purchase found. Purchases need the Google Play Store.", ShadowToast.getTextOfLatestToast())
        assertTrue(a.binding.btnRestore.isEnabled)
        assertFalse(AppPrefs.isProUnlocked())
        // A failed restore must not write this preference at all, not even as false.
        assertFalse(prefs.contains("ak2fg1ha7dkl43hlk3h55364"))
    }

    @Test
    fun forgedPurchaseFailsTheCheckAndCancelShowsNoError() {
        val a = upgrade(UpgradeActivity.Launcher.createIntent(app, false))
        // The app rejects this purchase's JSON and signature, so it shows the failure toast and
        // does not unlock Pro.
        val forged = Purchase("""{"productId":"product_yearly","purchaseState":0,"purchaseToken":"t","acknowledged":true}""", "c2ln")
        a.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), listOf(forged))
        idle()
        assertEquals("The purchase could not be completed.", ShadowToast.getTextOfLatestToast())
        assertFalse(AppPrefs.isProUnlocked())
        // Response code 1 is the Billing Library's USER_CANCELED; the toast count staying at 1
        // shows that a cancel adds no toast of its own.
        a.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(1).build(), null)
        idle()
        assertEquals(1, ShadowToast.shownToastCount())
        // Worked periods: P1M gives "1-month"; P1Y2M gives "1-year", so only the first unit is
        // used; P14D gives "14-day"; null gives an empty string; text that is not a period, like
        // "X", is returned unchanged.
        assertEquals(listOf("1-month", "1-year", "14-day", "", "X"),
            listOf("P1M", "P1Y2M", "P14D", null, "X").map { UpgradeActivity.formatBillingPeriod(it) })
    }

    @Test
    fun postPurchasePlaysItsSequenceAndContinueCloses() {
        val up = upgrade(UpgradeActivity.Launcher.createIntent(app, false))
        val config = PostPurchaseConfig("Welcome to Pro", "Pro", "All unlocked", listOf("Surround", "3D", "Boost"), "PRO", "Unlocking", "Start listening")
        up.launcher.launch(Intent(up, PostPurchaseActivity::class.java).putExtra("postpurchase_config", config))
        val request = shadowOf(up).nextStartedActivityForResult
        // Stops at resume without making the window visible, so the animated sequence has not
        // started yet.
        val c = Robolectric.buildActivity(PostPurchaseActivity::class.java, request.intent).create().start().resume()
        val p = c.get()
        p.continueContainer.performClick()
        // A tap before the sequence has run does not close the screen.
        assertFalse(p.isFinishing)
        c.visible()
        // Making the screen visible and then advancing 6 seconds lets the whole timed sequence
        // play out.
        idle(6000)
        assertTrue(p.started && p.sequenceCompleted)
        assertEquals(listOf("Surround", "3D", "Boost"), p.rows.map { (it as PostPurchaseActivity.RowViews).label.text.toString() })
        // In "Welcome to Pro", characters 11 to 14 are "Pro", the config's second value, and
        // exactly one colour span covers them.
        assertEquals(1, (p.title.text as Spanned).getSpans(11, 14, ForegroundColorSpan::class.java).size)
        assertEquals("99%", p.continueLabelPct.text.toString())
        assertEquals("Start listening", p.continueLabelFull.text.toString())
        assertTrue(p.confettiView.particles.isNotEmpty())
        // A rotated screen keeps the end state instead of replaying.
        val turned = c.recreate().get()
        // After recreation the screen restores its completed state rather than starting the
        // sequence again, so the continue label is shown at once.
        assertTrue(turned.sequenceCompleted && !turned.started)
        assertEquals(View.VISIBLE, turned.continueLabelFull.visibility)
        turned.continueContainer.performClick()
        assertTrue(turned.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(turned).resultCode)
        // The result is handed back by hand to the upgrade screen's launcher; an OK result makes
        // the upgrade screen finish too.
        shadowOf(up).receiveResult(request.intent, Activity.RESULT_OK, null)
        assertTrue(up.isFinishing)

        val bare = Robolectric.buildActivity(PostPurchaseActivity::class.java).setup().get()
        // Started without a config extra, the post-purchase screen finishes immediately.
        assertTrue(bare.isFinishing)
    }

    @Test
    fun freeUserAdsFailAndAppGoesOnProUserGetsNone() {
        val manager = app.adManager!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The app-open ad stub reports no fill, so the splash marks the ad as failed and does not
        // navigate yet.
        assertEquals(AdStatus.FAILED, splash.appOpenStatus)
        assertFalse(splash.navigationStarted)
        // Five seconds later the splash timer has expired and the splash moves on to the main
        // screen without an ad.
        idle(5000)
        assertTrue(splash.timerExpired)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertNull(manager.loadCallback)
        assertFalse(manager.isAdAvailable())
        InterstitialAdHelper.showAd(WeakReference(splash))
        // With no ad loaded, showAd neither shows one nor leaves a load in progress.
        assertFalse(InterstitialAdHelper.isAdValid() || InterstitialAdHelper.isLoading)
        manager.onStart(splash)
        // Returning to the foreground with no ad available does not put an ad on screen.
        assertFalse(manager.isShowingAd)

        // With this preference true, the next splash finishes at creation and starts its next
        // screen without loading an ad.
        prefs.edit().putBoolean("h534j5h423k5j2h54", true).commit()
        val proSplash = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        assertTrue(proSplash.isFinishing)
        assertNotNull(shadowOf(proSplash).nextStartedActivity)
        assertNull(manager.loadCallback)
        app.adManager = null
        // Running onCreate again with this preference still set leaves the ad manager null.
        app.onCreate()
        assertNull(app.adManager)
    }

    @Test
    fun backOnMainScreenShowsTheExitSheetWithTheBannerForFreeUsersAndOkCloses() {
        // Back on the main screen opens the exit sheet; idle() runs the fragment transaction so
        // the sheet can be found by its tag.
        val exitSheet = { main: MainActivity ->
            main.onBackPressedDispatcher.onBackPressed()
            idle()
            (main.supportFragmentManager.findFragmentByTag("BottomSheetFragment") as BottomSheetFragment).binding!!
        }
        val free = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val sheet = exitSheet(free)
        // For a free user the sheet hosts the main screen's own banner view as its first child,
        // and the stub banner's load leaves a log under the "Ads" tag.
        assertSame(free.adaptiveBannerAd, sheet.contentFrame.getChildAt(0))
        assertTrue(ShadowLog.getLogsForTag("Ads").isNotEmpty())
        sheet.actionButton.performClick()
        assertTrue(free.isFinishing)

        prefs.edit().putBoolean("h534j5h423k5j2h54", true).commit()
        val pro = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // For a Pro user the sheet's content frame stays empty, so no banner is attached.
        assertEquals(0, exitSheet(pro).contentFrame.childCount)
        prefs.edit().remove("h534j5h423k5j2h54").commit() // AppPrefs.prefs outlives the test
    }
}
