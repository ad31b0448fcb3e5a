/*
 * Callback that calls onFinished on the StatsActivity hosting the given SongListFragment and
 * returns Unit; SongListFragment sets it as a sheet's dismiss callback.
 */
package app.stats;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.wellevel.equalizer.ui.activities.stats.StatsActivity;

public final class ActivityRefreshAction implements Function0 {
    public final SongListFragment owner;

    public ActivityRefreshAction(SongListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // A detached fragment returns null here, which fails the instanceof test, so nothing is
        // called.
        FragmentActivity hostActivity = this.owner.getActivity();
        StatsActivity activity = hostActivity instanceof StatsActivity ? (StatsActivity) hostActivity : null;
        if (activity != null) {
            activity.onFinished();
        }
        return Unit.INSTANCE;
    }
}
