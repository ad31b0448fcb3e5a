/*
 * Supplies tab titles to TabLayoutMediator, which calls onConfigureTab with each page position.
 * Each title is resolved from the activity's resources.
 */
package app.backuprestore;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.wellevel.equalizer.R;
import com.wellevel.equalizer.ui.activities.stats.StatsActivity;

/**
 * Names the StatsActivity tabs in page order: overview, top songs, history, liked songs.
 */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    /**
     * The array index is the page position, so this order must match the pager's page order. A
     * position past the last entry throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] TITLES = {
            R.string.stats_tab_overview, R.string.stats_tab_top_songs, R.string.stats_tab_history, R.string.stats_tab_liked
    };

    public final StatsActivity activity;

    public TabConfigurator(StatsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(activity.getString(TITLES[position]));
    }
}
