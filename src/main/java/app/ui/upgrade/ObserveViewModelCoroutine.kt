/*
 * Binds the upgrade screen to its view model while the activity is at least STARTED. Two child
 * coroutines collect two flows side by side. The purchase-state flow sets whether the subscribe
 * button is enabled and what it says. The event flow reacts to each purchase outcome: it opens the
 * post-purchase screen, finishes the upgrade or shows a toast. Collection stops when the activity
 * drops below STARTED and starts again on the next start.
 */
package app.ui.upgrade

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.postpurchase.PostPurchaseConfig
import com.wellevel.equalizer.R
import com.wellevel.equalizer.ui.postpurchase.PostPurchaseActivity
import com.wellevel.equalizer.ui.upgrade.UpgradeActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun UpgradeActivity.observeViewModel() {
    // Launch coroutine for Flow collection
    lifecycleScope.launch {
        // repeatOnLifecycle cancels both child collectors when the activity falls below STARTED
        // and relaunches them when it returns, so the views are not updated while the screen is
        // stopped.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Collect from the purchaseStateFlow

            launch {
                // collectLatest cancels the handling of an older state when a newer one arrives,
                // so the button reflects only the latest state.
                viewModel.purchaseStateFlow.collectLatest { state ->
                    when (state) {
                        is PurchaseState.Processing -> {
                            // Disabling the button while Processing blocks a second purchase tap
                            // until the state returns to Idle.
                            binding.btnSubscribe.isEnabled = false
                            binding.btnSubscribe.text = getString(R.string.processing_specialOffer_text_value_btn)
                        }
                        is PurchaseState.Idle -> {
                            binding.btnSubscribe.isEnabled = true
                            // Re-enabling alone would leave the processing text in place, so the
                            // label is rebuilt here.
                            updatePurchaseButtonText()
                        }
                    }
                }
            }

            // Collect from the purchaseEventsFlow
            launch {
                // Plain collect handles every event in order, so a newer event never cancels the
                // one being handled.
                viewModel.purchaseEventsFlow.collect { event ->
                    when (event) {
                        is UpgradeEvent.Success -> {
                            // PostPurchaseConfig is a Java class, so its arguments are positional: title,
                            // titleHighlight, description, featureLines, stampLabel, unlockingLabel, ctaLabel.
                            val cfg = PostPurchaseConfig(
                                getString(R.string.postpurchase_title),
                                getString(R.string.surround_sound_cancel_subtitle),
                                getString(R.string.postpurchase_subtitle),
                                listOf(
                                    getString(R.string.postpurchase_feature_surround),
                                    getString(R.string.postpurchase_feature_3d),
                                    getString(R.string.postpurchase_feature_pro),
                                    getString(R.string.postpurchase_feature_speaker),
                                    getString(R.string.postpurchase_feature_blend)
                                ),
                                getString(R.string.postpurchase_highlight_badge),
                                getString(R.string.postpurchase_continue),
                                getString(R.string.postpurchase_cta)
                            )
                            // The config travels as an intent extra under the key
                            // "postpurchase_config", and the receiving screen must read it under
                            // that same key.
                            launcher.launch(
                                Intent(this@observeViewModel, PostPurchaseActivity::class.java)
                                    .putExtra("postpurchase_config", cfg)
                            )
                        }
                        is UpgradeEvent.Failure -> finishUpgrade()
                        is UpgradeEvent.ShowError -> {
                            // An error only shows a short toast and leaves the button state to the
                            // state flow.
                            Toast.makeText(this@observeViewModel, event.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }

        }
    }
}
