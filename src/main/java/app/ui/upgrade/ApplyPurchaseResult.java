/*
 * Finishes an acknowledged purchase on the UI thread: it records the purchase in the view model
 * and, for a run with toasts allowed and no purchase in progress, shows the already-purchased
 * message.
 */
package app.ui.upgrade;

import android.widget.Toast;

import com.wellevel.equalizer.R;
import com.wellevel.equalizer.ui.upgrade.UpgradeActivity;

public final class ApplyPurchaseResult implements Runnable {

    public ApplyPurchaseResult(final UpgradeActivity activity, final boolean notifyUser, final boolean wasProcessing) {
        this.activity = activity;
        this.notifyUser = notifyUser;
        this.wasProcessing = wasProcessing;
    }

    @Override
    public void run() {
        final UpgradeActivity activity = this.activity;
        activity.getViewModel().recordPurchase(this.wasProcessing);
        // Same condition as the already-acknowledged branch of AcknowledgePurchaseTask, so both
        // paths show the user the same message.
        if ((!this.notifyUser) && (!this.wasProcessing)) {
            Toast.makeText(this.activity,
                    this.activity.getString(R.string.already_purchased_message),
                    Toast.LENGTH_SHORT).show();
        }
    }

    public final UpgradeActivity activity;
    public final boolean notifyUser;
    public final boolean wasProcessing;
}
