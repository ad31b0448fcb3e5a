package app.stats;

import com.wellevel.equalizer.ui.activities.stats.StatsActivity;

public final class StatsPagerAdapter extends h2.b_2 {
    /**
     * The count is fixed at 4 and must match the pages the base class builds.
     */
    @Override
    public final int c() { return 4; }

    public StatsPagerAdapter(StatsActivity activity) {
        super(activity);
    }
}
