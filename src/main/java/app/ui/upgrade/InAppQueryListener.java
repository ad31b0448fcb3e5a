/*
 * Middle link of the purchase query chain: given one purchase list, it starts a second query for
 * one-time ("inapp") purchases. It hands the first list and the notify flag to a
 * SubPurchasesListener, which receives the second list and joins both.
 */
package app.ui.upgrade;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;

import com.android.billingclient.api.BillingResult;
import com.wellevel.equalizer.ui.upgrade.UpgradeActivity;

import java.util.List;

public final class InAppQueryListener implements PurchasesResponseListener {

    public final UpgradeActivity activity;
    public final boolean notifyUser;

    public InAppQueryListener(final UpgradeActivity activity, final boolean notifyUser) {
        this.activity = activity;
        this.notifyUser = notifyUser;
    }

    // With the subscription purchases at hand, queries the one-time purchases next.
    @Override
    public void onQueryPurchasesResponse(final BillingResult subBillingResult, final List subPurchases) {
        final BillingClient billingClient = this.activity.billingClient;

        final QueryPurchasesParams.Builder queryBuilder = QueryPurchasesParams.newBuilder();
        // The earlier list travels inside the listener object rather than in shared state, so
        // concurrent chains do not mix their results.
        queryBuilder.setProductType("inapp");
        final QueryPurchasesParams queryParams = queryBuilder.build();
        final SubPurchasesListener completionListener =
                new SubPurchasesListener(this.activity, this.notifyUser, subPurchases);

        // Returns before the second list exists; the work continues in SubPurchasesListener when
        // the query completes.
        billingClient.queryPurchasesAsync(queryParams, completionListener);
    }

}
