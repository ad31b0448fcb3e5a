package app.equalizer.viewmodel;

import android.view.View;

import com.wellevel.equalizer.ui.upgrade.UpgradeActivity;

/**
 * Click listener of the upgrade screen. kind 2 selects the one-time plan and kind 3 restores
 * purchases; the target must be an UpgradeActivity.
 */
public final class PlanCardClickListener implements View.OnClickListener {
    public final int kind;
    public final UpgradeActivity target;

    /**
     * The parameter order is (target, kind), as in PermissionRequestClickListener.
     */
    public PlanCardClickListener(final UpgradeActivity target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 2: {
                this.target.selectPlan("product_one_time");
                return;
            }
            default: {
                // false: the restore button is disabled until the query has answered.
                this.target.queryPurchases(false);
                return;
            }
        }
    }
}
