package app.action;

import android.content.Context;
import android.util.Log;

import app.events.EventRecord;
import app.settings.AdStatus;
import app.settings.InterstitialAdHelper;

import com.wellevel.equalizer.ui.activities.SplashActivity;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import components.ComponentContainer;
import components.ComponentFactory;
import components.Qualified;

import extract.StreamExtractor;
import extract.Track;

import functions.Transform;

import java.lang.ref.WeakReference;

import media.FlagSet;
import media.Player;

import mediautil.OperationBase;

import util.collections.Intrinsics;

/**
 * Each interface method casts target to its own type, so only the method matching how this was
 * built may be called.
 */
public final class AppOpenAdCallback implements OperationBase.EventsCallback, OperationBase.Operation, Transform, ComponentFactory {
    public final Object target;

    /**
     * callback and j are ignored; only object is kept.
     */
    public AppOpenAdCallback(EventRecord.Callback callback, Object object, long j) {
        this.target = object;
    }

    public AppOpenAdCallback(Object object) {
        this.target = object;
    }

    @Override
    public void onEvents(Object object, FlagSet flags) {
        Player.Listener listener = (Player.Listener) object;
        ((androidx.media3.exoplayer.d_2) target).getClass();
        listener.onEvents(new Player.Events(flags));
    }

    @Override
    public Object apply(Object object) {
        Track track = (Track) object;
        ((StreamExtractor) target).getClass();
        return track;
    }

    @Override
    public final void invoke(Object object) {
        ((EventRecord) object).getClass();
    }

    @Override
    public Object create(ComponentContainer container) {
        return RemoteConfigRegistrar.a((Qualified) target, container);
    }

    /**
     * Records the app-open result and, if it failed before navigation began, falls back to an
     * interstitial.
     */
    public void onLoadResult(boolean loaded) {
        int defaultValue = SplashActivity.DEFAULT_VALUE;
        Log.d("SplashActivity", "App-open load result: " + loaded);
        AdStatus status = loaded ? AdStatus.LOADED : AdStatus.FAILED;
        SplashActivity activity = (SplashActivity) target;
        activity.appOpenStatus = status;
        if (!loaded && !activity.navigationStarted) {
            // An interstitial already cached counts as loaded without a new request.
            if (InterstitialAdHelper.isAdValid()) {
                Log.d("SplashActivity", "App-open failed, interstitial already cached — adopting it");
                activity.interstitialStatus = AdStatus.LOADED;
            } else {
                Log.d("SplashActivity", "App-open failed, starting interstitial load");
                // The callback is set before loading so a result reaches this activity; an ad that
                // became valid meanwhile is reported at once.
                InterstitialCallback interstitial = InterstitialAdHelper.callback = new InterstitialCallback(activity);
                if (InterstitialAdHelper.isAdValid()) {
                    interstitial.onLoadResult(true);
                }
                Context application = activity.getApplication();
                Intrinsics.checkExpression(application, "getApplication(...)");
                // Only a weak reference to the application context is passed, not the activity.
                InterstitialAdHelper.loadAd(new WeakReference<>(application.getApplicationContext()));
            }
        }
        // Navigation is reevaluated after every result, success or failure.
        activity.evaluateNavigation();
    }
}
