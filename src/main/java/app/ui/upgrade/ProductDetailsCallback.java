/*
 * Turns a billing product-details answer into plan prices and offer tokens on the upgrade view
 * model, then moves on to the next step. Plans are looked up by product id in
 * viewModel.productPlans, so details for an id with no plan there are ignored. A "subs" callback,
 * whatever its result, queries the in-app product ids and hands the answer to a new "inapp"
 * callback that shares the same activity and view model. Only the "inapp" callback ends the chain:
 * on the UI thread it clears the loading state, enables subscribe and refreshes the button text.
 */
package app.ui.upgrade;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.wellevel.equalizer.ui.upgrade.UpgradeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the plans from a product details answer. The "subs" answer is followed by a query of the
 * in-app products; once that answer is in, the loading state ends, subscribe is enabled and its
 * text is set from the selected plan.
 */
public final class ProductDetailsCallback implements ProductDetailsResponseListener {
    public final UpgradeActivity activity;
    public final String productType;

    public ProductDetailsCallback(UpgradeActivity activity, String productType) {
        this.activity = activity;
        this.productType = productType;
    }

    @Override
    public void onProductDetailsResponse(BillingResult result, List<ProductDetails> detailsList) {
        UpgradeViewModel viewModel = this.activity.getViewModel();
        // A failed answer or a null list skips every plan update but still reaches the chaining
        // below, so the in-app query still runs and the loading state still ends.
        if (result.getResponseCode() == 0 && detailsList != null) {
            for (ProductDetails details : detailsList) {
                PlanInfo plan = (PlanInfo) viewModel.productPlans.get(details.getProductId());
                if (plan == null) {
                    continue;
                }
                plan.productDetails = details;
                // This runs before the subscription offers are read, so for a product that has
                // both, a base plan found below overwrites priceString and priceMicros.
                if (details.getOneTimePurchaseOfferDetails() != null) {
                    plan.priceString = details.getOneTimePurchaseOfferDetails().getFormattedPrice();
                    plan.priceMicros = details.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
                }
                List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
                if (offers == null) {
                    continue;
                }
                for (ProductDetails.SubscriptionOfferDetails offer : offers) {
                    List<ProductDetails.PricingPhase> phases = offer.getPricingPhases().getPricingPhaseList();
                    if (offer.getOfferId() == null) {
                        // The base plan: its last phase is the recurring price.
                        plan.baseOfferToken = offer.getOfferToken();
                        if (!phases.isEmpty()) {
                            // Example: phases [free for 7 days, 4.99 monthly] have size 2, so
                            // index 1 is read and the plan shows 4.99.
                            ProductDetails.PricingPhase recurring = phases.get(phases.size() - 1);
                            plan.priceString = recurring.getFormattedPrice();
                            plan.priceMicros = recurring.getPriceAmountMicros();
                        }
                        continue;
                    }
                    // An offer with a free phase is the trial; its period reads like "7-day".
                    for (ProductDetails.PricingPhase phase : phases) {
                        // Once freeTrialPeriod is set, later zero-priced phases are skipped, so
                        // the first trial offer in list order keeps its token and period.
                        if (phase.getPriceAmountMicros() == 0L && plan.freeTrialPeriod == null) {
                            plan.offerToken = offer.getOfferToken();
                            plan.freeTrialPeriod = UpgradeActivity.formatBillingPeriod(phase.getBillingPeriod());
                        }
                    }
                }
            }
        }
        if (this.productType.equals("subs")) {
            // The one-time product is queried next, whatever the subscription answer was.
            ArrayList products = new ArrayList();
            for (String productId : viewModel.inAppProductIds) {
                products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType("inapp").build());
            }
            BillingClient client = this.activity.billingClient;
            client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(), new ProductDetailsCallback(this.activity, "inapp"));
            return;
        }
        final UpgradeActivity activity = this.activity;
        // The views are changed only inside runOnUiThread, because this listener is not assumed to
        // run on the main thread.
        activity.runOnUiThread(() -> {
            activity.setLoading(false);
            activity.binding.btnSubscribe.setEnabled(true);
            activity.updatePurchaseButtonText();
        });
    }
}
