/*
 * Adapts the callback-based queryPurchasesAsync of the Play Billing client into a suspend call for
 * in-app (INAPP) products. A CompletableDeferred is created, completed inside the billing callback
 * with the result and purchase list wrapped in PurchasesResult, and then awaited.
 */
package app.equalizer.viewmodel

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryPurchasesParams
import com.wellevel.equalizer.ui.activities.MainActivity
import kotlinx.coroutines.CompletableDeferred

/**
 * Queries the in-app purchases for queryPurchases
 */
suspend fun MainActivity.queryInAppPurchases(): PurchasesResult? {
    // With no billing client the function returns null at once, and no query is made.
    val billingClient = this.billingClient ?: return null
    // The caller suspends on await until the callback completes the deferred; only the first
    // complete call sets its value.
    return CompletableDeferred<PurchasesResult?>().also { deferred ->
        val params =
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        billingClient.queryPurchasesAsync(params) { billingResult: BillingResult, purchases: List<Purchase> ->
            deferred.complete(PurchasesResult(billingResult, purchases))
        }
    }.await()
}
