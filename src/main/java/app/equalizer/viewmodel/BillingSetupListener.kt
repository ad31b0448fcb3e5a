/*
 * Handles the result of connecting the billing client. When setup reports response code 0, it asks
 * the client to show transactional in-app messages over the activity and starts a coroutine that
 * restores purchases. A lost connection is ignored.
 */
package app.equalizer.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.InAppMessageParams
import com.wellevel.equalizer.ui.activities.MainActivity
import kotlinx.coroutines.launch

class BillingSetupListener(private val activity: MainActivity) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == 0) {
            val params = InAppMessageParams.newBuilder()
                .addInAppMessageCategoryToShow(InAppMessageParams.InAppMessageCategoryId.TRANSACTIONAL)
                .build()
            // The billing client is nullable, so when it is null no messages are shown, but
            // purchases are still restored.
            activity.billingClient
                ?.showInAppMessages(activity, params) { result ->
                    activity.onInAppMessageResult(result)
                }
            activity.lifecycleScope.launch {
                // repeatOnLifecycle suspends until the activity is destroyed, running
                // restorePurchases while the state is at least CREATED and cancelling it on
                // destroy.
                activity.repeatOnLifecycle(Lifecycle.State.CREATED) { activity.restorePurchases() }
            }
        }
    }

    override fun onBillingServiceDisconnected() {
    }
}
