package app.stats;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.wellevel.equalizer.ui.activities.stats.StatsActivity;

public final class StatsPagerAdapter extends FragmentStateAdapter {
    /**
     * The count is fixed at 4 and must match the pages the base class builds.
     */
    @Override
    public final int getItemCount() { return 4; }

    public StatsPagerAdapter(StatsActivity activity) {
        super(activity);
    }

    /**
     * The pages in tab order: overview, top songs, history, liked songs. The weekly top-songs
     * notification opens page 1.
     */
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new StatsFabFragment();
            case 1:
                return new TopSongsFragment();
            case 2:
                return new StatsListFragment();
            default:
                return new SongListFragment();
        }
    }
}
