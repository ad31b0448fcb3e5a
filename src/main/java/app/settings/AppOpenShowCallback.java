/*
 * Full-screen callback attached to an AppOpenManager ad. It marks the ad as showing when it is
 * displayed. On dismissal or show failure it drops the used ad, clears the showing flag and starts
 * loading the next one.
 */
package app.settings;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

// ---------------------------------------------------------------------------
// AppOpenShowCallback – ad show lifecycle callback
// ---------------------------------------------------------------------------

public final class AppOpenShowCallback extends FullScreenContentCallback {
    public final AppOpenManager owner;

    public AppOpenShowCallback(AppOpenManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The reference is cleared before reloading because loadAd returns early while
        // isAdAvailable still sees an ad.
        owner.appOpenAd = null;
        owner.isShowingAd = false;
        owner.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        Log.d("AppOpenManager", "showAdIfAvailable: failed to show - " + error.getMessage());
        owner.appOpenAd = null;
        owner.isShowingAd = false;
        owner.loadAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        owner.isShowingAd = true;
    }
}
