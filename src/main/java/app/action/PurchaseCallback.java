/*
 * Records a later purchase acknowledgement in shared preferences and, as a player listener event,
 * forwards play-when-ready state from a PlaybackInfo target. On an OK response it logs an
 * analytics event, sets a boolean flag under a key chosen by the purchase type in target, and then
 * stores the current time under a third key. Each preference access requires AppPrefs.prefs to be
 * initialised before a response arrives.
 */
package app.action;

import android.content.SharedPreferences;

import app.events.JsonBitmapInfoAdapter;
import app.settings.AnalyticsLogger;
import app.settings.AppPrefs;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import androidx.media3.common.Player;

import androidx.media3.common.util.ListenerSet;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseCallback implements ListenerSet.Event, AcknowledgePurchaseResponseListener {
    /**
     * A purchase type string for acknowledgements, a PlaybackInfo for listener events.
     */
    public final Object target;

    public PurchaseCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Prefs are written only when the response code is 0 (OK); any other value does nothing.
        if (billingResult.getResponseCode() == 0) {
            AnalyticsLogger.logEvent("purchase_acknowledged_later", null, null, 254);
            SharedPreferences prefs;
            String key;
            // Only the exact type "subs" selects the first key; every other string selects the
            // second.
            if (((String) target).equals("subs")) {
                prefs = AppPrefs.prefs;
                // A null prefs throws the uninitialized-property exception instead of writing.
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPref");
                    throw null;
                }
                key = "h534j5h423k5j2h54";
            } else {
                prefs = AppPrefs.prefs;
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPref");
                    throw null;
                }
                key = "j534lk5j34l5k2j435lk";
            }
            JsonBitmapInfoAdapter.putBooleanPref(prefs, key, true);
            // The timestamp is written through a separate editor after the flag, so the two writes
            // are applied as separate edits.
            long now = System.currentTimeMillis();
            SharedPreferences pref = AppPrefs.prefs;
            if (pref == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPref");
                throw null;
            }
            SharedPreferences.Editor editor = pref.edit();
            editor.putLong("ak2fg1ha7dkl43hlk3h55364", now);
            // apply updates the in-memory values at once and writes to disk asynchronously.
            editor.apply();
        }
    }

    @Override
    public void invoke(Object obj) {
        Player.Listener listener = (Player.Listener) obj;
        PlaybackInfo playbackInfo = (PlaybackInfo) target;
        // Both values come from the same PlaybackInfo.
        listener.onPlayWhenReadyChanged(playbackInfo.playWhenReady, playbackInfo.playbackSuppressionReason);
    }
}
