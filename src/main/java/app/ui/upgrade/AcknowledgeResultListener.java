package app.ui.upgrade;

import billing.AcknowledgeResponseListener;

import com.android.billingclient.api.BillingResult;
import com.wellevel.equalizer.ui.upgrade.UpgradeActivity;

public final class AcknowledgeResultListener implements AcknowledgeResponseListener {

    public final UpgradeActivity activity;
    public final boolean notifyUser;
    public final boolean wasProcessing;

    public AcknowledgeResultListener(final UpgradeActivity activity, final boolean notifyUser, final boolean wasProcessing) {
        this.activity = activity;
        this.notifyUser = notifyUser;
        this.wasProcessing = wasProcessing;
    }

    @Override
    public void onAcknowledgeResponse(final BillingResult it) {
        this.activity.runOnUiThread(new ApplyPurchaseResult(this.activity, this.notifyUser, wasProcessing));
    }
}
