/*
 * Adapts one target object to several callback interfaces, and each method casts target to the
 * type it needs: a Player for listener events, a FragmentedMp4Extractor for track mapping, or a
 * SplashActivity for the app-open ad result. The ad path stores the app-open outcome on the
 * activity. If the ad failed and navigation has not started, it falls back to an interstitial,
 * either adopting one already cached or registering an InterstitialCallback and starting a load.
 * Every ad result ends in evaluateNavigation, so the activity decides when to leave the splash
 * screen from its stored statuses.
 */
package app.action;

import android.content.Context;
import android.util.Log;

import androidx.media3.exoplayer.analytics.AnalyticsListener;
import app.settings.AdStatus;
import app.settings.InterstitialAdHelper;

import com.wellevel.equalizer.ui.activities.SplashActivity;


import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Track;

import com.google.common.base.Function;

import java.lang.ref.WeakReference;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;

import androidx.media3.common.util.ListenerSet;

import kotlin.jvm.internal.Intrinsics;

public final class AppOpenAdCallback implements ListenerSet.IterationFinishedEvent, ListenerSet.Event, Function {
    /**
     * Typed only as Object, so an instance built for one role throws ClassCastException if it is
     * called through another role's method.
     */
    public final Object target;

    /**
     * The event time and the long argument are not stored; only the object becomes target.
     */
    public AppOpenAdCallback(AnalyticsListener.EventTime callback, Object object, long j) {
        this.target = object;
    }

    public AppOpenAdCallback(Object object) {
        this.target = object;
    }

    @Override
    public void invoke(Object object, FlagSet flags) {
        Player.Listener listener = (Player.Listener) object;
        Player player = (Player) target;
        // Wraps the flag set in Player.Events so the listener receives the player and the batched
        // events together.
        listener.onEvents(player, new Player.Events(flags));
    }

    @Override
    public Object apply(Object object) {
        Track track = (Track) object;
        ((FragmentedMp4Extractor) target).getClass();
        // Returns the same track it received.
        return track;
    }

    @Override
    public final void invoke(Object object) {
        ((AnalyticsListener) object).getClass();
    }

    public void onLoadResult(boolean loaded) {
        int defaultValue = SplashActivity.DEFAULT_VALUE;
        Log.d("SplashActivity", "App-open load result: " + loaded);
        AdStatus status = loaded ? AdStatus.LOADED : AdStatus.FAILED;
        SplashActivity activity = (SplashActivity) target;
        // The status is stored before any fallback so that evaluateNavigation sees the app-open
        // outcome.
        activity.appOpenStatus = status;
        // The fallback runs only on failure and only while navigation has not begun; after
        // navigation starts, a failure just updates the status.
        if (!loaded && !activity.navigationStarted) {
            if (InterstitialAdHelper.isAdValid()) {
                Log.d("SplashActivity", "App-open failed, interstitial already cached — adopting it");
                // An already valid interstitial is marked loaded without starting a new load.
                activity.interstitialStatus = AdStatus.LOADED;
            } else {
                Log.d("SplashActivity", "App-open failed, starting interstitial load");
                // The helper's callback is replaced before loading so the coming load result
                // reaches an InterstitialCallback bound to this activity.
                InterstitialCallback interstitial = InterstitialAdHelper.callback = new InterstitialCallback(activity);
                // Checked again after the callback is registered: if an ad has become valid by
                // now, its result is reported at once.
                if (InterstitialAdHelper.isAdValid()) {
                    interstitial.onLoadResult(true);
                }
                Context application = activity.getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
                // The load gets the application context held weakly, not the activity.
                InterstitialAdHelper.loadAd(new WeakReference<>(application.getApplicationContext()));
            }
        }
        // Runs on every result, whether success or failure.
        activity.evaluateNavigation();
    }
}
