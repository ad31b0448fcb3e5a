/*
 * Shares one target across three callbacks, each casting it differently: as a PlaybackInfo whose
 * track selection result's tracks go to onTracksChanged, as the UpgradeActivity told of a purchase
 * acknowledgement, or as the SettingsFragment that launches the upgrade screen.
 */
package app.action;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import kotlin.jvm.internal.Intrinsics;


import androidx.preference.Preference;

import com.wellevel.equalizer.ui.fragments.SettingsFragment;
import com.wellevel.equalizer.ui.upgrade.UpgradeActivity;


public final class UpgradeCallbacks implements ListenerSet.Event, Preference.OnPreferenceClickListener, AcknowledgePurchaseResponseListener {
    public final Object target;

    public UpgradeCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public void invoke(Object obj) {
        ((Player.Listener) obj).onTracksChanged(((PlaybackInfo) target).trackSelectorResult.tracks);
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        int errorCode = UpgradeActivity.ZERO;
        // Kotlin's parameter check throws on a null result before the response code is read, and
        // the activity's view model then records the purchase.
        Intrinsics.checkNotNullParameter(result, "result");
        int code = result.getResponseCode();
        UpgradeActivity activity = (UpgradeActivity) target;
        if (code == 0) {
            activity.getViewModel().recordPurchase(true);
        } else {
            activity.getViewModel().recordPurchase(true);
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Logs the tap as an analytics event first, then starts UpgradeActivity through its
        // launcher intent with the flag set to false.
        app.settings.AnalyticsLogger.logEvent("limiter_unlock_tapped", null, null, 254);
        int i = UpgradeActivity.ZERO;
        SettingsFragment host = (SettingsFragment) this.target;
        host.startActivity(UpgradeActivity.Launcher.createIntent(host.requireContext(), false));
        return true;
    }
}
