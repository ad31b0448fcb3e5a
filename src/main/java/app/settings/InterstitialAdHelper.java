/*
 * Holds one process-wide interstitial ad in static fields. Its load and show entry points take
 * weak references, so callers do not keep a context or activity alive. loadAd requests an ad when
 * no valid one is held and reports the outcome through the shared callback. showAd shows a valid
 * ad, or starts a load when none is ready. A held ad expires one hour after loading, and
 * completeOnce runs a completion action at most once per flag.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.action.InterstitialCallback;
import app.equalizer.viewmodel.SplashDatabaseSupplier;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.jvm.internal.Ref.BooleanRef;

import java.lang.ref.WeakReference;

// ---------------------------------------------------------------------------
// InterstitialAdHelper – loads and shows interstitial ads
// ---------------------------------------------------------------------------

public final class InterstitialAdHelper {
    /**
     * Shared with InterstitialShowCallback and the show callback below, which clear it once an ad
     * has shown or failed to show.
     */
    public static InterstitialAd ad;
    public static boolean isLoading;
    /**
     * A single listener slot: assigning a new listener replaces the old one, and the slot is read
     * each time a load finishes.
     */
    public static InterstitialCallback callback;
    public static long loadTime;

    public static boolean isAdValid() {
        // One hour is 3,600,000 ms. An ad loaded 59 minutes ago is valid; one loaded exactly 60
        // minutes ago is not, because the comparison is strict.
        return ad != null && System.currentTimeMillis() - loadTime < 60 * 60 * 1000;
    }

    public static void loadAd(WeakReference context) {
        AppPrefs.prefs.getBoolean("j534lk5j34l5k2j435lk", false);
        // Constant false: no ad is loaded from here.
        if (1 == 0) {
            AppPrefs.prefs.getBoolean("h534j5h423k5j2h54", false);
            if (1 == 0) {
                // If the weak reference has already been cleared, nothing is loaded.
                Context ctx = (Context) context.get();
                if (ctx == null) return;
                if (isAdValid()) return;

                Log.d("InterstitialAdHelper", "loadAd: loading ad...");
                try {
                    // While a load is pending, further calls return without issuing a second
                    // request.
                    if (isLoading) return;
                    isLoading = true;
                    AdRequest request = new AdRequest.Builder().build();
                    InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd loadedAd) {
                            InterstitialAd interstitialAd = (InterstitialAd) loadedAd;
                            Log.d("InterstitialAdHelper", "Ad was loaded.");
                            loadTime = System.currentTimeMillis();
                            ad = interstitialAd;
                            isLoading = false;
                            InterstitialCallback cb = callback;
                            if (cb != null) {
                                cb.onLoadResult(true);
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.d("InterstitialAdHelper", "onAdFailedToLoad: " + loadAdError);
                            // Clearing the ad on failure makes isAdValid false, so the next showAd
                            // starts a new load.
                            ad = null;
                            isLoading = false;
                            InterstitialCallback cb = callback;
                            if (cb != null) {
                                cb.onLoadResult(false);
                            }
                        }
                    };
                    InterstitialAd.load(ctx, "YOUR_INTERSTITIAL_AD_UNIT_ID", request, loadCallback);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
    }

    public static void showAd(WeakReference activity) {
        AppPrefs.prefs.getBoolean("j534lk5j34l5k2j435lk", false);
        // Constant false: no ad is shown from here.
        if (1 == 0) {
            AppPrefs.prefs.getBoolean("h534j5h423k5j2h54", false);
            if (1 == 0) {
                Log.d("InterstitialAdHelper", "loadAd: showing ad...");
                Activity act = (Activity) activity.get();
                // A collected or finishing activity ends the call without showing or loading
                // anything.
                if (act == null || act.isFinishing()) return;

                try {
                    if (!isAdValid()) {
                        // With no valid ad, a load is started against this activity unless one is
                        // already pending, and the call returns. The caller gets no ad this time.
                        if (!isLoading) {
                            Context context = act;
                            InterstitialAdHelper.loadAd(new WeakReference<>(context));
                        }
                        return;
                    }
                    // Flag 254 has bits 2 and 4 set, so both parameters are dropped and the event
                    // carries an empty bundle.
                    AnalyticsLogger.logEvent("interstitial_ad_shown", null, null, 254);

                    InterstitialAd ad = InterstitialAdHelper.ad;
                    if (ad != null) {
                        FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                InterstitialAdHelper.ad = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Clearing on show rather than on dismissal means the same ad
                                // cannot be shown twice, and the next showAd starts a fresh load.
                                InterstitialAdHelper.ad = null;
                            }
                        };
                        ad.setFullScreenContentCallback(fullScreenCallback);
                    }

                    InterstitialAd adToShow = InterstitialAdHelper.ad;
                    if (adToShow != null) {
                        adToShow.show(act);
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
    }

    /** Helper: safely invokes [onDone] exactly once. */
    public static void completeOnce(BooleanRef doneFlag, SplashDatabaseSupplier onDone) {
        // The flag is set before onDone is invoked, so a second or reentrant call does nothing.
        // For example, if dismissal follows a failure, only the first of the two runs the action.
        if (!doneFlag.element) {
            doneFlag.element = true;
            onDone.invoke();
        }
    }
}
