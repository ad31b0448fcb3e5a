package app.stats;

import com.wellevel.equalizer.ui.activities.stats.StatsActivity;

/**
 * Kind decides how owner is cast: 0 needs a StatsListFragment and any other value needs a
 * SongActionBottomSheet; a mismatch throws ClassCastException.
 */
public final class StatsActivityRefreshAction implements c7.a_2 {
    public final int kind;
    public final m0.l_2 owner;

    public StatsActivityRefreshAction(int kind, m0.l_2 owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object c() {
        StatsActivity activity;
        switch (this.kind) {
            case 0: {
                m0.t_2 hostActivity = ((StatsListFragment) this.owner).e();
                // Any other result, including null, skips onFinished.
                activity = hostActivity instanceof StatsActivity ? (StatsActivity) hostActivity : null;
                if (activity != null) {
                    activity.onFinished();
                }
                return O6.u_2.a;
            }
            default: {
                m0.t_2 hostActivity = ((SongActionBottomSheet) this.owner).e();
                activity = hostActivity instanceof StatsActivity ? (StatsActivity) hostActivity : null;
                if (activity != null) {
                    activity.onFinished();
                }
                return O6.u_2.a;
            }
        }
    }
}
