/*
 * Keeps at most one Google Mobile Ads app open ad loaded and tracks the foreground activity it
 * could be shown on. The constructor registers for activity callbacks and process lifecycle
 * events, then starts the first load. loadAd stores the ad and its load time and reports success
 * or failure through loadCallback. isAdAvailable treats an ad older than four hours as gone. Show
 * callbacks in other classes clear appOpenAd and isShowingAd and reload, while onStart holds the
 * process-foreground show path.
 */
package app.settings;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.wellevel.equalizer.MyApplication;

import app.action.AppOpenAdCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.lang.ref.WeakReference;
import java.util.Date;

// ---------------------------------------------------------------------------
// AppOpenManager – loads and shows app open ads
// ---------------------------------------------------------------------------

public final class AppOpenManager implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {

    public final MyApplication myApplication;
    public AppOpenAd appOpenAd;
    /**
     * Stops loadAd from starting a second request while one is pending. Both load callbacks clear
     * it.
     */
    public boolean isLoadingAd;
    /**
     * The show callbacks set this while an ad is on screen. onStart reloads instead of showing
     * while it is true.
     */
    public boolean isShowingAd;
    /**
     * Epoch milliseconds of the last successful load. Zero means no load has succeeded, and
     * isAdAvailable rejects it.
     */
    public long loadTime;
    /**
     * Held weakly so a finished activity can be collected. It is replaced on every start and
     * resume, and cleared on destroy only if it still points at the destroyed activity.
     */
    public WeakReference<Activity> currentActivity;

    /** While true, [onStart] shows no app open ad. */
    public boolean isSplashShowing;

    /** Receives true when an ad has loaded, false when loading failed. */
    public AppOpenAdCallback loadCallback;

    public AppOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // The first load is requested at construction, so an ad can be ready before the app first
        // reaches the foreground.
        loadAd();
    }

    /**
     * Returns early when a fresh ad is held or a load is pending, so repeated calls from onStart
     * and the show callbacks issue at most one request at a time.
     */
    public void loadAd() {
        if (isAdAvailable()) {
            Log.d("AppOpenManager", "fetchAd: ad already available, skipping");
            return;
        }
        if (isLoadingAd) {
            Log.d("AppOpenManager", "fetchAd: already loading, skipping");
            return;
        }
        isLoadingAd = true;
        Log.d("AppOpenManager", "fetchAd: starting to load app open ad");
        AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd loadedAd) {
                AppOpenAd ad = (AppOpenAd) loadedAd;
                Log.d("AppOpenManager", "fetchAd: ad loaded successfully");
                appOpenAd = ad;
                loadTime = new Date().getTime();
                isLoadingAd = false;
                // Reads the outer field when the callback fires, so a listener assigned after
                // loadAd was called still receives the result.
                AppOpenAdCallback callback = AppOpenManager.this.loadCallback;
                if (callback != null) callback.onLoadResult(true);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.d("AppOpenManager", "fetchAd: ad failed to load - " + error.getMessage());
                // A failed load leaves any earlier appOpenAd untouched. Only the loading flag is
                // reset, so the next loadAd can retry.
                isLoadingAd = false;
                AppOpenAdCallback callback = AppOpenManager.this.loadCallback;
                if (callback != null) callback.onLoadResult(false);
            }
        };
        AdRequest request = new AdRequest.Builder().build();
        // The request uses the application as context, not an activity, because the constructor
        // starts it before any activity may exist.
        AppOpenAd.load(myApplication, "YOUR_APP_OPEN_AD_UNIT_ID", request, loadCallback);
    }

    public boolean isAdAvailable() {
        // Four hours is 4*60*60*1000 = 14,400,000 ms. Because the comparison is strict, an ad
        // checked exactly 14,400,000 ms after loading already counts as unavailable.
        return appOpenAd != null && loadTime > 0 && new Date().getTime() - loadTime < 4 * 60 * 60 * 1000;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        WeakReference<Activity> weakReference = currentActivity;
        // The identity comparison keeps a newer activity's reference when an older activity is
        // destroyed after the newer one started.
        if (weakReference != null ? weakReference.get() == activity : false) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        AppPrefs.prefs.getBoolean("j534lk5j34l5k2j435lk", false);
        // Constant false: no app open ad is shown from here.
        if (1 == 0) {
            AppPrefs.prefs.getBoolean("h534j5h423k5j2h54", false);
            // Showing also requires that no splash is in progress and that a stored preference
            // flag is true. If an ad is already on screen or no fresh ad is held, a reload is
            // started instead.
            if (1 == 0 && !isSplashShowing && AppPrefs.prefs.getBoolean("0nb04rd1ng_c0mpl3t3d_fl0w3q", false)) {
                if (isShowingAd || !isAdAvailable()) {
                    Log.d("AppOpenManager", "showAdIfAvailable: no ad available, fetching");
                    loadAd();
                    return;
                }
                Log.d("AppOpenManager", "showAdIfAvailable: showing ad");
                // The callback is attached before show so that dismissal or show failure clears
                // the ad and triggers the next load.
                AppOpenShowCallback fullScreenCallback = new AppOpenShowCallback(this);
                AppOpenAd adForActivity = appOpenAd;
                if (adForActivity != null) {
                    adForActivity.setFullScreenContentCallback(fullScreenCallback);
                }
                Activity activity = currentActivity != null ? currentActivity.get() : null;
                if (activity != null) {
                    AppOpenAd appOpenAd2 = appOpenAd;
                    if (appOpenAd2 != null) {
                        appOpenAd2.show(activity);
                        return;
                    }
                    return;
                }
                // Reached when the tracked activity was destroyed or never started. The loaded ad
                // is kept for a later start.
                Log.d("AppOpenManager", "showAdIfAvailable: currentActivity is null, cannot show ad");
            }
        }
    }

    @Override
    public void onStop(LifecycleOwner owner) {
    }
}
