/*
 * Shows the splash screen and chooses between an app-open ad, an interstitial ad or going straight
 * to the next screen. onCreate sends users without the stored flag, pro users and runs with no ad
 * manager directly to navigateToNextScreen. Otherwise it posts a 5-second timeout, registers a
 * load callback and requests an app-open ad. The public fields hold the state that
 * evaluateNavigation reads, navigationStarted makes it act only once, and cleanupAds detaches the
 * timeout and ad callbacks.
 */
package com.wellevel.equalizer.ui.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.action.AppOpenAdCallback
import com.wellevel.equalizer.MyApplication
import com.wellevel.equalizer.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.jvm.internal.Ref
import navigation.NavigateCallback
import app.equalizer.viewmodel.SplashDatabaseSupplier
import app.support.LayoutRunnable
import app.settings.AdStatus
import app.settings.AnalyticsLogger
import app.settings.AppPrefs
import app.settings.InterstitialAdHelper
import app.settings.InterstitialShowCallback
import app.settings.NextStep
import app.settings.SplashAdShowCallback

class SplashActivity : AppCompatActivity() {

    @JvmField var navigationStarted = false
    @JvmField var timerExpired = false
    @JvmField var appOpenStatus = AdStatus.PENDING
    @JvmField var interstitialStatus = AdStatus.PENDING
    val handler = Handler(Looper.getMainLooper())
    val timeoutRunnable = LayoutRunnable(3, this)

    /**
     * Removes the pending timeout and clears both ad callbacks, so a late load result cannot call
     * back into this activity. It runs after every decision and again from onDestroy.
     */
    fun cleanupAds() {
        handler.removeCallbacks(timeoutRunnable)
        (application as? MyApplication)?.adManager?.loadCallback = null
        InterstitialAdHelper.callback = null
    }

    /**
     * Checked top to bottom: a loaded app-open ad wins. A failed app-open ad defers to the
     * interstitial, or navigates if that failed too; otherwise only an expired timer forces a
     * choice. Example: app-open PENDING, interstitial LOADED and timerExpired false give WAIT;
     * with timerExpired true they give SHOW_INTERSTITIAL.
     */
    fun evaluateNavigation() {
        // Every non-WAIT branch sets navigationStarted before showing anything, so later callbacks
        // that re-enter here return immediately.
        if (navigationStarted) return

        val next = when {
            appOpenStatus == AdStatus.LOADED -> NextStep.SHOW_APP_OPEN
            appOpenStatus == AdStatus.FAILED && interstitialStatus == AdStatus.LOADED -> NextStep.SHOW_INTERSTITIAL
            appOpenStatus == AdStatus.FAILED && interstitialStatus == AdStatus.FAILED -> NextStep.NAVIGATE
            timerExpired -> if (interstitialStatus == AdStatus.LOADED) NextStep.SHOW_INTERSTITIAL else NextStep.NAVIGATE
            else -> NextStep.WAIT
        }

        Log.d("SplashActivity", "evaluate: appOpen=$appOpenStatus, interstitial=$interstitialStatus, timer=$timerExpired -> $next")

        when (next) {
            NextStep.WAIT -> return
            NextStep.SHOW_APP_OPEN -> {
                if (isFinishing || isDestroyed) {
                    Log.d("SplashActivity", "showAppOpenAndNavigate: activity finishing/destroyed, skipping")
                    navigationStarted = true
                    cleanupAds()
                    return
                }
                navigationStarted = true
                cleanupAds()
                val manager = (application as MyApplication).adManager
                if (manager == null) {
                    navigateToNextScreen()
                    return
                }
                val callback = NavigateCallback(1, this)
                if (!isFinishing && !isDestroyed) {
                    // If an ad is already on screen or none is available, isSplashShowing is
                    // cleared, a new load is requested and navigation proceeds.
                    if (!manager.isShowingAd && manager.isAdAvailable()) {
                        Log.d("AppOpenManager", "showAdIfAvailable(splash): showing ad")
                        val showCallback = SplashAdShowCallback(manager, callback)
                        manager.appOpenAd?.setFullScreenContentCallback(showCallback)
                        manager.appOpenAd?.show(this)
                    } else {
                        Log.d("AppOpenManager", "showAdIfAvailable(splash): no ad available, navigating")
                        manager.isSplashShowing = false
                        manager.loadAd()
                        callback.navigate()
                    }
                } else {
                    Log.d("AppOpenManager", "showAdIfAvailable(splash): activity finishing/destroyed, skipping")
                    manager.isSplashShowing = false
                    callback.navigate()
                }
            }
            NextStep.SHOW_INTERSTITIAL -> {
                if (isFinishing || isDestroyed) {
                    Log.d("SplashActivity", "showInterstitialAndNavigate: activity finishing/destroyed, skipping")
                    navigationStarted = true
                    cleanupAds()
                    return
                }
                navigationStarted = true
                cleanupAds()
                val completeNavigation = SplashDatabaseSupplier(0, this)
                // Shared between the ad callback and the fallback paths so navigation completes once.
                val completed = Ref.BooleanRef()
                // Every path, including an exception while showing (recorded to Crashlytics
                // first), ends in completeOnce or InterstitialShowCallback with the same
                // BooleanRef.
                if (!isFinishing && !isDestroyed) {
                    val ad = InterstitialAdHelper.ad
                    if (ad == null) {
                        InterstitialAdHelper.completeOnce(completed, completeNavigation)
                    } else {
                        try {
                            AnalyticsLogger.logEvent("interstitial_ad_shown")
                            ad.setFullScreenContentCallback(InterstitialShowCallback(completed, completeNavigation))
                            ad.show(this)
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                            InterstitialAdHelper.completeOnce(completed, completeNavigation)
                        }
                    }
                } else {
                    InterstitialAdHelper.completeOnce(completed, completeNavigation)
                }
            }
            NextStep.NAVIGATE -> {
                navigationStarted = true
                cleanupAds()
                navigateToNextScreen()
            }
        }
    }

    /**
     * Without the stored flag the user goes to WelcomeActivity, otherwise to MainActivity.
     * NEW_TASK with CLEAR_TASK leaves the target alone in a fresh task, so back cannot return to
     * the splash. Launch extras are forwarded only to MainActivity.
     */
    fun navigateToNextScreen() {
        val resolvedDestination =
            if (!AppPrefs.prefs.getBoolean("0nb04rd1ng_c0mpl3t3d_fl0w3q", false)) {
                WelcomeActivity::class.java
            } else {
                MainActivity::class.java
            }

        val intent = Intent(this, resolvedDestination).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }

        if (resolvedDestination == MainActivity::class.java) {
            getIntent()?.extras?.let { intent.putExtras(it) }
        }

        startActivity(intent)
        finish()
    }

    fun animateViews() {
        val iconImage = findViewById<ImageView>(R.id.splash_icon)!!
        val headline = findViewById<TextView>(R.id.splash_title)!!
        val subline = findViewById<TextView>(R.id.splash_tagline)!!
        val spinner = findViewById<ProgressBar>(R.id.progress_bar)!!

        // Staggered fade: the icon starts at once, then the title, tagline and spinner at 400, 600
        // and 800 ms, each over 400 ms.
        iconImage.animate().alpha(1f).setDuration(400).start()
        headline.animate().alpha(1f).setDuration(400).setStartDelay(400).start()
        subline.animate().alpha(1f).setDuration(400).setStartDelay(600).start()
        spinner.animate().alpha(1f).setDuration(400).setStartDelay(800).start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // A stored preset count above zero sets the flag, so those users skip the early return
        // below.
        if (AppPrefs.presetCount > 0 &&
            !AppPrefs.prefs.getBoolean("0nb04rd1ng_c0mpl3t3d_fl0w3q", false)
        ) {
            AppPrefs.prefs.edit()
                .putBoolean("0nb04rd1ng_c0mpl3t3d_fl0w3q", true)
                .apply()
        }

        if (!AppPrefs.prefs.getBoolean("0nb04rd1ng_c0mpl3t3d_fl0w3q", false)) {
            animateViews()
            navigateToNextScreen()
            return
        }

        animateViews()

        val adManager = (application as MyApplication).adManager
        val isPaid = AppPrefs.isProUnlocked()

        Log.d("SplashActivity", "onCreate: appOpenManager=$adManager, isPurchased=$isPaid")

        if (AppPrefs.isProUnlocked() || adManager == null) {
            Log.d("SplashActivity", "Skipping splash - premium or no ad manager")
            navigateToNextScreen()
            return
        }

        adManager.isSplashShowing = true
        handler.postDelayed(timeoutRunnable, 5000L)

        val callback = AppOpenAdCallback(this)
        adManager.loadCallback = callback

        // An ad already cached is reported through the same callback right away. If that starts
        // navigation, the check below skips the extra load and evaluation.
        if (adManager.isAdAvailable()) {
            callback.onLoadResult(true)
        }

        if (navigationStarted) return

        adManager.loadAd()
        evaluateNavigation()
    }

    override fun onDestroy() {
        super.onDestroy()

        cleanupAds()
        (application as? MyApplication)?.adManager?.isSplashShowing = false
    }

    companion object {
        /** Read by the Java callbacks that target this screen; it has no other use. */
        const val DEFAULT_VALUE = 0

        /** Read by the splash timer runnable; it has no other use. */
        const val requestCode = 0
    }
}
