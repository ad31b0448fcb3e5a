package app.ui.upgrade;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.wellevel.equalizer.ui.upgrade.UpgradeActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Connection listener of the upgrade screen's billing client. Once billing is set up it queries the
 * subscription plans. Its onBillingSetupFinished was merged into
 * app.measurement.DeferredDeepLinkHandler, and moved here from there.
 */
public final class BillingConnectionListener implements BillingClientStateListener {
    public final UpgradeActivity host;

    public BillingConnectionListener(UpgradeActivity host) {
        this.host = host;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // Any response code other than 0 (OK) leaves the screen untouched, with no query and no
        // loading state. Without a Play Store this is the path taken: the plans stay without
        // prices and the subscribe button stays disabled.
        if (result.getResponseCode() == 0) {
            QueryProductDetailsParams.Builder builder = QueryProductDetailsParams.newBuilder();
            UpgradeActivity activity = this.host;

            Iterable iterable = activity.getViewModel().subscriptionProductIds;
            // Every subscription id becomes a product of type "subs".
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Object obj : iterable) {
                QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
                productBuilder.setProductId((String) obj);
                productBuilder.setProductType("subs");
                arrayList.add(productBuilder.build());
            }
            builder.setProductList(arrayList);

            QueryProductDetailsParams params = builder.build();

            BillingClient client = activity.billingClient;
            if (client == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }

            client.queryProductDetailsAsync(params, new ProductDetailsCallback(activity, "subs"));
            // Loading is shown only after the query has been issued.
            activity.setLoading(true);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
