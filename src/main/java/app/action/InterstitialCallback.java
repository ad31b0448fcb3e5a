/*
 * Reports an interstitial load result to a SplashActivity by setting its interstitial status and
 * asking it to re-evaluate navigation. As a component factory it returns the same target object on
 * every create call.
 */
package app.action;

import android.util.Log;

import app.settings.AdStatus;

import com.wellevel.equalizer.ui.activities.SplashActivity;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;


public final class InterstitialCallback implements ComponentFactory {
    public final Object target;

    public InterstitialCallback(Object target) {
        this.target = target;
    }

    public void onLoadResult(boolean loaded) {
        int defaultValue = SplashActivity.DEFAULT_VALUE;
        Log.d("SplashActivity", "Interstitial load result: " + loaded);
        AdStatus status = loaded ? AdStatus.LOADED : AdStatus.FAILED;
        SplashActivity activity = (SplashActivity) target;
        // Set before evaluateNavigation so that the navigation decision uses this result.
        activity.interstitialStatus = status;
        activity.evaluateNavigation();
    }

    @Override
    public Object create(ComponentContainer container) {
        return target;
    }
}
