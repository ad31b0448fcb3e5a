package app.stats;

import com.wellevel.equalizer.ui.activities.stats.StatsActivity;

/**
 * Calls onFinished on the owner's StatsActivity. Any other result, including null, is ignored.
 */
public final class ActivityRefreshAction implements c7.a_2 {
    public final SongListFragment owner;

    public ActivityRefreshAction(SongListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object c() {
        m0.t_2 hostActivity = this.owner.e();
        StatsActivity activity = hostActivity instanceof StatsActivity ? (StatsActivity) hostActivity : null;
        if (activity != null) {
            activity.onFinished();
        }
        return O6.u_2.a;
    }
}
