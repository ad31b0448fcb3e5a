/*
 * Opens a SongActionBottomSheet for one AppUsageEntry when clicked. It first calls onLoaded on the
 * host StatsActivity, then builds the sheet from the entry's title, artist, album and artwork with
 * songId 0. It attaches a DismissSheetAction that calls onFinished and shows the sheet on the
 * parent fragment manager.
 */
package app.stats;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.equalizer.AppUsageEntry;

import com.wellevel.equalizer.ui.activities.stats.StatsActivity;

public final class ShowSongActionsClickListener implements View.OnClickListener {
    public final StatsFabFragment fragment;
    public final AppUsageEntry song;

    public ShowSongActionsClickListener(StatsFabFragment statsFabFragment, AppUsageEntry appUsageEntry) {
        this.fragment = statsFabFragment;
        this.song = appUsageEntry;
    }

    @Override
    public final void onClick(View view) {
        Fragment statsFabFragment = this.fragment;
        FragmentActivity hostActivity = statsFabFragment.getActivity();
        StatsActivity activity = hostActivity instanceof StatsActivity ? (StatsActivity) hostActivity : null;
        if (activity != null) {
            // A detached fragment or another host activity type skips this call, but the sheet is
            // still shown.
            activity.onLoaded();
        }
        AppUsageEntry appUsageEntry = this.song;
        // The two flags and the final 65 are passed to the factory as given.
        SongActionBottomSheet newInstance = SongActionBottomSheet.Factory.newInstance(0L, appUsageEntry.getTitle(), appUsageEntry.getArtist(), appUsageEntry.getAlbum(), appUsageEntry.getArtwork(), false, false, 65);
        newInstance.onDismissCallback = new DismissSheetAction(newInstance);
        // Using the parent manager makes the sheet a sibling of this fragment, findable there by
        // its tag.
        newInstance.show(statsFabFragment.getParentFragmentManager(), "SongActionBottomSheet");
    }
}
