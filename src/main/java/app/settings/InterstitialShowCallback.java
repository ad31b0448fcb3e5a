/*
 * Full-screen callback for an interstitial shown with a completion action. Dismissal or show
 * failure runs that action through InterstitialAdHelper.completeOnce, so it runs at most once per
 * shared flag. Showing or failing also clears the helper's stored ad.
 */
package app.settings;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import app.equalizer.viewmodel.SplashDatabaseSupplier;
import kotlin.jvm.internal.Ref.BooleanRef;

// ---------------------------------------------------------------------------
// InterstitialShowCallback – full-screen show lifecycle callback
// ---------------------------------------------------------------------------

public final class InterstitialShowCallback extends FullScreenContentCallback {
    /**
     * Passed in by reference, so every holder of the same flag sees when completion has happened.
     */
    public final BooleanRef doneFlag;
    public final SplashDatabaseSupplier onDone;

    public InterstitialShowCallback(BooleanRef doneFlag, SplashDatabaseSupplier onDone) {
        this.doneFlag = doneFlag;
        this.onDone = onDone;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        InterstitialAdHelper.completeOnce(doneFlag, onDone);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("InterstitialAdHelper", "showAd(splash): failed to show - " + adError.getMessage());
        // The failed ad is discarded so the next show attempt loads a new one instead of retrying
        // it.
        InterstitialAdHelper.ad = null;
        InterstitialAdHelper.completeOnce(doneFlag, onDone);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        InterstitialAdHelper.ad = null;
    }
}
