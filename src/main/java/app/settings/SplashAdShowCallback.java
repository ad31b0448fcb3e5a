/*
 * Full-screen callback for an app open ad shown during the splash. On dismissal or show failure it
 * clears the manager's ad, showing and splash flags, starts the next load, and then notifies the
 * completion listener. When the ad is displayed it only marks it as showing.
 */
package app.settings;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import app.splash.CompletionListener;

// ---------------------------------------------------------------------------
// SplashAdShowCallback
// ---------------------------------------------------------------------------

public final class SplashAdShowCallback extends FullScreenContentCallback {
    public final AppOpenManager owner;
    public final CompletionListener onDone;

    public SplashAdShowCallback(AppOpenManager owner, CompletionListener onDone) {
        this.owner = owner;
        this.onDone = onDone;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.appOpenAd = null;
        owner.isShowingAd = false;
        // Clearing isSplashShowing lets AppOpenManager.onStart consider ads again once the splash
        // is over.
        owner.isSplashShowing = false;
        owner.loadAd();
        // The listener runs last, after the manager state is reset, so any code it triggers sees
        // no ad in progress.
        onDone.onComplete();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        Log.d("AppOpenManager", "showAdIfAvailable(splash): failed to show - " + error.getMessage());
        owner.appOpenAd = null;
        owner.isShowingAd = false;
        owner.isSplashShowing = false;
        owner.loadAd();
        // The failure path completes the listener exactly like dismissal, so the splash continues
        // even when the ad could not be shown.
        onDone.onComplete();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        owner.isShowingAd = true;
    }
}
