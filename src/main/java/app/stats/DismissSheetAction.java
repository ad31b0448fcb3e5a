/*
 * Callback that calls onFinished on the StatsActivity hosting the given sheet and returns Unit;
 * ShowSongActionsClickListener installs it as the sheet's dismiss callback.
 */
package app.stats;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.wellevel.equalizer.ui.activities.stats.StatsActivity;

public final class DismissSheetAction implements Function0 {
    public final SongActionBottomSheet sheet;

    public DismissSheetAction(SongActionBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final Object invoke() {
        FragmentActivity hostActivity = this.sheet.getActivity();
        // A detached sheet gives a null activity, which fails instanceof, so the call is skipped.
        StatsActivity activity = hostActivity instanceof StatsActivity ? (StatsActivity) hostActivity : null;
        if (activity != null) {
            activity.onFinished();
        }
        return Unit.INSTANCE;
    }
}
