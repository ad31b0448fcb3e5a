/*
 * Receives the billing library's acknowledgement callback and moves the follow-up work onto the UI
 * thread by posting an ApplyPurchaseResult with the same two flags.
 */
package app.ui.upgrade;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

import com.android.billingclient.api.BillingResult;
import com.wellevel.equalizer.ui.upgrade.UpgradeActivity;

public final class AcknowledgeResultListener implements AcknowledgePurchaseResponseListener {

    public final UpgradeActivity activity;
    public final boolean notifyUser;
    public final boolean wasProcessing;

    public AcknowledgeResultListener(final UpgradeActivity activity, final boolean notifyUser, final boolean wasProcessing) {
        this.activity = activity;
        this.notifyUser = notifyUser;
        this.wasProcessing = wasProcessing;
    }

    @Override
    public void onAcknowledgePurchaseResponse(final BillingResult it) {
        // Only the flags are passed on; the response code in the BillingResult plays no part in
        // what runs next.
        this.activity.runOnUiThread(new ApplyPurchaseResult(this.activity, this.notifyUser, wasProcessing));
    }
}
