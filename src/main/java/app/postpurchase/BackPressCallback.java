/*
 * Intercepts back presses for the post-purchase screen and reads the activity's sequenceCompleted
 * flag to decide whether to leave.
 */
package app.postpurchase;

import com.wellevel.equalizer.ui.postpurchase.PostPurchaseActivity;

import androidx.activity.OnBackPressedCallback;

// Finishes with RESULT_OK on back press once the sequence has completed.
public final class BackPressCallback extends OnBackPressedCallback {

    public final PostPurchaseActivity activity;

    public BackPressCallback(PostPurchaseActivity postPurchaseActivity) {
        // Registered enabled, so while the sequence is still running each back press is consumed
        // and ignored instead of closing the screen.
        super(true);
        this.activity = postPurchaseActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        PostPurchaseActivity postPurchaseActivity = this.activity;
        if (!postPurchaseActivity.sequenceCompleted) {
            return;
        }
        postPurchaseActivity.setResult(-1);
        postPurchaseActivity.finish();
    }
}
