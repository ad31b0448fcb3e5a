/*
 * Last step of the query chain: it holds the list from the earlier query and, when the one-time
 * purchases arrive, posts an AcknowledgePurchaseTask with both lists to the UI thread.
 */
package app.ui.upgrade;

import com.android.billingclient.api.PurchasesResponseListener;

import com.android.billingclient.api.BillingResult;
import com.wellevel.equalizer.ui.upgrade.UpgradeActivity;

import java.util.List;

public final class SubPurchasesListener implements PurchasesResponseListener {

    public final UpgradeActivity activity;
    public final boolean notifyUser;
    /**
     * List from the first query, kept until the second result arrives; it may be null, which the
     * task treats as empty.
     */
    public final List subPurchases;

    public SubPurchasesListener(
            final UpgradeActivity activity,
            final boolean notifyUser,
            final List subPurchases) {
        this.activity = activity;
        this.notifyUser = notifyUser;
        this.subPurchases = subPurchases;
    }

    @Override
    public void onQueryPurchasesResponse(final BillingResult inAppBillingResult, final List inAppPurchases) {
        // Posting to the UI thread lets the task touch views and show toasts.
        this.activity.runOnUiThread(
                new AcknowledgePurchaseTask(this.notifyUser, this.activity, this.subPurchases, inAppPurchases));
    }
}
