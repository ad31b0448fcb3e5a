/*
 * Callback that calls onFinished on the StatsActivity hosting its owner fragment and returns Unit.
 * Kind 0 treats the owner as a StatsListFragment, and any other kind treats it as a
 * SongActionBottomSheet. StatsListFragment installs kind 0 as a sheet's dismiss callback.
 */
package app.stats;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.wellevel.equalizer.ui.activities.stats.StatsActivity;

public final class StatsActivityRefreshAction implements Function0 {
    /**
     * Must match the owner's class, since each branch casts owner and a mismatch throws
     * ClassCastException.
     */
    public final int kind;
    public final Fragment owner;

    public StatsActivityRefreshAction(int kind, Fragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        StatsActivity activity;
        switch (this.kind) {
            case 0: {
                FragmentActivity hostActivity = ((StatsListFragment) this.owner).getActivity();
                // A detached owner has no activity, and null fails instanceof, so nothing is
                // called.
                activity = hostActivity instanceof StatsActivity ? (StatsActivity) hostActivity : null;
                if (activity != null) {
                    activity.onFinished();
                }
                return Unit.INSTANCE;
            }
            default: {
                FragmentActivity hostActivity = ((SongActionBottomSheet) this.owner).getActivity();
                activity = hostActivity instanceof StatsActivity ? (StatsActivity) hostActivity : null;
                if (activity != null) {
                    activity.onFinished();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
