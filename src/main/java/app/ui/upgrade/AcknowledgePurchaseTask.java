/*
 * Runs on the UI thread with the two purchase lists gathered by the billing queries, picks one
 * purchase and either acknowledges it through the billing client or records it at once. If the
 * purchase still needs acknowledging, an AcknowledgeResultListener carries the flags to the
 * billing callback, which later calls recordPurchase through ApplyPurchaseResult. An acknowledged
 * purchase skips that round trip. The Processing check is read before either branch, so both paths
 * report the same starting state.
 */
package app.ui.upgrade;

import com.android.billingclient.api.BillingClient;

import app.binding.UpgradeBinding;

import kotlin.collections.CollectionsKt;

import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.wellevel.equalizer.R;
import com.wellevel.equalizer.ui.upgrade.UpgradeActivity;

import java.util.Collection;
import java.util.List;

import com.android.billingclient.api.AcknowledgePurchaseParams;

public final class AcknowledgePurchaseTask implements Runnable {

    /**
     * When false, the task re-enables the restore button and may show toasts; when true, no button
     * change or toast happens here.
     */
    public final boolean notifyUser;
    public final UpgradeActivity activity;
    /**
     * Either list may be null, which is treated as an empty list below.
     */
    public final List subPurchases;
    public final List inAppPurchases;

    public AcknowledgePurchaseTask(final boolean notifyUser, final UpgradeActivity activity, final List subPurchases, final List inAppPurchases) {
        this.notifyUser = notifyUser;
        this.activity = activity;
        this.subPurchases = subPurchases;
        this.inAppPurchases = inAppPurchases;
    }

    @Override
    public void run() {
        UpgradeBinding binding;

        // The button is enabled before any branch, so the no-purchase case also leaves it usable.
        if (!this.notifyUser) {
            binding = this.activity.binding;
            binding.btnRestore.setEnabled(true);
        }

        // First purchase of both lists that is not pending (purchaseState 4).
        final Collection emptyList = CollectionsKt.emptyList();
        // Subscriptions come first in the joined list, so a non-pending subscription is chosen
        // over a one-time purchase.
        final Purchase firstPurchase = (Purchase) CollectionsKt.plus(
                this.subPurchases == null ? emptyList : this.subPurchases,
                (List) (this.inAppPurchases == null ? emptyList : this.inAppPurchases))
                .stream()
                .filter(p -> ((Purchase) p).getPurchaseState() != Purchase.PurchaseState.PENDING)
                .findFirst()
                .orElse(null);

        if (firstPurchase == null) {
            if (!this.notifyUser) {
                Toast.makeText(this.activity,
                        this.activity.getString(R.string.billing_result_missing_google_play_store_message),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            // Read before recordPurchase resets the state to Idle, so it reflects the state at the
            // start of this task.
            final boolean wasProcessingRef = this.activity.getViewModel().purchaseStateFlow.getValue()
                    instanceof PurchaseState.Processing;
            if (!firstPurchase.isAcknowledged()) {
                final String purchaseToken = firstPurchase.getPurchaseToken();
                // A null token ends the task with an exception instead of sending a request
                // without one.
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }

                final AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken).build();

                final AcknowledgeResultListener listener =
                        new AcknowledgeResultListener(this.activity, this.notifyUser, wasProcessingRef);

                final BillingClient billingClient = this.activity.billingClient;

                // Asynchronous: the result arrives later in AcknowledgeResultListener, and nothing
                // is recorded until then.
                billingClient.acknowledgePurchase(params, listener);
            } else {
                // Already acknowledged, so no billing call is needed and the purchase is recorded
                // at once.
                this.activity.getViewModel().recordPurchase(wasProcessingRef);

                if (!this.notifyUser) {
                    // Skipped while a purchase was in progress, because recordPurchase then emits
                    // Success for that case.
                    if (!wasProcessingRef) {
                        Toast.makeText(this.activity,
                                this.activity.getString(R.string.already_purchased_message),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
